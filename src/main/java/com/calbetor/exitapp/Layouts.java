/*
 * Layout resource ids for the portrait and landscape exit screens, the app-list screen, and a
 * single row of that list.
 */
package com.calbetor.exitapp;

public final class Layouts {
	//exitLayoutPortrait
    public static final int exitLayoutPortrait = 0x7f030008;
  //exitLayoutLandscape
    public static final int exitLayoutLandscape = 0x7f030009;
  //moreAppLayout
    public static final int moreAppLayout = 0x7f03000a;
  //moreAppItemLayout
    public static final int moreAppItemLayout = 0x7f03000b;
}

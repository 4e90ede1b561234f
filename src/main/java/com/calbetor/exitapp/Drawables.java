/*
 * Integer resource ids for the portrait and landscape background and logo images that
 * ExitAppActivity decodes when no shared icon is set.
 */
package com.calbetor.exitapp;

public final class Drawables {
	//landscapeBackground
    public static final int landscapeBackground = 0x7f02002a;
  //landscapeLogo
    public static final int landscapeLogo = 0x7f02002b;
  //portraitBackground
    public static final int portraitBackground = 0x7f02006b;
  //portraitLogo
    public static final int portraitLogo = 0x7f02006c;
}

/*
 * Integer view ids for the exit and more-apps screens, looked up with findViewById, as the exit
 * screen tests do with exitPublisher and exitBackground.
 */
package com.calbetor.exitapp;

/**
 * Holds only static constants, read as Ids.name.
 */
public final class Ids {
	//exitBackground
    public static final int exitBackground = 0x7f050100;
  //exitPublisher
    public static final int exitPublisher = 0x7f050101;
  //exitRootLayout
    public static final int exitRootLayout = 0x7f050102;
  //loadingProgress
    public static final int loadingProgress = 0x7f050103;
  //errorLayout
    public static final int errorLayout = 0x7f050104;
  //appList
    public static final int appList = 0x7f050105;
  //moreAppRootLayout
    public static final int moreAppRootLayout = 0x7f050106;
  //itemIcon
    public static final int itemIcon = 0x7f050107;
  //itemTitle
    public static final int itemTitle = 0x7f050108;
  //itemDescription
    public static final int itemDescription = 0x7f050109;
}

/*
 * Static fields shared across activities: an optional icon bitmap and the downloaded app-list XML.
 */
package com.calbetor.exitapp;

import com.calbetor.exitapp.util.BitmapHolder;

public class SharedData {
		
	public static BitmapHolder appIcon = null;
	public static String xmlData = null;

}

/*
 * Mutable holder for a single bitmap, used as SharedData.appIcon.
 */
package com.calbetor.exitapp.util;

import android.graphics.Bitmap;

public class BitmapHolder {
	public Bitmap image;
}

/*
 * Handles message 1 from ImageDownloader. It stores the bitmap on the loader and calls display on
 * this handler's thread, so overrides such as AdapterImageLoader also run here. Other codes are
 * ignored.
 */
package com.calbetor.exitapp;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler
{
	final ImageLoader loader;
	
	ImageHandler(ImageLoader loader)
	{
		super();
		this.loader = loader;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		try
		{
			switch(msg.what)
			{
				case 1: 
						loader.bitmap = (Bitmap)msg.obj;
						loader.display(loader.bitmap, loader.url, loader.imageView);
						break;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}

/*
 * The constructor stores the URL and target view and immediately starts an ImageDownloader thread.
 * ImageHandler later passes the result to display, which sets the bitmap on the view, possibly as
 * null. AdapterImageLoader overrides display.
 */
package com.calbetor.exitapp;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

public class ImageLoader 
{
	String url = "";
	Bitmap bitmap = null;
	ImageView imageView = null;
	/**
	 * Field initializers run before the constructor body, so the handler already exists when the
	 * downloader starts. It is bound to the constructing thread's looper.
	 */
	Handler handler = new ImageHandler(this);
	
	public ImageLoader(String url, ImageView imageView)
	{
		try
		{
			this.url = url;
			this.imageView = imageView;
			
			ImageDownloader downloader = new ImageDownloader(this);
			downloader.start();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void display(Bitmap image, String url, ImageView imageView)
	{
		if (imageView!=null)
		{
			try
			{
				imageView.setImageBitmap(image);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

}

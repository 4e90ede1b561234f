/*
 * Background thread that opens the loader's URL with HttpURLConnection and decodes the response
 * into a bitmap. It always sends message 1 to the loader's handler, carrying the bitmap or null
 * after any failure. The handler then calls display on the thread that created the loader.
 */
package com.calbetor.exitapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader extends Thread 
{
	final ImageLoader loader;
	
	public ImageDownloader(ImageLoader loader)
	{
		super();
		this.loader = loader;
	}
	
	@Override
	public void run()
	{
		super.run();
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try
		{
			URL url = new URL(loader.url);
			conn = (HttpURLConnection)url.openConnection();
	
			is = conn.getInputStream();
			// decodeStream returns null when the data is not a decodable image.
			bitmap = BitmapFactory.decodeStream(is);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				if (is != null)
					is.close();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			if (conn != null)
				conn.disconnect();
		}
		
		try
		{
			// Runs even when the download failed, so display receives a null bitmap.
			Message message = loader.handler.obtainMessage(1, bitmap);
			loader.handler.sendMessage(message);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}

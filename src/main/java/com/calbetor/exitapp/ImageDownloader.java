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
		try
		{
			URL url = new URL(loader.url);
			conn = (HttpURLConnection)url.openConnection();
	
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (conn != null)
				conn.disconnect();
		}
		
		try
		{
			Message message = loader.handler.obtainMessage(1, bitmap);
			loader.handler.sendMessage(message);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}

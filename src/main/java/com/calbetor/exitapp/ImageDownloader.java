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
		try
		{
			URL url = new URL(loader.url);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
	
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			conn.disconnect();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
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

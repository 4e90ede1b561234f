/*
 * Handles image updates for AdapterImageLoader. Message 1 carries an array holding an ImageView
 * and a Bitmap, and the bitmap is set on that view on this handler's thread. Cast or index
 * failures are ignored.
 */
package com.calbetor.exitapp.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ViewHandler extends Handler
{
	final AppListAdapter adapter;
	
	ViewHandler(AppListAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		switch(message.what)
		{
			case 1: 
					try
					{
						Object[] objs = (Object[])message.obj;
						((ImageView)objs[0]).setImageBitmap((Bitmap)objs[1]);
					}
					catch(Exception ex)
					{}
					break;
		}
	}
}

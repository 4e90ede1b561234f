/*
 * After showing a downloaded bitmap, this loader caches it in the adapter under its URL. It also
 * posts the bitmap to the adapter's ViewHandler, which sets it on the same view again. Null
 * bitmaps are neither cached nor posted.
 */
package com.calbetor.exitapp.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calbetor.exitapp.ImageLoader;

class AdapterImageLoader extends ImageLoader
{
	final AppListAdapter adapter;
	
	AdapterImageLoader(AppListAdapter adapter, String url, ImageView imageView)
	{
		super(url, imageView);
		this.adapter = adapter;
	}
	
	@Override
	public void display(Bitmap image, String url, ImageView imageView)
	{
		super.display(image, url, imageView);
		if (image != null)
		{
			adapter.imageCache.put(url, image);
			adapter.imageHandler.sendMessage(adapter.imageHandler.obtainMessage(1, new Object[] { imageView, image }));
		}
	}
}

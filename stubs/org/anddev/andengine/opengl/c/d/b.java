/*
 * Engine stand-in: a texture region, read from an asset image for its size. A missing or
 * unreadable asset is an error.
 */
package org.anddev.andengine.opengl.c.d;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class b
{
	private final int width;
	private final int height;

	public b(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public static b fromAsset(Context context, String path)
	{
		int[] size = readSize(context, path);
		return new b(size[0], size[1]);
	}

	static int[] readSize(Context context, String path)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try
		{
			InputStream in = context.getAssets().open(path);
			try
			{
				BitmapFactory.decodeStream(in, null, options);
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("No texture asset " + path, ex);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0)
			throw new IllegalArgumentException("Not an image: " + path);
		return new int[] { options.outWidth, options.outHeight };
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}

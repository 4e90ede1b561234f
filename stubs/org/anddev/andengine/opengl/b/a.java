/*
 * Engine stand-in: a font, an asset typeface at a size, that measures texts. A missing asset is an
 * error.
 */
package org.anddev.andengine.opengl.b;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

public class a
{
	private final Paint paint = new Paint();

	public a(Typeface typeface, float size)
	{
		paint.setTypeface(typeface);
		paint.setTextSize(size);
	}

	public static a fromAsset(Context context, String path, float size)
	{
		return new a(Typeface.createFromAsset(context.getAssets(), path), size);
	}

	public float getSize()
	{
		return paint.getTextSize();
	}

	public float measure(String text)
	{
		return paint.measureText(text);
	}
}

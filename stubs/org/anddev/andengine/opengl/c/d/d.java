/*
 * Engine stand-in: a tiled texture region, an asset image cut into columns and rows of tiles.
 */
package org.anddev.andengine.opengl.c.d;

import android.content.Context;

public class d extends b
{
	private final int columns;
	private final int rows;

	public d(int width, int height, int columns, int rows)
	{
		super(width, height);
		this.columns = columns;
		this.rows = rows;
	}

	public static d fromAsset(Context context, String path, int columns, int rows)
	{
		int[] size = readSize(context, path);
		return new d(size[0], size[1], columns, rows);
	}

	public int getTileWidth()
	{
		return getWidth() / columns;
	}

	public int getTileHeight()
	{
		return getHeight() / rows;
	}
}

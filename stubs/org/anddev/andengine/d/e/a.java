/*
 * Engine stand-in: a tiled sprite, as large as one tile of its tiled texture region.
 */
package org.anddev.andengine.d.e;

import org.anddev.andengine.d.Entity;
import org.anddev.andengine.opengl.c.d.d;

public class a extends Entity
{
	public a(float x, float y, d region)
	{
		super(x, y, region.getTileWidth(), region.getTileHeight());
	}
}

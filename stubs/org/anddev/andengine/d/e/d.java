/*
 * Engine stand-in: a sprite, as large as its texture region.
 */
package org.anddev.andengine.d.e;

import org.anddev.andengine.d.Entity;
import org.anddev.andengine.opengl.c.d.b;

public class d extends Entity
{
	public d(float x, float y, b region)
	{
		super(x, y, region.getWidth(), region.getHeight());
	}
}

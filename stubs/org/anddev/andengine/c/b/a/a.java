/*
 * Engine stand-in: an update handler that moves its entity by its own velocity, in pixels per
 * second; the velocity is zero unless set.
 */
package org.anddev.andengine.c.b.a;

import org.anddev.andengine.c.b.b_2;
import org.anddev.andengine.d.Entity;

public class a implements b_2
{
	private final Entity entity;
	public float velocityX = 0;
	public float velocityY = 0;

	public a(Entity entity)
	{
		this.entity = entity;
	}

	@Override
	public void a(float secondsElapsed)
	{
		if (velocityX != 0 || velocityY != 0)
			entity.b(entity.g() + velocityX * secondsElapsed, entity.h() + velocityY * secondsElapsed);
	}

	@Override
	public void a()
	{
		velocityX = 0;
		velocityY = 0;
	}
}

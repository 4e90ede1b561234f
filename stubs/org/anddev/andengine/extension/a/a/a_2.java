/*
 * Engine stand-in: a connector that keeps an entity centred on a physics body and turned as it is.
 */
package org.anddev.andengine.extension.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.d.Entity;

public class a_2
{
	private final Entity entity;
	private final Body body;

	public a_2(Entity entity, Body body)
	{
		this.entity = entity;
		this.body = body;
	}

	void update()
	{
		Vector2 position = body.getPosition();
		entity.b(position.x * c.PIXELS_PER_METER - entity.d() / 2, position.y * c.PIXELS_PER_METER - entity.j() / 2);
		entity.a_((float) Math.toDegrees(body.getAngle()));
	}
}

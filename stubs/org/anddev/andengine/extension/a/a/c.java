/*
 * Engine stand-in: makes fixture definitions, and circle bodies for entities, at one fixed ratio of
 * pixels to metres.
 */
package org.anddev.andengine.extension.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.d.Entity;

public class c
{
	public static final float PIXELS_PER_METER = 32.0f;

	public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short category, short mask, short group)
	{
		FixtureDef fixture = new FixtureDef();
		fixture.density = density;
		fixture.restitution = elasticity;
		fixture.friction = friction;
		fixture.isSensor = sensor;
		fixture.filter.categoryBits = category;
		fixture.filter.maskBits = mask;
		fixture.filter.groupIndex = group;
		return fixture;
	}

	/** A circle body as wide as the entity, centred on it. */
	public static Body a(d world, Entity entity, BodyDef.BodyType type, FixtureDef fixture)
	{
		BodyDef definition = new BodyDef();
		definition.type = type;
		definition.position.set((entity.g() + entity.d() / 2) / PIXELS_PER_METER, (entity.h() + entity.j() / 2) / PIXELS_PER_METER);
		Body body = world.world.createBody(definition);
		CircleShape shape = new CircleShape();
		shape.setRadius(entity.d() / 2 / PIXELS_PER_METER);
		fixture.shape = shape;
		body.createFixture(fixture);
		shape.dispose();
		return body;
	}
}

package com.calbetor.shooter;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import org.anddev.andengine.extension.a.a.a_2;

public class PhysicsBall extends org.anddev.andengine.d.e.d
{
	final BallSpawner spawner;

	public PhysicsBall(BallSpawner spawner, float pX, float pY, org.anddev.andengine.opengl.c.d.b pTextureRegion)
	{
		super(pX, pY, pTextureRegion);
		this.spawner = spawner;

	}

	public a_2 connector;
	public Body body;

	public void createBody(org.anddev.andengine.extension.a.a.d physicsWorld)
	{
		// Density 1, elasticity 0.5, friction 0.5, not a sensor.
		final FixtureDef FIXTURE_DEF = org.anddev.andengine.extension.a.a.c.a(1, 0.5f, 0.5f, false, (short) 1, (short) 0, (short) 0);
		body = org.anddev.andengine.extension.a.a.c.a(physicsWorld, this, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		connector = new a_2(this, body);
		physicsWorld.a(connector);
	}

	@Override
	protected void b(float secondsElapsed)
	{
		super.b(secondsElapsed);
		// A ball is removed once it leaves the 320 by 480 area at the left, right or bottom, or
		// when the game is stopped (state 1). Removal is posted, so it may be requested on several frames.
		if (g() < 0 || g() > 320 || h() > 480 || spawner.game.state == 1)
		{
			spawner.removeBall(this);
		}
	}

	public void launch(org.anddev.andengine.extension.a.a.d physicsWorld)
	{
		createBody(physicsWorld);
		Random rand = new Random();

		if (body != null)
		{
			// Each velocity component is a random integer from -2 to 2.
			Vector2 velocity = org.anddev.andengine.extension.a.a.a.a.a(rand.nextInt(5) - 2, rand.nextInt(5) - 2);
			body.setLinearVelocity(velocity);
			org.anddev.andengine.extension.a.a.a.a.a(velocity);
		}
	}
}

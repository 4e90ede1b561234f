/*
 * Engine stand-in: the physics world, an update handler that steps a Box2D world and then keeps
 * each registered connector's entity on its body.
 */
package org.anddev.andengine.extension.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.anddev.andengine.c.b.b_2;

public class d implements b_2
{
	final World world;
	private final ArrayList connectors = new ArrayList();

	public d(Vector2 gravity, boolean allowSleep)
	{
		world = new World(gravity, allowSleep);
	}

	@Override
	public void a(float secondsElapsed)
	{
		world.step(secondsElapsed, 8, 3);
		for (Object connector : connectors.toArray())
			((a_2) connector).update();
	}

	@Override
	public void a()
	{
	}

	public void a(a_2 connector)
	{
		connectors.add(connector);
	}

	public void b(a_2 connector)
	{
		connectors.remove(connector);
	}

	public void a(Body body)
	{
		world.destroyBody(body);
	}
}

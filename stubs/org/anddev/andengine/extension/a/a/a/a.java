/*
 * Engine stand-in: a pool of Vector2s, lent out and given back.
 */
package org.anddev.andengine.extension.a.a.a;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class a
{
	private static final ArrayList pool = new ArrayList();

	public static Vector2 a(float x, float y)
	{
		Vector2 vector = pool.isEmpty() ? new Vector2() : (Vector2) pool.remove(pool.size() - 1);
		return vector.set(x, y);
	}

	public static void a(Vector2 vector)
	{
		pool.add(vector);
	}
}

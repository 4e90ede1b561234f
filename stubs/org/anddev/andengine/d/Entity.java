/*
 * Engine stand-in: the base of sprites and texts. It holds a position (top left), a size, a scale,
 * a rotation in degrees, a visible flag, a z-index and the update handlers that its managed update
 * runs. Nothing is drawn.
 */
package org.anddev.andengine.d;

import java.util.ArrayList;

import org.anddev.andengine.c.b.b_2;
import org.anddev.andengine.e.a.a_2;

public class Entity
{
	private float x;
	private float y;
	protected float width;
	protected float height;
	private float scale = 1.0f;
	private float rotation = 0.0f;
	private boolean visible = true;
	private int zIndex = 0;
	private final ArrayList handlers = new ArrayList();

	public Entity(float x, float y, float width, float height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float g()
	{
		return x;
	}

	public float h()
	{
		return y;
	}

	/** Width, scale included. */
	public float d()
	{
		return width * scale;
	}

	/** Height, scale included. */
	public float j()
	{
		return height * scale;
	}

	public void a(boolean visible)
	{
		this.visible = visible;
	}

	public boolean a_()
	{
		return visible;
	}

	public void b(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void d(float scale)
	{
		this.scale = scale;
	}

	public void a(int zIndex)
	{
		this.zIndex = zIndex;
	}

	public int getZIndex()
	{
		return zIndex;
	}

	public void a_(float rotation)
	{
		this.rotation = rotation;
	}

	public float i()
	{
		return rotation;
	}

	public void a(b_2 handler)
	{
		handlers.add(handler);
	}

	public void b(b_2 handler)
	{
		handlers.remove(handler);
	}

	/** The managed update: runs the registered handlers. */
	protected void b(float secondsElapsed)
	{
		for (Object handler : handlers.toArray())
			((b_2) handler).a(secondsElapsed);
	}

	/** What the scene calls on each update. */
	public final void update(float secondsElapsed)
	{
		b(secondsElapsed);
	}

	/** A touch on this entity as a touch area; true when it is used up. */
	public boolean a(a_2 event, float localX, float localY)
	{
		return false;
	}

	public boolean contains(float pointX, float pointY)
	{
		// Ignores rotation, unlike AndEngine shapes, whose hit test turns with them.
		return pointX >= x && pointX < x + d() && pointY >= y && pointY < y + j();
	}
}

/*
 * Engine stand-in: a touch event in scene coordinates.
 */
package org.anddev.andengine.e.a;

import android.view.MotionEvent;

public class a_2
{
	private final int action;
	private final float x;
	private final float y;

	public a_2(int action, float x, float y)
	{
		this.action = action;
		this.x = x;
		this.y = y;
	}

	/** Down. */
	public boolean f()
	{
		return action == MotionEvent.ACTION_DOWN;
	}

	/** Up. */
	public boolean g()
	{
		return action == MotionEvent.ACTION_UP;
	}

	/** Cancelled. */
	public boolean i()
	{
		return action == MotionEvent.ACTION_CANCEL;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}
}

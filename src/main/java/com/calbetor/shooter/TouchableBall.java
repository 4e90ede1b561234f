/*
 * Sprite whose touch handler sets d(0.95) on f() events and d(1.0) on i() events. On g() events,
 * it either hands its position to linkedBall or forwards the event to it.
 */
package com.calbetor.shooter;

import org.anddev.andengine.e.a.a_2;

public class TouchableBall extends org.anddev.andengine.d.e.d
{
	public int colorIndex = -1;
	public TouchableBall linkedBall = null;

	public TouchableBall(int colorIndex, float pX, float pY, org.anddev.andengine.opengl.c.d.b pTextureRegion)
	{
		super(pX, pY, pTextureRegion);
		this.colorIndex = colorIndex;
	}
	
	@Override
	public boolean a(a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if(pTouchEvent.f())
		{
			d(0.95f);
		}
		
		if(pTouchEvent.g())
		{
			if(a_())
			{
				d(1.0f);
				if(linkedBall != null)
				{
					// The linked ball takes this sprite's position, and this sprite moves to -200
					// in h().
					a(false);
					linkedBall.a(true);
					linkedBall.b(g(),h());
					b(g(),-200);
				}
			}
			else
			{
				if(linkedBall != null)
					linkedBall.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		
		if(pTouchEvent.i())
		{
			d(1.0f);
		}
		
		return super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}

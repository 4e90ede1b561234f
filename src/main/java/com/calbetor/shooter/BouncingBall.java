/*
 * Sprite that mirrors each a(boolean) and b(x, y) call onto an optional linked entity. Once
 * startBouncing is called, it wobbles its first coordinate around a captured base whenever h() +
 * j() exceeds limitY.
 */
package com.calbetor.shooter;

public class BouncingBall extends org.anddev.andengine.d.e.d
{
	public Slot slot = null;
	public int colorIndex = -1;
	public int counter = 0;
	public org.anddev.andengine.d.e.a linked;
	/**
	 * -1000 means no base is captured yet.
	 */
	public float baseY = -1000;
	public float limitY = 1000;
	public Boolean bouncing = false;
	Boolean movingUp = true;

	public BouncingBall(int colorIndex, float pX, float pY, org.anddev.andengine.opengl.c.d.b pTextureRegion)
	{
		super(pX, pY, pTextureRegion);
		this.colorIndex = colorIndex;
	}
	
	@Override
	public void a(boolean b)
	{
		try
		{
			if(linked != null)
				linked.a(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.a(b);
	}

	@Override
	protected void b(float secondsElapsed)
	{
		try
		{
			if(bouncing)
			{
				if(h() + j() > limitY)
				{
					if(baseY == -1000)
					{
						baseY = g();
					}
				
					// With baseY 100, the value steps by 0.5 between 99 and 101, turning at each
					// end.
					if(g() >= (baseY + 1))
						movingUp = false;
					if(g() <= (baseY - 1))
						movingUp = true;
					
					if(movingUp)
						b(g() + 0.5f, h());
					else
						b(g() - 0.5f, h());
				}
				else
				{
					// Dropping back under the limit restores the captured base and clears it, so
					// the next crossing captures a fresh one.
					if(baseY != -1000)
					{
						b(baseY, h());
						baseY = -1000;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		// The base update always gets 0.05, whatever secondsElapsed is.
		super.b(0.05f);
	}
	
	@Override
	public void b(float pX, float pY)
	{
		try
		{
			if(linked != null)
				linked.b(pX, pY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.b(pX, pY);
	}

	public void startBouncing(float limitY)
	{
		this.limitY = limitY;
		bouncing = true;
	}
}

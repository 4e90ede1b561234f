/*
 * Text entity whose update, once activate sets active and while a_() is true, lowers h() by 1 per
 * call. After h() has dropped 50 below startY, or whenever play.state is 1, it goes to
 * play.removeEntity and b(updateHandler) is called instead of the base update.
 */
package com.calbetor.candyshoot;

class Projectile extends org.anddev.andengine.d.f.b 
{
	final GamePlay play;

	public Projectile(GamePlay play,float pX, float pY,
			org.anddev.andengine.opengl.b.a pTextureRegion, String text) 
	{
		super(pX, pY, pTextureRegion, text);
		this.play = play;
		startY = pY;
		this.a(updateHandler);
	}
	boolean active = false;
	float startY = 0.0f;
	public void activate() 
	{
		active = true;
	}
	
	private final org.anddev.andengine.c.b.a.a updateHandler = new org.anddev.andengine.c.b.a.a(this);

	@Override
	protected void b(float pSecondsElapsed)
	{
		if(play.state == 1) 
		{
			try
			{
				if(updateHandler != null) 
					this.b(updateHandler);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			play.removeEntity(this);
		}
		else 
		{
			if(active == true && a_() == true) 
			{
				b(g(), h() - 1f);
			}
			
			// E.g. with startY 400 the base update keeps running until h() reaches 350.
			if(startY - h() < 50f)
			{
				super.b(0.05f);
			}
			else
			{
				play.removeEntity(this);//remove projectile
				try
				{
					if(updateHandler != null) 
						this.b(updateHandler);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}

}

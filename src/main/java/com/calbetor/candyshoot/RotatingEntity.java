/*
 * Sprite whose update, while play.spinning is true, adds 10 to angle and passes it to a_ for one
 * second after each spin request; a pending play.spinRequested is consumed and restarts that
 * one-second window.
 */
package com.calbetor.candyshoot;

class RotatingEntity extends org.anddev.andengine.d.e.d 
{
	final GamePlay play;
	RotatingEntity(GamePlay play,float pX, float pY, org.anddev.andengine.opengl.c.d.b pTextureRegion) 
	{
		super(pX, pY, pTextureRegion);
		this.play = play;
	}

	
	float angle = 0.0f;
	@Override
	protected void b(float pSecondsElapsed) 
	{
		super.b(pSecondsElapsed);
		if(play.spinning == true) //rotate handler
		{
			if(play.spinRequested == true) 
			{
				play.spinRequested = false;
				play.spinStartTime = System.currentTimeMillis();
			}
			if(System.currentTimeMillis() - play.spinStartTime < 1000L) 
			{
				// The angle runs 0, 10, up to 360, then resets to 0.
				if(angle >= 360.0f)
					angle = 0.0f;
				else
					angle += 10.0f;
				this.a_(angle);
			}
		}
	}

}

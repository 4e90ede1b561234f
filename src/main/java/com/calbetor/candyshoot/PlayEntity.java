package com.calbetor.candyshoot;

/**
 * Passes each update on to play.linkedSprite first, so that sprite advances by the same elapsed
 * time.
 */
class PlayEntity extends org.anddev.andengine.d.e.a 
{
	final GamePlay play;

	PlayEntity(GamePlay play,float pX, float pY, org.anddev.andengine.opengl.c.d.d pTextureRegion)
	{
		super(pX, pY, pTextureRegion);
		this.play = play;
	}

	@Override
	public void a_(float pSecondsElapsed) 
	{
		// pass the same value on to the linked sprite
		try
		{
			// A failure in the linked sprite is swallowed so this entity's own update still runs.
			if(play.linkedSprite != null) 
				play.linkedSprite.a_(pSecondsElapsed);
			
		}
		catch(Exception ex)
		{}
		super.a_(pSecondsElapsed);
	}
}

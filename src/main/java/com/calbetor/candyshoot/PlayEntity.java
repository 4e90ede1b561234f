package com.calbetor.candyshoot;

/**
 * Passes each rotation on to play.linkedSprite first, so that sprite turns with this one.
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
	public void a_(float pRotation) 
	{
		// pass the same value on to the linked sprite
		try
		{
			// A failure in the linked sprite is swallowed so this entity still turns.
			if(play.linkedSprite != null) 
				play.linkedSprite.a_(pRotation);
			
		}
		catch(Exception ex)
		{}
		super.a_(pRotation);
	}
}

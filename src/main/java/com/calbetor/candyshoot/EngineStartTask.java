/*
 * Runnable that calls b_() on play.scene, printing any exception's stack trace instead of
 * throwing.
 */
package com.calbetor.candyshoot;

class EngineStartTask implements Runnable 
{
	final GamePlay play;
	EngineStartTask(GamePlay play)
	{
		super();
		this.play = play;
	}
	
	@Override
	public void run() 
	{
		try
		{
			play.scene.b_();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

}

/*
 * Runnable that calls a() on play.loadedBall with a random value from 0 to 4, clears loadedBall,
 * calls scene.b_(), then calls play.onBallReady even if a step threw.
 */
package com.calbetor.candyshoot;

import java.util.Random;

class RandomSpawnTask implements Runnable 
{
	RandomSpawnTask(GamePlay play)
	{
		super();
		this.play = play;
	}
	final GamePlay play;
	
	@Override
	public void run() 
	{
		try
		{
			play.loadedBall.a(new Random().nextInt(5));
			play.loadedBall = null;
			play.scene.b_();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		play.onBallReady();
	}

}

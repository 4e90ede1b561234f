/*
 * Timer callback whose a(float) calls play.onTick only while play.state is 2, printing any
 * exception; a() does nothing.
 */
package com.calbetor.candyshoot;

import org.anddev.andengine.c.b.b_2;

class GameTimerCallback implements b_2 
{
	final GamePlay play;
	
	GameTimerCallback(GamePlay play)
	{
		super();
		this.play = play;
	}
	

	@Override
	public void a() 
	{
	}


	@Override
	public void a(float pSecondsElapsed) 
	{
		if(play.state == 2) 
		{
			try
			{
				play.onTick();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
}

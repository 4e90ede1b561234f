/*
 * Runnable that moves play.cannon's i() value 10 toward zero and reposts play.cannonResetTask
 * after 200 ms until it reaches 0, then calls play.onCannonReset.
 */
package com.calbetor.candyshoot;

class ValueDecayTask implements Runnable 
{
	final GamePlay play;
	
	ValueDecayTask(GamePlay play)
	{
		super();
		this.play = play;
	}
	
	@Override
	public void run() 
	{
		try
		{
			// turn the cannon back towards 0 in steps of 10
			if(play.cannon.i() != 0) 
			{
				// Within 10 of zero it snaps to 0, e.g. 25 goes to 15, 5, then 0.
				if(play.cannon.i() - 10.0f > 0)
					play.cannon.a_(play.cannon.i()-10.0f);
				else if(play.cannon.i() + 10.0f < 0)
					play.cannon.a_(play.cannon.i()+10.0f);
				else
					play.cannon.a_(0);
			}
			if(play.cannon.i() != 0) 
				play.handler.postDelayed(play.cannonResetTask, 200L);
			else
				play.onCannonReset();
		}
		catch(Exception ex)
		{}
	}

}

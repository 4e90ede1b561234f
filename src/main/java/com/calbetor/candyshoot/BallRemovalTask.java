/*
 * Runnable that removes a ball: it passes updateHandler to the ball's b(), detaches its linked
 * entity and then the ball from play.scene, hiding each with a(false) if detaching throws, and
 * finally releases its slot.
 */
package com.calbetor.candyshoot;

class BallRemovalTask implements Runnable 
{
	final GamePlay play;
	private final Ball ball;
	
	BallRemovalTask(GamePlay play, Ball ball)
	{
		super();
		this.play = play;
		this.ball = ball;
	}
	
	@Override
	public void run() 
	{
		if(ball != null) 
		{
			if(ball.updateHandler != null) 
			{
				try
				{
					ball.b(ball.updateHandler);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			if(ball.linked != null) 
			{
				try
				{
					play.scene.c(ball.linked);
				}
				catch(Exception ex)
				{
					ball.linked.a(false);
					ex.printStackTrace();
				}
				// linked is cleared whether or not detaching worked.
				ball.linked = null;
			}
				
			try
			{
				play.scene.c(ball);
			}
			catch(Exception ex)
			{
				ball.a(false);
				ex.printStackTrace();
			}
			if(ball.slot != null) 
			{
				ball.slot.release();
			}
		}
	}

}

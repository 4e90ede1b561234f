/*
 * Runnable that removes the loaded and spare balls, clears play.shape, calls scene.a(), then sends
 * message 3 so play.handler runs onGameReset. Each step is guarded separately, so one failure does
 * not stop the rest.
 */
package com.calbetor.candyshoot;

class GameResetTask implements Runnable
{
	final GamePlay play;
	
	GameResetTask(GamePlay play)
	{
		super();
		this.play = play;
	}
	
	@Override
	public void run() 
	{
		try
		{
			if(play.loadedBall != null) {
				play.removeEntity(play.loadedBall);
				play.loadedBall = null;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		try
		{
			if(play.spareBall != null) {
				play.removeEntity(play.spareBall);
				play.spareBall = null;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		play.clearShape(play.shape);	
		try
		{
			play.scene.a();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		play.handler.sendMessage(play.handler.obtainMessage(3));
	}

}

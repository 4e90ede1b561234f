/*
 * Handler on which message 3 calls play.onGameReset; every other what value is ignored.
 */
package com.calbetor.candyshoot;

import android.os.Handler;
import android.os.Message;

class GameHandler extends Handler
{
	final GamePlay play;
	GameHandler(GamePlay play)
	{
		super();
		this.play = play;
	}
	@Override
	public void handleMessage(Message msg) 
	{
		switch(msg.what) 
        {
			// GameResetTask sends 3 once its scene cleanup is done.
			case 3 : 
				play.onGameReset();
                break;
        }
	}
}

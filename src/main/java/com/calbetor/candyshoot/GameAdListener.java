/*
 * Ad listener that reports load results to play.handler: message 1 when an ad loads, 2 when
 * loading fails; the error code is not passed on.
 */
package com.calbetor.candyshoot;

import com.google.android.gms.ads.AdListener;

class GameAdListener extends AdListener 
{
	final GamePlay play;
	GameAdListener(GamePlay play)
	{
		super();
		this.play = play;
	}
	@Override
	public void onAdFailedToLoad(int errorCode) 
	{
		super.onAdFailedToLoad(errorCode);
		play.handler.sendMessage(play.handler.obtainMessage(2));
	}
	@Override
	public void onAdLoaded() 
	{
		super.onAdLoaded();
		play.handler.sendMessage(play.handler.obtainMessage(1));
	}	
}

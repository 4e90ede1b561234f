/*
 * Handler that calls activity.showRanking on message 1 and ignores every other message.
 */
package com.calbetor.candyshoot;

import android.os.Handler;
import android.os.Message;

class RankingRefreshHandler extends Handler
{
	final RankingActivity activity;
	RankingRefreshHandler(RankingActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override 
	 public void handleMessage(Message msg)
	 {
		 switch(msg.what){
		 	case 1:
			 	activity.showRanking();
			 	break;
		 }
	 }
}

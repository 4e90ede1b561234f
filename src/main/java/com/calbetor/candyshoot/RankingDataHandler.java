/*
 * Handler that, on message 2, stores the string form of msg.obj in activity.responseText and sends
 * message 1 to activity.handler; other messages are ignored.
 */
package com.calbetor.candyshoot;

import android.os.Handler;
import android.os.Message;

class RankingDataHandler extends Handler
{
	final RankingActivity activity;
	
	RankingDataHandler(RankingActivity activity)
	{
		super();
		this.activity = activity;
	}

	 @Override 
	 public void handleMessage(Message msg)
	 {
		 switch(msg.what){
		 
		 case 2:
			 activity.responseText = msg.obj.toString();
			 activity.handler.sendMessage(activity.handler.obtainMessage(1));
			 break;
		 }
	 }
}

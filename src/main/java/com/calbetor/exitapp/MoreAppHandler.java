/*
 * Calls MoreAppActivity.loadApps for message 1, the activity's loadAppsMessage, on this handler's
 * thread. Other codes are ignored.
 */
package com.calbetor.exitapp;

import android.os.Handler;
import android.os.Message;

class MoreAppHandler extends Handler
{
	final MoreAppActivity activity;
	
	MoreAppHandler(MoreAppActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		switch(message.what)
		{
			case 1: 
					activity.loadApps();
					break;
		}
	}
}

/*
 * Handler whose handleMessage has no cases, so every message is ignored.
 */
package com.calbetor.candyshoot;

import android.os.Handler;
import android.os.Message;

class NoOpHandler extends Handler 
{
	 @Override 
	 public void handleMessage(Message msg)
	 {
		 switch(msg.what)
		 {
			 
		 }
	 }
}

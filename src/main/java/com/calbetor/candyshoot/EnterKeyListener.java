/*
 * Key listener that passes nameInput to the activity's F_OK on the down event of the enter key
 * only.
 */
package com.calbetor.candyshoot;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener 
{
	final InputNameActivity activity;
	
	EnterKeyListener(InputNameActivity activity)
	{
		super();
		this.activity = activity;
	}

	// Submits the entered name when the enter key is pressed
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
			activity.F_OK(activity.nameInput);
		}
		// Returning false leaves the event unconsumed, so other handling of the key still happens.
		return false;
	}

}

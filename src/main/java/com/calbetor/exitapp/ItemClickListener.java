/*
 * Passes list row taps from MoreAppActivity to its adapter's openApp. Taps made before an adapter
 * exists are ignored.
 */
package com.calbetor.exitapp;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener
{
	final MoreAppActivity activity;
	
	ItemClickListener(MoreAppActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick( AdapterView<?> parent,  View v,  int position,  long id)
	{
		if(activity.adapter!=null && position>=0)
			activity.adapter.openApp(position);
	}
}

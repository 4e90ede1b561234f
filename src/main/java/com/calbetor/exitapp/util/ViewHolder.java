/*
 * Row view references stored as a list row's tag, so recycled rows skip view lookups.
 */
package com.calbetor.exitapp.util;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder  
{
	final AppListAdapter adapter;
	
	ViewHolder(AppListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	 public ImageView icon;
     public TextView title;
     public TextView description;
}

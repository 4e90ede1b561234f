/*
 * Stores any non-empty response in SharedData.xmlData. It then posts loadAppsMessage from the
 * fetch thread even after a failure, so loadApps still hides the progress bar and can show the
 * error view.
 */
package com.calbetor.exitapp;

import com.calbetor.exitapp.util.TextFetcher;

class MoreAppFetcher extends TextFetcher
{
	final MoreAppActivity activity;

	MoreAppFetcher(MoreAppActivity activity, String url) 
	{
		super(url);
		this.activity = activity;
	}
	
	@Override
	public void onFetched(String result)
	{
		if (result!=null && !result.equals(""))
			SharedData.xmlData = result;
		activity.handler.sendMessage(activity.handler.obtainMessage(activity.loadAppsMessage));
	}
}

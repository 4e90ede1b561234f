/*
 * Stand-in for the Google Mobile Ads banner view. There is no ad service here: the banner takes its
 * place in the layout, draws nothing, and every load tells its listener that it failed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	/** The code a failed load reports: no ad to show. */
	public static final int NO_FILL = 3;

	private AdListener listener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		// Fails at once, never loading as real banners do.
		if (listener != null)
			listener.onAdFailedToLoad(NO_FILL);
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}
}

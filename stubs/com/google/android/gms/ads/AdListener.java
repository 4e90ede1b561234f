/*
 * Stand-in for the Google Mobile Ads listener: what a banner tells of its loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}
}

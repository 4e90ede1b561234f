/*
 * Shows the about screen and pins a banner ad to the bottom of its root RelativeLayout. The ad
 * view is created in onCreate, paused in onPause, resumed in onResume and destroyed before the
 * base teardown. Each ad call sits in its own try block, so an ad failure only prints a stack
 * trace.
 */
package com.calbetor.candyshoot;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calbetor.eggshoothd.R;
import com.calbetor.util.ViewCleaner;

public class AboutActivity extends Activity {
	 private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		 // setContentView must come first, because findViewById below looks up the layout it
		 // inflates; if that lookup fails, addView throws and the catch leaves the screen without
		 // a banner.
		 try {
				// Create the adView
				adView = new AdView(this);
				adView.setAdUnitId(getString(R.string.ADMOBID));
				adView.setAdSize(AdSize.BANNER);

				RelativeLayout layout = (RelativeLayout) findViewById(R.id.a_about);

				// Add the adView to it
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layout.addView(adView, lp);
				// Initiate a generic request to load it with an ad
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
	}
	@Override
	protected void onDestroy() {
		try {
			if (adView != null) {				
				adView.destroy();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onDestroy();
		ViewCleaner.clean(findViewById(R.id.a_about));
	}
	@Override
	protected void onPause() {		
		try {
			if (adView != null) {
				adView.pause();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (adView != null) {
				adView.resume();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

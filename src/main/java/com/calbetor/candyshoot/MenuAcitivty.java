/*
 * Starts the game, ranking, more-apps, help and about screens from button handlers. A banner ad is
 * pinned to the bottom of the layout and is paused, resumed and destroyed with the activity, and
 * the back key finishes the menu.
 */
package com.calbetor.candyshoot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calbetor.eggshoothd.R;
import com.calbetor.exitapp.MoreAppActivity;
import com.calbetor.shooter.GameSettings;

public class MenuAcitivty extends Activity {
	 private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		 // setContentView must come first, because the ad is added to the a_menu layout it
		 // inflates; a failure anywhere in this block only prints a stack trace.
		 try {
			// Create the adView
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.ADMOBID));
			adView.setAdSize(AdSize.BANNER);

			RelativeLayout layout = (RelativeLayout) findViewById(R.id.a_menu);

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
	
	public void F_Play(View v) {
		startActivity(new Intent(this,GamePlay.class));
	}
	
	/**
	 * Without a saved name the player goes to InputNameActivity, which submits once a name is
	 * entered; with a name, the best score is submitted first and the ranking opens straight away.
	 */
	public void F_Ranking(View v) {
		GameSettings store= new GameSettings();
		store.load(getApplicationContext());
		
		// The name is compared untrimmed, so a name of only spaces counts as set here, while
		// RankingActivity trims it before showing it.
		if(store.getPlayerName().equals("")) {
			startActivity(new Intent(this,InputNameActivity.class));
		}else {
			RankingActivity.submitScore(getApplicationContext());
			startActivity(new Intent(this, RankingActivity.class));
		}
		
	}
	
	
	public void F_MoreApp(View v) {
		startActivity(new Intent(this,MoreAppActivity.class));
	}
	
	public void F_Help(View v) {
		startActivity(new Intent(this,HelpActivity.class));
	}
	
	
	public void F_About(View v) {
		startActivity(new Intent(this,AboutActivity.class));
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
	@Override
	public void onBackPressed() {
		finish();
	}
}

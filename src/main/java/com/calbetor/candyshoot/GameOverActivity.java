/*
 * Shows the last and best scores kept by GameSettings after a game, with a banner ad pinned to the
 * bottom of the layout. It closes by handing a result code back to whichever screen started it:
 * Replay and the back key both finish with RESULT_FIRST_USER, while the menu button finishes with
 * 2, so the caller can tell the two choices apart. The ad view is paused, resumed and destroyed
 * along with the activity.
 */
package com.calbetor.candyshoot;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calbetor.eggshoothd.R;
import com.calbetor.shooter.GameSettings;

public class GameOverActivity extends Activity {
	 private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_gameover);
		// Settings are loaded fresh on each create, so the scores shown are whatever was last
		// saved before this screen opened.
		GameSettings store = new GameSettings();
		store.load(this);

		TextView tv_bestscore = (TextView) findViewById(R.id.tv_bestscore);
		TextView tv_score = (TextView) findViewById(R.id.tv_score);
		tv_bestscore.setText("Best score: " + String.valueOf(store.getBestScore()));
		tv_score.setText("Your score: " + String.valueOf(store.getLastScore()));
		try {
			// If the font asset cannot be loaded, the empty catch leaves both labels in their
			// default typeface.
			Typeface type = Typeface.createFromAsset(getAssets(),"font/JANDAMANATEESOLID.TTF");  
			tv_score.setTypeface(type);
			tv_bestscore.setTypeface(type);
		}catch(Exception ex){}
		
		// Ads
			 try {
					// Create the adView
					adView = new AdView(this);
					adView.setAdUnitId(getString(R.string.ADMOBID));
					adView.setAdSize(AdSize.BANNER);

					RelativeLayout layout = (RelativeLayout) findViewById(R.id.a_gameover);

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
	

	public void F_Replay(View v) {
		this.setResult(Activity.RESULT_FIRST_USER);
		this.finish();
	}
	
	public void F_Menu(View v) {
		// 2 is a result code of its own, one above RESULT_FIRST_USER (1), which the replay and
		// back paths use.
		this.setResult(2);
		this.finish();
	}
	@Override
	public void onBackPressed() {
		this.setResult(Activity.RESULT_FIRST_USER);
		this.finish();
	}
}

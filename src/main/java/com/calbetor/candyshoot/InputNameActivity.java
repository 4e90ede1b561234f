/*
 * Asks for a player name, saves it into GameSettings, submits the best score through
 * RankingActivity.submitScore, then opens the ranking screen and closes itself. The Enter key and
 * the OK button take the same path, except that Enter keeps the user here on a blank trimmed name
 * while OK moves on without saving. While the screen shows, a custom default uncaught-exception
 * handler replaces the one found at create, and pause and resume swap the two back and forth. A
 * banner ad sits at the bottom of the layout and follows the lifecycle.
 */
package com.calbetor.candyshoot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calbetor.eggshoothd.R;
import com.calbetor.shooter.GameSettings;
import com.calbetor.util.ViewCleaner;

public class InputNameActivity extends Activity {
	GameSettings store;
	EditText nameInput;
	 private AdView adView;
	// The default handler found at create, and the one that wraps it while this screen shows
	private Thread.UncaughtExceptionHandler previousHandler, exceptionHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_inputname);
		 
		nameInput=(EditText)findViewById(R.id.et_name);
		// The listener reads store, which is only assigned further down; this works because onKey
		// cannot fire until onCreate has returned.
		nameInput.setOnKeyListener(new android.view.View.OnKeyListener() {
			
			public boolean onKey(View v, int keyCode, KeyEvent ev) {
			      if ((ev.getAction() == KeyEvent.ACTION_DOWN) &&
			              (keyCode == KeyEvent.KEYCODE_ENTER)) {
			            // Perform action on Enter key press
			      String name=nameInput.getText().toString().trim();
					// Returning true on a blank name consumes the Enter press, so nothing is saved
					// and the user stays here to type again.
					if(name.equals(""))
						return true;
					
					store.setPlayerName(name);
					store.save(getApplicationContext());
					
					//Submit Score
					RankingActivity.submitScore(getApplicationContext());
					
					startActivity(new Intent(getApplicationContext(),RankingActivity.class));
					
					InputNameActivity.this.finish();
			        return true;
			      }
			      // Other keys and the release of Enter return false, so the EditText still
			      // handles them as normal typing.
			      return false;
			}
		});
		store = new GameSettings();
		store.load(getApplicationContext());
		TextView tv_bestscore = (TextView) findViewById(R.id.tv_bestscore);
		tv_bestscore.setText("Best your: "
				+ String.valueOf(store.getBestScore()));
		
		// The saved name prefills the field, so a returning player can press OK or Enter without
		// retyping.
		nameInput.setText(store.getPlayerName());
		
					try {
						
						previousHandler = Thread
								.getDefaultUncaughtExceptionHandler();

						// Wraps the previous default handler, which is passed in so it can still
						// be reached; onPause puts the previous one back and onResume this one.
						exceptionHandler = new InputNameExceptionHandler(this, previousHandler);
						Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
					// Ads
							// Create the adView
							adView = new AdView(this);
							adView.setAdUnitId(getString(R.string.ADMOBID));
							adView.setAdSize(AdSize.BANNER);
	
							RelativeLayout layout = (RelativeLayout) findViewById(R.id.a_inputname);
	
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
	
	public void F_CANCEL(View v) {
		startActivity(new Intent(getApplicationContext(),RankingActivity.class));
		InputNameActivity.this.finish();
		
	}
	
	public void F_OK(View v) {
		try {
		String name="";
		try{
			name=nameInput.getText().toString().trim();
		}catch(Exception ex){}
		// A blank name skips saving and submitting but still falls through to the ranking screen
		// below; exceptions are swallowed so the navigation still happens.
		if(!name.equals("")) {
			store.setPlayerName(name);
			store.save(getApplicationContext());
			RankingActivity.submitScore(getApplicationContext());
		}
		} catch (Exception ex) {}
		
		startActivity(new Intent(getApplicationContext(),RankingActivity.class));
		InputNameActivity.this.finish();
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
			ViewCleaner.clean(findViewById(R.id.a_inputname));
		}
		@Override
		protected void onPause() {		
			try {
				if (adView != null) {
					adView.pause();
				}
				// Restores the previous handler only if ours is still the default, so a handler
				// installed meanwhile by another screen is left in place.
				if (Thread.getDefaultUncaughtExceptionHandler() == exceptionHandler)
					Thread.setDefaultUncaughtExceptionHandler(previousHandler);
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
				if (Thread.getDefaultUncaughtExceptionHandler() == previousHandler)
					Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
}

/*
 * Shows the online score ranking. It builds a GET URL from the device id, best score and player
 * name, sends it through HttpRequest on a worker thread, parses the XML reply into a TreeNode and
 * fills a ListView through RankingAdapter. The progress bar shows while a request is out, and the
 * retry button appears when parsing fails. submitScore and sendScore are static so other screens
 * can post the best score without opening this one, and their replies go to a NoOpHandler. Like
 * InputNameActivity, it swaps its own default uncaught-exception handler in on resume and out on
 * pause.
 */
package com.calbetor.candyshoot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calbetor.eggshoothd.R;
import com.calbetor.network.HttpRequest;
import com.calbetor.shooter.GameSettings;
import com.calbetor.util.DeviceId;
import com.calbetor.util.ViewCleaner;
import com.calbetor.util.XmlParser;

import java.net.URLEncoder;

import org.tree.data.TreeNode;

public class RankingActivity extends Activity {

	ListView listView;
	ProgressBar progressBar;
	Button retryButton;
	GameSettings store;
	RankingAdapter adapter;
	 private AdView adView;
	// The default handler found at create, and the one that wraps it while this screen shows
	private Thread.UncaughtExceptionHandler previousHandler, exceptionHandler;
	/**
	 * Holds the XML text that showRanking parses; it starts empty.
	 */
	String responseText = "";
	final int mode = 1;

	static public void submitScore(Context context) {
		GameSettings store = new GameSettings();
		store.load(context);
		String playerName = "";
		
		int bestScore = 0;
		
		try {
			playerName = store.getPlayerName();
			playerName = URLEncoder.encode(playerName, "UTF-8");
		} catch (Exception ex) {

		}
		try {
			
		bestScore = store.getBestScore();
		}catch(Exception ex){}
		
		DeviceId id = new DeviceId(
				context);
		try {
			id.id = URLEncoder.encode(id.id, "UTF-8");
		} catch (Exception e) {
		}

		// No score is sent without a device id or with a best score of zero or less, so a fresh
		// install never posts 0.
		if (id.id.equals("") | bestScore<=0)
			return;

		// For id abc, best score 120 and name Ann Lee, the URL ends in
		// abc&Score=120&Uname=Ann+Lee, since URLEncoder turns a space into a plus.
		try {
			// The query follows the server address and begins with the device id; both the id
			// and the name are URL-encoded first.
			sendScore(context.getString(R.string.ranking_url) + id.id + "&Score=" + String.valueOf(bestScore) + "&Uname="
					+ playerName);
		} catch (Exception ex) {
		}

	}

	/**
	 * Fire-and-forget GET: the tag is 0, and the start, failure and success messages from
	 * HttpRequest all go to a NoOpHandler.
	 */
	static public void sendScore(String paramsString) {
		Handler handler = new NoOpHandler();
		HttpRequest request = new HttpRequest(handler);
		request.getWithTag(paramsString, 0);
	}

	Handler handler = new RankingRefreshHandler(this);

	public void F_Close(View v) {
		this.finish();
	}

	public void F_TryAgain(View v) {
		loadRanking();
	}

	/**
	 * finish() only marks this activity to close, so startActivity on the next line still opens
	 * the name screen.
	 */
	public void F_UpName(View v) {
		finish();
		startActivity(new Intent(this, InputNameActivity.class));
	}

	/**
	 * Builds the same URL as submitScore but skips its empty-id and zero-score check, so the
	 * ranking is requested even with no score yet.
	 */
	public void loadRanking() {
		progressBar.setVisibility(ProgressBar.VISIBLE);
		// The retry button stays hidden while loading; only showRanking brings it back, after a
		// failed parse.
		retryButton.setVisibility(Button.GONE);
		String playerName = "";
		int bestScore = 0;

		try {
			playerName = store.getPlayerName();
			playerName = URLEncoder.encode(playerName, "UTF-8");
		} catch (Exception ex) {

		}

		try {
			bestScore = store.getBestScore();
		} catch (Exception ex) {
		}

		DeviceId id = new DeviceId(getApplicationContext());
		try {
			id.id = URLEncoder.encode(id.id, "UTF-8");
		} catch (Exception ex) {
		}

		try {
			requestRanking(getString(R.string.ranking_url) + id.id + "&Score=" + String.valueOf(bestScore)
					+ "&Uname=" + playerName);
		} catch (Exception ex) {

		}
	}

	public void requestRanking(String paramsString) {
		Handler handler = new RankingDataHandler(this);
		HttpRequest request = new HttpRequest(handler);
		request.getWithTag(paramsString, 0);
	}

	public void showRanking() {
		XmlParser parser = new XmlParser();
		TreeNode tree = null;
		try {
			tree = parser.parseToTree(responseText);
			// The parsed root is the document node; its first child, the top element of the reply,
			// is what RankingAdapter is built from.
			tree = (TreeNode) tree.getChild(0);
			adapter = new RankingAdapter(tree, this);
			listView.setAdapter(adapter);

		}

		catch (Exception e) {
			e.printStackTrace();
		}
		progressBar.setVisibility(ProgressBar.GONE);
		// The progress bar is hidden whatever happened; retry appears only when no tree was parsed
		// or no adapter has been built.
		if (tree == null | adapter == null)
			retryButton.setVisibility(Button.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_ranking);

		store = new GameSettings();
		store.load(getApplicationContext());
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		TextView tv_score = (TextView) findViewById(R.id.tv_score);
		String scoreText = String.valueOf(store.getBestScore()) + " ";
		String subName = "My score ";
		if (!store.getPlayerName().trim().equals(""))
			subName = store.getPlayerName().trim() + " ";

		// Label
		tv_score.setText(scoreText);
		tv_name.setText(subName);

		// These lookups must happen before loadRanking, which touches progressBar and retryButton
		// right away.
		listView = (ListView) findViewById(R.id.lv_ranking);
		progressBar = (ProgressBar) findViewById(R.id.pbload);
		retryButton = (Button) findViewById(R.id.b_tryagain);
		loadRanking();
		
				try {
					
					previousHandler = Thread
							.getDefaultUncaughtExceptionHandler();
					// onPause puts the previous handler back and onResume this one
					exceptionHandler = new RankingExceptionHandler(this, previousHandler);
					Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
				// Ads
						// Create the adView
						adView = new AdView(this);
						adView.setAdUnitId(getString(R.string.ADMOBID));
						adView.setAdSize(AdSize.BANNER);

						RelativeLayout layout = (RelativeLayout) findViewById(R.id.a_ranking);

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
			ViewCleaner.clean(findViewById(R.id.a_ranking));
		}
		@Override
		protected void onPause() {		
			try {
				if (adView != null) {
					adView.pause();
				}
				// Restores the earlier handler only if this one is still installed, leaving any
				// handler set later by another screen untouched.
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

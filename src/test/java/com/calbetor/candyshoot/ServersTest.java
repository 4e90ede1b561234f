/*
 * Exercises the game's network paths under Robolectric against a local HTTP server on port 80,
 * started fresh before each test and stopped after it. Replies arrive asynchronously, so each test
 * drives the main looper through waitFor until a screen or handler shows the expected result. The
 * tests cover the ranking list, the messages HttpRequest sends for text, an image and a refused
 * connection, and the more-apps catalogue with its store link and its try-again path.
 */
package com.calbetor.candyshoot;

import static com.calbetor.candyshoot.ScreensTest.open;
import static com.calbetor.candyshoot.ScreensTest.press;
import static com.calbetor.candyshoot.ScreensTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbetor.eggshoothd.R;
import com.calbetor.exitapp.Ids;
import com.calbetor.exitapp.MoreAppActivity;
import com.calbetor.exitapp.SharedData;
import com.calbetor.network.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServersTest
{
	/**
	 * Tests that stop the server to force a failure assign the restarted one here, so the After
	 * method stops the server that is actually running.
	 */
	HttpServer server;

	@Before
	public void startServer() throws Exception
	{
		server = StandInServer.start(80);
		SharedData.xmlData = null;
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	/** Runs the main looper until the condition holds, while the requests' threads work. */
	static void waitFor(BooleanSupplier condition) throws Exception
	{
		// 500 rounds of 20 ms allow about ten seconds; if the condition is still false after that,
		// the assert below fails the test. Idling the main looper delivers anything the worker
		// threads have posted to it.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	static String row(ListView list, int position)
	{
		// Passing a null convertView makes the adapter build a fresh row. The text joins the rank
		// and the name directly, then a space and the trimmed score, which gives strings like "1.
		// Alice 120".
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.item_tv_rank)).getText() + ""
				+ ((TextView) row.findViewById(R.id.item_tv_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.item_tv_score)).getText().toString().trim();
	}

	static ListView loaded(RankingActivity ranking) throws Exception
	{
		// The hidden progress bar is the sign that loading has finished.
		waitFor(() -> ranking.progressBar.getVisibility() == View.GONE);
		return ranking.listView;
	}

	@Test
	public void rankingListsBestScoresFirst() throws Exception
	{
		save("Alice", 0, 120);
		MenuAcitivty menu = open(MenuAcitivty.class);
		press(menu, "Ranking");
		// The ranking screen is opened from the intent that the menu button started, so the test
		// also checks that the button leads there.
		Intent next = shadowOf(menu).getNextStartedActivity();
		RankingActivity ranking = (RankingActivity) open(RankingActivity.class, next);
		ListView list = loaded(ranking);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("1. Alice 120", row(list, 0));

		// This posts a higher score for another id straight to the server, and closing the stream
		// ends the request. A freshly opened ranking screen then lists Bob's 300 above Alice's
		// 120.
		InputStream reply = new URL("http://localhost/ranking?Id=other&Score=300&Uname=Bob").openStream();
		reply.close();
		list = loaded(open(RankingActivity.class));
		assertEquals("1. Bob 300", row(list, 0));
		assertEquals("2. Alice 120", row(list, 1));
	}

	@Test
	public void zeroBestScoreSubmitsNothingAndStillLoads() throws Exception
	{
		save("Carol", 0, 0);
		// With a zero score on record, the list still loads empty and the try-again button stays
		// hidden.
		RankingActivity.submitScore(RuntimeEnvironment.getApplication());
		RankingActivity ranking = open(RankingActivity.class);
		ListView list = loaded(ranking);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.GONE, ranking.findViewById(R.id.b_tryagain).getVisibility());
	}

	@Test
	public void httpRequestReportsTextBitmapAndRefusal() throws Exception
	{
		final ArrayList messages = new ArrayList();
		Handler handler = new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Messages whose what is 0 are not recorded, so the size checks count only the
				// other replies.
				if (msg.what != 0)
					messages.add(new Object[] { msg.what, msg.obj });
			}
		};
		new HttpRequest(handler).send(1, "http://localhost/ranking?Id=a&Score=5&Uname=Dan", "");
		waitFor(() -> messages.size() == 1);
		// A text request is answered with what 2 and the reply body as a String.
		assertEquals(2, ((Object[]) messages.get(0))[0]);
		assertEquals("<ranking><record><UNAME>Dan</UNAME><SCORE>5</SCORE></record></ranking>", ((Object[]) messages.get(0))[1]);

		new HttpRequest(handler).send(4, "http://moreapps.example/icon0.png", null);
		waitFor(() -> messages.size() == 2);
		// The second request passes null where the first passed "" and comes back as a Bitmap 16
		// pixels wide.
		assertEquals(16, ((Bitmap) ((Object[]) messages.get(1))[1]).getWidth());

		// With the server stopped, the request is answered with what 1.
		server.stop(0);
		new HttpRequest(handler).send(0, "http://localhost/ranking", null);
		waitFor(() -> messages.size() == 3);
		assertEquals(1, ((Object[]) messages.get(2))[0]);
	}

	static boolean iconLoaded(ListView list)
	{
		for (int i = 0; i < list.getChildCount(); i++)
		{
			ImageView icon = (ImageView) list.getChildAt(i).findViewById(Ids.itemIcon);
			if (!(icon.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() != 16)
				return false;
		}
		// With no laid-out rows this returns false, so waitFor keeps going until the rows exist
		// and every icon holds the 16-pixel bitmap.
		return list.getChildCount() > 0;
	}

	@Test
	public void moreAppsListsCatalogueAndOpensStorePage() throws Exception
	{
		MenuAcitivty menu = open(MenuAcitivty.class);
		press(menu, "More apps");
		MoreAppActivity more = (MoreAppActivity) open(MoreAppActivity.class, shadowOf(menu).getNextStartedActivity());
		ListView list = (ListView) more.findViewById(Ids.appList);
		waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
		assertEquals("Block Tower", ((TextView) list.getChildAt(1).findViewById(Ids.itemTitle)).getText().toString());
		assertEquals("Stack the blocks as high as you can.", ((TextView) list.getChildAt(1).findViewById(Ids.itemDescription)).getText().toString());
		waitFor(() -> iconLoaded(list));

		// A click on row 1 starts an activity through the application, and its data is the market
		// link of that catalogue entry.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.example.tower", store.getDataString());
	}

	@Test
	public void moreAppsShowsErrorUntilTryAgainReaches() throws Exception
	{
		// The server is stopped before the screen opens, so the first catalogue load fails and the
		// error layout becomes visible.
		server.stop(0);
		MoreAppActivity more = open(MoreAppActivity.class);
		View error = more.findViewById(Ids.errorLayout);
		waitFor(() -> error.getVisibility() == View.VISIBLE);

		// The restarted server is assigned back to the field so the After method stops it; after
		// that, Try again fills the list with 3 entries and hides the error.
		server = StandInServer.start(80);
		press(more, "Try again");
		ListView list = (ListView) more.findViewById(Ids.appList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals(View.GONE, error.getVisibility());
	}
}

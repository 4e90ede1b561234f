/*
 * Robolectric tests for the app's non-game screens: menu, about, help, game over, name prompt,
 * ranking and exit. They also check how the screens pass the default crash handler along. Scores
 * and names are written with GameSettings before a screen opens, and the screen is then expected
 * to show them. Buttons are found by their visible text and clicked, and the result is read from
 * the next started intent, the result code or isFinishing.
 */
package com.calbetor.candyshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calbetor.eggshoothd.R;
import com.calbetor.exitapp.ExitAppActivity;
import com.calbetor.exitapp.Ids;
import com.calbetor.exitapp.MoreAppActivity;
import com.calbetor.exitapp.SharedData;
import com.calbetor.exitapp.util.BitmapHolder;
import com.calbetor.shooter.GameSettings;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	static void save(String name, int lastScore, int bestScore)
	{
		// Saves to the application context, so any screen opened afterwards reads these values.
		GameSettings store = new GameSettings();
		store.setPlayerName(name);
		store.setLastScore(lastScore);
		store.setBestScore(bestScore);
		store.save(RuntimeEnvironment.getApplication());
	}

	static <T extends Activity> T open(Class<T> type)
	{
		return open(type, new Intent());
	}

	static <T extends Activity> T open(Class<T> type, Intent intent)
	{
		// setClass points the intent at the screen but keeps its extras; setup runs create, start
		// and resume.
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	/** Presses the button (or view) that shows this text, through its layout's onClick. */
	static void press(Activity activity, String text)
	{
		View button = find(activity.getWindow().getDecorView(), text);
		// The text is the failure message, so a missing button is named.
		assertNotNull(text, button);
		// performClick returns true only when a click listener ran, so a button without a handler
		// fails here.
		assertTrue(button.performClick());
	}

	static View find(View view, String text)
	{
		// Needs an exact match on the whole text; a depth-first search returns the first match in
		// child order, and buttons count because they are TextViews.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	static String next(Activity activity)
	{
		// Each call takes one started intent off the shadow's queue, so one call reads the screen
		// started by the last press, or null when nothing was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void menuButtonsOpenTheirScreens()
	{
		MenuAcitivty menu = open(MenuAcitivty.class);
		press(menu, "Play");
		assertEquals(GamePlay.class.getName(), next(menu));
		press(menu, "Ranking");
		// With no saved name, Ranking first asks for one; after a name is saved, the same button
		// opens the ranking directly.
		assertEquals(InputNameActivity.class.getName(), next(menu));
		press(menu, "More apps");
		assertEquals(MoreAppActivity.class.getName(), next(menu));
		press(menu, "Help");
		assertEquals(HelpActivity.class.getName(), next(menu));
		press(menu, "About");
		assertEquals(AboutActivity.class.getName(), next(menu));
		save("Alice", 0, 0);
		press(menu, "Ranking");
		assertEquals(RankingActivity.class.getName(), next(menu));
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void screensWithBannerHoldItInTheirLayout()
	{
		// The two arrays pair up by index: root id i belongs to screen i.
		int[] roots = { R.id.a_menu, R.id.a_about, R.id.a_gameover, R.id.a_inputname, R.id.a_ranking };
		Class[] screens = { MenuAcitivty.class, AboutActivity.class, GameOverActivity.class, InputNameActivity.class, RankingActivity.class };
		for (int i = 0; i < screens.length; i++)
		{
			ViewGroup root = (ViewGroup) open(screens[i]).findViewById(roots[i]);
			// The banner must be the last child of the screen's root layout.
			assertTrue(screens[i].getName(), root.getChildAt(root.getChildCount() - 1) instanceof AdView);
		}
	}

	@Test
	public void aboutAndHelpShowTheirText()
	{
		ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
		assertNotNull(find(about.get().getWindow().getDecorView(),
				"Ball Shooter: shoot the balls into the formation and match three or more of one colour."));
		// Once destroyed, the screen lets go of its views
		ViewGroup root = (ViewGroup) about.get().findViewById(R.id.a_about);
		about.destroy();
		// Destroying the screen is expected to empty its root layout.
		assertEquals(0, root.getChildCount());
		assertNotNull(find(open(HelpActivity.class).getWindow().getDecorView(),
				"Tap above the cannon to shoot. Three or more touching balls of one colour vanish. Do not let the formation reach the cannon."));
	}

	@Test
	public void gameOverShowsScoresAndAnswers()
	{
		// A blank name, a last score of 40 and a best of 120.
		save("", 40, 120);
		GameOverActivity over = open(GameOverActivity.class);
		assertEquals("Your score: 40", text(over, R.id.tv_score));
		assertEquals("Best score: 120", text(over, R.id.tv_bestscore));
		Typeface font = ((TextView) over.findViewById(R.id.tv_score)).getTypeface();
		// The text uses the same font asset that GamePlay loads.
		assertEquals("font/JANDAMANATEESOLID.TTF", shadowOf(font).getFontDescription().getFamilyName());
		press(over, "Replay");
		// GamePlay.onActivityResult reads RESULT_FIRST_USER as replay and code 2 as a return to
		// the menu.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(over).getResultCode());
		assertTrue(over.isFinishing());

		over = open(GameOverActivity.class);
		press(over, "Menu");
		assertEquals(2, shadowOf(over).getResultCode());
		over = open(GameOverActivity.class);
		over.onBackPressed();
		// Back answers the same as Replay.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(over).getResultCode());
	}

	@Test
	public void namePromptSavesNameAndOpensRanking()
	{
		save("Bob", 0, 120);
		InputNameActivity prompt = open(InputNameActivity.class);
		EditText name = (EditText) prompt.findViewById(R.id.et_name);
		// The prompt fills in the saved name.
		assertEquals("Bob", name.getText().toString());
		name.setText("Alice");
		press(prompt, "OK");
		assertEquals(RankingActivity.class.getName(), next(prompt));
		assertTrue(prompt.isFinishing());

		prompt = open(InputNameActivity.class);
		name = (EditText) prompt.findViewById(R.id.et_name);
		assertEquals("Alice", name.getText().toString());
		name.setText("");
		// Enter on a blank name keeps the prompt
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Nothing was started and the prompt stays open.
		assertNull(next(prompt));
		assertFalse(prompt.isFinishing());
		// OK on a blank name opens the ranking and keeps the saved name
		press(prompt, "OK");
		assertEquals(RankingActivity.class.getName(), next(prompt));
		GameSettings store = new GameSettings();
		store.load(prompt);
		// A blank entry does not overwrite the saved name.
		assertEquals("Alice", store.getPlayerName());

		prompt = open(InputNameActivity.class);
		press(prompt, "Cancel");
		// Cancel also leads to the ranking.
		assertEquals(RankingActivity.class.getName(), next(prompt));
	}

	@Test
	public void rankingShowsPlayerAndCloses()
	{
		save("", 0, 77);
		RankingActivity ranking = open(RankingActivity.class);
		// A blank name shows as "My score"; both texts end with a space.
		assertEquals("My score ", text(ranking, R.id.tv_name));
		assertEquals("77 ", text(ranking, R.id.tv_score));
		press(ranking, "Close");
		assertTrue(ranking.isFinishing());

		save("Alice", 0, 77);
		ranking = open(RankingActivity.class);
		assertEquals("Alice ", text(ranking, R.id.tv_name));
		press(ranking, "Update name");
		// "Update name" goes back to the name prompt.
		assertEquals(InputNameActivity.class.getName(), next(ranking));
	}

	@Test
	public void screensPutBackTheCrashHandlerTheyWrap()
	{
		// Captures whatever default handler the runner has installed, so the test can check that
		// it comes back.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		save("Alice", 0, 77);
		// OK on the name prompt: the prompt pauses, the ranking opens, then the prompt is destroyed
		ActivityController<InputNameActivity> prompt = Robolectric.buildActivity(InputNameActivity.class).setup().pause();
		// The prompt is paused before the ranking is built, matching the real order of a screen
		// switch; the asserts below expect each paused screen to leave the default handler as it
		// found it.
		ActivityController<RankingActivity> ranking = Robolectric.buildActivity(RankingActivity.class).setup();
		prompt.stop().destroy();
		ranking.pause();
		assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
		ranking.resume();
		// On resume the ranking installs its own wrapper again.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof RankingExceptionHandler);
		ranking.pause().stop().destroy();
		// GamePlay.onPause puts back previousHandler only while its own wrapper is still
		// installed.
		Robolectric.buildActivity(GamePlay.class).setup().pause().stop().destroy();
		assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
	}

	@Test
	public void exitScreenAnswers()
	{
		// The exit screen reads a package name and the more-apps XML from these extras.
		Intent intent = new Intent().putExtra("strPackege", "com.example.fruit").putExtra("strXMLMoreAppData", "<apps/>");
		ExitAppActivity exit = open(ExitAppActivity.class, intent);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, exit.getRequestedOrientation());
		exit.findViewById(Ids.exitPublisher).performClick();
		Intent store = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// With no app icon, the publisher view opens a store search for the publisher.
		assertEquals("market://search?q=pub:ExampleStudio", store.getDataString());
		press(exit, "More");
		Intent more = shadowOf(exit).getNextStartedActivity();
		assertEquals(MoreAppActivity.class.getName(), more.getComponent().getClassName());
		// More forwards the XML unchanged and flags the vertical layout.
		assertEquals("<apps/>", more.getStringExtra("strXMLMoreAppData"));
		assertTrue(more.getBooleanExtra("ScreenModeIsVertical", false));
		press(exit, "Yes");
		// Yes answers result code 1 and closes the screen.
		assertEquals(1, shadowOf(exit).getResultCode());
		assertTrue(exit.isFinishing());

		exit = open(ExitAppActivity.class, new Intent().putExtra("ScreenModeIsVertical", false));
		// ScreenModeIsVertical false switches the screen to landscape and lays the publisher's row
		// out horizontally.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, exit.getRequestedOrientation());
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) exit.findViewById(Ids.exitPublisher).getParent()).getOrientation());
		exit.findViewById(Ids.exitPublisher).performClick();
		assertTrue(shadowOf(exit).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
		exit.onBackPressed();
		// Back also answers 1, the same as Yes.
		assertEquals(1, shadowOf(exit).getResultCode());

		Bitmap icon = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		// SharedData.appIcon is static, so the finally block clears it before any other test opens
		// the screen.
		SharedData.appIcon = new BitmapHolder();
		SharedData.appIcon.image = icon;
		try
		{
			exit = open(ExitAppActivity.class, intent);
			View background = exit.findViewById(Ids.exitBackground);
			assertEquals(icon, ((BitmapDrawable) background.getBackground()).getBitmap());
			// With an icon, the background shows it and the publisher view is hidden.
			assertEquals(View.GONE, exit.findViewById(Ids.exitPublisher).getVisibility());
			background.performClick();
			// The background then opens the store page of the package given in the extras.
			assertEquals("market://details?id=com.example.fruit", shadowOf(exit).getNextStartedActivity().getDataString());
		}
		finally
		{
			SharedData.appIcon = null;
		}

		exit = open(ExitAppActivity.class);
		press(exit, "No");
		assertTrue(exit.isFinishing());
		// No closes the screen with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
	}
}

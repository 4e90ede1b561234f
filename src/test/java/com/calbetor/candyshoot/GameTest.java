/*
 * Robolectric tests that play GamePlay as a player would: the game is opened through the menu,
 * time is advanced on the main looper, and taps are sent to the render view. They then check the
 * game's fields and scene children. Each test starts from the state left by playFromMenu, a fresh
 * game with a loaded cannon. Several tests set colours or remove balls directly, so that only the
 * outcome under test can happen.
 */
package com.calbetor.candyshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbetor.shooter.BouncingBall;
import com.calbetor.shooter.GameSettings;
import com.calbetor.shooter.PhysicsBall;
import com.calbetor.shooter.Shooter;
import com.calbetor.shooter.Slot;
import com.calbetor.shooter.SlotRow;
import com.calbetor.shooter.TouchableBall;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	MenuAcitivty menu;
	GamePlay game;

	@Before
	public void playFromMenu()
	{
		menu = Robolectric.buildActivity(MenuAcitivty.class).setup().get();
		// F_Play only starts an activity, so the GamePlay intent is taken from the menu's started
		// activities instead of being built by hand.
		menu.F_Play(null);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		game = Robolectric.buildActivity(GamePlay.class, intent).setup().get();
		// Lets the tasks posted at load time run, so every test begins with ballReady true and a
		// ball at the cannon.
		run(100);
	}

	static void run(long millis)
	{
		// idleFor moves the looper clock forward and runs every task due in that span, delayed
		// posts included, so run(n) plays n milliseconds of the game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void touch(int action, float x, float y)
	{
		// onSetContentView puts a RelativeLayout in the content frame with the render view as
		// child 0 and the banner as child 1.
		View view = ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Scales from the 320x480 engine size to the view's real size; for example x = 160 on a
		// 640-wide view is sent as 320.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 320, y * view.getHeight() / 480, 0));
	}

	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	BouncingBall ballAt(int row, int index)
	{
		// Returns null for an empty slot; slot 0 of every row is left empty by resetShape.
		return ((SlotRow) game.rows.get(row)).slots[index].ball;
	}

	int count(Class type)
	{
		int found = 0;
		// Counts direct children of the scene only.
		for (Object child : game.scene.getChildren())
			if (type.isInstance(child))
				found++;
		return found;
	}

	@Test
	public void startsWithFormationCannonAndBanner()
	{
		assertEquals(2, game.state);
		assertEquals(5, game.rows.size());
		for (int r = 0; r < 5; r++)
			for (int i = 1; i < 10; i++)
				assertTrue(ballAt(r, i).a_());
		// resetShape fills indexes 1 to 9 and never index 0.
		assertNull(ballAt(0, 0));
		// 32 px apart, shifted rows half a slot over
		assertEquals(ballAt(0, 1).g() + 32, ballAt(0, 2).g(), 1.5f);
		assertEquals(ballAt(0, 1).g() + 16, ballAt(1, 1).g(), 1.5f);
		// addRow puts each row ROW_HEIGHT (28) below the one before.
		assertEquals(28, ballAt(1, 1).h() - ballAt(0, 1).h(), 0.01f);
		assertTrue(game.ballReady);
		// checkBallOnBoard moved the spare to the cannon's position.
		assertEquals(game.cannon.g(), game.currentBall.g(), 0.01f);
		assertNotSame(game.currentBall, game.spareBall);
		ViewGroup content = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content.getChildAt(1) instanceof AdView);
	}

	@Test
	public void shotJoinsFormationClearsGroupAndGameEnds()
	{
		// Only the two balls above the landing slot share the shot's colour
		int colour = game.currentBall.colorIndex;
		// Every formation ball gets (colour + 1) % 5, a valid colour that differs from the shot's,
		// so only the two balls set below can join its group.
		for (Object row : game.rows)
			for (Slot slot : ((SlotRow) row).slots)
				if (slot.ball != null)
					slot.ball.colorIndex = (colour + 1) % 5;
		ballAt(4, 5).colorIndex = colour;
		ballAt(4, 6).colorIndex = colour;
		BouncingBall left = ballAt(4, 5);
		Ball shot = game.currentBall;

		// y = 200 is above the cannon line, so onSceneTouch turns the cannon and launches the
		// ball.
		tap(160, 200);
		assertTrue(shot.isLaunched());
		// Polls in 50 ms steps for up to 2 s, and stops as soon as the hit has scored.
		for (int i = 0; i < 40 && game.score == 0; i++)
			run(50);
		// 3 balls (the shot and the two of its colour) times POINTS 10.
		assertEquals(30, game.score);
		// The shot touched the last row, so attach added a sixth row.
		assertEquals(5, game.rows.size() - 1);
		assertTrue(count(PhysicsBall.class) > 0);
		// clearGroup shows a single "+30" text.
		assertEquals(1, count(Projectile.class));
		RotatingEntity star = null;
		for (Object child : game.scene.getChildren())
			if (child instanceof RotatingEntity)
				star = (RotatingEntity) child;
		// clearGroup set spinRequested; the star entity is expected to change within the next 300
		// ms.
		run(300);
		assertTrue(star.i() != 0);
		run(100);
		// Removals run as posted tasks, so the cleared balls leave the scene only after a delay.
		assertFalse(game.scene.getChildren().contains(left));
		assertFalse(game.scene.getChildren().contains(shot));
		assertNull(ballAt(4, 5));
		run(4000);
		// By 4 s the burst balls and the points text have removed themselves, and a new ball sits
		// in the cannon.
		assertEquals(0, count(PhysicsBall.class));
		assertEquals(0, count(Projectile.class));
		assertNotSame(shot, game.currentBall);

		// Left alone, the formation reaches the cannon
		run(90000);
		// endGame sets state 1 once onTick finds the formation's bottom at the cannon line.
		assertEquals(1, game.state);
		ShadowActivity.IntentForResult gameOver = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(GameOverActivity.class.getName(), gameOver.intent.getComponent().getClassName());
		GameSettings store = new GameSettings();
		store.load(game);
		// The best score also becomes 30, because endGame saw a score above the stored best.
		assertEquals(30, store.getLastScore());
		assertEquals(30, store.getBestScore());
		GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, gameOver.intent).setup().get();
		assertEquals("Your score: 30", ((TextView) over.findViewById(com.calbetor.eggshoothd.R.id.tv_score)).getText().toString());

		// Replay: a fresh game from 0
		shadowOf(game).receiveResult(gameOver.intent, Activity.RESULT_FIRST_USER, null);
		// RESULT_FIRST_USER makes onActivityResult post a GameResetTask, and 200 ms lets it run.
		run(200);
		assertEquals(2, game.state);
		assertEquals(0, game.score);
		assertEquals(5, game.rows.size());
		assertNotNull(game.currentBall);

		// Ends again; Menu closes the game
		run(90000);
		assertEquals(1, game.state);
		// Result code 2 makes onActivityResult call finish.
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, 2, null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aimedShotTurnsCannonAndBouncesOffWall()
	{
		Ball shot = game.currentBall;
		// The point is far to the left and only a little above the cannon, so atan2 gets a mostly
		// sideways vector and returns an angle past -45 degrees.
		tap(0, 400);
		assertTrue(game.cannon.i() < -45);
		assertEquals(game.cannon.i(), game.linkedSprite.i(), 0.01f);
		// The shot flies left at first; a positive x velocity a second later shows it came back
		// off the left wall.
		assertTrue(shot.velocityX < 0);
		assertEquals(1, count(Shooter.class));
		// The puff's handlers run once an update: 20 px/s moves it 20 px in a second
		Shooter puff = null;
		for (Object child : game.scene.getChildren())
			if (child instanceof Shooter)
				puff = (Shooter) child;
		puff.controller.velocityX = 20;
		float puffX = puff.g();
		run(1000);
		assertEquals(puffX + 20, puff.g(), 2.0f);
		assertTrue(shot.velocityX > 0);
		run(2000);
		// cannonResetTask, posted 200 ms after the shot, brings the cannon back to 0 within these
		// 3 s.
		assertEquals(0, game.cannon.i(), 0.0f);
		// The shot's puff rises off the screen and detaches itself
		run(12000);
		assertEquals(0, count(Shooter.class));
	}

	@Test
	public void touchablePairSwapsOnRelease()
	{
		TouchableBall shown = null;
		for (Object child : game.scene.getChildren())
			if (child instanceof TouchableBall && ((TouchableBall) child).a_())
				shown = (TouchableBall) child;
		// The tap is 4 px inside the shown ball, at y = 448 for the visible one at 444, which is
		// below the cannon line, so onSceneTouch ignores it and only the pair reacts.
		tap(shown.g() + 4, shown.h() + 4);
		assertFalse(shown.a_());
		assertTrue(shown.linkedBall.a_());
		// The hidden ball is parked at y = -200, as onGameReset does.
		assertEquals(-200, shown.h(), 0.01f);
		assertTrue(game.currentBall != null && !game.currentBall.isLaunched());
	}
	void removeRowsFrom(int first)
	{
		// Only the balls are removed, through posted tasks; the rows stay in game.rows.
		for (int r = first; r < game.rows.size(); r++)
			for (Slot slot : ((SlotRow) game.rows.get(r)).slots)
				if (slot.ball != null)
					game.removeEntity(slot.ball);
	}

	@Test
	public void loopGivesGraceNearHudAndBringsClearedFormationDown()
	{
		// Steps the formation without waiting for the loop, and ends once bonus.bottom is less
		// than 32 px above hud.h().
		while (game.bonus.bottom + 40 <= game.hud.h() + 8)
			game.nextShot();
		float bottom = game.bonus.bottom;
		// Balls below the warning line wiggle, those above stay
		float low = ballAt(4, 5).g();
		// Row 4 ends up below WARNING_Y (320) and row 0 above it.
		float high = ballAt(0, 5).g();
		run(100);
		assertTrue(ballAt(4, 5).g() != low);
		assertEquals(high, ballAt(0, 5).g(), 0.0f);
		run(1500);
		// Once near the HUD, the loop grants a countdown, and bonusPassed marks that it was given.
		assertTrue(game.bonusPassed);
		run(1500);
		// No step happened in 3.1 s, although a step normally comes every 1500 ms.
		assertEquals(bottom, game.bonus.bottom, 0.01f);
		assertEquals(2, game.state);
		run(5000);
		// After the grace, the steps resume and the formation reaches the cannon.
		assertEquals(1, game.state);
	}

	@Test
	public void formationClearedHighComesDownFast()
	{
		// Only row 0 is left, so the formation's bottom falls above bonusMinY and bonus mode
		// starts.
		removeRowsFrom(1);
		run(100);
		assertTrue(game.bonus.bottom < game.bonusMinY);
		run(2000);
		// Bonus mode brings the formation down until it stops within two STEPs (16 px) past
		// bonusExitY.
		assertTrue(game.bonus.bottom >= game.bonusExitY && game.bonus.bottom < game.bonusExitY + 16);
		assertFalse(game.bonusMode);

		// With every ball gone, bonus is null, and the loop builds a new five-row formation.
		removeRowsFrom(0);
		run(2000);
		assertEquals(5, game.rows.size());
		assertTrue(ballAt(4, 9).a_());
		assertTrue(game.bonus.bottom >= game.bonusExitY);
	}

	@Test
	public void missedShotIsLostAndSpareLoaded()
	{
		removeRowsFrom(1);
		// Only the ball at row 0, slot 1, on the far left is kept, so a shot toward the top right
		// touches nothing.
		for (Slot slot : ((SlotRow) game.rows.get(0)).slots)
			if (slot.index > 1 && slot.ball != null)
				game.removeEntity(slot.ball);
		run(2000);
		Ball shot = game.currentBall;
		Ball spare = game.spareBall;
		tap(300, 100);
		run(3000);
		// A ball that lands nowhere is removed, the spare takes its place, and nothing scores.
		assertFalse(game.scene.getChildren().contains(shot));
		assertEquals(spare, game.currentBall);
		assertEquals(0, game.score);
	}
}

package com.calbetor.candyshoot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calbetor.eggshoothd.R;
import com.calbetor.shooter.BallSpawner;
import com.calbetor.shooter.BouncingBall;
import com.calbetor.shooter.GameSettings;
import com.calbetor.shooter.Shooter;
import com.calbetor.shooter.Slot;
import com.calbetor.shooter.SlotRow;
import com.calbetor.shooter.TouchableBall;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game screen. A formation of balls comes down toward the cannon, one step each time
 * nextShot runs; a shot ball joins the formation beside the ball it touches, and three or more
 * touching balls of one colour vanish. The game ends when the formation reaches the cannon line.
 */
public class GamePlay extends BaseGameActivity implements org.anddev.andengine.d.c.b.TouchListener
{
	/**
	 * Five colours: random.nextInt(COLOURS) picks 0 to 4, and ballRegions holds one region per
	 * colour.
	 */
	static final int COLOURS = 5;
	static final int SLOTS_PER_ROW = 10;
	static final int FIRST_ROWS = 5;
	static final float FIRST_ROW_Y = 8.0f;
	static final float ROW_HEIGHT = 28.0f;
	static final float BALL_SIZE = 32.0f;
	// A flying ball touches a formation ball when their centres are closer than this
	static final float TOUCH_DISTANCE = 36.0f;
	// How far nextShot moves the formation down
	static final float STEP = 8.0f;
	// Formation balls below this line wiggle
	static final float WARNING_Y = 320.0f;
	static final float SPARE_X = 200.0f;
	static final float SPARE_Y = 444.0f;
	static final int POINTS = 10;

	// 2 playing, 1 stopped
	public int state = 1;
	// The formation's area: its top row down to the centre line of its lowest ball
	RectF shape = new RectF();
	// The formation while it holds balls, null once it is cleared
	RectF bonus = null;
	boolean bonusPassed = false;
	boolean bonusMode = false;
	// Above this the formation is high enough for bonus mode, which brings it down to bonusExitY
	float bonusMinY = 100.0f;
	float bonusExitY = 140.0f;
	// Seconds without a step, gained when the formation comes near the HUD
	int countdown = 0;
	// Below zero: so many steps come slowly, after a group was cleared
	float speed = 0.0f;
	long shotDelay = 1500;
	long slowDelay = 3000;
	float wallMargin = BALL_SIZE / 2 + 8.0f;
	float screenWidth = 320.0f;
	float screenHeight = 480.0f;

	Engine engine;
	org.anddev.andengine.d.c.b scene;
	org.anddev.andengine.extension.a.a.d physicsWorld;
	org.anddev.andengine.d.e.d hud;
	PlayEntity cannon;
	org.anddev.andengine.d.e.d linkedSprite;
	org.anddev.andengine.d.f.b scoreText;
	int score = 0;

	// The ball being loaded into the cannon, until RandomSpawnTask hands it over
	Ball loadedBall;
	Ball spareBall;
	// The ball in the cannon or in flight
	Ball currentBall;
	boolean ballReady = false;

	boolean spinning = false;
	boolean spinRequested = false;
	long spinStartTime = 0;

	Handler handler = new GameHandler(this);
	GameLoopTask gameLoopTask = new GameLoopTask(this);
	ValueDecayTask cannonResetTask = new ValueDecayTask(this);

	final ArrayList rows = new ArrayList();
	final Random random = new Random();
	org.anddev.andengine.opengl.c.d.b[] ballRegions = new org.anddev.andengine.opengl.c.d.b[COLOURS];
	org.anddev.andengine.opengl.c.d.b hudRegion, aimRegion, starRegion;
	org.anddev.andengine.opengl.c.d.d cannonRegion, shotRegion;
	org.anddev.andengine.opengl.b.a font;
	private AdView adView;
	// The default handler found at load, and the one that wraps it while the game shows
	private Thread.UncaughtExceptionHandler previousHandler, exceptionHandler;

	@Override
	public Engine onLoadEngine()
	{
		engine = new Engine((int) screenWidth, (int) screenHeight);
		return engine;
	}

	@Override
	public void onLoadResources()
	{
		for (int i = 0; i < COLOURS; i++)
			ballRegions[i] = org.anddev.andengine.opengl.c.d.b.fromAsset(this, "gfx/ball" + i + ".png");
		hudRegion = org.anddev.andengine.opengl.c.d.b.fromAsset(this, "gfx/hud.png");
		aimRegion = org.anddev.andengine.opengl.c.d.b.fromAsset(this, "gfx/aim.png");
		starRegion = org.anddev.andengine.opengl.c.d.b.fromAsset(this, "gfx/star.png");
		cannonRegion = org.anddev.andengine.opengl.c.d.d.fromAsset(this, "gfx/cannon.png", 1, 1);
		shotRegion = org.anddev.andengine.opengl.c.d.d.fromAsset(this, "gfx/shot.png", 1, 1);
		font = org.anddev.andengine.opengl.b.a.fromAsset(this, "font/JANDAMANATEESOLID.TTF", 20);
	}

	@Override
	public org.anddev.andengine.d.c.b onLoadScene()
	{
		scene = new org.anddev.andengine.d.c.b();
		scene.setTouchListener(this);
		// Gravity of 9.8 along y pulls physics bodies toward larger y.
		physicsWorld = new org.anddev.andengine.extension.a.a.d(new Vector2(0, 9.8f), false);
		engine.registerUpdateHandler(physicsWorld);
		engine.registerUpdateHandler(new GameTimerCallback(this));
		return scene;
	}

	@Override
	protected void onSetContentView()
	{
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(mRenderView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		setContentView(layout);
		// A failure while setting up the banner is printed and skipped, so the game view, added
		// before it, still shows.
		try {
			// Create the adView
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.ADMOBID));
			adView.setAdSize(AdSize.BANNER);
			adView.setAdListener(new GameAdListener(this));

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
	public void onLoadComplete()
	{
		try {
			// The default handler is wrapped, not replaced; onPause puts the one found here back.
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			exceptionHandler = new GamePlayExceptionHandler(this, previousHandler);
			Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The game is set up before the loop is first posted, so the loop never sees an empty
		// scene.
		onGameReset();
		handler.post(gameLoopTask);
	}

	/**
	 * Starts a new game from score 0 on a cleared scene.
	 */
	void onGameReset()
	{
		score = 0;
		countdown = 0;
		speed = 0.0f;
		bonusMode = false;
		bonusPassed = false;
		currentBall = null;
		loadedBall = null;
		ballReady = false;

		hud = new org.anddev.andengine.d.e.d(0, 440, hudRegion);
		scene.b(hud);
		linkedSprite = new org.anddev.andengine.d.e.d(158, 360, aimRegion);
		scene.b(linkedSprite);
		cannon = new PlayEntity(this, 144, 424, cannonRegion);
		scene.b(cannon);
		scoreText = new org.anddev.andengine.d.f.b(8, 448, font, "Score: 0");
		scene.b(scoreText);
		scene.b(new RotatingEntity(this, 288, 448, starRegion));

		// A pair that swaps on release: the hidden one is parked off the screen
		TouchableBall first = new TouchableBall(0, 248, 444, ballRegions[0]);
		// Hidden and parked at y -200, so only the first of the pair shows at start.
		TouchableBall second = new TouchableBall(1, 248, -200, ballRegions[1]);
		second.a(false);
		first.linkedBall = second;
		second.linkedBall = first;
		scene.b(first);
		scene.b(second);
		scene.registerTouchArea(first);
		scene.registerTouchArea(second);

		// Order matters: checkBallOnBoard returns early unless state is 2 and a spare exists, so
		// both are set before it runs.
		resetShape(shape);
		spareBall = newBall(SPARE_X, SPARE_Y);
		spinning = true;
		state = 2;
		checkBallOnBoard();
		a(new EngineUpdateTask(this));
	}

	Ball newBall(float x, float y)
	{
		int colour = random.nextInt(COLOURS);
		Ball ball = new Ball(this, colour, x, y, ballRegions[colour]);
		scene.b(ball);
		return ball;
	}

	/**
	 * Clears the formation and builds a new one at the top.
	 */
	void resetShape(RectF area)
	{
		clearShape(area);
		for (int r = 0; r < FIRST_ROWS; r++)
		{
			SlotRow row = addRow();
			// Index 0 never gets a ball: slotAt treats it as outside the formation, so each row
			// holds nine.
			for (int i = 1; i < SLOTS_PER_ROW; i++)
			{
				int colour = random.nextInt(COLOURS);
				BouncingBall ball = new BouncingBall(colour, 0, 0, ballRegions[colour]);
				row.slots[i].setBall(ball);
				ball.startBouncing(WARNING_Y);
				scene.b(ball);
			}
		}
		updateShape();
	}

	void clearShape(RectF area)
	{
		for (Object row : rows)
			((SlotRow) row).clearSlots(scene);
		rows.clear();
		area.setEmpty();
		bonus = null;
	}

	// Rows alternate between plain and shifted, each one ROW_HEIGHT below the last
	SlotRow addRow()
	{
		// The first five rows sit at y 8, 36, 64, 92 and 120.
		float y = rows.isEmpty() ? FIRST_ROW_Y : ((SlotRow) rows.get(rows.size() - 1)).y + ROW_HEIGHT;
		SlotRow row = new SlotRow(SLOTS_PER_ROW, y, this);
		// Rows 1, 3 and so on are shifted; neighbours relies on each row differing from the rows
		// beside it.
		row.shifted = rows.size() % 2 == 1;
		rows.add(row);
		return row;
	}

	void updateShape()
	{
		boolean found = false;
		for (Object row : rows)
		{
			for (Slot slot : ((SlotRow) row).slots)
			{
				if (slot.ball != null && slot.ball.a_())
				{
					float y = slot.ball.h();
					// The first ball found sets the rectangle; later ones only widen its top and
					// bottom.
					if (!found)
						shape.set(0, y, screenWidth, y + BALL_SIZE / 2);
					shape.top = Math.min(shape.top, y);
					shape.bottom = Math.max(shape.bottom, y + BALL_SIZE / 2);
					found = true;
				}
			}
		}
		// bonus is the same object as shape, not a copy, so it follows every later update of
		// shape.
		bonus = found ? shape : null;
	}

	/**
	 * Brings the formation a step closer to the cannon.
	 */
	void nextShot()
	{
		for (Object item : rows)
		{
			SlotRow row = (SlotRow) item;
			row.y += STEP;
			for (Slot slot : row.slots)
				slot.updatePosition();
		}
		// Counts back up to 0 one step at a time: after a group of 3, speed is -3, and three steps
		// pass before it is 0 again.
		if (speed < 0)
			speed += 1.0f;
		updateShape();
	}

	void onTick()
	{
		updateShape();
		// The game ends as soon as the formation's bottom reaches cannon.h().
		if (bonus != null && bonus.bottom >= cannon.h())
			endGame();
	}

	void endGame()
	{
		state = 1;
		spinning = false;
		GameSettings store = new GameSettings();
		store.load(this);
		store.setLastScore(score);
		// The best score changes only when strictly beaten; the last score is always stored.
		if (score > store.getBestScore())
			store.setBestScore(score);
		store.save(this);
		startActivityForResult(new Intent(this, GameOverActivity.class), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// GameOverActivity answers RESULT_FIRST_USER for Replay and for Back, and 2 for Menu.
		if (resultCode == Activity.RESULT_FIRST_USER)
			a(new GameResetTask(this));
		else if (resultCode == 2)
			finish();
	}

	/**
	 * Brings the spare into the cannon and makes a new spare, when no ball is in the cannon or in
	 * flight.
	 */
	void checkBallOnBoard()
	{
		// Runs only while playing, with the cannon empty and a spare waiting; otherwise it does
		// nothing.
		if (state != 2 || currentBall != null || spareBall == null)
			return;
		currentBall = spareBall;
		loadedBall = spareBall;
		loadedBall.b(cannon.g(), cannon.h());
		spareBall = newBall(SPARE_X, SPARE_Y);
		// ballReady stays false until onBallReady runs, so taps in between are ignored.
		ballReady = false;
		a(new RandomSpawnTask(this));
	}

	void onBallReady()
	{
		ballReady = true;
	}

	void onCannonReset()
	{
		checkBallOnBoard();
	}

	/**
	 * A tap above the cannon turns it toward the point and shoots the ready ball there.
	 */
	@Override
	public boolean onSceneTouch(org.anddev.andengine.d.c.b touchedScene, org.anddev.andengine.e.a.a_2 event)
	{
		// Only touches above cannon.h() count, and only while playing.
		if (state != 2 || !event.g() || event.getY() >= cannon.h())
			return false;
		// One ball at a time: a ball in flight, or one not yet ready, blocks the tap.
		if (currentBall == null || !ballReady || currentBall.isLaunched())
			return false;
		float centreX = cannon.g() + cannon.d() / 2;
		// A tap 100 px left of and 100 px above this centre gives atan2(-100, 100) = -45 degrees.
		float centreY = cannon.h() + cannon.j() / 2;
		// 0 is straight up, positive to the right
		cannon.a_((float) Math.toDegrees(Math.atan2(event.getX() - centreX, centreY - event.getY())));
		// Removing before posting restarts the 200 ms timer on each shot instead of queuing
		// several resets.
		handler.removeCallbacks(cannonResetTask);
		handler.postDelayed(cannonResetTask, 200L);
		currentBall.launch(event.getX(), event.getY());
		ballReady = false;
		scene.b(new Shooter(centreX - shotRegion.getTileWidth() / 2, cannon.h(), shotRegion, scene, this));
		a(new EngineUpdateTask(this));
		return true;
	}

	/**
	 * The point at that distance from start, on the line toward end.
	 */
	PointF pointOnLine(PointF start, PointF end, float distance)
	{
		float dx = end.x - start.x;
		float dy = end.y - start.y;
		// When start equals end the length is 0 and both coordinates come out NaN.
		float length = (float) Math.sqrt(dx * dx + dy * dy);
		// For start (0, 0), end (3, 4) and distance 10, length is 5 and the point is (6, 8).
		return new PointF(start.x + dx * distance / length, start.y + dy * distance / length);
	}

	/**
	 * Puts a flying ball that touches a formation ball into the free slot beside it nearest to the
	 * ball, then clears its group when three or more of one colour touch.
	 */
	void checkHit(RectF area, Ball ball)
	{
		// A ball this far below the formation touches nothing
		if (ball.h() > area.bottom + TOUCH_DISTANCE)
			return;
		float x = ball.g() + ball.d() / 2;
		float y = ball.h() + ball.j() / 2;
		for (int r = 0; r < rows.size(); r++)
		{
			for (Slot slot : ((SlotRow) rows.get(r)).slots)
			{
				// The flying ball itself is skipped if it already sits in a slot.
				if (slot.ball != null && slot.ball != ball && slot.ball.a_()
						&& distance(slot.ball, x, y) < TOUCH_DISTANCE)
				{
					attach(ball, slot, r, x, y);
					// Rows are searched from the top, so the first touching ball found decides
					// where the shot joins.
					return;
				}
			}
		}
	}

	static float distance(BouncingBall ball, float x, float y)
	{
		float dx = ball.g() + ball.d() / 2 - x;
		float dy = ball.h() + ball.j() / 2 - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * The slots beside one: {row, index, x offset, y offset}. The rows above and below are shifted
	 * the other way, so their two neighbours are half a slot to either side.
	 */
	ArrayList neighbours(int r, int index)
	{
		ArrayList list = new ArrayList();
		boolean shifted = ((SlotRow) rows.get(r)).shifted;
		// left is the lower of the two indexes this slot touches in the rows above and below: from
		// slot 4 of a plain row that is 3 and 4, from a shifted row 4 and 5.
		int left = shifted ? index : index - 1;
		list.add(new int[] { r, index - 1, -32, 0 });
		list.add(new int[] { r, index + 1, 32, 0 });
		// Takes r - 1, then r + 1; a row outside the formation is still listed, and slotAt drops
		// it.
		for (int other = r - 1; other <= r + 1; other += 2)
		{
			list.add(new int[] { other, left, -16, (other - r) * (int) ROW_HEIGHT });
			list.add(new int[] { other, left + 1, 16, (other - r) * (int) ROW_HEIGHT });
		}
		return list;
	}

	Slot slotAt(int r, int index)
	{
		if (r < 0 || r >= rows.size() || index < 1 || index >= SLOTS_PER_ROW)
			return null;
		return ((SlotRow) rows.get(r)).slots[index];
	}

	void attach(Ball ball, Slot touched, int r, float x, float y)
	{
		// A ball touched in the last row may need a slot below it, so a new row is added first.
		if (r + 1 == rows.size())
			addRow();
		Slot free = null;
		float nearest = 0;
		for (Object item : neighbours(r, touched.index))
		{
			int[] n = (int[]) item;
			Slot slot = slotAt(n[0], n[1]);
			if (slot == null || slot.ball != null)
				continue;
			// Squared distance from each free slot's spot to the shot's top-left corner; squares
			// order the same as distances.
			float dx = touched.ball.g() + n[2] - (x - BALL_SIZE / 2);
			float dy = touched.ball.h() + n[3] - (y - BALL_SIZE / 2);
			float d = dx * dx + dy * dy;
			if (free == null || d < nearest)
			{
				free = slot;
				nearest = d;
			}
		}
		// With no free slot beside the touched ball, the shot is lost.
		if (free == null)
		{
			removeBall(ball);
			return;
		}
		ball.reset();
		free.setBall(ball);
		ball.startBouncing(WARNING_Y);
		// Cleared before checkBallOnBoard, which loads the next ball only when currentBall is
		// null.
		currentBall = null;
		clearGroup(free);
		checkBallOnBoard();
	}

	/**
	 * Removes the group of touching balls of one colour that holds this slot's ball, when it
	 * counts three or more: each scores, a text shows the points and the balls burst.
	 */
	void clearGroup(Slot start)
	{
		int colour = start.ball.colorIndex;
		ArrayList group = new ArrayList();
		group.add(start);
		// The list grows while it is walked, so every touching ball of the colour is reached;
		// contains keeps each slot in it once.
		for (int k = 0; k < group.size(); k++)
		{
			Slot slot = (Slot) group.get(k);
			for (Object item : neighbours(rows.indexOf(slot.row), slot.index))
			{
				int[] n = (int[]) item;
				Slot other = slotAt(n[0], n[1]);
				if (other != null && other.ball != null && other.ball.a_()
						&& other.ball.colorIndex == colour && !group.contains(other))
					group.add(other);
			}
		}
		// Fewer than three: the shot simply stays in the formation.
		if (group.size() < 3)
			return;

		// Read before the removal tasks run, to place the points text and the burst.
		float x = start.ball.g();
		float y = start.ball.h();
		for (Object item : group)
			removeEntity(((Slot) item).ball);
		// Ten points a ball: a group of 3 scores 30.
		int points = POINTS * group.size();
		score += points;
		scoreText.setText("Score: " + score);
		// A group of n makes the next n steps slow.
		speed = -group.size();
		spinRequested = true;

		Projectile text = new Projectile(this, x, y, font, "+" + points);
		text.activate();
		scene.b(text);

		ArrayList colours = new ArrayList();
		colours.add(ballRegions[colour]);
		BallSpawner spawner = new BallSpawner(x + BALL_SIZE / 2, y + BALL_SIZE / 2, (int) BALL_SIZE, (int) BALL_SIZE,
				colours, scene, physicsWorld, this);
		spawner.spawnBalls(group.size() * 2);
		spawner.launchAll();
		a(new EngineUpdateTask(this));
	}

	void removeBall(Ball ball)
	{
		// A lost shot frees the cannon at once, so the spare is loaded.
		if (ball == currentBall)
		{
			currentBall = null;
			checkBallOnBoard();
		}
		a(new BallRemovalTask(this, ball));
	}

	void removeEntity(BouncingBall entity)
	{
		a(new EntityRemovalTask(this, entity));
	}

	void removeEntity(org.anddev.andengine.d.f.b text)
	{
		a(new ShapeRemovalTask(this, text));
	}

	@Override
	protected void onDestroy()
	{
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Drops every pending post, the game loop and the cannon reset included, so none runs
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		try {
			if (adView != null) {
				adView.pause();
			}
			// Restores only if ours is still installed, so a handler set by another screen in the
			// meantime is kept.
			if (Thread.getDefaultUncaughtExceptionHandler() == exceptionHandler)
				Thread.setDefaultUncaughtExceptionHandler(previousHandler);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		try {
			if (adView != null) {
				adView.resume();
			}
			// Reinstalls ours only if nothing else has replaced the handler found at load.
			if (Thread.getDefaultUncaughtExceptionHandler() == previousHandler)
				Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

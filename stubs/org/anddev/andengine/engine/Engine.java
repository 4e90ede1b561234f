/*
 * Engine stand-in: the update loop. It runs on the main looper, a Handler posting itself every
 * STEP_MILLIS, so updates, update-thread tasks and the game's own handlers share one thread. Each
 * update runs the queued tasks, then the update handlers, then the scene.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.c.b.b_2;
import org.anddev.andengine.d.c.b;
import org.anddev.andengine.e.a.a_2;

public class Engine
{
	public static final long STEP_MILLIS = 50;

	private final int width;
	private final int height;
	private b scene;
	private boolean running = false;
	private final ArrayList handlers = new ArrayList();
	private final ArrayList tasks = new ArrayList();
	private final Handler looper = new Handler(Looper.getMainLooper());
	private final Runnable step = new Runnable()
	{
		@Override
		public void run()
		{
			// Always a fixed 0.05 s step; AndEngine passes the time that actually elapsed.
			onUpdate(STEP_MILLIS / 1000.0f);
			if (running)
				looper.postDelayed(this, STEP_MILLIS);
		}
	};

	/** The camera's size: what the scene's coordinates span. */
	public Engine(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	/** Whether the engine is running. */
	public boolean a()
	{
		return running;
	}

	public void start()
	{
		if (!running)
		{
			running = true;
			looper.postDelayed(step, STEP_MILLIS);
		}
	}

	public void stop()
	{
		running = false;
		looper.removeCallbacks(step);
	}

	public void setScene(b scene)
	{
		this.scene = scene;
	}

	public void registerUpdateHandler(b_2 handler)
	{
		handlers.add(handler);
	}

	/** Runs the task at the start of the next update. */
	public void runOnUpdateThread(Runnable task)
	{
		tasks.add(task);
	}

	private void onUpdate(float secondsElapsed)
	{
		Object[] due = tasks.toArray();
		tasks.clear();
		for (Object task : due)
			((Runnable) task).run();
		for (Object handler : handlers.toArray())
			((b_2) handler).a(secondsElapsed);
		if (scene != null)
			scene.update(secondsElapsed);
	}

	/** A touch on the view, in the view's pixels, handed to the scene in its own coordinates. */
	public boolean onTouch(View view, MotionEvent event)
	{
		if (scene == null || view.getWidth() == 0 || view.getHeight() == 0)
			return false;
		return scene.touch(new a_2(event.getActionMasked(), event.getX() * width / view.getWidth(),
				event.getY() * height / view.getHeight()));
	}
}

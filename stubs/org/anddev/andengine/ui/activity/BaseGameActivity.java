/*
 * Engine stand-in: the game activity's base. onCreate runs the game's start-up hooks in order
 * (engine, resources, scene, content view, load complete); the engine runs while the activity is
 * resumed.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.d.c.b;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.RenderView;

public abstract class BaseGameActivity extends Activity
{
	protected Engine mEngine;
	protected RenderView mRenderView;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract b onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mEngine = onLoadEngine();
		// Loads here in onCreate; AndEngine defers resources and scene to first resume.
		onLoadResources();
		mEngine.setScene(onLoadScene());
		mRenderView = new RenderView(this, mEngine);
		onSetContentView();
		onLoadComplete();
	}

	protected void onSetContentView()
	{
		setContentView(mRenderView);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause()
	{
		mEngine.stop();
		super.onPause();
	}

	/** Runs the task on the update thread, at the next update. */
	public void a(Runnable task)
	{
		mEngine.runOnUpdateThread(task);
	}
}

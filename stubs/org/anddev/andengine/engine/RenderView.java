/*
 * Engine stand-in: the game's content view. It draws nothing and hands its touches to the engine.
 */
package org.anddev.andengine.engine;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class RenderView extends View
{
	private final Engine engine;

	public RenderView(Context context, Engine engine)
	{
		super(context);
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		engine.onTouch(this, event);
		return true;
	}
}

/*
 * Sprite that, while a_() is true, lowers h() by 2 on each update. Once h() is at or below -50, it
 * skips the base update, passes its controller to b and posts a DetachRunnable for itself through
 * activity.a.
 */
package com.calbetor.shooter;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Shooter extends org.anddev.andengine.d.e.a
{
	public org.anddev.andengine.c.b.a.a controller;
	BaseGameActivity activity;
	float startY = 0;
	org.anddev.andengine.d.c.b scene;
	
	public Shooter(float pX, float pY, org.anddev.andengine.opengl.c.d.d pTextureRegion, org.anddev.andengine.d.c.b scene, BaseGameActivity activity)
	{
		super(pX, pY, pTextureRegion);
		startY = pY;
		this.scene = scene;
		this.activity = activity;
		this.controller = new org.anddev.andengine.c.b.a.a(this);
		this.a(this.controller);
		this.a(6);
	}
	
	public void runOnUpdateThread(Shooter object)
	{
		activity.a(new DetachRunnable(this, object));
	}

	@Override
	protected void b(float secondsElapsed)
	{
		if(a_())
		{
			b(this.g(), this.h() - 2);
		}
		
		// The else branch runs on every update that finds h() at or below -50.
		if(this.h() > -50.0f)
		{
			super.b(secondsElapsed);
		}
		else
		{
			try
			{
				if(controller != null)
				b(controller);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try
			{
				runOnUpdateThread(this);
			} catch (Exception e) {}
		}
	}
}

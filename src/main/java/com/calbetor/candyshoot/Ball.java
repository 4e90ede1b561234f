/*
 * Ball moves once launched: launch sets a per-update velocity aimed at a target point, and the
 * overridden b(float) applies it while play.state is 2, reversing velocityX at either wallMargin
 * and stopping on passing play.shape.bottom or screenHeight. A moving ball is passed to
 * play.checkHit, and a stopped one is passed once to play.removeBall. In state 1 a ball with no
 * slot is removed.
 */
package com.calbetor.candyshoot;

import android.graphics.PointF;
import android.util.Log;

import com.calbetor.shooter.BouncingBall;

class Ball extends BouncingBall 
{
	final GamePlay play;

	public Ball(GamePlay play,int colorIndex, float pX, float pY, org.anddev.andengine.opengl.c.d.b pTextureRegion) 
	{
		super(colorIndex, pX, pY, pTextureRegion);
		this.play = play;
		// Field initialisers run right after super(), so updateHandler already exists when it is
		// passed to a() here; a failure only prints a trace.
		try {
			this.a(updateHandler);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	boolean launched = false;
	float velocityX = 0;
	float velocityY = 0;
	
	//Bounce handler
	final org.anddev.andengine.c.b.a.a updateHandler = new org.anddev.andengine.c.b.a.a(this);
	
	public void launch(float x,float y) 
	{
		try
		{
			
			velocityX = (x - (g() + d() / 2)) / 2;
			velocityY = (y - (h() + j() / 2)) / 2;
			// aim along the line towards the target point
			PointF point = play.pointOnLine(new PointF(g() + d() / 2, h() + j() / 2), new PointF(x,y), 30);
			// Velocity is half the offset from the point (g()+d()/2, h()+j()/2) to the point
			// play.pointOnLine returns, e.g. an offset of (20, -40) gives a step of (10, -20) per
			// update.
			velocityX = (point.x - (g() + d() / 2)) / 2;
			velocityY = (point.y - (h() + j() / 2)) / 2;
			launched = true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	protected void b(float pSecondsElapsed)
	{
		try
		{
			if(play.state == 2) 
			{
				if(launched == true)//ball is in motion 
				{
					if(a_() == true)//check if ball is visible
					{
						// removed gathers every reason to stop this update, so removal is handled
						// once after all checks.
						Boolean removed = false;
						/*
						 * check if there's a shape onboard and the ball reaches the shape
						 */
						if(play.shape != null && h() + velocityY < play.shape.bottom) 
						{
							//stop the ball so it won't penetrate more
							velocityY = 0;
							// This test looks one step ahead, so on the crossing step velocityX
							// still applies but no vertical change does.
							launched = false;
							removed = true;
						}
						//move
						b(g()+velocityX, h() + velocityY);					
						//bounce
						if(g() + d()/2 < play.wallMargin) {
							velocityX = -velocityX;
						}
						if(g() + d()/2 > play.screenWidth - play.wallMargin) {
							velocityX = -velocityX;
						}
						if(play.shape != null && h() < play.shape.bottom) 
						{
							velocityY = 0;
							launched = false;
							a(false);
							removed = true;
						}
						if(h()+j()/2 > play.screenHeight) 
						{
							velocityY = -velocityY;
							launched = false;
							a(false);//make entity invisible
							removed = true;
						}
						
						if(play.state == 1) 
						{
							launched = false;
							removed = true;
							try
							{
								a(false);
							}
							catch(Exception ex) {
								ex.printStackTrace();
							}
						}
						// Since launched is false once stopped, later updates skip this whole
						// block, so removeBall runs once per stop.
						if(removed == false) 
						{
							try
							{
								if(launched == true) 
								{
									play.checkHit(play.shape,this);//check if ball intersect shape
								}
							}
							catch(Exception ex) {
								ex.printStackTrace();
							}
						}
						else//ball is removed so get another new ball
						{
							play.removeBall(this);
							Log.d("BallShort","remove ball ----------------");
						}
						
					}
				}
			}
			else if(play.state == 1)
			{
				if(this.slot ==  null)
				{
					launched = false;
					play.removeBall(this);
				}
			}
		}
		catch(Exception ex)
		{Log.e("BallShort","onManagedUpdate----------------");}
		// The base update always gets 0.05, not pSecondsElapsed, and runs even after a caught
		// exception.
		super.b(0.05f);
	}
	
	public boolean isLaunched() 
	{
		return launched;
	}
	
	public void reset() 
	{
		launched = false;
	}
}

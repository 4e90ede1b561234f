/*
 * Builds a batch of PhysicsBall sprites at random points in a rectangle around a centre, then
 * launches them together into a physics world. spawnBalls fills the shared balls list. launchAll
 * gives each ball to the scene and world, then posts a SpawnerFinishTask through game.a.
 * removeBall posts a BallRemoveTask the same way, and that task drops the spawner's references
 * once the list empties.
 */
package com.calbetor.shooter;

import android.graphics.Point;

import com.calbetor.candyshoot.GamePlay;

import java.util.ArrayList;
import java.util.Random;

public class BallSpawner
	{
	    org.anddev.andengine.d.c.b scene;
	    org.anddev.andengine.extension.a.a.d physicsWorld;
	    
	    ArrayList balls;
	    ArrayList colors;
	    
	    float centerX = 0.0f;
	    float centerY = 0.0f;
	    
	    int areaWidth = 0;
	    int areaHeight = 0;
	    GamePlay game;
	    
	    public BallSpawner(float centerX, float centerY, int areaWidth, int areaHeight, ArrayList colors, org.anddev.andengine.d.c.b scene, org.anddev.andengine.extension.a.a.d physicsWorld, GamePlay game) {
	        super();
	        this.centerX = centerX;
	        this.centerY = centerY;
	        this.areaWidth = areaWidth;
	        this.areaHeight = areaHeight;
	        this.colors = colors;
	        this.scene = scene;
	        this.physicsWorld = physicsWorld;
	        this.game = game;
	    }
		 
	    public void launchAll()
	    {
	    	if(balls != null && balls.size() > 0)
	    	{
	    		for(Object b : balls)
	    		{
	    			PhysicsBall pb = (PhysicsBall)b;
	    			scene.b(pb);
		    		pb.launch(physicsWorld);
	    		}
	    		
	    	}
	    	
	    	try
			{
				game.a(new SpawnerFinishTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    
	    /**
	     * Recurses once per ball, so toSpawn sets the stack depth; areaWidth and areaHeight must
	     * be positive, since Random.nextInt throws otherwise.
	     */
	    public void spawnBalls(final int toSpawn)
	    {
	    	if(toSpawn > 0 && colors != null && colors.size() > 0)
	    	{
		    	if(balls == null)
		    		balls = new ArrayList();
		    	
		    	Random rand = new Random();
		    	
		    	// Example: centerX 160 and areaWidth 101 give 160 - 50 = 110 plus 0 to 100, so x
		    	// lies in 110 to 210.
		    	Point pt = new Point(((int)(centerX - (areaWidth / 2))) + rand.nextInt(areaWidth),
		    			((int)(centerY - (areaHeight / 2))) + rand.nextInt(areaHeight));
		    	
		    	PhysicsBall ball = new PhysicsBall(this, pt.x, pt.y,
		    			((org.anddev.andengine.opengl.c.d.b) colors.get(rand.nextInt(colors.size()))) );
		    	
		    	// Passes a value from 5/30 to 10/30 in steps of 1/30.
		    	ball.d( ((float)(rand.nextInt(6) + 5)) / 30.0f);  
		    	ball.a(5);
		    	balls.add(ball);
		    	spawnBalls(toSpawn - 1);
	    	}
	    }

		public void removeBall(PhysicsBall ball)
		{
			try
			{
				game.a(new BallRemoveTask(this, ball));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

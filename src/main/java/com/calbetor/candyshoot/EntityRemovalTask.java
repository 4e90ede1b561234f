/*
 * Runnable that detaches an entity's linked entity and then the entity itself from play.scene,
 * hiding whichever fails to detach with a(false), then releases its slot; no update handler is
 * touched.
 */
package com.calbetor.candyshoot;

import com.calbetor.shooter.BouncingBall;

class EntityRemovalTask implements Runnable 
{
	final GamePlay play;
	private final BouncingBall entity;
	
	EntityRemovalTask(GamePlay play, BouncingBall entity)
	{
		super();
		this.play = play;
		this.entity = entity;
	}
	
	@Override
	public void run() 
	{
		if(entity != null) 
		{
			if(entity.linked != null) 
			{
				try
				{
					play.scene.c(entity.linked);
				}
				catch(Exception ex)
				{
					entity.linked.a(false);
					ex.printStackTrace();
				}
				// linked is cleared whether or not detaching worked.
				entity.linked = null;
			}
				
			try
			{
				play.scene.c(entity);
			}
			catch(Exception ex)
			{
				entity.a(false);
				ex.printStackTrace();
			}
		}
		
		if(entity != null && entity.slot != null) 
		{
			entity.slot.release();
		}
	}

}

/*
 * Calls scene.b_() on the spawner's scene while that scene is still set, logging any exception.
 */
package com.calbetor.shooter;

class SpawnerFinishTask implements Runnable
{
	final BallSpawner spawner;

	SpawnerFinishTask(BallSpawner spawner)
	{
		this.spawner = spawner;
	}

	@Override
	public void run()
	{
		try
		{
			if (spawner.scene != null)
				spawner.scene.b_();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Removes a PhysicsBall from its spawner: physics calls first, then scene and list, each stage in
 * its own try so a failure in one doesn't block the other.
 */
package com.calbetor.shooter;

class BallRemoveTask implements Runnable
{
	final BallSpawner spawner;
	private final PhysicsBall ball;

	BallRemoveTask(BallSpawner owner, PhysicsBall ball)
	{
		this.spawner = owner;
		this.ball = ball;
	}

	@Override
	public void run()
	{
		try
		{
			if (ball.connector != null)
				spawner.physicsWorld.b(ball.connector);

			if (ball.body != null)
				spawner.physicsWorld.a(ball.body);
			
			// Nulling both fields makes a repeated run skip the physics calls.
			ball.connector = null;
			ball.body = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try
		{
			spawner.scene.c(ball);
			spawner.balls.remove(ball);

			// When the list empties, the spawner's area is reset and its list, scene, game and
			// world references are nulled.
			if (spawner.balls.size() == 0)
			{
				spawner.areaHeight = 0;
				spawner.areaWidth = 0;
				spawner.centerX = 0.0f;
				spawner.centerY = 0.0f;

				spawner.balls.clear();
				spawner.balls = null;
				spawner.scene = null;
				spawner.game = null;
				spawner.physicsWorld = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

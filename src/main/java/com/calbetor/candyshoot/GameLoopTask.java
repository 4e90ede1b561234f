package com.calbetor.candyshoot;

/**
 * Self-rescheduling game loop: every path through run() posts this task again, so the loop only
 * stops if an exception escapes to the empty catch.
 */
class GameLoopTask implements Runnable 
{
	final GamePlay play;
	GameLoopTask(GamePlay play)
	{
		super();
		this.play = play;
	}
	
	@Override
	public void run() 
	{
		try
			{
		if(play.engine != null && play.scene != null) 
		{
			if (play.state == 2) 
			{// check if on playing mode
				// Bonus tracking runs only while a() on the engine is true; otherwise the loop
				// just re-polls once a second.
				if (play.engine.a() == true)
				{
					if (play.bonus != null) {// bonus move
						if (play.bonusPassed == false) {
							// Each time the bonus bottom (plus 40) crosses below the HUD line, the
							// countdown gains 3; bonusPassed stops it from gaining again until the
							// bonus moves back above that line.
							if (play.bonus.bottom + 40 > play.hud.h() + 8) {
								play.countdown += 3;
								play.bonusPassed = true;
							}
						} else {
							if (play.bonus.bottom + 40 < play.hud.h() + 8)
								play.bonusPassed = false;
						}
					}

					// check if there's ball onboard
					play.checkBallOnBoard();

					// enter bonus mode when the bonus is out of bounds
					if (play.bonus != null) {
						// Bonus mode starts once the bonus rises above bonusMinY, or when there is
						// no bonus at all, and the countdown and speed are then cleared.
						if (play.bonus.bottom < play.bonusMinY) 
						{
							play.bonusMode = true;
							play.countdown = 0;
							play.speed = 0.0f;
						}
					} else {
						play.resetShape(play.shape);
						play.bonusMode = true;
						play.countdown = 0;
						play.speed = 0.0f;
					}

					// STAGES
					if (play.countdown <= 0) 
					{
						play.nextShot();
						// A negative speed means slow-down; zero or more, or bonus mode, takes the
						// normal path.
						if (play.speed >= 0 || play.bonusMode) 
						{// not on slow down 
							if (!play.bonusMode)//if not on bonus mode
								play.handler.postDelayed(play.gameLoopTask, play.shotDelay);
							else  //on bonus mode
							{
								try {
									if (play.bonus != null) {
										// Bonus mode ends once the bonus bottom is at or past
										// bonusExitY; if the check throws, bonus mode is dropped
										// rather than left stuck on.
										if (!(play.bonus.bottom < play.bonusExitY)) {
											play.bonusMode = false;
										}
									} else
										play.bonusMode = false;
								} catch (Exception ex) {
									play.bonusMode = false;
								}

								// In bonus mode the loop polls every 10 ms so the exit is noticed
								// quickly.
								play.handler.postDelayed(play.gameLoopTask, 10);
							}
						}// on slowdown. so, start next shoot
						else
							play.handler.postDelayed(play.gameLoopTask, play.slowDelay);
					} 
					else 
					{
						if (play.speed >= 0) 
						{
							// With countdown above zero, it drops by one per second, so a
							// countdown of 3 means about three seconds before the next shot.
							if (play.countdown > 0)
								play.countdown--;
							play.handler.postDelayed(play.gameLoopTask, 1000);
						} 
						else 
						{// in slow down
							play.nextShot();
							play.handler.postDelayed(play.gameLoopTask, play.slowDelay);
						}
					}

				} 
				else//engine is not running yet so there's no need to execute the codes above
					play.handler.postDelayed(play.gameLoopTask, 1000);
			}
			else//state not playing so it's no use to go in high intensity mode
				play.handler.postDelayed(play.gameLoopTask, 1000);
		}
			else//engine is not running yet so there's no need to execute the codes above
				play.handler.postDelayed(play.gameLoopTask, 1000);
			}
			catch(Exception ex)
			{}
	}

}

package com.calbetor.shooter;

import android.util.Log;

public class Slot
{
	public SlotRow row = null;
	public BouncingBall ball = null;
	public int index = -1;
	public boolean filled = false;
	public boolean locked = false;
	float xOffset = -20.0f;

	public Slot(int index, SlotRow row)
	{
		this.row = row;
		this.index = index;
	}

	/**
	 * The x position is index times 32 minus 4, plus 16 for a shifted row, plus xOffset. For
	 * example, index 2 in a shifted row gives 64 - 4 + 16 - 20 = 56. The y position comes from
	 * row.y.
	 */
	public void updatePosition()
	{
		if (ball != null && row != null)
		{
			try
			{
				// Slots are 32 px apart; shifted rows are offset by half a slot
				float x = (index * 32) - 4;
				float y = row.y;
				if (row != null && row.shifted)
				{
					x += 16.0f;
				}

				ball.b(x + xOffset, y);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null ball is ignored. The previous ball is hidden before being replaced, and the new ball
	 * gets a back link to this slot before it is positioned.
	 */
	public void setBall(BouncingBall ball)
	{
		if (ball != null)
		{
			try
			{
				if (this.ball != null)
				{
					this.ball.a(false);
					this.ball = null;
					Log.d("setBall------------", "icon!=null");
				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}
			
			ball.slot = this;
			this.ball = ball;

			if (this.ball != null && row != null)
			{
				try
				{
					float x = (index * 32) - 4;
					float y = row.y;
					if (row != null && row.shifted)
					{
						x += 16.0f;
					}

					this.ball.b(x + xOffset, y);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Only drops the reference; it does not hide the ball or reset filled.
	 */
	public void clearBall()
	{
		ball = null;
	}

	/**
	 * Frees the slot once its ball has left the scene: it holds no ball and is neither filled nor
	 * locked.
	 */
	public void release()
	{
		ball = null;
		filled = false;
		locked = false;
	}
}

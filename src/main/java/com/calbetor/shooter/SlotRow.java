/*
 * A row of numSlots Slot objects at height y, each given its index and a back-reference to this
 * row. The left and right neighbours start null.
 */
package com.calbetor.shooter;

import com.calbetor.candyshoot.GamePlay;

public class SlotRow
{
	public Slot[] slots;
	public Boolean shifted = true;
	public float y = 0;
	public SlotRow left = null;
	public SlotRow right = null;
	public GamePlay game = null;

	public SlotRow(int numSlots, float y, GamePlay gamePlay)
	{
		slots = new Slot[numSlots];

		for (int i = 0; i < numSlots; i++)
		{
			slots[i] = new Slot(i, this);
		}
		this.y = y;
		this.game = gamePlay;
	}

	/**
	 * Returns false as soon as a slot's ball reports a_() true; exceptions count as not blocking,
	 * and a row with no slots counts as clear.
	 */
	public Boolean isClear()
	{
		for (Slot s : slots)
		{
			try
			{
				if (s.ball != null && s.ball.a_())
					return false;
			} catch (Exception e)
			{
			}
		}

		return true;
	}

	/**
	 * Each slot's linked entity, then its ball, goes to scene.c, with a(false) as the fallback if
	 * that throws. The slot is then emptied and unlocked, but filled is left as it was, unlike
	 * Slot.release.
	 */
	public void clearSlots(org.anddev.andengine.d.c.b scene)
	{
		if (slots != null && slots.length > 0)
		{
			for (int i = 0; i < slots.length; i++)
			{
				try
				{
					if (slots[i] != null)
					{
						if (slots[i].ball != null)
						{
							if (slots[i].ball.linked != null)
							{
								try
								{
									scene.c(slots[i].ball.linked);
								} catch (Exception e)
								{
									slots[i].ball.linked.a(false);
									e.printStackTrace();
								}

								slots[i].ball.linked = null;
							}

							try
							{
								scene.c(slots[i].ball);
							} catch (Exception e)
							{
								slots[i].ball.a(false);
								e.printStackTrace();
							}
							
						}

						slots[i].clearBall();
						slots[i].locked = false;
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}

/*
 * Passes target to the owner's scene.c and, if that throws, calls target.a(false) instead; a null
 * target is ignored.
 */
package com.calbetor.shooter;

class DetachRunnable implements Runnable
{
	private final Shooter target;
	final Shooter owner;

	DetachRunnable(Shooter owner, Shooter target)
	{
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void run()
	{
		if(target != null)
		{
			try
			{
				owner.scene.c(target);
			} catch (Exception e) {
				target.a(false);
				e.printStackTrace();
			}
		}
	}
}

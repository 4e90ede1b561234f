package com.calbetor.shooter;

class DetachRunnable implements Runnable
{
	private final Shooter target;
	final Shooter owner;

	DetachRunnable(Shooter target, Shooter owner)
	{
		// The constructor arguments are stored crosswise: the first goes to owner and the second
		// to target.
		this.owner = target;
		this.target = owner;
	}

	@Override
	public void run()
	{
		if(target != null)
		{
			try
			{
				// If the scene refuses the detach, the target is at least hidden.
				owner.scene.c(target);
			} catch (Exception e) {
				target.a(false);
				e.printStackTrace();
			}
		}
	}
}

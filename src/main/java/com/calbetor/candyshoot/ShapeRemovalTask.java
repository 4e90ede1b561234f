/*
 * Runnable that detaches one entity from play.scene, hiding it with a(false) instead if detaching
 * throws.
 */
package com.calbetor.candyshoot;

class ShapeRemovalTask implements Runnable 
{
	final GamePlay play;
	private final org.anddev.andengine.d.f.b shape;
	ShapeRemovalTask(GamePlay play,org.anddev.andengine.d.f.b shape)
	{
		super();
		this.play = play;
		this.shape = shape;
	}
	
	@Override
	public void run() 
	{
		try
		{
			play.scene.c(shape);
		}
		catch(Exception ex)
		{
			shape.a(false);
			ex.printStackTrace();
		}
	}

}

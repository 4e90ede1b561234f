/*
 * Engine stand-in: the scene. It updates its children in z-index order, hands touches to the touch
 * areas under the point and then to its touch listener.
 */
package org.anddev.andengine.d.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.anddev.andengine.d.Entity;
import org.anddev.andengine.e.a.a_2;

public class b
{
	public interface TouchListener
	{
		boolean onSceneTouch(b scene, a_2 event);
	}

	private final ArrayList children = new ArrayList();
	private final ArrayList touchAreas = new ArrayList();
	private TouchListener touchListener;

	/** Attaches an entity. */
	public void b(Entity entity)
	{
		if (!children.contains(entity))
			children.add(entity);
	}

	/** Detaches an entity. */
	public void c(Entity entity)
	{
		children.remove(entity);
	}

	/** Sorts the children by z-index; equal ones keep their order. */
	public void b_()
	{
		Collections.sort(children, new Comparator()
		{
			@Override
			public int compare(Object first, Object second)
			{
				return ((Entity) first).getZIndex() - ((Entity) second).getZIndex();
			}
		});
	}

	/** Clears the scene: its children and its touch areas. */
	public void a()
	{
		children.clear();
		touchAreas.clear();
	}

	public ArrayList getChildren()
	{
		return children;
	}

	public void registerTouchArea(Entity entity)
	{
		touchAreas.add(entity);
	}

	public void setTouchListener(TouchListener listener)
	{
		touchListener = listener;
	}

	public void update(float secondsElapsed)
	{
		for (Object child : children.toArray())
			((Entity) child).update(secondsElapsed);
	}

	public boolean touch(a_2 event)
	{
		// The areas under the point are found before any of them moves on the touch
		ArrayList touched = new ArrayList();
		for (Object area : touchAreas)
		{
			if (((Entity) area).contains(event.getX(), event.getY()))
				touched.add(area);
		}
		for (Object area : touched)
		{
			Entity entity = (Entity) area;
			if (entity.a(event, event.getX() - entity.g(), event.getY() - entity.h()))
				return true;
		}
		return touchListener != null && touchListener.onSceneTouch(this, event);
	}
}

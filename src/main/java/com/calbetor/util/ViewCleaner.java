package com.calbetor.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Lets go of a destroyed screen's drawables and child views, so they can be freed at once.
 */
public class ViewCleaner {

	public static void clean(View view)
	{
		if (view == null)
			return;
		// A failure is printed and stops cleaning of this view only; each child call has its own
		// try.
		try
		{
			if (view.getBackground() != null)
				view.getBackground().setCallback(null);
			if (view instanceof ImageView)
				((ImageView) view).setImageDrawable(null);
			if (view instanceof ViewGroup)
			{
				ViewGroup group = (ViewGroup) view;
				// Children are cleaned before removeAllViews, while they can still be reached.
				for (int i = 0; i < group.getChildCount(); i++)
					clean(group.getChildAt(i));
				// An AdapterView does not support removing its children.
				if (!(view instanceof AdapterView))
					group.removeAllViews();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}

package com.calbetor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbetor.candyshoot.MenuAcitivty;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The app's start (see README): the stand-in server up, the launcher activity under Robolectric,
 * and the text of each view that shows on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		// Port 80 is held for the whole test; finally frees it even when the launch fails.
		HttpServer server = StandInServer.start(80);
		try
		{
			MenuAcitivty menu = Robolectric.buildActivity(MenuAcitivty.class).setup().get();
			print(menu.getWindow().getDecorView());
		}
		finally
		{
			server.stop(0);
		}
	}

	static void print(View view)
	{
		// Hidden text views are skipped, so only what the screen shows is printed.
		if (view instanceof TextView && view.isShown())
			System.out.println("[" + ((TextView) view).getText() + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}

package com.calbetor.candyshoot;

import android.util.Log;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * Logs exceptions from threads whose names start with "AdWorker" and keeps the app running; any
 * other thread goes to the previous handler.
 */
class InputNameExceptionHandler implements Thread.UncaughtExceptionHandler
{
	final InputNameActivity activity;
	InputNameExceptionHandler(InputNameActivity activity, UncaughtExceptionHandler defaultHandler)
	{
		super();
		this.activity = activity;
		this.defaultHandler = defaultHandler;
	}
	
	/** A valid default handler. See {@link #uncaughtException}. */
	private final UncaughtExceptionHandler defaultHandler;
 
	// This method will be called for the AdWorker thread exception and
	// forward all others to the default handler.
	@Override
	public void uncaughtException(Thread thread,Throwable ex) 
	{
		if(thread.getName().startsWith("AdWorker")) 
		{
			Log.w("ADMOB", "AdWorker thread thrown an exception.", ex);
		} 
		else if (defaultHandler != null) 
		{
			// If defaultHandler is not null, then delegates the exception to it.
			defaultHandler.uncaughtException(thread, ex);
		} 
		else 
		{
			// With no previous handler, the exception is rethrown wrapped so it is not silently
			// lost.
			throw new RuntimeException("No default uncaught exception handler.", ex);
		}
	}
}

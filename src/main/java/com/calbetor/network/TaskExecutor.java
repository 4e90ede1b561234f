/*
 * Runs Runnables on new threads, at most 20 at once, through one lazily created shared instance.
 * Extra tasks wait in a first-in, first-out pending list, and each complete(r) call removes r and
 * starts the next waiting task.
 */
package com.calbetor.network;

import java.util.ArrayList;

public class TaskExecutor {
	private static TaskExecutor instance;
	private ArrayList running = new ArrayList();
	private ArrayList pending = new ArrayList();

	public static TaskExecutor getInstance() {
		if(instance==null)
			instance = new TaskExecutor();
		return instance;
	}

	private void startNext() {
		if(!pending.isEmpty()) {
			Runnable r = (Runnable) pending.get(0);
			pending.remove(0);
			running.add(r);
			Thread taskThread = new Thread(r);
			taskThread.start();
		}
	}
	public void execute(Runnable r) {
		pending.add(r);
		// limit active threads to 20
		if(running.size()<20)
			startNext();
	}
	public void complete(Runnable r) {
		running.remove(r);
		// schedule next task
		startNext();
	}
}

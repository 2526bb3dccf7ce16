/*
 * Timer task for one rocket step. java.util.Timer runs it on its own background thread, so run
 * only posts a RocketTickRunnable to the Handler, which moves the UI work onto that Handler's
 * thread along with the level and the press start time.
 */
package com.ralrerio.codes100revolution;

import android.os.Handler;

import java.util.TimerTask;

class RocketTimerTask extends TimerTask {

	final Handler handler;
	final long startTime;
	final RevRocketLevel20 level;
	
	RocketTimerTask(RevRocketLevel20 level, Handler handler, long startTime) {
		super();
		this.level = level;
		this.handler = handler;
		this.startTime = startTime;
	}

	@Override
	public void run() {
		handler.post(new RocketTickRunnable(this));
	}
}

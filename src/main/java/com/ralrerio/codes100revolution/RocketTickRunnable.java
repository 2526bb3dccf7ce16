/*
 * One step of the rocket countdown, run on the Handler's thread after RocketTimerTask fires.
 * Nothing happens unless the level is still running. Otherwise it plays a click, lights the
 * indicator for the current stage, advances stage, and asks scheduleStep for the next step with
 * the task's start time, so a stale press is rejected. The launch comes at stage 6, 7 or 8
 * depending on progress.
 */
package com.ralrerio.codes100revolution;

class RocketTickRunnable implements Runnable {

	final RocketTimerTask task;
	
	RocketTickRunnable(RocketTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// A release between the timer firing and this post sets running to false, so the step is
		// dropped.
		if (task.level.running) {
		   switch (task.level.stage) {
		   		case 4:
		      		task.level.game.playSoundLoop(task.level.game.click7SoundId);
		      		task.level.indicator3.setBackgroundResource(R.drawable.rocket_generic_indication_green);
		      		task.level.stage++;
		      		task.level.scheduleStep(4 + 1, task.startTime);
		      		break;
		      	case 5:
		      		task.level.game.playSoundLoop(task.level.game.click7SoundId);
		      		task.level.indicator4.setBackgroundResource(R.drawable.rocket_generic_indication_green);
		      		task.level.stage++;
		      		// With no bonus this is the step before launch. It vibrates for three steps'
		      		// time, for example 3 × 1100 = 3300 ms, and swaps to the pre-launch image.
		      		if (task.level.progress == 5) {
		      			if (task.level.vibrator != null) {
		      				task.level.vibrator.vibrate(3* task.level.delayMillis);
		      			}
			      		task.level.rocketPanel.setBackgroundResource(R.drawable.rocket_generic_background_2);
		      		}
		      		task.level.scheduleStep(5 + 1, task.startTime);
		      		break;
		      	case 6:
		      		task.level.game.playSoundLoop(task.level.game.click7SoundId);
		      		task.level.indicator5.setBackgroundResource(R.drawable.rocket_generic_indication_green);
		      		task.level.stage++;
		      		// With progress 5 this fifth step launches: the sound plays, scheduleStep(1)
		      		// fails against stage 7 and resets stage to 2, and the animation starts.
		      		// Progress 6 gives the pre-launch warning here instead, and progress 7 simply
		      		// continues.
		      		if (task.level.progress == 5) {
		      			task.level.game.playSoundLoop(task.level.game.rocketLaunchSoundId);
		      			task.level.scheduleStep(0 + 1, task.startTime);
			      		task.level.rocketPanel.setBackgroundResource(R.drawable.rocket_generic_background_3);
			      		task.level.rocketPanel.startAnimation(task.level.launchAnimation);
		      		} else if (task.level.progress == 6) {
		      			if (task.level.vibrator != null) {
		      				task.level.vibrator.vibrate(3 * task.level.delayMillis);
		      			}
			      		task.level.rocketPanel.setBackgroundResource(R.drawable.rocket_generic_background_2);
		      			task.level.scheduleStep(6 + 1, task.startTime);
		      		} else {
		      			task.level.scheduleStep(6 + 1, task.startTime);
		      		}
		      		break;
		      	case 7:
		      		task.level.game.playSoundLoop(task.level.game.click7SoundId);
		      		task.level.indicator6.setBackgroundResource(R.drawable.rocket_generic_indication_green);
		      		task.level.stage++;
		      		// The sixth step launches for progress 6; for progress 7 it gives the warning
		      		// and continues to stage 8.
		      		if (task.level.progress == 6) {
		      			task.level.game.playSoundLoop(task.level.game.rocketLaunchSoundId);
		      			task.level.scheduleStep(0 + 1, task.startTime);
			      		task.level.rocketPanel.setBackgroundResource(R.drawable.rocket_generic_background_3);
			      		task.level.rocketPanel.startAnimation(task.level.launchAnimation);
		      		} else {
		      			if (task.level.vibrator != null) {
		      				task.level.vibrator.vibrate(3 * task.level.delayMillis);
		      			}
			      		task.level.rocketPanel.setBackgroundResource(R.drawable.rocket_generic_background_2);
		      			task.level.scheduleStep(7 + 1, task.startTime);
		      		}
		      		break;
		      	case 8:
		      		// The seventh step, reached only with progress 7, always launches and ends the
		      		// chain the same way.
		      		task.level.game.playSoundLoop(task.level.game.rocketLaunchSoundId);
		      		task.level.indicator7.setBackgroundResource(R.drawable.rocket_generic_indication_green);
		      		task.level.stage++;
		      		task.level.scheduleStep(0 + 1, task.startTime);
		      		task.level.rocketPanel.setBackgroundResource(R.drawable.rocket_generic_background_3);
		      		task.level.rocketPanel.startAnimation(task.level.launchAnimation);
		      		break;
		      	case 2:
		      		task.level.game.playSoundLoop(task.level.game.click7SoundId);
		      		task.level.indicator1.setBackgroundResource(R.drawable.rocket_generic_indication_green);
		      		task.level.stage++;
		      		task.level.scheduleStep(2 + 1, task.startTime);
		      		break;
		      	case 3:
		      		task.level.game.playSoundLoop(task.level.game.click7SoundId);
		      		task.level.indicator2.setBackgroundResource(R.drawable.rocket_generic_indication_green);
		      		task.level.stage++;
		      		task.level.scheduleStep(3 + 1, task.startTime);
		      		break;
		      	case 1:
		      		task.level.game.playSoundLoop(task.level.game.click7SoundId);
		      		task.level.stage++;
		      		task.level.scheduleStep(1 + 1, task.startTime);
		      		break;
		    }
		}
	}
}

/*
 * Runnable that clears SplashActivity's exitPending flag, closing one back-to-exit window.
 */
package com.prilavia.educationboardresult;

class SplashDelayTask implements Runnable {
	final SplashActivity activity;

	SplashDelayTask(SplashActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}

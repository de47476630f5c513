/*
 * Sleeps two seconds, then opens Welcome and finishes the splash. It does nothing if the splash is
 * already finishing, and any exception is ignored.
 */
package com.prilavia.educationboardresult;

import android.content.Intent;

class SplashThread extends Thread {

	final SplashActivity activity;

	SplashThread(SplashActivity s) {
		activity = s;
	}

	public void run() {
		try {
			sleep(2000);
			if (activity.isFinishing())
				return;
			Intent i = new Intent(activity.getBaseContext(), Welcome.class);
			activity.startActivity(i);
			activity.finish();
		} catch (Exception ignore) { }
	}

}

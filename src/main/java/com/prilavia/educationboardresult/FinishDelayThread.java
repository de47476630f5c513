/*
 * Sleeps five seconds off the UI thread, then finishes the notification screen. An interrupt or
 * any other exception ends the thread without finishing it.
 */
package com.prilavia.educationboardresult;

class FinishDelayThread extends Thread {

	final CloseClickListener listener;

	FinishDelayThread(CloseClickListener c) {
		listener = c;
	}

	public void run() {
		try {
			sleep(5000);
			listener.notification.finish();
		} catch (Exception ignore) { }
	}
}

/*
 * Handles the close button by starting a thread that finishes the notification screen five seconds
 * later, so the click returns at once.
 */
package com.prilavia.educationboardresult;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final GoToNotification notification;

	CloseClickListener(GoToNotification n) {
		notification = n;

	}

	@Override
	public void onClick(View v) {
		FinishDelayThread delayThread = new FinishDelayThread(this);
		delayThread.start();
	}
}

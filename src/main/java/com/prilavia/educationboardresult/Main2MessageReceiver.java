/*
 * Appends each broadcast's "message" extra as a new line in Main2Activity's messageView, holding
 * WakeLockHelper's lock only while it appends.
 */
package com.prilavia.educationboardresult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Main2MessageReceiver extends BroadcastReceiver {
	final Main2Activity activity;

	Main2MessageReceiver(Main2Activity a) {
		activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// If the "message" extra is missing, getString returns null and the line appended reads
		// "null".
		String newMessage = intent.getExtras().getString("message");
		WakeLockHelper.acquireWakeLock(activity.getApplicationContext());
		activity.messageView.append(newMessage + "\n");
		WakeLockHelper.releaseWakeLock();
	}
}

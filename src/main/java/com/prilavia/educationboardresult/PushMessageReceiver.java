/*
 * Appends each broadcast's "message" extra, plus a newline, to PushNotification's messageView,
 * between acquiring and releasing WakeLockHelper's lock.
 */
package com.prilavia.educationboardresult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PushMessageReceiver extends BroadcastReceiver {
	final PushNotification activity;

	PushMessageReceiver(PushNotification a) {
		activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String newMessage = intent.getExtras().getString("message");
		WakeLockHelper.acquireWakeLock(activity.getApplicationContext());
		activity.messageView.append(newMessage + "\n");
		// The release follows the append directly, so the lock lasts no longer than the update.
		WakeLockHelper.releaseWakeLock();
	}
}

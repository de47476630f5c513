/*
 * Handles display-message broadcasts by reading the message extra. It then acquires and at once
 * releases the screen wake lock held by WakeLockHelper.
 */
package com.prilavia.educationboardresult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageReceiver extends BroadcastReceiver {
	final Welcome welcome;

	MessageReceiver(Welcome a) {
		welcome = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getExtras().getString("message");
		WakeLockHelper.acquireWakeLock(welcome.getApplicationContext());
		WakeLockHelper.releaseWakeLock();
	}
};

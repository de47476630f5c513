/*
 * Keeps at most one static screen wake lock. Acquiring first releases any earlier lock, and
 * releasing nulls the reference, so a second release does nothing.
 */
package com.prilavia.educationboardresult;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLockHelper {
	private static PowerManager.WakeLock sWakeLock;

	public static void releaseWakeLock() {
		if (sWakeLock != null) sWakeLock.release();
		sWakeLock = null;
	}

	public static void acquireWakeLock(Context context) {
		if (sWakeLock != null)
			sWakeLock.release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

		// Keeps the screen bright, turns it on when the lock is acquired, and keeps it lit a
		// little longer after release.
		int flags = PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
		PowerManager.ACQUIRE_CAUSES_WAKEUP |
		PowerManager.ON_AFTER_RELEASE;
		// noinspection deprecation
		sWakeLock = pm.newWakeLock(flags, "WakeLock");
		sWakeLock.acquire();
	}
}

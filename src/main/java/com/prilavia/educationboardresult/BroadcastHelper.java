/*
 * Broadcasts a text under the "message" extra on the display-message action, which Welcome
 * registers a receiver for.
 */
package com.prilavia.educationboardresult;

import android.content.Context;
import android.content.Intent;

public final class BroadcastHelper {

	static void sendDisplayMessage(Context context, String message) {
		Intent intent = new Intent("com.prilavia.educationboardresult.DISPLAY_MESSAGE");
		intent.putExtra("message", message);
		context.sendBroadcast(intent);
	}
}

/*
 * Stand-in for the GCM client library's base intent service, which no registry serves. It takes
 * the intents that the push service would send (here the GCMRegistrar stand-in, or whoever
 * delivers a message) and calls the app's callbacks.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	/** The sender ids are the push service's business; nothing here uses them. */
	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String regId = intent.getStringExtra("registration_id");
			String error = intent.getStringExtra("error");
			if (regId != null) {
				GCMRegistrar.storeRegistrationId(context, regId);
				onRegistered(context, regId);
			} else if (intent.getStringExtra("unregistered") != null) {
				String oldId = GCMRegistrar.getRegistrationId(context);
				GCMRegistrar.storeRegistrationId(context, "");
				onUnregistered(context, oldId);
			} else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
				// The returned value is dropped, so no retry follows, unlike the GCM library,
				// which schedules a retry with backoff when this returns true.
				onRecoverableError(context, error);
			} else if (error != null) {
				onError(context, error);
			}
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
				// A missing or non-numeric total_deleted throws here, while the library skips such
				// a message.
				onDeletedMessages(context, Integer.parseInt(intent.getStringExtra("total_deleted")));
			} else {
				onMessage(context, intent);
			}
		}
	}

	/** A recoverable error; true asks for a retry. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	/** The push service deleted pending messages. */
	protected void onDeletedMessages(Context context, int total) {
	}

	/** A message arrived. */
	protected abstract void onMessage(Context context, Intent intent);

	/** An error that a retry won't mend. */
	protected abstract void onError(Context context, String errorId);

	/** The device is registered. */
	protected abstract void onRegistered(Context context, String registrationId);

	/** The device is unregistered. */
	protected abstract void onUnregistered(Context context, String registrationId);
}

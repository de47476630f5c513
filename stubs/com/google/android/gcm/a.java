/*
 * Stand-in for the GCM client library's base intent service, which no registry serves, under the
 * names that the app calls. It takes the intents that the push service would send (here the
 * registrar stand-in b, or whoever delivers a message) and calls the app's callbacks.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class a extends IntentService {

	/** The sender ids are the push service's business; nothing here uses them. */
	protected a(String... senderIds) {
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
				b.storeRegistrationId(context, regId);
				c(context, regId);
			} else if (intent.getStringExtra("unregistered") != null) {
				String oldId = b.f(context);
				b.storeRegistrationId(context, "");
				d(context, oldId);
			} else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
				a(context, error);
			} else if (error != null) {
				b(context, error);
			}
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
				a(context, Integer.parseInt(intent.getStringExtra("total_deleted")));
			} else {
				a(context, intent);
			}
		}
	}

	/** A recoverable error; true asks for a retry. */
	protected boolean a(Context context, String errorId) {
		return true;
	}

	/** The push service deleted pending messages. */
	protected void a(Context context, int total) {
	}

	/** A message arrived. */
	protected abstract void a(Context context, Intent intent);

	/** An error that a retry won't mend. */
	protected abstract void b(Context context, String errorId);

	/** The device is registered. */
	protected abstract void c(Context context, String registrationId);

	/** The device is unregistered. */
	protected abstract void d(Context context, String registrationId);
}

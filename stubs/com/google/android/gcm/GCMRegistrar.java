/*
 * Stand-in for the GCM client library's registrar, which no registry serves. There is no push
 * service here: registering makes a registration id and hands it to the app's GCMIntentService,
 * as the push service would. State lives in the app's SharedPreferences.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	/** Checks that the device can take push messages; nothing can fail here. */
	public static void checkDevice(Context context) {
	}

	/** Checks the app's manifest; nothing can fail here. */
	public static void checkManifest(Context context) {
	}

	/** The stored registration id, "" when there is none. */
	public static String getRegistrationId(Context context) {
		// Unlike the library, a change of app version does not clear the stored id here.
		return preferences(context).getString("regId", "");
	}

	static void storeRegistrationId(Context context, String regId) {
		preferences(context).edit().putString("regId", regId).commit();
	}

	/** Registers the device: the new id reaches the app's GCMIntentService. */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		intent.putExtra("registration_id", UUID.randomUUID().toString());
		context.startService(intent);
	}

	/** Whether the app's server knows the device. */
	public static boolean isRegisteredOnServer(Context context) {
		// The flag never lapses here, unlike the library, where it reads false once its on-server
		// lifespan has passed.
		return preferences(context).getBoolean("onServer", false);
	}

	public static void setRegisteredOnServer(Context context, boolean registered) {
		preferences(context).edit().putBoolean("onServer", registered).commit();
	}

	/** Called when an activity goes away; the stand-in holds nothing to release. */
	public static void onDestroy(Context context) {
	}
}

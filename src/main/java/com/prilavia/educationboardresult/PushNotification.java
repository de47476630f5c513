/*
 * Runs the same GCM registration flow as Main2Activity, with different inputs. The name and email
 * come from the launching intent's extras and are stored in static fields, and GCMIntentService
 * logs the name when registration completes. When the server already holds the id, nothing is
 * shown. onDestroy cancels the background task and unregisters the receiver.
 */
package com.prilavia.educationboardresult;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

public class PushNotification extends Activity {

	public static  String name="android_id";

	public static  String email="Email";

	// Async task
	AsyncTask<Void, Void, Void> registerTask;

	// Network Connection Detector Class

	NetworkChecker connectionDetector;

	TextView messageView;

	DialogHelper alertDialogManager = new DialogHelper();
	

	/**
	 * Receiving push messages
	 * */
	private final BroadcastReceiver messageReceiver = new PushMessageReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pushnotification);

		// Check if Internet present
		connectionDetector = new NetworkChecker(getApplicationContext());
		if (!connectionDetector.isOnline()) {
			alertDialogManager.showDialog(PushNotification.this,
					"Internet Connection Error",
					"Please connect to working Internet connection", false);

		} else {
			Intent i = getIntent();

			// getStringExtra returns null for a missing key, which replaces the "android_id" and
			// "Email" defaults.
			name = i.getStringExtra("name");

			email = i.getStringExtra("email");

			GCMRegistrar.checkDevice(this);

			GCMRegistrar.checkManifest(this);

			messageView = (TextView) findViewById(R.id.lblMessage);

			registerReceiver(messageReceiver, new IntentFilter(
					"com.prilavia.educationboardresult.DISPLAY_MESSAGE"));

			// Get GCM registration id
			final String regId = GCMRegistrar.getRegistrationId(this);

			// Check if regid already presents
			if (regId.equals("")) {
				// Registration is not present, register now with GCM
				GCMRegistrar.register(this, new String[] { "YOUR_GCM_SENDER_ID" });

			} else {
				// An id the server already knows needs no further work and produces no message.
				if (GCMRegistrar.isRegisteredOnServer(this)) {
					// Skips registration.

				} else {
					// RegisterTask receives this activity twice plus the stored id; it is kept so
					// onDestroy can cancel it.
					registerTask = new RegisterTask(this,
							this, regId);
					registerTask.execute(null, null, null);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {

		if (registerTask != null) {
			registerTask.cancel(true);
		}

		// If onCreate took the offline branch, the receiver was never registered, so
		// unregisterReceiver throws and the catch only logs it.
		try {
			unregisterReceiver(messageReceiver);

			GCMRegistrar.onDestroy(this);

		} catch (Exception e) {
			Log.e("UnRegister  Error", "> " + e.getMessage());
		}

		super.onDestroy();
	}
}

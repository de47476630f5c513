/*
 * Posts the device's registration to the server off the main thread, then clears the activity's
 * registerTask reference back on the main thread.
 */
package com.prilavia.educationboardresult;

import android.content.Context;
import android.os.AsyncTask;

class RegisterTask extends AsyncTask<Void, Void, Void> {
	final Context context;
	final PushNotification activity;
	final String regId;

	RegisterTask(PushNotification a, Context c, String r) {
		activity = a;
		context = c;
		regId = r;
	}

	protected Void doInBackground(Void... params) {
		// Name and email come from PushNotification's static fields, not from the activity passed
		// in.
		ServerRegistration.registerDevice(context, PushNotification.name, PushNotification.email, regId);
		return null;
	}

	protected void onPostExecute(Void result) {
		// Runs whether or not the server accepted the post, so a null registerTask means finished,
		// not succeeded.
		activity.registerTask = null;
	}

}

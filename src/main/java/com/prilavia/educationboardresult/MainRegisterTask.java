/*
 * Registers the device with the server in the background, using Main2Activity's static deviceId
 * and the given registration id. When the work is done, it clears the activity's registerTask
 * reference on the UI thread.
 */
package com.prilavia.educationboardresult;

import android.content.Context;
import android.os.AsyncTask;

class MainRegisterTask extends AsyncTask<Void, Void, Void> {
	final Context context;
	final Main2Activity activity;
	final String regId;

	MainRegisterTask(Main2Activity a, Context c, String r) {
		activity = a;
		context = c;
		regId = r;
	}

	protected Void doInBackground(Void... params) {
		ServerRegistration.registerDevice(context, Main2Activity.deviceId, "Demo", regId);
		return null;
	}

	protected void onPostExecute(Void result) {
		activity.registerTask = null;
	}

}

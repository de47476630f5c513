/*
 * Sends the registration id to the server in the background with Welcome's static androidIdKey and
 * email. When done, it clears Welcome.registerTask on the UI thread, so onDestroy finds nothing
 * left to cancel.
 */
package com.prilavia.educationboardresult;

import android.content.Context;
import android.os.AsyncTask;

class WelcomeRegisterTask extends AsyncTask<Void, Void, Void> {
	final Context context;
	final Welcome welcome;
	final String registrationId;

	WelcomeRegisterTask(Welcome activity, Context applicationContext, String regId) {
		welcome = activity;
		context = applicationContext;
		registrationId = regId;
	}

	protected Void doInBackground(Void... params) {
		ServerRegistration.registerDevice(context, Welcome.androidIdKey, Welcome.email, registrationId);
		return null;
	}

	protected void onPostExecute(Void result) {
		welcome.registerTask = null;
	}
}

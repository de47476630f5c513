/*
 * Screen that starts GCM push registration. When offline it only shows an error dialog. Otherwise
 * it fills the static email from the device accounts, checks GCM support, and listens for
 * DISPLAY_MESSAGE broadcasts. It then either starts GCM registration, or, when an id exists that
 * the server has not recorded, runs MainRegisterTask in the background. onDestroy cancels that
 * task and undoes the receiver and GCMRegistrar setup.
 */
package com.prilavia.educationboardresult;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

public class Main2Activity extends Activity {
	

	public static  String deviceId="android_id";

	public static  String email="Email";

	// Async task
	AsyncTask<Void, Void, Void> registerTask;

	// Network Connection Detector Class

	NetworkChecker connectionDetector;

	TextView messageView;

	DialogHelper alertDialogManager = new DialogHelper();
	

	/**
	 * Walks every account of type "com.google" and keeps the last name seen; with no accounts, or
	 * if the lookup throws, the static email keeps its earlier value, initially "Email".
	 */
	public String getAccountEmail() {

        try {
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            for (Account account : accounts) {
               
                    email = account.name;
                
            }
        } catch (Exception e) {
            Log.i("Exception","Exception:"+e);
        }
        
        return email;

	}

	/**
	 * Receiving push messages
	 * */
	private final BroadcastReceiver messageReceiver = new Main2MessageReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Check if Internet present
		connectionDetector = new NetworkChecker(getApplicationContext());
		// On the offline path nothing below runs, so messageView stays null and the receiver is
		// never registered.
		if (!connectionDetector.isOnline()) {
			alertDialogManager.showDialog(Main2Activity.this,
					"Internet Connection Error",
					"Please connect to working Internet connection", false);

		} else {

			getIntent();

			email = getAccountEmail();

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
				GCMRegistrar.register(this,
						new String[] { "YOUR_GCM_SENDER_ID" });

			} else {
				// An id the server already holds needs nothing more than the toast.
				if (GCMRegistrar.isRegisteredOnServer(this)) {
					// Skips registration.

					Toast.makeText(getApplicationContext(),
							"Already registered with GCM", Toast.LENGTH_LONG)
							.show();
				} else {
					// Both context arguments are this activity; the task is kept in a field so
					// onDestroy can cancel it.
					registerTask = new MainRegisterTask(this,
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

		// After the offline path, unregisterReceiver throws because nothing was registered; the
		// catch logs it, and GCMRegistrar.onDestroy is skipped in that case.
		try {
			unregisterReceiver(messageReceiver);

			GCMRegistrar.onDestroy(this);

		} catch (Exception e) {
			Log.e("UnRegister  Error", "> " + e.getMessage());
		}

		super.onDestroy();
	}
}

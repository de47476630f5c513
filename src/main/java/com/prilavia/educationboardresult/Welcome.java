/*
 * Reads a Google account name, sets up GCM, and registers a receiver for display-message
 * broadcasts. It opens the result form when the button is pressed. With no registration id it asks
 * GCM to register; with an id the server does not yet know, WelcomeRegisterTask sends it along
 * with the email. onDestroy cancels the task, unregisters the receiver and shuts down GCM.
 */
package com.prilavia.educationboardresult;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;

import com.google.android.gcm.GCMRegistrar;

@SuppressLint("HandlerLeak")
public class Welcome extends AppCompatActivity {
	AsyncTask<Void, Void, Void> registerTask;
	/**
	 * Registered in onCreate; onDestroy has to unregister it.
	 */
	private final BroadcastReceiver messageReceiver = new MessageReceiver(this);

	/**
	 * Static and overwritten by fetchEmail, so WelcomeRegisterTask sends the last fetched account
	 * name. It stays "Email" when there are no accounts.
	 */
	public static String email = "Email";
	public static String androidIdKey = "android_id";

	/**
	 * Each Google-type account overwrites email, so the last one listed wins. Any exception is
	 * logged, and the previous value is returned.
	 */
	public String fetchEmail() {
		Account[] account;
		AccountManager am;

		try {
			am = AccountManager.get(this);
			account = am.getAccountsByType("com.google");
			for (Account ac : account) {
				email = ac.name;
			}
		} catch (Exception e) {
			Log.i("Exception", "Exception:" + e);
		}
		return email;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wellcome);
		getIntent();
		email = fetchEmail();
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		registerReceiver(messageReceiver, new IntentFilter("com.prilavia.educationboardresult.DISPLAY_MESSAGE"));
		final String regId = GCMRegistrar.getRegistrationId(this);

		// An empty id means GCM has no registration, so one is requested. Otherwise, the id is
		// sent to the server only if GCM has not marked it as registered there.
		if (regId.equals("")) {
            String senderID = "YOUR_GCM_SENDER_ID";
            GCMRegistrar.register(this, new String[]{senderID});
		} else if (!GCMRegistrar.isRegisteredOnServer(this)) {
			registerTask = new WelcomeRegisterTask(this, this, regId);
			registerTask.execute(null, null, null);
		}

		Button ebl_button = (Button) findViewById(R.id.ebl_button);
		ebl_button.setOnClickListener(new WelcomeButtonListener(this));

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.wellcome, menu);
		return true;

	}

	@Override
	protected void onDestroy() {
		// The try block lets a failed unregister be logged without skipping super.onDestroy.
		if (registerTask != null) {
			registerTask.cancel(true);
		}

		try {
			unregisterReceiver(messageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister  Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Opens this app's store page through the market scheme, falling back to the web page
			// when no app handles that scheme.
			case R.id.more_apps:
				final String appName = getPackageName();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ appName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}

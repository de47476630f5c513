package com.prilavia.educationboardresult;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class RegisterActivity extends Activity {

	EditText nameEditText;
	EditText emailEditText;

	Button registerButton;

	// Network Connection Detector Class

	NetworkChecker connectionDetector;

	// Alert Dialog Manager
	DialogHelper alertDialogManager = new DialogHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		// Check if Internet present
		connectionDetector = new NetworkChecker(getApplicationContext());
		// Offline, only a dialog is shown. The form views are not bound and the button gets no
		// listener.
		if (!connectionDetector.isOnline()) {
			alertDialogManager.showDialog(RegisterActivity.this,
					"Internet Connection Error",
					"Please connect to working Internet connection", false);

		} else {
			// Make sure we have a valid server url and GCM Sender id
			if ("http://server.example/register.php" == null
					|| "YOUR_GCM_SENDER_ID" == null
					|| "http://server.example/register.php".length() == 0
					|| "YOUR_GCM_SENDER_ID".length() == 0) {
				// Alert Dialog
				alertDialogManager.showDialog(RegisterActivity.this,
						"Configuration Error!",
						"Please set your Server URL and GCM Sender ID", false);

				return;
			}else{
				
				//Get Registration details here
				
				nameEditText = (EditText) findViewById(R.id.txtName);

				emailEditText = (EditText) findViewById(R.id.txtEmail);

				// Register Button

				registerButton = (Button) findViewById(R.id.btnRegister);

				// The listener is attached only on the online path, so registration can start only
				// from here.
				registerButton.setOnClickListener(new RegisterButtonListener(this));
			}
		
		}

	}
}

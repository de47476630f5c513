/*
 * Click handler for RegisterActivity's register button: it reads the name and email fields, then
 * either opens PushNotification with both or shows an error dialog.
 */
package com.prilavia.educationboardresult;

import android.content.Intent;
import android.view.View;

class RegisterButtonListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterButtonListener(RegisterActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameEditText.getText().toString();
		String email = activity.emailEditText.getText().toString();

		// Only emptiness is checked: "Asha" with an empty email gets the dialog, while a field of
		// spaces passes.
		if (name.length() > 0 && email.length() > 0) {
			Intent i = new Intent(activity.getApplicationContext(), PushNotification.class);
			i.putExtra("name", name);
			i.putExtra("email", email);
			activity.startActivity(i);
			// Finishing takes the form off the back stack once the details have been handed on.
			activity.finish();
		} else {
			activity.alertDialogManager.showDialog(activity, "Registration Error!",
					"Please enter your details", false);
		}
	}
}

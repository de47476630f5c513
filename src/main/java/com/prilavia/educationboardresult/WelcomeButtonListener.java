/*
 * Opens the result form and finishes the welcome screen, so pressing back from the form does not
 * return to it.
 */
package com.prilavia.educationboardresult;

import android.content.Intent;
import android.view.View;

class WelcomeButtonListener implements View.OnClickListener {
	final Welcome welcome;

	WelcomeButtonListener(Welcome a) {
		welcome = a;
	}

	@Override
	public void onClick(View v) {
		Intent myIntent = new Intent(welcome, EducationBoardResultActivity.class);
		welcome.startActivity(myIntent);
		welcome.finish();
	}
}

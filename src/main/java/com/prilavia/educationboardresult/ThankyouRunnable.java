/*
 * Starts the result activity with an EXIT extra in a new, cleared task. Clearing the task removes
 * the app's other activities, including the thank-you screen.
 */
package com.prilavia.educationboardresult;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;

class ThankyouRunnable implements Runnable {

	final ThankyouActivity activity;

	ThankyouRunnable(ThankyouActivity a) {
		activity = a;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void run() {
		Intent i = new Intent(activity.getBaseContext(), EducationBoardResultActivity.class);
		// setFlags replaces every flag, so it has to come before addFlags. NO_HISTORY keeps the
		// launched activity out of the back stack.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}
		i.putExtra("EXIT", true);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(i);
	}
}

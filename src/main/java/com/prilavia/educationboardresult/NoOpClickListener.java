/*
 * Dialog button listener with an empty body, so a press only triggers the dialog's own default
 * dismissal.
 */
package com.prilavia.educationboardresult;

import android.content.DialogInterface;

class NoOpClickListener implements  DialogInterface.OnClickListener {
	final DialogHelper dialogHelper;

	NoOpClickListener(DialogHelper h) {
		dialogHelper = h;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		return; // do nothing
	}
}

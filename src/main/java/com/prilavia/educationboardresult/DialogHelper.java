/*
 * Builds and shows a one-button alert dialog with a title, a message and an optional result icon.
 */
package com.prilavia.educationboardresult;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {
	public void showDialog(Context context, String title, String message, Boolean isSuccess) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		// A null isSuccess leaves the dialog with no icon; true picks the success drawable and
		// false the fail one.
		if (isSuccess != null) {
			alertDialog.setIcon((isSuccess) ? R.drawable.success : R.drawable.fail);
		}
		alertDialog.setButton("OK", new NoOpClickListener(this));
		alertDialog.show();
	}

	}

/*
 * Calls the notification screen's openUrl when its url field is non-null; otherwise it shows a
 * short "No Details" toast.
 */
package com.prilavia.educationboardresult;

import android.view.View;
import android.widget.Toast;

class NotificationClickListener implements View.OnClickListener {
	final GoToNotification notification;

	NotificationClickListener(GoToNotification n) {
		notification = n;
	}

	@Override
	public void onClick(View v) {
		if (notification.url != null)
			notification.openUrl();
		else
			Toast.makeText(notification.getApplicationContext(), "No Details", Toast.LENGTH_SHORT).show();
	}
}

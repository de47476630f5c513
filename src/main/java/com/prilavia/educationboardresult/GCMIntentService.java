/*
 * Handles GCM service callbacks: each event is logged and echoed through
 * BroadcastHelper.sendDisplayMessage. An incoming message carries its text under "price" plus a
 * title and url. The text is saved through NewsDatabase and raises a notification that opens
 * GoToNotification with those values as extras. title and url are static fields that onMessage
 * overwrites and showNotification reads, so each notification uses whatever the latest message
 * set. Registration and unregistration pass the id on to ServerRegistration, using the static
 * account fields held by Welcome.
 */
package com.prilavia.educationboardresult;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * The sender id passed to the base class is the one GCM registration works against.
	 */
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	static String title = "Title";

	static String url = "URL";

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */
	private static void showNotification(Context context, String message) {
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The millisecond clock cast to int is appended to the action, so intents built in
		// different calls do not compare as equal.
		int requestID = (int) System.currentTimeMillis();

		Intent notificationIntent = new Intent(context, GoToNotification.class);

		notificationIntent.putExtra("data1", message);
		notificationIntent.putExtra("data2", title);
		notificationIntent.putExtra("url", url);
        notificationIntent.setAction("myString" + requestID);
  
        // CLEAR_TOP together with SINGLE_TOP reuses a GoToNotification already on top of its task
        // instead of stacking another.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP

                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// FLAG_CANCEL_CURRENT drops any earlier matching pending intent, so the extras are always
		// this call's.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		Notification notification = new NotificationCompat.Builder(
				context)

				.setSmallIcon(R.mipmap.notification)
				.setContentText("My GCM Message :x:x")
				.setContentText(message).setSound(soundUri)
				.setContentTitle(title)
				.setWhen(when).setAutoCancel(true)

				.setContentIntent(pendingIntent).build();

		// The fixed id 0 makes each new notification replace the previous one rather than add
		// another.
		notificationManager.notify(0, notification);
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i("GCMIntentService", "Received deleted messages notification");
		// total, the number of messages the server deleted, is formatted into the string resource.
		String message = getString(R.string.gcm_deleted, total);
		BroadcastHelper.sendDisplayMessage(context, message);
		// notifies user
		showNotification(context, message);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {

		Log.i("GCMIntentService", "Received message");
		// The title and url fields are set before showNotification reads them; extras missing from
		// the message become null.
		String message = intent.getExtras().getString("price");

		title = intent.getExtras().getString("title");
		url = intent.getExtras().getString("url");

		Log.i("GCMIntentService", "Received message" + title);

		BroadcastHelper.sendDisplayMessage(context, message);

		// The message is saved even when it is null; only the notification is skipped in that
		// case.
		NewsDatabase helper = new NewsDatabase(context);

		helper.saveMessage(message);

		// notifies user
		if (message != null) {
			showNotification(context, message);
		}
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received recoverable error: " + errorId);
		BroadcastHelper.sendDisplayMessage(context, getString(
				R.string.gcm_recoverable_error, errorId));
		// Returning the base class's answer keeps its decision on whether to retry.
		return super.onRecoverableError(context, errorId);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received error: " + errorId);
		BroadcastHelper.sendDisplayMessage(context,
				getString(R.string.gcm_error, errorId));
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device registered: regId = "
				+ registrationId);
		BroadcastHelper.sendDisplayMessage(context,
				"Your device registred with GCM");
		Log.d("NAME", PushNotification.name);
		// Welcome's static androidIdKey and email are sent as they stand at the moment
		// registration completes.
		ServerRegistration.registerDevice(context,
				Welcome.androidIdKey, Welcome.email, registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device unregistered");
		BroadcastHelper.sendDisplayMessage(context,
				getString(R.string.gcm_unregistered));

		ServerRegistration.unregisterDevice(context, registrationId);

	}

}

/*
 * Drives GCMIntentService with receive and registration intents through Host.deliver, then reads
 * what it left behind. That means the DISPLAY_MESSAGE broadcasts, NewsDatabase's latest message,
 * the notification, StandInServer's device map, and the GoToNotification screen the notification
 * opens. The message text travels in the "price" extra and the notification title in "title".
 */
package com.prilavia.educationboardresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs before each test, so registration posts have a server to reach.
	 */
	@Before
	public void startServer() throws Exception {
		StandInServer.start();
	}

	/**
	 * "price" carries the message body, "title" the notification title, and "url" the link that
	 * the notification screen opens.
	 */
	private static Intent message(String price, String title, String url) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("price", price).putExtra("title", title)
				.putExtra("url", url);
	}

	private List<Notification> notifications() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	/**
	 * Reads only the newest broadcast and checks its action too, so an earlier message cannot
	 * satisfy an assertion.
	 */
	private String lastBroadcast() {
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		Intent last = broadcasts.get(broadcasts.size() - 1);
		assertEquals("com.prilavia.educationboardresult.DISPLAY_MESSAGE", last.getAction());
		return last.getStringExtra("message");
	}

	/** The notification screen that the last notification opens. */
	private GoToNotification openNotification() {
		// Uses the first posted notification; two messages still leave only one, as the next test
		// shows.
		Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		return Robolectric.buildActivity(GoToNotification.class, open).setup().get();
	}

	@Test
	public void messageIsBroadcastSavedAndNotified() throws Exception {
		Host.deliver(message("Older news", "Board", "http://example.com/old"));
		Host.deliver(message("Results are out", "Board news", "http://example.com/news"));
		assertEquals("Results are out", lastBroadcast());
		assertEquals("Results are out", new NewsDatabase(app).getLatestMessage());

		// Two messages leave one notification: the second replaces the first, with its own title,
		// text and url.
		assertEquals(1, notifications().size());
		Notification notification = notifications().get(0);
		assertEquals("Board news", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Results are out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(GoToNotification.class.getName(), open.getComponent().getClassName());
		assertEquals("http://example.com/news", open.getStringExtra("url"));
	}

	@Test
	public void messageWithoutTextIsSavedUnnotifiedAndDeletedCountIsNotified() throws Exception {
		// The first message posts a notification; the second has no text.
		Host.deliver(message("Older news", "Board", null));
		Host.deliver(message(null, "Board news", null));
		// The textless message is still broadcast and saved, both as null, but the notification
		// keeps "Older news", so it posted nothing.
		assertNull(lastBroadcast());
		assertNull(new NewsDatabase(app).getLatestMessage());
		assertEquals("Older news", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// A deleted_messages notice with total_deleted "3" becomes the sentence below, and it is
		// both broadcast and notified.
		Host.deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages")
				.putExtra("total_deleted", "3"));
		assertEquals("The server deleted 3 pending messages", lastBroadcast());
		assertEquals("The server deleted 3 pending messages",
				notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void errorsAreBroadcast() throws Exception {
		// SERVICE_NOT_AVAILABLE is reported as recoverable; ACCOUNT_MISSING below gets the plain
		// error prefix.
		Host.deliver(Host.registration("error", "SERVICE_NOT_AVAILABLE"));
		assertEquals("Recoverable error: SERVICE_NOT_AVAILABLE", lastBroadcast());
		Host.deliver(Host.registration("error", "ACCOUNT_MISSING"));
		assertEquals("Error: ACCOUNT_MISSING", lastBroadcast());
	}

	@Test
	public void registeredAndUnregisteredReachTheServer() throws Exception {
		// A new registration id is broadcast and posted to StandInServer, which records it under
		// that id.
		Host.deliver(Host.registration("registration_id", "push-id"));
		assertEquals("Your device registred with GCM", lastBroadcast());
		assertTrue(StandInServer.devices.containsKey("push-id"));

		// The unregistered extra removes the id from the server, clears the registered-on-server
		// flag and leaves GCMRegistrar's stored id empty.
		Host.deliver(Host.registration("unregistered", "com.prilavia.educationboardresult"));
		assertEquals("Your device is unregistered from GCM", lastBroadcast());
		assertFalse(StandInServer.devices.containsKey("push-id"));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		assertEquals("", GCMRegistrar.getRegistrationId(app));
	}

	@Test
	public void notificationScreenShowsMessageOpensUrlAndBackTwiceCloses() throws Exception {
		Host.deliver(message("Results are out", "Board news", "http://example.com/news"));
		// The screen is built from the notification's saved intent, so it sees exactly the extras
		// the service packed.
		GoToNotification screen = openNotification();
		assertEquals("Results are out", screen.messageView.getText().toString());
		assertEquals("Board news", screen.offerByView.getText().toString());
		// More starts an activity whose data is the message's url.
		screen.moreButton.performClick();
		assertEquals("http://example.com/news", shadowOf(screen).getNextStartedActivity().getDataString());

		// The Back rule matches the splash: after three seconds the first press has expired, so
		// exiting takes two presses within one window.
		screen.onBackPressed();
		assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		screen.onBackPressed();
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void moreWithoutUrlToastsAndCloseFinishesAfterFiveSeconds() throws Exception {
		Host.deliver(message("Results are out", "Board news", null));
		GoToNotification screen = openNotification();
		// With no url, More only shows a toast and starts nothing.
		screen.moreButton.performClick();
		assertEquals("No Details", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		// A screen opened without extras shows an empty message rather than failing.
		assertEquals("", Robolectric.buildActivity(GoToNotification.class).setup().get().messageView.getText().toString());

		// The finish must come at least 5 s of wall-clock time after the click; Host.until's 10 s
		// limit leaves room for it.
		long clicked = System.currentTimeMillis();
		screen.fab.performClick();
		Host.until(screen::isFinishing);
		assertTrue(System.currentTimeMillis() - clicked >= 5000);
	}
}

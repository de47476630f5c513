/*
 * Covers the registration paths. These are RegisterActivity's offline dialog and form checks,
 * PushNotification and Main2Activity posting an id to StandInServer, and the receivers appending
 * DISPLAY_MESSAGE broadcasts. They also include Main2Activity's toast when the server already
 * knows the id.
 */
package com.prilavia.educationboardresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		StandInServer.start();
	}

	/**
	 * Uses the same action and "message" extra that the message receivers read.
	 */
	private static Intent display(String message) {
		return new Intent("com.prilavia.educationboardresult.DISPLAY_MESSAGE").putExtra("message", message);
	}

	/** A registration id that the server doesn't know yet: its first post found no server. */
	private static void idUnknownToServer(String regId) throws Exception {
		// With the server down the post fails, so GCMRegistrar keeps the id but its
		// registered-on-server flag stays false. Restarting the server then lets the next activity
		// post again.
		Host.serverDown();
		Host.deliver(Host.registration("registration_id", regId));
		StandInServer.start();
	}

	@Test
	public void offlineRegisterShowsDialogWithFailIcon() {
		// With no networks, setup shows the connection dialog and never binds the form, so
		// nameEditText stays null.
		shadowOf(app.getSystemService(ConnectivityManager.class)).clearAllNetworks();
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet Connection Error", shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.fail, shadowOf(dialog).getIconId());
		assertNull(activity.nameEditText);

		// The last argument picks the icon; true selects the success drawable.
		new DialogHelper().showDialog(activity, "Done", "Registered", true);
		assertEquals(R.drawable.success, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getIconId());
	}

	@Test
	public void registerFormOpensPushNotificationWithNameAndEmail() {
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// With a name but no email, the register button only shows the error dialog.
		activity.nameEditText.setText("Asha");
		activity.registerButton.performClick();
		assertEquals("Registration Error!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.emailEditText.setText("asha@example.com");
		// With both fields set, PushNotification receives them as extras and the form finishes.
		activity.registerButton.performClick();
		Intent push = shadowOf(activity).getNextStartedActivity();
		assertEquals(PushNotification.class.getName(), push.getComponent().getClassName());
		assertEquals("Asha", push.getStringExtra("name"));
		assertEquals("asha@example.com", push.getStringExtra("email"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pushNotificationRegistersNameAndEmailAndShowsMessages() throws Exception {
		Intent start = new Intent(app, PushNotification.class).putExtra("name", "Asha").putExtra("email", "asha@example.com");
		// The first start, with no stored id, asks for one by starting the REGISTRATION service.
		Robolectric.buildActivity(PushNotification.class, start).setup();
		assertEquals("com.google.android.c2dm.intent.REGISTRATION", shadowOf(app).getNextStartedService().getAction());

		idUnknownToServer("push-form-id");
		// The id is now known locally but not to the server, so this start posts name and email;
		// the server stores them as "name <email>".
		PushNotification activity = Robolectric.buildActivity(PushNotification.class, start).setup().get();
		Host.until(() -> StandInServer.devices.containsKey("push-form-id"));
		assertEquals("Asha <asha@example.com>", StandInServer.devices.get("push-form-id"));

		// The broadcast reaches the activity's receiver, which appends the text to messageView.
		app.sendBroadcast(display("Results are out"));
		Host.until(() -> activity.messageView.getText().toString().contains("Results are out"));
	}

	@Test
	public void main2RegistersUnknownIdAndShowsMessages() throws Exception {
		// Main2Activity makes the same post with fixed details, which the server stores as
		// "android_id <Demo>".
		idUnknownToServer("main2-id");
		Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
		Host.until(() -> StandInServer.devices.containsKey("main2-id"));
		assertEquals("android_id <Demo>", StandInServer.devices.get("main2-id"));

		app.sendBroadcast(display("Results are out"));
		Host.until(() -> activity.messageView.getText().toString().contains("Results are out"));
	}

	@Test
	public void main2ToastsWhenServerKnowsTheDevice() throws Exception {
		// With the server up the post succeeds and the flag is set, so Main2Activity toasts and
		// starts no task.
		Host.deliver(Host.registration("registration_id", "main2-known-id"));
		Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
		assertEquals("Already registered with GCM", ShadowToast.getTextOfLatestToast());
		assertNull(activity.registerTask);
	}
}

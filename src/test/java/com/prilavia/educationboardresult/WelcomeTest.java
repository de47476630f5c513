package com.prilavia.educationboardresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Runs before every test: the server is created only on the first call, but each call sets
		// the JVM proxy properties to it again.
		StandInServer.start();
	}

	@Test
	public void firstStartRegistersTheAccountWithPushAndServer() throws Exception {
		shadowOf(AccountManager.get(app)).addAccount(new Account("student@example.com", "com.google"));
		Robolectric.buildActivity(Welcome.class).setup();
		assertEquals("student@example.com", Welcome.email);

		// GCMRegistrar.register only starts GCMIntentService with a REGISTRATION intent, and
		// Robolectric records started services rather than running them, so the test takes that
		// intent and hands it on itself.
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		Host.deliver(registration);
		String regId = registration.getStringExtra("registration_id");
		assertEquals(regId, GCMRegistrar.getRegistrationId(app));
		assertEquals("android_id <student@example.com>", StandInServer.devices.get(regId));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		// Welcome's receiver took the DISPLAY_MESSAGE broadcast
		Host.until(() -> ShadowPowerManager.getLatestWakeLock() != null);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void idThatTheServerLacksIsRegisteredOnServer() throws Exception {
		Host.serverDown();
		Host.deliver(Host.registration("registration_id", "welcome-id"));
		StandInServer.start();
		// The id is now stored locally, yet the on-server flag is still false, so Welcome must
		// notice the gap on its next start.
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));

		Robolectric.buildActivity(Welcome.class).setup();
		// With an id already stored, no new registration is started; the id is reported to the
		// server in the background, hence the wait below.
		assertNull(shadowOf(app).getNextStartedService());
		Host.until(() -> GCMRegistrar.isRegisteredOnServer(app));
		assertTrue(StandInServer.devices.containsKey("welcome-id"));
	}

	@Test
	public void buttonOpensSearchAndMenuOpensStore() {
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		shadowOf(welcome).clickMenuItem(R.id.more_apps);
		assertEquals("market://details?id=com.prilavia.educationboardresult",
				shadowOf(welcome).getNextStartedActivity().getDataString());

		welcome.findViewById(R.id.ebl_button).performClick();
		assertEquals(EducationBoardResultActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}
}

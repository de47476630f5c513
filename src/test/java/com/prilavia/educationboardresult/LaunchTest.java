/*
 * Checks that the manifest's launcher is SplashActivity, that it hands over to Welcome only after
 * a delay, and that Back must be pressed twice within the window to close it.
 */
package com.prilavia.educationboardresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherSplashOpensWelcomeAndBackTwiceCloses() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
		Robolectric.buildActivity(SplashActivity.class, launcher).setup();
		// Nothing has been started during setup itself; the handover comes later, on real time.
		assertNull(shadowOf(app).peekNextStartedActivity());
		Host.until(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(Welcome.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// A fresh splash instance keeps the Back checks apart from the first instance's handover.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		splash.onBackPressed();
		assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
		// Three seconds of looper time let the pending reset run, so the next press counts as a
		// first press again: a second toast, and no finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		// This press falls inside the new window and finishes the screen.
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
	}
}

/*
 * start() relies on real sleeps, not looper time: 2.5 s for the splash to hand over, and up to 5 s
 * for the registration to reach the server. open() builds whichever activity an intent names, and
 * print() writes visible text depth first.
 */
package com.prilavia.educationboardresult;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The app's start (the README's start command; not in the default test run): Robolectric hosts
 * the app as Android would, with the stand-in server behind the JVM's proxy setting. It opens the
 * manifest's launcher, lets the splash hand over to Welcome, starts the service that Welcome
 * starts, and prints Welcome's visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(launcher);
		// Waits in real time for the splash delay before reading the intent for Welcome.
		Thread.sleep(2500);
		Activity welcome = open(shadowOf(app).getNextStartedActivity());
		Intent service = shadowOf(app).getNextStartedService();
		// The service is null when Welcome started none; registration then runs no service here.
		if (service != null) {
			Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
		}
		// Polls up to 100 × 50 ms = 5 s, and carries on whether or not the flag was set.
		for (int i = 0; i < 100 && !GCMRegistrar.isRegisteredOnServer(app); i++) {
			Thread.sleep(50);
		}
		// Runs pending main-thread work so that the printed text reflects it.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + welcome.getClass().getSimpleName());
		print(welcome.getWindow().getDecorView());
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component, so any activity the app starts can be
		// opened this way.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and other TextView subclasses print their labels too; empty text prints nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

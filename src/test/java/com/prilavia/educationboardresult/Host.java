/*
 * Static helpers for the tests. until() polls with real sleeps while draining the main looper.
 * deliver() runs GCMIntentService through one start and waits for it to stop itself. serverDown()
 * sends HTTP to a closed port.
 */
package com.prilavia.educationboardresult;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** What the Android host does for the tests: waiting on real threads, and running the push service. */
final class Host {

	/** Runs the main looper until the condition holds, for up to 10 s. */
	static void until(BooleanSupplier condition) throws InterruptedException {
		// 400 rounds of 25 ms make the 10 s limit; idling on each round runs the callbacks that
		// background threads post to the main looper.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked once more, so a timeout fails the test instead of returning
		// quietly.
		assertTrue(condition.getAsBoolean());
	}

	/** Hands an intent to GCMIntentService, as the push service would, and waits until it is handled. */
	static void deliver(Intent intent) throws InterruptedException {
		// The explicit component makes the intent name the app's own service, whatever its action.
		intent.setClassName("com.prilavia.educationboardresult", GCMIntentService.class.getName());
		ServiceController<GCMIntentService> service = Robolectric.buildService(GCMIntentService.class, intent);
		// Calls startCommand with flags 0 and start id 1; the service stopping itself marks the
		// intent as handled.
		service.create().startCommand(0, 1);
		until(() -> shadowOf(service.get()).isStoppedBySelf());
	}

	/**
	 * Builds a REGISTRATION intent with one extra, for example ("error", "SERVICE_NOT_AVAILABLE").
	 */
	static Intent registration(String extra, String value) {
		return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(extra, value);
	}

	/** Points the proxy at a closed port, so no server answers; StandInServer.start() points it back. */
	static void serverDown() throws IOException {
		// Port 0 picks a free port, and the socket closes on leaving the block, so nothing listens
		// there afterwards.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		}
	}
}

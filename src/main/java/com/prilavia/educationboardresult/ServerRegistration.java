/*
 * Both calls send form-encoded POSTs through post() and then update GCMRegistrar's
 * registered-on-server flag. Registering sets the flag only after a 200 answer; unregistering
 * clears it whatever the server replies.
 */
package com.prilavia.educationboardresult;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells the app's server which devices take push messages. Its callers run it off the main
 * thread.
 */
final class ServerRegistration {

	/**
	 * A failed post leaves the flag as it was, so the device still reads as not registered on the
	 * server and a later start can post again.
	 */
	static void registerDevice(Context context, String name, String email, String regId) {
		// Each value is encoded on its own, so an "&" or "=" inside a name cannot split the body
		// into extra fields.
		if (post("http://server.example/register.php", "name=" + Uri.encode(name) + "&email="
				+ Uri.encode(email) + "&regId=" + Uri.encode(regId))) {
			GCMRegistrar.setRegisteredOnServer(context, true);
		}
	}

	static void unregisterDevice(Context context, String regId) {
		post("http://server.example/unregister.php", "regId=" + Uri.encode(regId));
		GCMRegistrar.setRegisteredOnServer(context, false);
	}

	/** Returns true when the server answers 200. */
	private static boolean post(String endpoint, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(endpoint).openConnection();
			// Without this, getOutputStream cannot send a request body.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200, even another 2xx, counts as failure.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			// I/O errors are logged and returned as false; they never reach the caller as
			// exceptions.
			Log.e("ServerRegistration", "Posting to " + endpoint + " failed: " + e);
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}

/*
 * Shows a full-screen splash layout and starts SplashThread, which later opens the welcome screen.
 * Pressing back twice lets the user leave early.
 */
package com.prilavia.educationboardresult;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class SplashActivity extends AppCompatActivity {
	Boolean exitPending = false;

	@Override
	public void onBackPressed() {
		// The first press shows a toast, sets exitPending and posts SplashDelayTask for 3000 ms. A
		// later press while the flag is still true finishes the activity, and SplashThread then
		// skips opening Welcome.
		if (exitPending) {
			finish();
		} else {
			Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
			exitPending = true;
			new Handler().postDelayed(new SplashDelayTask(this), 3000);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flags and the no-title feature are set before super.onCreate and
		// setContentView, because a feature must be requested before content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		new SplashThread(this).start();

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

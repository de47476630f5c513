/*
 * Shows a title-less thank-you screen. Back does not finish this screen itself; instead it posts
 * ThankyouRunnable for one second later, which relaunches the result activity in a cleared task.
 */
package com.prilavia.educationboardresult;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public class ThankyouActivity extends AppCompatActivity {

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {

		new Handler().postDelayed(new ThankyouRunnable(this), 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thankyou);

	}

}

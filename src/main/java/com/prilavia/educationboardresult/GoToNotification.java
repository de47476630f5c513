/*
 * Displays one pushed message: onCreate reads the text, title and url extras set by the
 * notification, and the more and close buttons are wired to listener objects given this activity.
 * openUrl() hands the stored url to any app that handles ACTION_VIEW. Back must be pressed twice
 * within three seconds to finish.
 */
package com.prilavia.educationboardresult;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class GoToNotification extends AppCompatActivity {

	TextView messageView;

	TextView offerByView = null;

	ImageButton fab;

	Button moreButton;

	/**
	 * Stays empty when the intent has no extras; extras without a "url" key set it to null.
	 */
	String url = "";

	Boolean backPressed = false;

	final void openUrl() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		Bundle b = new Bundle();
		b.putBoolean("new_window", true);
		intent.putExtras(b);

		// When no app can view the url, a toast is shown in place of the uncaught exception.
		try {
			startActivity(intent);

		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(getApplicationContext(), "No Details",
					Toast.LENGTH_SHORT).show();

		}

	}
	
	@Override
	public void onBackPressed() {
		
		if(backPressed){
			finish();
		}else{
			Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
			backPressed = true;
			// The first press only sets the flag and posts ResetFlagRunnable to this thread's
			// looper, to run after 3000 ms.
			new Handler().postDelayed(new ResetFlagRunnable(this), 3000);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView; here it also comes before
		// super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_go_to_notification);
		System.out.println("onCreate");
		messageView = (TextView) findViewById(R.id.tv);
		offerByView = (TextView) findViewById(R.id.offerBy);
		
		fab = (ImageButton) findViewById(R.id.fab);

		moreButton = (Button) findViewById(R.id.more);

		messageView.setTextSize(20);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			url = extras.getString("url");

			String message = extras.getString("data1");
			String title = extras.getString("data2");

			System.out.println("Ddata1 : " + message);

			messageView.setText(message);

			offerByView.setText(title);

		}

		moreButton.setOnClickListener(new NotificationClickListener(this));

		fab.setOnClickListener(new CloseClickListener(this));

	}
}

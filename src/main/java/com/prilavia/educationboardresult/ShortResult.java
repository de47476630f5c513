/*
 * Brief result screen: onCreate reads the headline, roll, name, board, result and GPA extras,
 * shows each in its view, and joins them into shareText. The options menu mirrors the full result
 * screen with its own item ids. Home and search reopen the search form, SMS and share send
 * shareText, and more apps opens this package's store page. The search-again button is handled by
 * ShortResultButtonListener, which is given this activity.
 */
package com.prilavia.educationboardresult;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

public class ShortResult extends AppCompatActivity {

	TextView rollView;
	TextView nameView;
	TextView headlineView;
	TextView boardView;
	TextView resultView;
	TextView gpaView;
	Button searchAgainButton;

	String board;
	String result;
	String gpa;

	String studentName;

	String headline;

	String roll;

	String shareText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_short_result);
		searchAgainButton = (Button) findViewById(R.id.search_again);
		headlineView = (TextView) findViewById(R.id.head_line1s);

		rollView = (TextView) findViewById(R.id.tvRolls);
		nameView = (TextView) findViewById(R.id.tvName);
		boardView = (TextView) findViewById(R.id.boardName);
		resultView = (TextView) findViewById(R.id.result);
		gpaView = (TextView) findViewById(R.id.Gpa);

		// Keys here are upper-case ("ROLL", "NAME", ...), unlike the full result screen's
		// lower-case keys; a missing extra yields null, which setText shows as empty.
		headline = getIntent().getStringExtra("HEADLINE1");

		roll = getIntent().getStringExtra("ROLL");

		studentName = getIntent().getStringExtra("NAME");

		board = getIntent().getStringExtra("BOARD");

		result = getIntent().getStringExtra("RESULT");

		gpa = getIntent().getStringExtra("GPA");

		headlineView.setText(headline);

		rollView.setText(roll);

		nameView.setText(studentName);

		boardView.setText(board);

		resultView.setText(result);

		gpaView.setText(gpa);

		// One line per field in display order: headline H, roll 123456, name N, board B, result R
		// and gpa G give "H\n123456\nN\nB\nR\nG", and a missing extra becomes "null".
		shareText = headline + "\n" + roll + "\n" + studentName + "\n" + board
				+ "\n" + result + "\n" + gpa;

		searchAgainButton.setOnClickListener(new ShortResultButtonListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.result_short, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items handled below return true; anything else is answered by the superclass.
		boolean returnValue = true;

		switch (item.getItemId()) {

		// Home and search both start a new search screen and finish this one.
		case R.id.home_s:

			Intent homeIntent = new Intent(this, EducationBoardResultActivity.class);

			startActivity(homeIntent);

			finish();

			break;
		case R.id.menu_search_s:

			Intent menuIntent = new Intent(this, EducationBoardResultActivity.class);

			startActivity(menuIntent);

			finish();

			break;

		case R.id.sms_s:

			// ACTION_VIEW with the SMS/MMS type opens a messaging app with the six-line shareText
			// as the body.
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);

			smsIntent.putExtra("sms_body", shareText);

			smsIntent.setType("vnd.android-dir/mms-sms");

			startActivity(smsIntent);

			break;

		case R.id.menu_share_s:

			// A chooser lets the user pick any app that accepts plain text.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);

			sharingIntent.setType("text/plain");

			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);

			startActivity(Intent.createChooser(sharingIntent, "Share Using"));

			break;

		case R.id.more_appss:

			// The package name points at this app's own store listing; the market scheme is tried
			// first.
			String packageName = this.getPackageName();

			try {

				Intent marketIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + packageName));

				startActivity(marketIntent);

			} catch (ActivityNotFoundException anfe) {

				// Fall back to the web store page when no market app is installed

				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ packageName)));

			}

			break;

		default:
			// Unhandled ids, such as system items, keep the default behaviour.
			returnValue = super.onOptionsItemSelected(item);

		}

		return returnValue;
	}
}

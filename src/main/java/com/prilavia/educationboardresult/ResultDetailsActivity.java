/*
 * Full result screen built entirely from intent extras. onCreate fills the text views for roll,
 * registration, names, institute, birth date, session, board, group, type, result and GPA.
 * populateResultTable then adds one row per subject from the parallel CODE, SUBJECT and GRADE
 * arrays. The three general info strings are joined into shareText, which the SMS and share menu
 * items send. Home and search both reopen the search form and finish this screen, and in landscape
 * the footer is hidden.
 */
package com.prilavia.educationboardresult;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class ResultDetailsActivity extends AppCompatActivity {

	TextView rollNoView;
	TextView regNoView;
	TextView nameView;
	TextView fatherNameView;
	TextView motherNameView;
	TextView instituteView;
	TextView dobView;

	TextView sessionView;
	TextView boardView;
	TextView typeView;
	TextView groupView;
	TextView resultView;
	TextView gpaView;

	TableLayout resultTable;

	/**
	 * Parallel arrays: row i shows codes[i], subjects[i] and grades[i]; the loop is bounded by
	 * codes.length, so the other two must be at least that long.
	 */
	String[] codes;
	String[] subjects;
	String[] grades;

	String studentName;

	String headline;

	String generalInfo1;
	String generalInfo2;
	String generalInfo3;

	String shareText;

	void populateResultTable() {

		// One dp converted to whole pixels is the unit for the widths below; at density 1.5 the
		// float 1.5 truncates to 1 px, giving a 50 px code column and a 150 px subject column.
		int padding_in_dp = 1;

		int padding_in_px = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, padding_in_dp, getResources()
						.getDisplayMetrics());

		// Each pass builds fresh views and appends a row to whatever the table already holds.
		for (int i = 0; i < codes.length; i++) {

			TableRow tr = new TableRow(this);

			TextView cTextView = new TextView(this);

			TextView gTextView = new TextView(this);

			cTextView.setTextColor(ColorStateList.valueOf(getResources()
					.getColor(R.color.Mocha)));

			TextView sTextView = new TextView(this);
			sTextView.setTextColor(getResources().getColor(R.color.Mocha));

			String c = codes[i];

			String s = subjects[i];

			String g = grades[i];

			gTextView.setTextColor(getResources().getColor(R.color.Mocha));

			cTextView.setText(c);

			sTextView.setText(s);

			gTextView.setText(g);

			// Adjust Padding :-
			sTextView.setPadding(20, 0, 0, 0);
			cTextView.setTypeface(null, Typeface.BOLD);
			sTextView.setTypeface(null, Typeface.BOLD);
			gTextView.setTypeface(null, Typeface.BOLD);

			// Only the code column is centred; the grade column is left-aligned and keeps the
			// default text size.
			cTextView.setGravity(Gravity.CENTER);
			gTextView.setGravity(Gravity.LEFT);

			cTextView.setTextSize(15);
			sTextView.setTextSize(15);

			cTextView.setWidth(padding_in_px * 50);
			sTextView.setWidth(padding_in_px * 150);
			// This dp-scaled left padding replaces the raw 20 px padding set just above.
			sTextView.setPadding(padding_in_px * 20, 0, 0, 0);

			tr.addView(cTextView);
			tr.addView(sTextView);
			tr.addView(gTextView);

			// WRAP_CONTENT in both directions lets each row size to its text.
			resultTable.addView(
					tr,
					new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
							TableLayout.LayoutParams.WRAP_CONTENT));
		}

	}

	/**
	 * Only the bottoma footer is hidden; in portrait its visibility is left to the layout.
	 */
	protected void hideFooterInLandscape() {
		boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		if (isLandscape) {
			View footerA = findViewById(R.id.bottoma);
			footerA.setVisibility(View.GONE);

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result_details);

		TextView headlineView = (TextView) findViewById(R.id.head_line1);

		rollNoView = (TextView) findViewById(R.id.rollNo);
		boardView = (TextView) findViewById(R.id.board);
		groupView = (TextView) findViewById(R.id.group);

		typeView = (TextView) findViewById(R.id.type);
		resultView = (TextView) findViewById(R.id.tvresult);
		gpaView = (TextView) findViewById(R.id.gpa);

		nameView = (TextView) findViewById(R.id.name);
		fatherNameView = (TextView) findViewById(R.id.fname);
		motherNameView = (TextView) findViewById(R.id.mname);

		regNoView = (TextView) findViewById(R.id.regno);

		instituteView = (TextView) findViewById(R.id.institute);

		dobView = (TextView) findViewById(R.id.dob);

		sessionView = (TextView) findViewById(R.id.seasion);

		// Used without a null check, so this screen must be started with extras.
		Bundle extras = getIntent().getExtras();

		headline = extras.getString("HEADLINE1");

		studentName = extras.getString("name");

		generalInfo1 = extras.getString("generalinfo1");

		generalInfo2 = extras.getString("generalinfo2");

		generalInfo3 = extras.getString("generalinfo3");

		// The three arrays are read as a set and must be aligned by index for the table rows to
		// match.
		codes = extras.getStringArray("CODE");
		subjects = extras.getStringArray("SUBJECT");
		grades = extras.getStringArray("GRADE");

		headlineView.setText(headline);

		rollNoView.setText(extras.getString("roll_no"));
		boardView.setText(extras.getString("board_name"));
		groupView.setText(extras.getString("stud_group"));
		typeView.setText(extras.getString("stud_type"));
		resultView.setText(extras.getString("result"));
		gpaView.setText(extras.getString("gpa"));

		sessionView.setText(extras.getString("session"));

		nameView.setText(extras.getString("name"));
		fatherNameView.setText(extras.getString("fname"));
		motherNameView.setText(extras.getString("mname"));

		regNoView.setText(extras.getString("regno"));

		instituteView.setText(extras.getString("i_code"));

		dobView.setText(extras.getString("dob"));

		// With info1 "A", info3 "B" and info2 "C" this gives "A\nBC": the newline sits only after
		// the first string, and a missing extra appears as "null".
		shareText = generalInfo1 + "\n" + generalInfo3 + generalInfo2;

		resultTable = (TableLayout) findViewById(R.id.result_table);

		populateResultTable();

		hideFooterInLandscape();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.result_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items handled below return true; anything else is answered by the superclass.
		boolean returnValue = true;

		switch (item.getItemId()) {

		// Home and search do the same thing: start a new search screen and finish this one.
		case R.id.home:

			Intent homeIntent = new Intent(this, EducationBoardResultActivity.class);

			startActivity(homeIntent);

			finish();

			break;
		case R.id.menu_search:

			Intent menuIntent = new Intent(this, EducationBoardResultActivity.class);

			startActivity(menuIntent);

			finish();

			break;

		case R.id.sms:

			// ACTION_VIEW with the SMS/MMS type opens a messaging app with shareText prefilled as
			// the body.
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);

			smsIntent.putExtra("sms_body", shareText);

			smsIntent.setType("vnd.android-dir/mms-sms");

			startActivity(smsIntent);

			break;

		case R.id.menu_share:

			// A chooser lets the user pick any app that accepts plain text.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);

			sharingIntent.setType("text/plain");

			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);

			startActivity(Intent.createChooser(sharingIntent, "Share Using"));

			break;

		// Targets this app's own package; the market scheme is tried first, and the web store page
		// is used when no app handles it.
		case R.id.more_apps:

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

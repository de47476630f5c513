/*
 * Search form for exam results: the user picks exam, year and board from spinners and types roll
 * and registration numbers. Clicks, spinner selections and the JSON response are each handled by a
 * separate listener object that is given this activity. validateInput() copies the inputs into
 * fields. requestResult() shows a progress dialog and queues a Volley GET through AppController,
 * and hideProgress() closes the dialog again. The dialog is created in onCreate, so both progress
 * methods need onCreate to have run first.
 */
package com.prilavia.educationboardresult;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EducationBoardResultActivity extends AppCompatActivity  {

	Spinner examSpinner;
	Spinner yearSpinner;
	Spinner boardSpinner;

	EditText rollEditText;
	EditText regEditText;

	private ProgressDialog progressDialog;

	Button submitButton;
	Button clearButton;

	final static String TAG = EducationBoardResultActivity.class
			.getSimpleName();

	String selectedExam;
	String selectedYear;
	String selectedBoard;
	String rollNumber;
	String regNumber;

	String generalInfo1;
	String generalInfo3;
	String generalInfo2;
	String boardCode;
	String examCode;

	Boolean online = false;

	NetworkChecker connectionDetector;

	String savedStudentName;

	/**
	 * Success goes to ResultResponseListener and failure to ErrorResponseListener, both built
	 * around this activity; the dialog is shown before queuing, so it is visible before either
	 * callback can run.
	 */
	void requestResult(String url) {

		showProgress();

		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				Request.Method.GET, url, null, new ResultResponseListener(this),
				new ErrorResponseListener(this));

		// Adding request to request queue

		AppController.getInstance().addToRequestQueue(jsonRequest);

	}

	/**
	 * Returns true only when all five checks pass; a failure shows a single toast and stops, so
	 * later fields keep stale values (with no year chosen, selectedBoard, rollNumber and regNumber
	 * are not refreshed).
	 */
	final Boolean validateInput() {

		Boolean validStatus = false;

		// Each input is read only after the previous one has passed its check
		selectedExam = examSpinner.getSelectedItem().toString();
		// "Select One" is the placeholder entry; for the year spinner it is inserted at index 0 in
		// onCreate.
		if (selectedExam.equals("Select One")) {
			Toast.makeText(getBaseContext(), "Please select examination type",
					Toast.LENGTH_SHORT).show();
		} else if ((selectedYear = yearSpinner.getSelectedItem().toString()).equals("Select One")) {
			Toast.makeText(getBaseContext(), "Please select year",
					Toast.LENGTH_SHORT).show();
		} else if ((selectedBoard = boardSpinner.getSelectedItem().toString()).equals("Select One")) {
			Toast.makeText(getBaseContext(), "Please select board",
					Toast.LENGTH_SHORT).show();
		} else if ((rollNumber = rollEditText.getText().toString()).length() <= 0) {
			Toast.makeText(getBaseContext(), "Please insert  roll number",
					Toast.LENGTH_SHORT).show();
		} else if ((regNumber = regEditText.getText().toString()).length() <= 0) {
			Toast.makeText(getBaseContext(), "Please insert  reg number",
					Toast.LENGTH_SHORT).show();
		} else {
			validStatus = true;
		}

		return validStatus;
	}

	/**
	 * The guard stops a repeated submit from calling show() on a dialog that is already visible.
	 */
	private void showProgress() {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}


	final void hideProgress() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * In landscape both footer views are set to GONE, so they take no space; in portrait their
	 * visibility is left to the layout.
	 */
	protected void hideFooterInLandscape() {
		boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		if (isLandscape) {
			View footerA = findViewById(R.id.edu);
			View footerB = findViewById(R.id.bottom);
			footerA.setVisibility(View.GONE);
			footerB.setVisibility(View.GONE);

		}

	}

	/**
	 * Back always opens the Welcome screen and finishes this one, instead of returning to the
	 * previous screen on the stack.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, Welcome.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		examSpinner = (Spinner) findViewById(R.id.inputExam);
		boardSpinner = (Spinner) findViewById(R.id.inputBoard);

		yearSpinner = (Spinner) findViewById(R.id.inputYear);

		rollEditText = (EditText) findViewById(R.id.inputRoll);
		regEditText = (EditText) findViewById(R.id.inputReg);
		connectionDetector = new NetworkChecker(getApplicationContext());

		submitButton = (Button) findViewById(R.id.btn_submit);
		clearButton = (Button) findViewById(R.id.btn_clear);

		examSpinner.requestFocus();

		hideFooterInLandscape();

		// Not cancelable, so back or an outside tap cannot close it; it stays until code dismisses
		// it, as hideProgress and onDestroy do.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(false);

		// Years run from the current year Y down to 1996 inclusive after the placeholder, so the
		// list holds Y - 1995 entries and index 1 is Y.
		int presentYear = Calendar.getInstance().get(Calendar.YEAR);

		List<String> years = new ArrayList<String>();
		years.add("Select One");
		for (int i = presentYear; i >= 1996; i--) {
			years.add(String.valueOf(i));
		}

		ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, years);

		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		yearSpinner.setAdapter(yearAdapter);

		// Only exam and board get selection listeners; the year is read directly during
		// validation.
		examSpinner.setOnItemSelectedListener(new ExamSpinnerListener(this));

		boardSpinner.setOnItemSelectedListener(new BoardSpinnerListener(this));

		clearButton.setOnClickListener(new ResetClickListener(this));

		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Dismissing before super.onDestroy keeps a dialog left open by a pending request from
	 * outliving its window.
	 */
	@Override
	protected void onDestroy() {
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		super.onDestroy();
	}

}

package com.prilavia.educationboardresult;

import android.view.View;
import android.widget.AdapterView;

class BoardSpinnerListener implements AdapterView.OnItemSelectedListener {
	final EducationBoardResultActivity activity;

	BoardSpinnerListener(EducationBoardResultActivity a) {
		activity = a;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position == 1) {
			activity.savedRollNumber = "barisal";
		}
		if (position == 2) {
			activity.savedRollNumber = "chittagong";
		}
		if (position == 3) {
			activity.savedRollNumber = "comilla";
		}
		if (position == 4) {
			activity.savedRollNumber = "dhaka";
		}
		if (position == 5) {
			activity.savedRollNumber = "dinajpur";
		}
		if (position == 6) {
			activity.savedRollNumber = "jessore";
		}

		if (position == 7) {
			activity.savedRollNumber = "rajshahi";
		}
		if (position == 8) {
			activity.savedRollNumber = "sylhet";

		}
		if (position == 9) {
			activity.savedRollNumber = "madrasah";

		}
		if (position == 10) {

			activity.savedRollNumber = "tec";

		}
		if (position == 11) {

			activity.savedRollNumber = "dibs";

		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}

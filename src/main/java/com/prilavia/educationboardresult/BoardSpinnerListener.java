/*
 * Turns the board spinner's selected position into a lowercase board code on the result activity.
 * The submit handler later sends that code as the board parameter of the result request.
 */
package com.prilavia.educationboardresult;

import android.view.View;
import android.widget.AdapterView;

class BoardSpinnerListener implements AdapterView.OnItemSelectedListener {
	final EducationBoardResultActivity activity;

	BoardSpinnerListener(EducationBoardResultActivity a) {
		activity = a;
	}

	/**
	 * Position 0 matches no branch, so it keeps whatever boardCode held before. Positions above 11
	 * do the same. Positions 1 to 11 overwrite it; for example, position 4 sets "dhaka".
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position == 1) {
			activity.boardCode = "barisal";
		}
		if (position == 2) {
			activity.boardCode = "chittagong";
		}
		if (position == 3) {
			activity.boardCode = "comilla";
		}
		if (position == 4) {
			activity.boardCode = "dhaka";
		}
		if (position == 5) {
			activity.boardCode = "dinajpur";
		}
		if (position == 6) {
			activity.boardCode = "jessore";
		}

		if (position == 7) {
			activity.boardCode = "rajshahi";
		}
		if (position == 8) {
			activity.boardCode = "sylhet";

		}
		if (position == 9) {
			activity.boardCode = "madrasah";

		}
		if (position == 10) {

			activity.boardCode = "tec";

		}
		if (position == 11) {

			activity.boardCode = "dibs";

		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}

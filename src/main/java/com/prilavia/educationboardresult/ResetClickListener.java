/*
 * Clears the roll field and moves the board, year and exam spinners back to position 0. The board
 * and exam listeners ignore that position, so they keep their stored codes.
 */
package com.prilavia.educationboardresult;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final EducationBoardResultActivity activity;

	ResetClickListener(EducationBoardResultActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.rollEditText.setText("");
		activity.boardSpinner.setSelection(0);
		activity.yearSpinner.setSelection(0);
		activity.examSpinner.setSelection(0);
	}
}

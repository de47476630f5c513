/*
 * Turns the exam spinner's position into the exam code on the result activity, which becomes the
 * request's exam parameter.
 */
package com.prilavia.educationboardresult;

import android.view.View;
import android.widget.AdapterView;

class ExamSpinnerListener implements AdapterView.OnItemSelectedListener {
	final EducationBoardResultActivity activity;

	ExamSpinnerListener(EducationBoardResultActivity a) {
		activity = a;
	}

	/**
	 * Position 0 and any position above 8 leave examCode unchanged. For example, position 4 sets
	 * "hsc" and position 8 sets "hsc_dibs".
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position == 1) {
			activity.examCode = "jsc";
		}
		if (position == 2) {
			activity.examCode = "ssc";
		}
		if (position == 3) {
			activity.examCode = "ssc_voc";
		}
		if (position == 4) {
			activity.examCode = "hsc";
		}
		if (position == 5) {
			activity.examCode = "hsc_voc";
		}
		if (position == 6) {
			activity.examCode = "hsc_hbm";
		}
		if (position == 7) {
			activity.examCode = "hsc_dic";
		}
		if (position == 8) {
			activity.examCode = "hsc_dibs";
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}

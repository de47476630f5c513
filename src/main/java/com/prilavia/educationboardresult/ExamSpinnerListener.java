package com.prilavia.educationboardresult;

import android.view.View;
import android.widget.AdapterView;

class ExamSpinnerListener implements AdapterView.OnItemSelectedListener {
	final EducationBoardResultActivity activity;

	ExamSpinnerListener(EducationBoardResultActivity a) {
		activity = a;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position == 1) {
			activity.savedRegNumber = "jsc";
		}
		if (position == 2) {
			activity.savedRegNumber = "ssc";
		}
		if (position == 3) {
			activity.savedRegNumber = "ssc_voc";
		}
		if (position == 4) {
			activity.savedRegNumber = "hsc";
		}
		if (position == 5) {
			activity.savedRegNumber = "hsc_voc";
		}
		if (position == 6) {
			activity.savedRegNumber = "hsc_hbm";
		}
		if (position == 7) {
			activity.savedRegNumber = "hsc_dic";
		}
		if (position == 8) {
			activity.savedRegNumber = "hsc_dibs";
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}

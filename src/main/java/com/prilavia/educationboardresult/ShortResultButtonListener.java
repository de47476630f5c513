/*
 * Click handler that opens the search screen, EducationBoardResultActivity, and finishes
 * ShortResult so that Back does not return to it.
 */
package com.prilavia.educationboardresult;

import android.content.Intent;
import android.view.View;

class ShortResultButtonListener implements View.OnClickListener {
	final ShortResult shortResult;

	ShortResultButtonListener(ShortResult s) {
		shortResult = s;
	}

	@Override
	public void onClick(View v) {
		Intent searchIntent = new Intent(shortResult, EducationBoardResultActivity.class);
		shortResult.startActivity(searchIntent);
		shortResult.finish();
	}
}

package com.prilavia.educationboardresult;

import android.widget.Toast;

class ErrorResponseListener implements com.a.a.u {
    final EducationBoardResultActivity activity;

    ErrorResponseListener(EducationBoardResultActivity a) {
        activity = a;
    }
    @Override
    public void a(com.a.a.aa error) {
        com.a.a.ab.b(EducationBoardResultActivity.TAG, "Error: " + error.getMessage());
        Toast.makeText(activity.getApplicationContext(), "Service Under Maintenance.Try Again Later", Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }
}

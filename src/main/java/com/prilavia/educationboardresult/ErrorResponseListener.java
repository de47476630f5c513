package com.prilavia.educationboardresult;

import android.widget.Toast;

class ErrorResponseListener implements com.android.volley.Response.ErrorListener {
    final EducationBoardResultActivity activity;

    ErrorResponseListener(EducationBoardResultActivity a) {
        activity = a;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(EducationBoardResultActivity.TAG, "Error: " + error.getMessage());
        Toast.makeText(activity.getApplicationContext(), "Service Under Maintenance.Try Again Later", Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }
}

/*
 * Handles a failed Volley request. It logs the error message, shows a short toast saying the
 * service is under maintenance, and hides the activity's progress indicator.
 */
package com.prilavia.educationboardresult;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class ErrorResponseListener implements Response.ErrorListener {
    final EducationBoardResultActivity activity;

    ErrorResponseListener(EducationBoardResultActivity a) {
        activity = a;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(EducationBoardResultActivity.TAG, "Error: " + error.getMessage());
        Toast.makeText(activity.getApplicationContext(), "Service Under Maintenance.Try Again Later", Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }
}

/*
 * Handles the submit button. It checks connectivity and shows a non-cancelable dialog when
 * offline; otherwise it validates the form and passes the built request address to the activity.
 */
package com.prilavia.educationboardresult;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final EducationBoardResultActivity activity;

    SubmitClickListener(EducationBoardResultActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {

        // The result is also stored on the activity. isOnline shows its own toast when false, so
        // an offline user sees that toast and this dialog.
        activity.online = activity.connectionDetector.isOnline();

        if (!activity.online) {
            // Display alert
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("Education Board Result");
            alertDialogBuilder.setMessage("You don't have internet connection.").setCancelable(false)
                    .setPositiveButton("Connect to Internet", new SubmitDismissListener(this));
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();

        } else if (activity.validateInput()) {
            // user-typed values are encoded so they cannot add query parameters
            String request_params = "http://resaps.teletalk.com.bd/apps.php?exam=" + activity.examCode + "&year=" + activity.yearSpinner.getSelectedItem().toString()
                    + "&board=" + activity.boardCode + "&roll=" + Uri.encode(activity.rollEditText.getText().toString()) + "&reg=" + Uri.encode(activity.regEditText.getText().toString());

            // The exam and board values are the codes the spinner listeners last stored, and the
            // year is the selected item's text. For example, exam position 4 and board position 4
            // put exam=hsc and board=dhaka in the query.
            activity.requestResult(request_params);
        }
    }
}

/*
 * Handles the Try Again button by only dismissing the error dialog, leaving the form as it was.
 */
package com.prilavia.educationboardresult;

import android.content.DialogInterface;

class RetryDismissListener implements DialogInterface.OnClickListener {
    final ResultResponseListener parent;

    RetryDismissListener(ResultResponseListener a) {
        parent = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}

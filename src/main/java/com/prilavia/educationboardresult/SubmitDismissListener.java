/*
 * Handles the offline dialog's only button by dismissing the dialog and returning the user to the
 * form.
 */
package com.prilavia.educationboardresult;

import android.content.DialogInterface;

class SubmitDismissListener implements DialogInterface.OnClickListener {
    final SubmitClickListener parent;

    SubmitDismissListener(SubmitClickListener a) {
        parent = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

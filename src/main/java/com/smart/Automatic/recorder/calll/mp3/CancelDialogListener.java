/*
 * Dialog button handler that only dismisses activity.passwordDialog and ignores the dialog and
 * which arguments.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    
    final PrefsActivity activity;

    CancelDialogListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.passwordDialog.dismiss();
    }
}

/*
 * Dialog button handler that only dismisses activity.confirmDialog and ignores its arguments.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.DialogInterface;

class DismissPasswordDialogListener implements DialogInterface.OnClickListener {

    
    final PrefsActivity activity;

    DismissPasswordDialogListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.confirmDialog.dismiss();
    }
}

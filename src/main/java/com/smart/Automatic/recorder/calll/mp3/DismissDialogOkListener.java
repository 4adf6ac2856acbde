/*
 * Dialog button handler that only dismisses activity.okDialog.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.DialogInterface;

class DismissDialogOkListener implements DialogInterface.OnClickListener {

    
    final PrefsActivity activity;

    DismissDialogOkListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.okDialog.dismiss();
    }
}

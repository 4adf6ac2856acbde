/*
 * Dialog button handler that closes passwordDialog and then starts TMSAppsAdministrativePassword.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.DialogInterface;
import android.content.Intent;

class OpenPasswordListener implements DialogInterface.OnClickListener {

    
    final PrefsActivity activity;

    OpenPasswordListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.passwordDialog.dismiss();

        Intent startPassword = new Intent(activity, TMSAppsAdministrativePassword.class);
        activity.startActivity(startPassword);
    }
}

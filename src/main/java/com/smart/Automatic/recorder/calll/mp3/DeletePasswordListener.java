/*
 * Opens the password confirmation dialog for deleting the password and closes passwordDialog. If
 * the remember flag "CheckBox" was set, it is removed so the remembered state does not outlive the
 * password.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class DeletePasswordListener implements DialogInterface.OnClickListener {

    
    final PrefsActivity activity;

    DeletePasswordListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    private boolean isCheckBoxPrefChecked() {
        SharedPreferences settings = activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        return settings.getBoolean("CheckBox", false);
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Read before anything else, so the choice to remove the flag uses its value at the moment
        // of the click.
        boolean remembered = isCheckBoxPrefChecked();

        activity.showConfirmDialog("buttonDel");
        activity.passwordDialog.dismiss();

        if (remembered) {
            SharedPreferences settings = activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
            // commit writes the change synchronously before onClick returns.
            settings.edit().remove("CheckBox").commit();
        }

    }
}

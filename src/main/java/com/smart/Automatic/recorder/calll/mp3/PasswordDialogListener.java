/*
 * Runs the protected action that was blocked behind the confirmation dialog, once
 * activity.checkPassword() succeeds. The action string chosen when the dialog was built selects
 * the action: flip a checkbox, open the ignore-contacts screen, reopen the recording or media
 * list, or delete the stored password. After any correct password, the rememberBox state is saved
 * as "CheckBox" in "Mypref", which the click listeners read to skip the prompt next time.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

class PasswordDialogListener implements DialogInterface.OnClickListener {

    
    final PrefsActivity activity;
    /**
     * Fixed per dialog. The strings tested below must match the keys the click listeners pass to
     * showConfirmDialog; an unknown key runs no action.
     */
    private final String action;

    PasswordDialogListener(PrefsActivity activity,String action){
        this.activity = activity;
        this.action = action;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // On a wrong password no action runs and the remember flag is not written.
        if (activity.checkPassword()) {

            // The action tests are separate ifs, but the keys are distinct, so at most one
            // matches.
            if (action.contentEquals("checkBoxPreferenceChk")) {
                if (activity.chkPref.isChecked()) {
                    activity.chkPref.setChecked(false);
                    activity.confirmDialog.dismiss();
                } else {
                    activity.chkPref.setChecked(true);
                    activity.confirmDialog.dismiss();
                }

            }

            if (action.contentEquals("checkBoxPreferenceNotification")) {
                if (activity.notificationPref.isChecked()) {
                    activity.notificationPref.setChecked(false);
                    activity.confirmDialog.dismiss();
                } else {
                    activity.notificationPref.setChecked(true);
                    activity.confirmDialog.dismiss();
                }

            }

            if (action.contentEquals("checkBoxPreferenceBlockAllCalls")) {
                if (activity.blockAllPref.isChecked()) {
                    activity.blockAllPref.setChecked(false);
                    activity.confirmDialog.dismiss();
                } else {
                    activity.blockAllPref.setChecked(true);
                    activity.confirmDialog.dismiss();
                }
            }

            if (action.contentEquals("listPreferenceIgnoreCall")) {
                activity.confirmDialog.dismiss();
                Intent ignoreContacts = new Intent(activity, TMSAppsIgnoreContactActivity.class);
                activity.startActivity(ignoreContacts);
            }

            if (action.contentEquals("listPreferenceRecordingSetting")) {
                try {

                    // The list dialog is shown again after the password, and a summary listener is
                    // attached so the new choice appears as the summary.
                    activity.recordingSettingPref.getDialog().show();
                    activity.recordingSettingPref.setOnPreferenceChangeListener(new RecordingSummaryListener(this));
                    activity.confirmDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (action.contentEquals("listPreferenceMedia")) {
                try {

                    activity.mediaPref.getDialog().show();
                    activity.mediaPref.setOnPreferenceChangeListener(new MediaSummaryListener(this));
                    activity.confirmDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (action.contentEquals("buttonDel")) {
                // Deletes the rows whose Password column equals the text typed in passwordField.
                // The value is bound through "?", not concatenated into the SQL.
                PasswordDbHelper dbHelper = new PasswordDbHelper(activity.getApplicationContext());
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                database.execSQL("DELETE FROM " + " AdministrativePassword where Password " + "=?",
                        new Object[] { activity.passwordField.getText().toString() });
                database.close();
                activity.confirmDialog.dismiss();
                // Unchecks the password preference to match the deleted row.
                activity.passwordPref.setChecked(false);

                Toast.makeText(activity.getApplicationContext(), "Password deleted successfully", Toast.LENGTH_SHORT).show();

                SharedPreferences settings = activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
                // The flag removed here is rewritten from rememberBox by the lines after this
                // block.
                settings.edit().remove("CheckBox").commit();
            }


            // Runs after every successful action, including buttonDel and unknown keys.
            SharedPreferences.Editor editor = activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("CheckBox", activity.rememberBox.isChecked());
            editor.commit();

        } else {
            Toast.makeText(activity.getApplicationContext(), "Wrong password", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Guards clicks on the chkPref checkbox. With the remember flag set, a ChkBoxToggleListener
 * handles changes. Otherwise, when a password exists, the box goes back to activity.chkState and
 * confirmation is requested with key "checkBoxPreferenceChk".
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;

class ChkBoxClickListener implements Preference.OnPreferenceClickListener {

    
    final PrefsActivity activity;

    ChkBoxClickListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    private boolean isCheckBoxPrefChecked() {
        SharedPreferences settings = activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        return settings.getBoolean("CheckBox", false);
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            // If there is no remember flag and no password, nothing here runs and the checkbox
            // toggles normally.
            if (isCheckBoxPrefChecked()) {
                activity.chkPref.setOnPreferenceChangeListener(new ChkBoxToggleListener(this));
            } else if (activity.hasPassword()) {
                // Cancels the click until PasswordDialogListener flips chkPref after a correct
                // password.
                activity.chkPref.setChecked(activity.chkState);
                activity.showConfirmDialog("checkBoxPreferenceChk");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}

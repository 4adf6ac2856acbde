/*
 * Guards clicks on the block-all checkbox. If the remember flag "CheckBox" in "Mypref" is set,
 * change handling passes to a BlockAllToggleListener. Otherwise, when a password exists, the box
 * is put back to activity.blockAllState and the password confirmation dialog opens with this
 * preference's action key.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;

class BlockAllClickListener implements Preference.OnPreferenceClickListener {

    
    final PrefsActivity activity;

    BlockAllClickListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    private boolean isCheckBoxPrefChecked() {
        SharedPreferences settings = activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        return settings.getBoolean("CheckBox", false);
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            // If the flag is false and no password is set, neither branch runs and the click goes
            // through as a normal checkbox toggle.
            if (isCheckBoxPrefChecked()) {
                activity.blockAllPref.setOnPreferenceChangeListener(new BlockAllToggleListener(this));
            } else if (activity.hasPassword()) {
                // Undoes the click for now. PasswordDialogListener flips the box only after a
                // correct password, when its action is "checkBoxPreferenceBlockAllCalls".
                activity.blockAllPref.setChecked(activity.blockAllState);
                activity.showConfirmDialog("checkBoxPreferenceBlockAllCalls");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}

/*
 * On a click, closes dialogPref's dialog and then shows the activity's password prompt. An
 * exception from either step is printed, and the click still counts as handled.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.preference.Preference;

class DismissDialogClickListener implements Preference.OnPreferenceClickListener {

    
    final PrefsActivity activity;

    DismissDialogClickListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {

        try{
        activity.dialogPref.getDialog().dismiss();
        activity.showPasswordPrompt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}

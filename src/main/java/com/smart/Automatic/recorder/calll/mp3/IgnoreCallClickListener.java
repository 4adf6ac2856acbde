/*
 * Opens the ignore-contacts screen from the ignore-call preference. It asks for the password first
 * unless there is no password or the remember flag is set. When block-all is already on, it only
 * shows a toast.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.widget.Toast;

class IgnoreCallClickListener implements Preference.OnPreferenceClickListener {

    
    final PrefsActivity activity;

    IgnoreCallClickListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    private boolean isCheckBoxPrefChecked() {
        // CheckBox is the remember flag saved from rememberBox after a correct password.
        SharedPreferences settings = activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        return settings.getBoolean("CheckBox", false);
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {

        try {
            // Read once, so all three branch tests below use the same value.
            boolean remembered = isCheckBoxPrefChecked();

            // Example: a password exists, block-all is off and remembered is false, so this branch
            // runs and asks for the password. With remembered true, the next branch opens the
            // screen directly.
            if (activity.hasPassword() && !activity.blockAllPref.isChecked()&&!remembered){
                // Each branch closes the preference's own dialog first, so it does not stay on
                // screen under the next dialog, activity or toast.
                activity.ignoreCallPref.getDialog().dismiss();
                activity.showConfirmDialog("listPreferenceIgnoreCall");
            }else if(!activity.blockAllPref.isChecked()){
                activity.ignoreCallPref.getDialog().dismiss();
                Intent ignoreContacts = new Intent(activity, TMSAppsIgnoreContactActivity.class);
                activity.startActivity(ignoreContacts);
            }else{
                activity.ignoreCallPref.getDialog().dismiss();
                Toast.makeText(activity.getApplicationContext(), "All contacts are blocked already", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}

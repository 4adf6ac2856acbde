/*
 * Guards clicks on the notification checkbox. With the remember flag set, a
 * NotificationToggleListener handles changes. Otherwise, when a password exists, the box is reset
 * to activity.notificationState and confirmation is requested with key
 * "checkBoxPreferenceNotification".
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;

class NotificationClickListener implements Preference.OnPreferenceClickListener {

    
    final PrefsActivity activity;

    NotificationClickListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    private boolean isCheckBoxPrefChecked() {
        SharedPreferences settings = activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        return settings.getBoolean("CheckBox", false);
    }
    
    // Display Notification
    @Override
    public boolean onPreferenceClick(Preference preference) {

        try {
            // When there is no flag and no password, the click passes through as a normal toggle.
            if (isCheckBoxPrefChecked()) {
                activity.notificationPref.setOnPreferenceChangeListener(new NotificationToggleListener(this));
            } else if (activity.hasPassword()) {
                // Undoes the click until PasswordDialogListener flips notificationPref after a
                // correct password.
                activity.notificationPref.setChecked(activity.notificationState);
                activity.showConfirmDialog("checkBoxPreferenceNotification");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}

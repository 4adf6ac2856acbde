/*
 * Flips notificationPref's checked state by hand on each change, ignoring newValue, and returns
 * true.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.preference.Preference;

class NotificationToggleListener implements Preference.OnPreferenceChangeListener {

    
    final NotificationClickListener parent;

    NotificationToggleListener(NotificationClickListener parent){
        this.parent = parent;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (parent.activity.notificationPref.isChecked()) {
            parent.activity.notificationPref.setChecked(false);
        } else {
            parent.activity.notificationPref.setChecked(true);
        }
        return true;
    }
}

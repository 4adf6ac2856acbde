/*
 * Inverts flipPref's checked state by hand on each change, ignoring newValue, and returns true.
 * The preference is reached through the BindToggleClickListener that created this listener.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.preference.Preference;

class ToggleFlipListener implements Preference.OnPreferenceChangeListener {

    
    final BindToggleClickListener parent;

    ToggleFlipListener(BindToggleClickListener parent){
        this.parent = parent;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (parent.activity.flipPref.isChecked()) {
            parent.activity.flipPref.setChecked(false);
        } else {
            parent.activity.flipPref.setChecked(true);
        }
        return true;
    }
}

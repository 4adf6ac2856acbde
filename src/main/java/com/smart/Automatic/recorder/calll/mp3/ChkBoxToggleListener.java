/*
 * Flips chkPref's checked state by hand on each change, ignoring newValue, and returns true. The
 * checkbox is reached through the ChkBoxClickListener that created this listener.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.preference.Preference;

class ChkBoxToggleListener implements Preference.OnPreferenceChangeListener {

    
    final ChkBoxClickListener parent;

    ChkBoxToggleListener(ChkBoxClickListener parent){
        this.parent = parent;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (parent.activity.chkPref.isChecked()) {
            parent.activity.chkPref.setChecked(false);
        } else {
            parent.activity.chkPref.setChecked(true);
        }
        return true;
    }
}

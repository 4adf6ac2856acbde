/*
 * Shows the chosen value as the preference's summary through newValue.toString() and returns true
 * so the change is accepted. The activity field is not read.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.preference.Preference;

class ListSummaryListener implements Preference.OnPreferenceChangeListener {

    
    final PrefsActivity activity;

    ListSummaryListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(newValue.toString());
        return true;
    }
}

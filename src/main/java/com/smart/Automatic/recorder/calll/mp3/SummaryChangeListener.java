/*
 * Generic change listener: copies newValue.toString() into the preference's summary and returns
 * true so the value is stored.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.preference.Preference;

class SummaryChangeListener implements Preference.OnPreferenceChangeListener {

    
    final PrefsActivity activity;

    SummaryChangeListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(newValue.toString());
        return true;
    }
}

/*
 * Sets the media preference's summary from newValue.toString() and returns true. The
 * PasswordDialogListener that installed it is never read.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.preference.Preference;

class MediaSummaryListener implements Preference.OnPreferenceChangeListener {

    
    final PasswordDialogListener parent;

    MediaSummaryListener(PasswordDialogListener parent){
        this.parent = parent;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        preference.setSummary(newValue.toString());

        return true;
    }
}

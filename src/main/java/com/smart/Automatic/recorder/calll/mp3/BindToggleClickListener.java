/*
 * When the flip preference is clicked, attaches a ToggleFlipListener to activity.flipPref so that
 * later changes to it are handled there. An exception while attaching is printed, and the click is
 * still reported as handled.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.preference.Preference;

class BindToggleClickListener implements Preference.OnPreferenceClickListener {

    
    final PrefsActivity activity;

    BindToggleClickListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {

        try {
            // A new listener is created on every click and replaces any one attached before, so
            // the flip handling never stacks.
            activity.flipPref.setOnPreferenceChangeListener(new ToggleFlipListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}

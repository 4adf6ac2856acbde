/*
 * Keeps the format list in step with the mp3 checkbox. When it is checked, the bitrate option is
 * enabled and entry index 3 is selected with summary "MP3". Otherwise the bitrate is disabled and
 * index 1 is selected with summary "3GP".
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.preference.Preference;

class MediaFormatClickListener implements Preference.OnPreferenceClickListener {

    
    final PrefsActivity activity;

    MediaFormatClickListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {

            if (activity.mp3Pref.isChecked()) {
                activity.bitratePref.setEnabled(true);
                // The index and the summary text are set separately, so reordering the list's
                // entries would leave the summary wrong.
                activity.mediaFormatPref.setValueIndex(3);
                activity.mediaFormatPref.setSummary("MP3");
            } else if (!activity.mp3Pref.isChecked()) {
                activity.bitratePref.setEnabled(false);
                activity.mediaFormatPref.setValueIndex(1);
                activity.mediaFormatPref.setSummary("3GP");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}

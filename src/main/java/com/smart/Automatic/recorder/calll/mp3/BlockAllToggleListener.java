/*
 * Inverts blockAllPref's checked state by hand on each change, without reading newValue. It
 * returns true and reaches the preference through the BlockAllClickListener that created it.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.preference.Preference;

class BlockAllToggleListener implements Preference.OnPreferenceChangeListener {

    
    final BlockAllClickListener parent;

    BlockAllToggleListener(BlockAllClickListener parent){
        this.parent = parent;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (parent.activity.blockAllPref.isChecked()) {
            parent.activity.blockAllPref.setChecked(false);
        } else {
            parent.activity.blockAllPref.setChecked(true);
        }

        return true;
    }
}

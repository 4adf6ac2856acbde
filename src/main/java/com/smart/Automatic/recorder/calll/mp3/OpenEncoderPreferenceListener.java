package com.smart.Automatic.recorder.calll.mp3;

import android.content.Intent;
import android.preference.Preference;

class OpenEncoderPreferenceListener implements Preference.OnPreferenceClickListener {
	final PrefsActivity activity;

	OpenEncoderPreferenceListener(PrefsActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Hides, rather than dismisses, the nested screen's dialog before opening the encoder;
	 * returning true marks the click as handled.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Hide currently displayed preference screen
		activity.preferenceScreen.getDialog().hide();
		// Open MP3 encoder screen
		Intent intent=new Intent(activity, TMSAppsEncodeMP3Activity.class);
		activity.startActivity(intent);
		// Processing the event here, no further processing needed
		return true;
	}
}

/*
 * Turns the speakerphone on or off through AudioManager, which each method fetches anew from the
 * given context; the class keeps no state, so callers must pair enable with disable themselves.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.media.AudioManager;

/**
 * Turns the speaker on while a call is recorded, so that the recording hears both sides, and off after.
 */
class AudioRouter {

	static void enableRouting(Context context) {
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
	}

	static void disableRouting(Context context) {
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false);
	}
}

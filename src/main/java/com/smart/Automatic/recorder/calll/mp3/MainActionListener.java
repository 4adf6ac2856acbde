/*
 * Passes any button press on its dialog to the main activity's performDialogAction. The button
 * index is ignored, so every button it is attached to acts the same.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.DialogInterface;

class MainActionListener implements DialogInterface.OnClickListener {
	final TMSAppsMainActivity activity;

	MainActionListener(TMSAppsMainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.performDialogAction();
	}
}

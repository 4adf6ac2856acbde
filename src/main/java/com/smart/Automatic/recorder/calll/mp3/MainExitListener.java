/*
 * Dialog button handler that finishes the main activity, whichever button index it is attached to.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.DialogInterface;

class MainExitListener implements DialogInterface.OnClickListener {
	final TMSAppsMainActivity activity;

	MainExitListener(TMSAppsMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}

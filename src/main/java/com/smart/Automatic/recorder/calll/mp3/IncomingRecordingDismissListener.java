/*
 * Dialog button handler that closes the incoming recordings activity's options dialog through its
 * field, whichever button or dialog raised the event.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.DialogInterface;

class IncomingRecordingDismissListener implements DialogInterface.OnClickListener {
	final TMSAppsIncomingRecordingActivity activity;

	IncomingRecordingDismissListener(TMSAppsIncomingRecordingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.optionsDialog.dismiss();
	}
}

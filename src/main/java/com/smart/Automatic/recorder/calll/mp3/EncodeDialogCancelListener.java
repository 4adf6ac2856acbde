/*
 * Dialog button handler that cancels the dialog that was clicked, which also fires any cancel
 * listener set on that dialog.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.DialogInterface;

class EncodeDialogCancelListener implements DialogInterface.OnClickListener {
	final TMSAppsEncodeMP3Activity activity;

	EncodeDialogCancelListener(TMSAppsEncodeMP3Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}

/*
 * Confirm button handler. It runs the activity's confirmSelection first and dismisses the options
 * dialog only after that returns.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.DialogInterface;

class IgnoreContactDialogOkListener implements DialogInterface.OnClickListener {
	final TMSAppsIgnoreContactActivity activity;

	IgnoreContactDialogOkListener(TMSAppsIgnoreContactActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		activity.confirmSelection();
		activity.optionsDialog.dismiss();
	}
}

/*
 * Button handler that dismisses the activity's optionsDialog field rather than the dialog passed
 * in. The button index is ignored.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.DialogInterface;

class IgnoreContactDialogCancelListener implements DialogInterface.OnClickListener {
	final TMSAppsIgnoreContactActivity activity;

	IgnoreContactDialogCancelListener(TMSAppsIgnoreContactActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		activity.optionsDialog.dismiss();
	}
}

/*
 * UI-thread callback for a nonzero encoder result: closes the activity's progress dialog, then
 * shows a long toast reporting the failure.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.widget.Toast;

class EncodeFailureRunnable implements Runnable {
	final EncodeTask task;

	EncodeFailureRunnable(EncodeTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(), "Encoding failed.", Toast.LENGTH_LONG).show();
	}
}

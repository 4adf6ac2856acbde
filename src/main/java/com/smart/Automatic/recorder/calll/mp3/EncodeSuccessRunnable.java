/*
 * UI-thread callback for an encoder result of zero: closes the activity's progress dialog and
 * shows a short success toast.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.widget.Toast;

class EncodeSuccessRunnable implements Runnable {
	final EncodeTask task;

	EncodeSuccessRunnable(EncodeTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(), "Encoded successfully.", Toast.LENGTH_SHORT).show();
	}
}

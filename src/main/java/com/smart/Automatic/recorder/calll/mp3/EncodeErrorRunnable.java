/*
 * Run on the UI thread when encoding throws; it only closes the progress dialog and shows no
 * message.
 */
package com.smart.Automatic.recorder.calll.mp3;

class EncodeErrorRunnable implements Runnable {
	final EncodeTask task;

	EncodeErrorRunnable(EncodeTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
	}
}

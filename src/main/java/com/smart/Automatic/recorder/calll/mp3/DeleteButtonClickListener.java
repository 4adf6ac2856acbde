package com.smart.Automatic.recorder.calll.mp3;

import android.view.View;

import java.io.File;

class DeleteButtonClickListener implements View.OnClickListener {
	final RawFileAdapter adapter; // Instance of adapter (gives easy access to activity and other data structures)
	private final int position; // Caches position

	DeleteButtonClickListener(RawFileAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * deleteRecording takes no argument, so selectedFile must be set before the call.
	 */
	@Override
	public void onClick(View v) {
		// Get recording that should be deleted
		adapter.activity.selectedFile = (File)adapter.files.get(position);
		// Delete recording
		adapter.activity.deleteRecording();
	}
}

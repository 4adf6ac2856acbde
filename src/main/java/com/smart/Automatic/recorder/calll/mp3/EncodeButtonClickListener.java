package com.smart.Automatic.recorder.calll.mp3;

import android.view.View;

import java.io.File;

class EncodeButtonClickListener implements View.OnClickListener {
	final RawFileAdapter adapter; // Instance of adapter (gives easy access to activity)
	private final int position; // Caches position

	EncodeButtonClickListener(RawFileAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Stores the row's file on the activity before requesting dialog 101; the position is the one
	 * cached when the row was built.
	 */
	@Override
	public void onClick(View v) {
		// Recording that was selected
		adapter.activity.selectedFile = (File)adapter.files.get(position);
		// Show encode dialog
		adapter.activity.showDialog(101);
	}

}

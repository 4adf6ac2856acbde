/*
 * Shows outgoing calls by returning Type 1 from recordingType and replacing the item click
 * listener after the incoming list's onCreate has set its own.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.os.Bundle;

/**
 * The recordings of outgoing calls (Type 1), with the same options as the incoming list.
 */
public class TMSAppsOutgoingRecordingActivity extends TMSAppsIncomingRecordingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getListView().setOnItemClickListener(new OutgoingRecordingItemClickListener(this));
	}

	@Override
	int recordingType() {
		return 1;
	}
}

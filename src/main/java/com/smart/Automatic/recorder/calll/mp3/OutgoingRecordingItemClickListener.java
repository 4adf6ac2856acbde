package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

/**
 * Same flow as the incoming list: the admin password check decides whether the options dialog
 * opens.
 */
class OutgoingRecordingItemClickListener implements AdapterView.OnItemClickListener {
	final TMSAppsOutgoingRecordingActivity activity;

	OutgoingRecordingItemClickListener(TMSAppsOutgoingRecordingActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressLint("WorldReadableFiles")
	private boolean isCheckBoxChecked() {
		// Uses the same 'Mypref' / 'CheckBox' key as the incoming list, so one remembered password
		// covers both lists.
		SharedPreferences prefs = activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
		return prefs.getBoolean("CheckBox", false);
	}
	
	private boolean isAdminPasswordEnabled() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.context);
		return prefs.getBoolean("chk_box_admin_password", false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// When the list is empty, clicks are ignored.
		if(!activity.recordings.isEmpty()) {
			try {
				//Check if the admin has enabled password verification
				if(isAdminPasswordEnabled()) {
					//Check if the checkbox condition is ticked
					if (isCheckBoxChecked()) {
						activity.selectedRecording = (CallRecording)activity.recordings.get(position);

						//Calling the path of the file and file reference to playback the media
						String path = activity.selectedRecording.getFileName();
						activity.showRecordingOptions(path, activity.selectedRecording);
					} else {
						//Verify the admin password
						if(activity.requestAdminPassword(position)) {
							activity.selectedRecording = (CallRecording)activity.recordings.get(position);

							//Calling the path of the file and file reference to playback the media
							String path = activity.selectedRecording.getFileName();
							activity.showRecordingOptions(path, activity.selectedRecording);
						}
					}
				} else {
					activity.selectedRecording = (CallRecording)activity.recordings.get(position);

					//Calling the path of the file and file reference to playback the media
					String path = activity.selectedRecording.getFileName();
					activity.showRecordingOptions(path, activity.selectedRecording);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Handles confirmation of the admin password dialog on the incoming recordings screen. The trimmed
 * input is looked up in the password table. On a match, the remember-password checkbox state is
 * saved and the options for the recording at the stored position are opened. On a miss, a short
 * toast is shown and the selection stays as it was. Any exception is printed and nothing further
 * happens.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

class PasswordDialogClickListener implements DialogInterface.OnClickListener {
	final TMSAppsIncomingRecordingActivity activity;
	private final EditText passwordField;
	private final int position;

	PasswordDialogClickListener(TMSAppsIncomingRecordingActivity activity, EditText passwordField, int position) {
		super();
		this.activity = activity;
		this.passwordField = passwordField;
		this.position = position;
	}
	
	/**
	 * Returns true only when at least one stored row equals the input exactly. Any exception is
	 * printed and gives false.
	 */
	private boolean verifyPassword(String password) {
		boolean passwordFound = false;
		SQLiteDatabase database = null;

		try {
			database = new PasswordDbHelper(activity.getApplicationContext()).getWritableDatabase();
			// The input is bound as a parameter, so quote characters in it are compared as text
			// and do not change the query.
			Cursor cursor = database.rawQuery("Select Password from AdministrativePassword where Password = ?", new String[] { password });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
				database.close();
				passwordFound = true;
			} else {
				if (cursor != null) {
					cursor.close();
				}
				database.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (database != null) {
				database.close();
			}
		}

		return passwordFound;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		try {
			// Stored trimmed on the activity, so spaces typed before or after the password do not
			// count.
			activity.enteredPassword = passwordField.getText().toString().trim();
			if (verifyPassword(activity.enteredPassword)) {
				SharedPreferences prefs = activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				// Uses the same preference file and key that the item click listeners read, so a
				// ticked box lets later taps skip the password prompt.
				editor.putBoolean("CheckBox", activity.rememberPasswordCheckBox.isChecked());
				editor.commit();
				// position was captured when this listener was built, so it refers to the row
				// tapped before the prompt appeared.
				activity.selectedRecording = (CallRecording)activity.recordings.get(position);

				//Calling the path of the file and file reference to playback the media
				String path = activity.selectedRecording.getFileName();
				activity.showRecordingOptions(path, activity.selectedRecording);
			} else {
				Toast.makeText(activity.context, "Wrong Password", Toast.LENGTH_SHORT).show();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}

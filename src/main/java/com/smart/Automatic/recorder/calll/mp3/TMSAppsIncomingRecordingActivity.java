/*
 * Lists the recordings of one Type from ContactInfoForIncomingCall, newest first, reloading them
 * on every resume; the outgoing list reuses this class by overriding recordingType. A tap goes
 * through requestAdminPassword, which either allows the options at once or shows a password dialog
 * whose listener carries the clicked position. showRecordingOptions then opens the option list for
 * a single recording.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import java.util.ArrayList;

/**
 * The recordings of incoming calls (Type 0); a tap opens the options of a recording, behind the admin password
 * when that is switched on.
 */
public class TMSAppsIncomingRecordingActivity extends ListActivity {
	Context context;
	/**
	 * Replaced on each resume; the adapter keeps its own copy of the items.
	 */
	ArrayList recordings = new ArrayList();
	ArrayAdapter recordingsAdapter;
	CallRecording selectedRecording;
	AlertDialog optionsDialog;
	String enteredPassword;
	CheckBox rememberPasswordCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The adapter is built over its own growable list so that clear and addAll work on it.
		recordingsAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new ArrayList());
		setListAdapter(recordingsAdapter);
		getListView().setOnItemClickListener(new IncomingRecordingItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here shows rows written while the screen was away, such as those the recording
		// service inserts when a call ends.
		recordings = loadRecordings();
		recordingsAdapter.clear();
		recordingsAdapter.addAll(recordings);
	}

	/**
	 * The Type value that loadRecordings filters on; the outgoing subclass returns 1.
	 */
	int recordingType() {
		return 0;
	}

	ArrayList loadRecordings() {
		ArrayList list = new ArrayList();
		SQLiteDatabase db = new PasswordDbHelper(this).getReadableDatabase();
		// rowid DESC puts the most recent insert first.
		Cursor cursor = db.rawQuery("SELECT FileName, Name, Number, CallingTime, Date, Duration FROM ContactInfoForIncomingCall"
				+ " WHERE Type = ? ORDER BY rowid DESC", new String[] { String.valueOf(recordingType()) });
		while (cursor.moveToNext()) {
			// The column order must match CallRecording's constructor.
			list.add(new CallRecording(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5)));
		}
		cursor.close();
		db.close();
		return list;
	}

	/** Asks the admin password; returns true when there is none to ask, so the options may open at once. */
	boolean requestAdminPassword(int position) {
		if (!new PasswordDbHelper(this).hasPassword()) {
			return true;
		}
		View view = getLayoutInflater().inflate(R.layout.password_dialog, null);
		EditText passwordField = (EditText) view.findViewById(R.id.editTextPassword);
		rememberPasswordCheckBox = (CheckBox) view.findViewById(R.id.checkBoxRemember);
		// Cancel has no listener and only closes the dialog; the Ok path continues in
		// PasswordDialogClickListener with the clicked position.
		new AlertDialog.Builder(this).setTitle("Admin password").setView(view)
				.setPositiveButton("Ok", new PasswordDialogClickListener(this, passwordField, position))
				.setNegativeButton("Cancel", null).show();
		// false tells the caller to wait for the dialog rather than open the options.
		return false;
	}

	void showRecordingOptions(String path, CallRecording recording) {
		ListView options = new ListView(this);
		options.setAdapter(new RecordingOptionsAdapter(this, this, R.layout.dialog,
				getResources().getStringArray(R.array.recording_options)));
		options.setOnItemClickListener(new RecordingOptionsListener(this, path, recording));
		// The title uses CallRecording.toString, which gives the name or number, then the date,
		// time and duration.
		optionsDialog = new AlertDialog.Builder(this).setTitle(recording.toString()).setView(options)
				.setNegativeButton("Cancel", new IncomingRecordingDismissListener(this)).create();
		optionsDialog.show();
	}
}

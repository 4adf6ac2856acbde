/*
 * Runs the action chosen by row index in the recording options dialog for one recording: play,
 * open the delete screen, add the caller to contacts, save as a favourite, call back, or share. A
 * favourite is copied into a database table and removed from the incoming-call table, and then the
 * activity's list and adapter are rebuilt. Branches dismiss the options dialog after acting. The
 * call branch skips this when starting the call throws, and an unknown index does nothing.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

class RecordingOptionsListener implements AdapterView.OnItemClickListener {
	final TMSAppsIncomingRecordingActivity activity;
	/**
	 * Path used to play and share. The click listeners pass the recording's own file name here.
	 */
	private final String filePath;
	private final CallRecording recording;

	RecordingOptionsListener(TMSAppsIncomingRecordingActivity activity, String filePath, CallRecording recording) {
		super();
		this.activity = activity;
		this.filePath = filePath;
		this.recording = recording;
	}
	
	/**
	 * Inserts a copy of the recording with today's date in year-month-day form, then deletes every
	 * incoming-call row with the same FileName, and closes the database. The date is the day of
	 * saving, not the day of the call.
	 */
	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	private void saveToFavourites() {
		SQLiteDatabase database = new PasswordDbHelper(activity.getApplicationContext()).getWritableDatabase();

		ContentValues updateValues = new ContentValues();
        updateValues.put("FileName", recording.getFileName());
        updateValues.put("Name", recording.getName());
        updateValues.put("Number", recording.getNumber());
        updateValues.put("CallingTime", recording.getCallingTime());
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        updateValues.put("Date", sdf.format(cal.getTime()));
        updateValues.put("Type", 0);
        updateValues.put("Duration", recording.getDuration());
        database.insert("FavourateCallRecordings", null, updateValues);

		database.execSQL("DELETE FROM ContactInfoForIncomingCall WHERE FileName = ?", new Object[] { recording.getFileName() });

		database.close();
	}

	@Override
	@SuppressLint("NewApi")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(position) {
		case 0: {
			File checkFile = new File(filePath);

			// A missing file skips playback without any message, and the dialog is dismissed
			// either way.
			if (checkFile.exists()) {
				Uri uri = Uri.fromFile(checkFile);
				Intent playRecording = new Intent(Intent.ACTION_VIEW);
				playRecording.setDataAndType(uri, "audio/*");
				activity.startActivity(Intent.createChooser(playRecording, "play music"));
			}
			activity.optionsDialog.dismiss();
			break;
		}
		case 1: {
			activity.optionsDialog.dismiss();
			Intent deleteOptions = new Intent(activity, apkSutudio.class);
			// The whole list is sent as a Serializable extra under arrayList, so every element
			// must be serializable for the screen to start.
			deleteOptions.putExtra("arrayList", activity.recordings);
			activity.startActivity(deleteOptions);
			break;
		}
		case 2: {
			// Reads the activity's selectedRecording, which the click handlers set to the same
			// recording they pass into this listener.
			String desiredNumber = activity.selectedRecording.getNumber();
			Intent addCallerToContacts = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
			addCallerToContacts.putExtra(ContactsContract.Intents.Insert.PHONE, desiredNumber);
			activity.startActivity(addCallerToContacts);
			activity.optionsDialog.dismiss();
			break;
		}
		case 3: {
			// A feature level of 0 only shows a toast. Any other value saves the favourite and
			// refreshes the list.
			if(AppConfig.featureLevel == 0) {
				Toast.makeText(activity.context, "This feautre available in pro version", Toast.LENGTH_SHORT).show();
			} else {
				saveToFavourites();

				// The list is replaced by a fresh load, and the adapter is emptied and refilled
				// from it, so the screen shows whatever loadRecordings returns after the insert
				// and delete.
				activity.recordings.clear();
				activity.recordings = activity.loadRecordings();
				activity.recordingsAdapter.clear();

				if(activity.recordings.size() > 0) {
					for(CallRecording object : (ArrayList<CallRecording>) activity.recordings) {
						activity.recordingsAdapter.add(object);
					}
				}
				activity.recordingsAdapter.notifyDataSetChanged();

				Toast.makeText(activity.context, "Added in favourites list", Toast.LENGTH_SHORT).show();
			}
			activity.optionsDialog.dismiss();
			break;
		}
		case 4: {
			try{
				String desiredNumber = "tel:" + activity.selectedRecording.getNumber();

				// If starting the call throws, the error is logged only when debugLogging is on,
				// and the dialog stays open because dismiss is skipped.
				Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(desiredNumber));
				activity.startActivity(callIntent);
				activity.optionsDialog.dismiss();
			} catch (Exception e) {
				if(AppConfig.debugLogging) {
					Log.e("Call", "Failed to invoke call", e);
				}
			}
			break;
		}
		case 5: {
			// Shares the recording through a chooser as a file URI in EXTRA_STREAM with a generic
			// audio type.
			Intent sendFileForSharing = new Intent(Intent.ACTION_SEND);
			sendFileForSharing.setType("audio/*");
			sendFileForSharing.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + filePath));
			activity.startActivity(Intent.createChooser(sendFileForSharing, "Share audio"));

			activity.optionsDialog.dismiss();

			break;
		}
		}
	}
}

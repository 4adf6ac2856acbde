/*
 * Records one call per service instance. onStartCommand reads the number from the Outgoing or
 * Incoming extra, names the file after the start time and digits, starts recording and may post a
 * notification. onDestroy stops recording and inserts the row into ContactInfoForIncomingCall.
 * number is both the busy flag and the sign that a row is due; subclasses replace startRecording
 * and stopRecording.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.PhoneLookup;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Records a call with MediaRecorder in the format chosen in the settings. The call's number comes as the
 * "Incoming" or "Outgoing" extra; when the service stops, the recording's row is written.
 */
public class TMSAppsRecordService extends Service {
	/**
	 * Non-null exactly while a recording runs; the start guard and onDestroy both depend on it.
	 */
	String number;
	int type;
	long startTime;
	File outputFile;
	MediaRecorder mediaRecorder;
	SharedPreferences settings;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** The folder that holds the recordings. */
	static File recordingsDir(Context context) {
		// The app's own folder on external storage; mkdirs does nothing when the folder already
		// exists.
		File dir = new File(context.getExternalFilesDir(null), "CallRecordings");
		dir.mkdirs();
		return dir;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A second start while a recording is running is ignored.
		if (intent == null || number != null) {
			return START_NOT_STICKY;
		}
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		// When both extras are present, Outgoing wins.
		type = intent.hasExtra("Outgoing") ? 1 : 0;
		number = intent.getStringExtra(type == 1 ? "Outgoing" : "Incoming");
		startTime = System.currentTimeMillis();
		// Start time then the number reduced to digits and plus signs, so +12 34-56 becomes
		// +123456.
		String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(startTime)) + "_"
				+ number.replaceAll("[^0-9+]", "");
		try {
			// Subclasses replace this step; any exception clears number so that onDestroy writes
			// no row.
			startRecording(recordingsDir(this), name);
		} catch (Exception e) {
			e.printStackTrace();
			number = null;
			stopSelf();
			return START_NOT_STICKY;
		}
		// The notification defaults to on; id 1 is the one onDestroy cancels.
		if (settings.getBoolean("checkBoxPreferenceNotification", true)) {
			Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_menu_call)
					.setContentTitle("Recording call").setContentText(number).setOngoing(true).build();
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
		}
		return START_NOT_STICKY;
	}

	/** The audio source chosen in the settings. */
	int audioSource() {
		String[] sources = getResources().getStringArray(R.array.media_sources);
		// indexOf returns -1 for a stored name not among the sources, and max maps that to the
		// first source.
		int index = Arrays.asList(sources).indexOf(settings.getString("listPreferenceMedia", sources[0]));
		return getResources().getIntArray(R.array.media_source_ids)[Math.max(index, 0)];
	}

	void startRecording(File dir, String name) throws IOException {
		String format = settings.getString("listPreferenceMediaFormat", "3GP");
		// 3GP with AMR-NB is the default; AMR keeps the AMR-NB encoder in an AMR container, and
		// MPEG4 switches to AAC.
		int outputFormat = MediaRecorder.OutputFormat.THREE_GPP;
		int encoder = MediaRecorder.AudioEncoder.AMR_NB;
		String extension = ".3gp";
		if (format.equals("AMR")) {
			outputFormat = MediaRecorder.OutputFormat.AMR_NB;
			extension = ".amr";
		} else if (format.equals("MPEG4")) {
			outputFormat = MediaRecorder.OutputFormat.MPEG_4;
			encoder = MediaRecorder.AudioEncoder.AAC;
			extension = ".mp4";
		}
		outputFile = new File(dir, name + extension);
		// MediaRecorder requires this order: source, format, encoder, output file, prepare, start.
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setAudioSource(audioSource());
		mediaRecorder.setOutputFormat(outputFormat);
		mediaRecorder.setAudioEncoder(encoder);
		mediaRecorder.setOutputFile(outputFile.getPath());
		mediaRecorder.prepare();
		mediaRecorder.start();
	}

	void stopRecording() {
		mediaRecorder.stop();
		mediaRecorder.release();
	}

	@Override
	public void onDestroy() {
		if (number != null) {
			stopRecording();
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
			// Whole seconds: 125 s becomes 02:05, and minutes are not capped, so 3725 s becomes
			// 62:05.
			long seconds = (System.currentTimeMillis() - startTime) / 1000;
			ContentValues values = new ContentValues();
			// For the MP3 service this is the MP3 path, which exists only once encoding has
			// finished.
			values.put("FileName", outputFile.getPath());
			values.put("Name", contactName());
			values.put("Number", number);
			values.put("CallingTime", new SimpleDateFormat("HH:mm:ss").format(new Date(startTime)));
			values.put("Date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(startTime)));
			values.put("Type", type);
			values.put("Duration", String.format("%02d:%02d", seconds / 60, seconds % 60));
			SQLiteDatabase db = new PasswordDbHelper(this).getWritableDatabase();
			db.insert("ContactInfoForIncomingCall", null, values);
			db.close();
		}
		super.onDestroy();
	}

	/** The caller's name in the phone's contacts, or null. */
	private String contactName() {
		// Uri.encode escapes characters such as + and spaces so that the number survives as one
		// path segment.
		try (Cursor cursor = getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number)), new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null)) {
			return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
		} catch (Exception e) {
			return null;
		}
	}
}

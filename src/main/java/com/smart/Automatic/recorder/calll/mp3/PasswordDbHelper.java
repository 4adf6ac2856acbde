/*
 * Opens CallRecorder.db at schema version 1; onCreate builds the one-column password table and two
 * recording tables that share the same columns. hasPassword and isPassword each open the database,
 * count matching rows and close it again.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the admin password and the recordings. ContactInfoForIncomingCall holds every recording
 * (Type 0 incoming, 1 outgoing); FavourateCallRecordings the ones moved to the favourites.
 */
public class PasswordDbHelper extends SQLiteOpenHelper {

	public PasswordDbHelper(Context context) {
		super(context, "CallRecorder.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE AdministrativePassword (Password TEXT)");
		// Both recording tables are built from one column list, so a row can be copied between
		// them column for column.
		for (String table : new String[] { "ContactInfoForIncomingCall", "FavourateCallRecordings" }) {
			db.execSQL("CREATE TABLE " + table + " (FileName TEXT, Name TEXT, Number TEXT, CallingTime TEXT, Date TEXT,"
					+ " Type INTEGER, Duration TEXT)");
		}
	}

	/**
	 * Empty, so raising the version in the constructor would leave the existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	boolean hasPassword() {
		SQLiteDatabase db = getReadableDatabase();
		boolean found = DatabaseUtils.queryNumEntries(db, "AdministrativePassword") > 0;
		// Closed at once; the next call opens a new connection.
		db.close();
		return found;
	}

	boolean isPassword(String password) {
		SQLiteDatabase db = getReadableDatabase();
		// The password is passed as a bound argument, so every character in it is matched
		// literally against the stored text.
		boolean found = DatabaseUtils.queryNumEntries(db, "AdministrativePassword", "Password = ?",
				new String[] { password }) > 0;
		db.close();
		return found;
	}
}

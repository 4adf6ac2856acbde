/*
 * Saves a new admin password. savePassword, named in the layout as a click handler, trims both
 * entries, rejects an empty or mismatched pair with a toast, and otherwise empties
 * AdministrativePassword before inserting. The table therefore holds at most one row, which is the
 * row hasPassword counts.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sets the admin password: entered twice, it replaces the one stored in AdministrativePassword.
 */
public class TMSAppsAdministrativePassword extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_password);
	}

	/**
	 * Public and taking a View so that the layout can name it as the button's click handler.
	 */
	public void savePassword(View view) {
		String password = ((EditText) findViewById(R.id.editTextNewPassword)).getText().toString().trim();
		String confirmation = ((EditText) findViewById(R.id.editTextConfirmPassword)).getText().toString().trim();
		// The trim comes first, so input made only of spaces counts as empty.
		if (password.length() == 0) {
			Toast.makeText(this, "Please enter a password", Toast.LENGTH_SHORT).show();
		} else if (!password.equals(confirmation)) {
			Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show();
		} else {
			SQLiteDatabase db = new PasswordDbHelper(this).getWritableDatabase();
			// Deleting before inserting keeps exactly one row; isPassword matches any row, so a
			// leftover row would unlock as well.
			db.delete("AdministrativePassword", null, null);
			ContentValues values = new ContentValues();
			values.put("Password", password);
			db.insert("AdministrativePassword", null, values);
			db.close();
			Toast.makeText(this, "Password saved", Toast.LENGTH_SHORT).show();
			// The activity closes only after a successful save; on either error the user stays on
			// the form.
			finish();
		}
	}
}

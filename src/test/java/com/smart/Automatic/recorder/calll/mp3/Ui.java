/*
 * Helpers that run pending main-looper work before reading the screen or after acting on it, so
 * that dialogs posted by activities exist when they are looked up and the effects of clicks have
 * run. Settings go straight into the default shared preferences with commit, so they apply at
 * once.
 */
package com.smart.Automatic.recorder.calll.mp3;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a user does on the screen, and the settings a user has chosen. */
class Ui {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		// Idling first lets a dialog posted to the main looper be shown before the latest one is
		// read.
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/** Sets the admin password on its screen, as the user does. */
	static void setPassword(String password) {
		TMSAppsAdministrativePassword screen = org.robolectric.Robolectric.buildActivity(TMSAppsAdministrativePassword.class).setup().get();
		((android.widget.EditText) screen.findViewById(R.id.editTextNewPassword)).setText(password);
		((android.widget.EditText) screen.findViewById(R.id.editTextConfirmPassword)).setText(password);
		screen.findViewById(R.id.buttonSave).performClick();
	}

	static void setting(String key, Object value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		// Only Boolean and String values are handled, and any other type fails the String cast
		// with ClassCastException.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value).commit();
		} else {
			editor.putString(key, (String) value).commit();
		}
	}
}

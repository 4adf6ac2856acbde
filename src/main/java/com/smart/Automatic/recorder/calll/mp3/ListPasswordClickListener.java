/*
 * Guards a list preference. When no remembered-password flag is set in Mypref and a password
 * exists, it hides the list's dialog and opens PrefsActivity's confirm dialog for the given
 * preference key.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.preference.DialogPreference;
import android.preference.Preference;

/**
 * Keeps a list's dialog hidden until the admin password is confirmed (PasswordDialogListener shows it again),
 * unless no password is set or it is remembered.
 */
class ListPasswordClickListener implements Preference.OnPreferenceClickListener {
	final PrefsActivity activity;
	private final String action;

	ListPasswordClickListener(PrefsActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The remember flag wins: with CheckBox true the list opens without asking, even when a
		// password is stored.
		if (!activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE).getBoolean("CheckBox", false) && activity.hasPassword()) {
			((DialogPreference) preference).getDialog().hide();
			activity.showConfirmDialog(action);
		}
		// Returning true marks the click as handled on both paths.
		return true;
	}
}

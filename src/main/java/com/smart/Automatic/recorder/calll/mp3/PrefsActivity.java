/*
 * Settings screen. onCreate loads the preferences from XML, looks each one up by key and attaches
 * a listener object that receives this activity. The record, notification and block-all switches
 * are compared against states captured in onDismiss, which runs after every confirm dialog and on
 * each resume. showConfirmDialog builds the password dialog and stores its field and check box
 * here, where checkPassword reads them. Each password check opens a new PasswordDbHelper.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * The settings. The record, notification and block-all switches and the two recording lists ask the admin
 * password first when one is set and not remembered.
 */
public class PrefsActivity extends PreferenceActivity implements DialogInterface.OnDismissListener {
	/**
	 * Every preference field is filled in onCreate by key; a missing key or a different preference
	 * type fails there with a null or a ClassCastException.
	 */
	CheckBoxPreference flipPref, chkPref, notificationPref, blockAllPref, mp3Pref, passwordPref;
	/** The protected switches' states before a click. */
	boolean chkState, notificationState, blockAllState;
	ListPreference mediaFormatPref, recordingSettingPref, mediaPref, bitratePref;
	DialogPreference dialogPref, termsPref, ignoreCallPref;
	PreferenceScreen preferenceScreen;
	/**
	 * Each show method replaces its field, so only the latest dialog of each kind can be reached
	 * here.
	 */
	AlertDialog passwordDialog, confirmDialog, okDialog;
	/**
	 * Set only by showConfirmDialog; checkPassword reads it, so a confirm dialog must have been
	 * built first.
	 */
	EditText passwordField;
	CheckBox rememberBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findPreference call, which returns null until the XML is loaded.
		addPreferencesFromResource(R.xml.preferences);
		flipPref = (CheckBoxPreference) findPreference("checkBoxPreferenceSpeaker");
		chkPref = (CheckBoxPreference) findPreference("checkBoxPreferenceChk");
		notificationPref = (CheckBoxPreference) findPreference("checkBoxPreferenceNotification");
		blockAllPref = (CheckBoxPreference) findPreference("checkBoxPreferenceBlockAllCalls");
		mp3Pref = (CheckBoxPreference) findPreference("checkBoxPreferenceMp3");
		passwordPref = (CheckBoxPreference) findPreference("chk_box_admin_password");
		mediaFormatPref = (ListPreference) findPreference("listPreferenceMediaFormat");
		recordingSettingPref = (ListPreference) findPreference("listPreferenceRecordingSetting");
		mediaPref = (ListPreference) findPreference("listPreferenceMedia");
		bitratePref = (ListPreference) findPreference("listPreferenceBitrate");
		dialogPref = (DialogPreference) findPreference("preferenceAdminPassword");
		termsPref = (DialogPreference) findPreference("preferenceTerms");
		ignoreCallPref = (DialogPreference) findPreference("listPreferenceIgnoreCall");
		preferenceScreen = (PreferenceScreen) findPreference("preferenceScreenEncoder");

		// Each listener is given this activity so that it can read the fields above and call back
		// into the methods below.
		flipPref.setOnPreferenceClickListener(new BindToggleClickListener(this));
		chkPref.setOnPreferenceClickListener(new ChkBoxClickListener(this));
		notificationPref.setOnPreferenceClickListener(new NotificationClickListener(this));
		blockAllPref.setOnPreferenceClickListener(new BlockAllClickListener(this));
		mp3Pref.setOnPreferenceClickListener(new MediaFormatClickListener(this));
		ignoreCallPref.setOnPreferenceClickListener(new IgnoreCallClickListener(this));
		dialogPref.setOnPreferenceClickListener(new DismissDialogClickListener(this));
		termsPref.setOnPreferenceClickListener(new TermsClickListener(this));
		findPreference("preferenceMp3Encoder").setOnPreferenceClickListener(new OpenEncoderPreferenceListener(this));
		// The two lists get a click guard keyed by their own preference key, which becomes the
		// action passed to showConfirmDialog.
		recordingSettingPref.setOnPreferenceClickListener(new ListPasswordClickListener(this, "listPreferenceRecordingSetting"));
		mediaPref.setOnPreferenceClickListener(new ListPasswordClickListener(this, "listPreferenceMedia"));
		// Change listeners are separate from the click guards; they react to a new value no matter
		// which path opened the list.
		recordingSettingPref.setOnPreferenceChangeListener(new ListSummaryListener(this));
		mediaPref.setOnPreferenceChangeListener(new ListSummaryListener(this));
		mediaFormatPref.setOnPreferenceChangeListener(new SummaryChangeListener(this));
		bitratePref.setOnPreferenceChangeListener(new SummaryChangeListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reuses onDismiss with a null dialog to capture the switches; onDismiss never reads its
		// argument.
		onDismiss(null);
	}

	/** After a confirm dialog, and on return to the screen, the protected switches' states are the current ones. */
	@Override
	public void onDismiss(DialogInterface dialog) {
		chkState = chkPref.isChecked();
		notificationState = notificationPref.isChecked();
		blockAllState = blockAllPref.isChecked();
	}

	boolean hasPassword() {
		// Uses a new helper per call; PasswordDbHelper.hasPassword closes the database it opens.
		return new PasswordDbHelper(this).hasPassword();
	}

	boolean checkPassword() {
		// Compares the text of the most recently built confirm dialog with the stored rows.
		return new PasswordDbHelper(this).isPassword(passwordField.getText().toString());
	}

	/** Asks the admin password before the action named by its preference key runs; says so when none is set. */
	void showConfirmDialog(String action) {
		// With no password stored, only an Ok message is shown and the action's own dialog stays
		// hidden.
		if (!hasPassword()) {
			okDialog = new AlertDialog.Builder(this).setMessage("No admin password is set")
					.setPositiveButton("Ok", new DismissDialogOkListener(this)).create();
			okDialog.show();
			return;
		}
		// A new view for each dialog, so passwordField and rememberBox always refer to the dialog
		// now on screen.
		View view = getLayoutInflater().inflate(R.layout.password_dialog, null);
		passwordField = (EditText) view.findViewById(R.id.editTextPassword);
		rememberBox = (CheckBox) view.findViewById(R.id.checkBoxRemember);
		confirmDialog = new AlertDialog.Builder(this).setTitle("Admin password").setView(view)
				.setPositiveButton("Ok", new PasswordDialogListener(this, action))
				.setNegativeButton("Cancel", new DismissPasswordDialogListener(this)).create();
		// Closing the dialog by any button captures the switch states again through onDismiss.
		confirmDialog.setOnDismissListener(this);
		confirmDialog.show();
	}

	void showPasswordPrompt() {
		// Set, Delete and Cancel are each handled by a separate listener class that is given this
		// activity.
		passwordDialog = new AlertDialog.Builder(this).setTitle("Admin password")
				.setPositiveButton("Set", new OpenPasswordListener(this))
				.setNeutralButton("Delete", new DeletePasswordListener(this))
				.setNegativeButton("Cancel", new CancelDialogListener(this)).create();
		passwordDialog.show();
	}
}

/*
 * Tests the settings screen, opened from the home screen. Plain toggles must change at once.
 * Protected toggles and lists must wait for the admin password until the remember box is ticked.
 * The tests also cover setting and deleting the password, keeping format and bitrate in step with
 * the MP3 box, and the entries that open other screens. Dialog buttons are pressed through Ui and
 * the main looper is idled after each click.
 */
package com.smart.Automatic.recorder.calll.mp3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	PrefsActivity settings;

	@Before
	public void open() {
		TMSAppsMainActivity home = Robolectric.buildActivity(TMSAppsMainActivity.class).setup().get();
		home.findViewById(R.id.buttonSettings).performClick();
		settings = Robolectric.buildActivity(PrefsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Clears the home screen's start, so later getNextStartedActivity calls see only what the
		// test itself caused.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	void click(Preference preference) {
		preference.performClick(settings.getPreferenceScreen());
		Ui.idle();
	}

	/**
	 * Fills the password field, sets the remember box and presses the positive button of the shown
	 * dialog.
	 */
	void confirm(String password, boolean remember) {
		((EditText) Ui.dialog().findViewById(R.id.editTextPassword)).setText(password);
		settings.rememberBox.setChecked(remember);
		Ui.click(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void withoutPasswordTogglesChangeAtOnce() {
		// chkPref starts checked and blockAllPref unchecked; flipPref clicked twice returns to
		// unchecked.
		click(settings.chkPref);
		click(settings.blockAllPref);
		click(settings.flipPref);
		click(settings.flipPref);
		assertFalse(settings.chkPref.isChecked());
		assertTrue(settings.blockAllPref.isChecked());
		assertFalse(settings.flipPref.isChecked());
		assertNull(settings.confirmDialog);
	}

	@Test
	public void protectedToggleWaitsForTheRightPasswordUntilRemembered() {
		// With no password the notification toggle flips at once, from checked to unchecked.
		click(settings.notificationPref);
		assertFalse(settings.notificationPref.isChecked());
		Ui.setPassword("1234");
		settings = Robolectric.buildActivity(PrefsActivity.class).setup().get();
		click(settings.notificationPref);
		assertFalse(settings.notificationPref.isChecked());
		// A wrong password shows a toast and leaves the toggle as it was.
		confirm("4321", false);
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.notificationPref.isChecked());
		click(settings.notificationPref);
		confirm("1234", false);
		assertTrue(settings.notificationPref.isChecked());
		click(settings.notificationPref);
		confirm("1234", true);
		assertFalse(settings.notificationPref.isChecked());
		// After a remembered password, clearing confirmDialog shows that the next click toggles
		// with no new dialog.
		settings.confirmDialog = null;
		click(settings.notificationPref);
		assertTrue(settings.notificationPref.isChecked());
		assertNull(settings.confirmDialog);
	}

	@Test
	public void listAsksThePasswordBeforeItShows() {
		Ui.setPassword("1234");
		click(settings.recordingSettingPref);
		// The list dialog exists but stays hidden until the password is confirmed.
		assertFalse(settings.recordingSettingPref.getDialog().getWindow().getDecorView().isShown());
		confirm("1234", false);
		assertTrue(settings.recordingSettingPref.getDialog().getWindow().getDecorView().isShown());
	}

	@Test
	public void passwordIsSetThenDeletedAfterConfirming() {
		click(settings.dialogPref);
		Ui.click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(TMSAppsAdministrativePassword.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click(settings.dialogPref);
		// With no password saved, the neutral (delete) button only shows okDialog.
		Ui.click(DialogInterface.BUTTON_NEUTRAL);
		assertSame(settings.okDialog, Ui.dialog());

		TMSAppsAdministrativePassword screen = Robolectric.buildActivity(TMSAppsAdministrativePassword.class).setup().get();
		screen.findViewById(R.id.buttonSave).performClick();
		assertEquals("Please enter a password", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.editTextNewPassword)).setText("1234");
		screen.findViewById(R.id.buttonSave).performClick();
		// Only the first field is filled, so the two differ and nothing is saved.
		assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.hasPassword());
		Ui.setPassword("1234");

		click(settings.passwordPref);
		click(settings.dialogPref);
		Ui.click(DialogInterface.BUTTON_NEUTRAL);
		// The neutral button asks for the password, and confirming it deletes the password and
		// unticks passwordPref.
		confirm("1234", false);
		assertEquals("Password deleted successfully", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.hasPassword());
		assertFalse(settings.passwordPref.isChecked());
	}

	@Test
	public void mp3BoxKeepsFormatAndBitrateInStep() {
		// The MP3 box starts ticked: unticking sets 3GP and disables bitrate, and ticking again
		// restores MP3 and bitrate.
		click(settings.mp3Pref);
		assertEquals("3GP", settings.mediaFormatPref.getValue());
		assertFalse(settings.bitratePref.isEnabled());
		click(settings.mp3Pref);
		assertEquals("MP3", settings.mediaFormatPref.getValue());
		assertTrue(settings.bitratePref.isEnabled());
	}

	@Test
	public void entriesOpenTermsEncoderAndIgnoreScreens() {
		click(settings.termsPref);
		assertTrue(((TextView) Ui.dialog().findViewById(R.id.textView_alert_help)).getText().toString().contains("terms of use"));
		click(settings.preferenceScreen);
		click(settings.findPreference("preferenceMp3Encoder"));
		assertEquals(TMSAppsEncodeMP3Activity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click(settings.ignoreCallPref);
		assertEquals(TMSAppsIgnoreContactActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		// Once block-all is on, the ignore entry opens nothing and shows a toast.
		click(settings.blockAllPref);
		click(settings.ignoreCallPref);
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals("All contacts are blocked already", ShadowToast.getTextOfLatestToast());
	}
}

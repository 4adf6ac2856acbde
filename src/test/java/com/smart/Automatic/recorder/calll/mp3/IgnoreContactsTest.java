/*
 * Tests the ignore-contacts screen against a contacts provider filled through Phone.CONTENT_URI. A
 * contact row is tapped, then an entry in the options dialog, and any activity that starts is
 * returned. The check box on each row reflects the stored ignore list, and ticking it then
 * confirming adds the number. The test ends with a real incoming call from a newly ignored number
 * that must start no recorder.
 */
package com.smart.Automatic.recorder.calll.mp3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.CheckBox;
import android.widget.ListView;
import contacts.PhoneContactsProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IgnoreContactsTest {

	static void contact(String name, String number) {
		ContentValues values = new ContentValues();
		values.put(Phone.DISPLAY_NAME, name);
		values.put(Phone.NUMBER, number);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
	}

	static TMSAppsIgnoreContactActivity open() {
		return Robolectric.buildActivity(TMSAppsIgnoreContactActivity.class).setup().get();
	}

	/**
	 * Returns null when the chosen option starts no activity, as option 0 (ignore) does.
	 */
	static Intent option(TMSAppsIgnoreContactActivity screen, int contact, int option) {
		RecordingListTest.tap(screen.getListView(), contact);
		RecordingListTest.tap((ListView) shadowOf(screen.optionsDialog).getView(), option);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void ignoredContactIsStoredAndItsCallsAreNotRecorded() {
		// Opened before any provider is registered, so the list is empty.
		assertEquals(0, open().getListAdapter().getCount());
		Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
		contact("Alice", "555-1234");
		contact("Bob", "555-9876");
		TMSAppsIgnoreContactActivity screen = open();
		assertEquals(2, screen.getListAdapter().getCount());

		assertNull(option(screen, 0, 0));
		assertTrue(TMSAppsIgnoreContactActivity.isIgnored(screen, "5551234"));
		// Option 1 dials the contact through a tel: URI, and option 2 starts a message with the
		// number in the "address" extra.
		assertEquals("tel:555-9876", option(screen, 1, 1).getDataString());
		assertEquals("555-9876", option(screen, 1, 2).getStringExtra("address"));

		screen = open();
		ListView rows = screen.getListView();
		rows.layout(0, 0, 480, 800);
		// A fresh screen reads the stored ignore list, so Alice's box is already ticked.
		assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.checkBoxContact)).isChecked());
		rows.getChildAt(1).findViewById(R.id.checkBoxContact).performClick();
		RecordingListTest.tap(rows, 1);
		Ui.click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(TMSAppsIgnoreContactActivity.isIgnored(screen, "5559876"));

		Ui.setting("checkBoxPreferenceMp3", false);
		CallRecordingTest calls = new CallRecordingTest();
		calls.setUp();
		// The ignore list holds "555-9876" but the call comes as "+1 555 9876", so the match must
		// tolerate a country code and spaces.
		calls.incomingCall("+1 555 9876");
		assertNull(calls.service);
	}
}

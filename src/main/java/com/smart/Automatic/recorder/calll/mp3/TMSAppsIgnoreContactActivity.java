/*
 * Shows one row per phone number from the contacts provider, ordered by name, with each row ticked
 * when isIgnored matches its number. ContactListAdapter writes ticks back into the ContactItem
 * list. confirmSelection rebuilds the whole ignore set from those ticks, while
 * handleSelectedNumber toggles a single number. Both save to the "numbers" set in IgnoreList and
 * redraw the list.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;
import android.widget.ListView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The phone's contacts, each ticked when its calls are ignored (not recorded). The ignore list is kept in the
 * "IgnoreList" preferences, where the receiver reads it.
 */
public class TMSAppsIgnoreContactActivity extends ListActivity {
	/**
	 * ContactItem objects in cursor order; selectedPosition is an index into this list.
	 */
	ArrayList contacts = new ArrayList();
	int selectedPosition;
	AlertDialog optionsDialog;
	private ContactListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Phone rows, not contacts, so a contact with two numbers appears twice and each number
		// can be ticked separately.
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER },
				null, null, Phone.DISPLAY_NAME);
		while (cursor != null && cursor.moveToNext()) {
			ContactItem item = new ContactItem();
			item.setName(cursor.getString(0));
			item.setNumber(cursor.getString(1));
			// Each check reads the preference set again and compares loosely, so a stored number
			// also matches format variants of the same number.
			item.setSelected(isIgnored(this, item.getNumber()));
			contacts.add(item);
		}
		if (cursor != null) {
			cursor.close();
		}
		adapter = new ContactListAdapter(this, contacts);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(new IgnoreContactItemClickListener(this));
	}

	static Set<String> ignoredNumbers(Context context) {
		// Copied into a new HashSet because the set returned by getStringSet must not be modified;
		// callers can then add and remove freely.
		return new HashSet<String>(context.getSharedPreferences("IgnoreList", Context.MODE_PRIVATE).getStringSet("numbers", new HashSet<String>()));
	}

	static boolean isIgnored(Context context, String number) {
		for (String ignored : ignoredNumbers(context)) {
			// PhoneNumberUtils.compare ignores formatting differences such as spaces or dashes.
			if (PhoneNumberUtils.compare(ignored, number)) {
				return true;
			}
		}
		return false;
	}

	private void saveIgnoredNumbers(Set<String> numbers) {
		// commit writes synchronously before the list is redrawn from the items' ticks.
		getSharedPreferences("IgnoreList", MODE_PRIVATE).edit().putStringSet("numbers", numbers).commit();
		adapter.notifyDataSetChanged();
	}

	void showContactOptions() {
		ListView options = new ListView(this);
		options.setAdapter(new IgnoreContactAdapter(this, this, R.layout.dialog,
				getResources().getStringArray(R.array.contact_options)));
		options.setOnItemClickListener(new IgnoreContactActionClickListener(this));
		// The title reads selectedPosition, which must be set before this call.
		optionsDialog = new AlertDialog.Builder(this).setTitle(((ContactItem) contacts.get(selectedPosition)).getName())
				.setView(options)
				.setPositiveButton("Ok", new IgnoreContactDialogOkListener(this))
				.setNegativeButton("Cancel", new IgnoreContactDialogCancelListener(this)).create();
		optionsDialog.show();
	}

	/** Puts the number on the ignore list, or takes it off when it is there. */
	void handleSelectedNumber(String number) {
		Set<String> numbers = ignoredNumbers(this);
		// remove returns false when the number is absent, so one call toggles it: an absent number
		// is added and a present one removed.
		if (!numbers.remove(number)) {
			numbers.add(number);
		}
		for (Object contact : contacts) {
			// Exact string match, unlike isIgnored, so only contacts whose number text is
			// identical get their tick updated.
			if (number.equals(((ContactItem) contact).getNumber())) {
				((ContactItem) contact).setSelected(numbers.contains(number));
			}
		}
		saveIgnoredNumbers(numbers);
	}

	/** The ticked contacts become the ignore list. */
	void confirmSelection() {
		// Starts empty, so numbers that are not among the loaded contacts are dropped from the
		// saved list.
		Set<String> numbers = new HashSet<String>();
		for (Object contact : contacts) {
			if (((ContactItem) contact).getSelected()) {
				numbers.add(((ContactItem) contact).getNumber());
			}
		}
		saveIgnoredNumbers(numbers);
		Toast.makeText(this, "Ignore list saved", Toast.LENGTH_SHORT).show();
	}
}

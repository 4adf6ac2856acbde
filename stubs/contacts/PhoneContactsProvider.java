package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's contacts provider, which Robolectric lacks. It serves the contacts put into it with
 * insert() (Phone.DISPLAY_NAME and Phone.NUMBER) to the two ContactsContract queries the app makes: all phones
 * (Phone.CONTENT_URI) and the look-up of one number (PhoneLookup.CONTENT_FILTER_URI). The start example and the
 * tests register it under ContactsContract.AUTHORITY; the app never does.
 */
public class PhoneContactsProvider extends ContentProvider {
	private final List<String[]> contacts = new ArrayList<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		contacts.add(new String[] { values.getAsString(Phone.DISPLAY_NAME), values.getAsString(Phone.NUMBER) });
		return ContentUris.withAppendedId(uri, contacts.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		boolean lookup = uri.getPath().startsWith(PhoneLookup.CONTENT_FILTER_URI.getPath());
		MatrixCursor cursor = new MatrixCursor(projection);
		for (String[] contact : contacts) {
			if (lookup && !PhoneNumberUtils.compare(uri.getLastPathSegment(), contact[1])) {
				continue;
			}
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				// Every projected column other than Phone.NUMBER gets the display name, unlike the
				// real provider, which returns each column's own value.
				row[i] = projection[i].equals(Phone.NUMBER) ? contact[1] : contact[0];
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Nothing is removed or changed, unlike the real contacts provider.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}

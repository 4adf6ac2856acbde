/*
 * Tests the incoming and outgoing recording lists, each opened from the home screen buttons. Each
 * test starts with one incoming (Type 0) and one outgoing (Type 1) row, each with an empty .mp3
 * file. A row tap opens either the password dialog or the options dialog, and the six options are
 * checked by the intents they start. Favourites are gated by a static feature level that the test
 * changes and restores. The delete screen is checked for removing only ticked files and rows.
 */
package com.smart.Automatic.recorder.calll.mp3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import java.io.File;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordingListTest {
	File incoming, outgoing;
	SQLiteDatabase db;

	@Before
	public void setUp() throws Exception {
		db = new PasswordDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		incoming = row("5551234", 0);
		outgoing = row("5559876", 1);
	}

	File row(String number, int type) throws Exception {
		File file = new File(TMSAppsRecordService.recordingsDir(RuntimeEnvironment.getApplication()), number + ".mp3");
		file.createNewFile();
		ContentValues values = new ContentValues();
		values.put("FileName", file.getPath());
		values.put("Number", number);
		values.put("Type", type);
		db.insert("ContactInfoForIncomingCall", null, values);
		return file;
	}

	/** Opens a list from the home screen, as the user does. */
	TMSAppsIncomingRecordingActivity open(int button) throws Exception {
		ShadowToast.reset();
		TMSAppsMainActivity home = Robolectric.buildActivity(TMSAppsMainActivity.class).setup().get();
		home.findViewById(button).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The started class is loaded by name; the outgoing list is a subclass of the incoming
		// one, so one cast serves both.
		return (TMSAppsIncomingRecordingActivity) Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	static void tap(ListView list, int position) {
		// Passes a null view with the position as id; the idle that follows runs the dialogs this
		// tap posts.
		list.performItemClick(null, position, position);
		Ui.idle();
	}

	@Test
	public void eachListShowsItsOwnCalls() throws Exception {
		TMSAppsIncomingRecordingActivity list = open(R.id.buttonIncoming);
		assertEquals(1, list.getListAdapter().getCount());
		assertTrue(list.getListAdapter().getItem(0).toString().startsWith("5551234"));
		list = open(R.id.buttonOutgoing);
		assertTrue(list instanceof TMSAppsOutgoingRecordingActivity);
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals(outgoing.getPath(), ((CallRecording) list.getListAdapter().getItem(0)).getFileName());
	}

	Intent option(TMSAppsIncomingRecordingActivity list, int option) {
		tap(list.getListView(), 0);
		tap((ListView) shadowOf(list.optionsDialog).getView(), option);
		// Every option must close the dialog before its action.
		assertFalse(list.optionsDialog.isShowing());
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void theSixOptionsDoTheirJobs() throws Exception {
		TMSAppsIncomingRecordingActivity list = open(R.id.buttonOutgoing);
		// Play and share come wrapped in a chooser, so the real intent is read from EXTRA_INTENT.
		Intent play = option(list, 0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(outgoing.getPath(), play.getData().getPath());
		Intent delete = option(list, 1);
		assertEquals(apkSutudio.class.getName(), delete.getComponent().getClassName());
		assertEquals(1, ((ArrayList) delete.getSerializableExtra("arrayList")).size());
		Intent insert = option(list, 2);
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("5559876", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
		assertEquals("tel:5559876", option(list, 4).getDataString());
		Intent share = option(list, 5).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(outgoing.getPath()));

		// Option 3 moves the recording to favourites: it leaves this list and gets a row in
		// FavourateCallRecordings.
		option(list, 3);
		assertEquals(0, list.getListAdapter().getCount());
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "FavourateCallRecordings", "Number = '5559876'"));
		// featureLevel is static, so the finally block restores 1 for later tests even if an
		// assertion fails.
		AppConfig.featureLevel = 0;
		try {
			list = open(R.id.buttonIncoming);
			option(list, 3);
			assertEquals("This feautre available in pro version", ShadowToast.getTextOfLatestToast());
			assertEquals(1, list.getListAdapter().getCount());
		} finally {
			AppConfig.featureLevel = 1;
		}
	}

	@Test
	public void deleteScreenDeletesOnlyTheTickedRecordings() throws Exception {
		File second = row("5554444", 0);
		TMSAppsIncomingRecordingActivity list = open(R.id.buttonIncoming);
		Intent intent = option(list, 1);
		apkSutudio screen = Robolectric.buildActivity(apkSutudio.class, intent).setup().get();
		assertEquals(2, screen.getListAdapter().getCount());
		// Position 1 is 5551234's row, inserted before 5554444, so only that file and row may go.
		screen.getListView().setItemChecked(1, true); // the older one, incoming
		screen.findViewById(R.id.btnDelete).performClick();
		assertFalse(incoming.exists());
		assertTrue(second.exists());
		assertEquals(1, screen.getListAdapter().getCount());
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "ContactInfoForIncomingCall", "Number = '5551234'"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "ContactInfoForIncomingCall", "Number = '5554444'"));
	}

	@Test
	public void adminPasswordGuardsTheOptionsUntilRemembered() throws Exception {
		Ui.setting("chk_box_admin_password", true);
		Ui.setPassword("1234");
		TMSAppsIncomingRecordingActivity list = open(R.id.buttonIncoming);
		tap(list.getListView(), 0);
		((EditText) Ui.dialog().findViewById(R.id.editTextPassword)).setText("4321");
		Ui.click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
		assertNull(list.optionsDialog);

		tap(list.getListView(), 0);
		((EditText) Ui.dialog().findViewById(R.id.editTextPassword)).setText(" 1234 ");
		Ui.click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(list.optionsDialog.isShowing());
		list.optionsDialog.dismiss();

		tap(list.getListView(), 0);
		((EditText) Ui.dialog().findViewById(R.id.editTextPassword)).setText("1234");
		// Once remember is ticked, later taps skip the password: the next tap shows the same
		// options dialog instance at once.
		list.rememberPasswordCheckBox.setChecked(true);
		Ui.click(DialogInterface.BUTTON_POSITIVE);
		list.optionsDialog.dismiss();
		tap(list.getListView(), 0);
		assertSame(list.optionsDialog, Ui.dialog());
		assertTrue(list.optionsDialog.isShowing());
	}
}

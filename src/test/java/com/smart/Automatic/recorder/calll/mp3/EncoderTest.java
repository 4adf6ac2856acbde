/*
 * Tests the screen that lists raw .pcm recordings and encodes them to MP3. Raw files are written
 * here as big-endian 16-bit samples, with a sine mix so the encoder has real audio. Encoding is
 * driven through the list button, the quality dialog and its positive button. The test then polls
 * for the result toast while idling the main looper so posted UI work runs. The checks cover
 * listing only .pcm files, output size rising with quality, deleting a file with its row, and a
 * missing input failing.
 */
package com.smart.Automatic.recorder.calll.mp3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EncoderTest {

	/** A raw recording as PcmFileWriterTask writes it: 16-bit big-endian, mono, 16 kHz. */
	static File raw(String name, int samples) throws Exception {
		// 48000 samples at 16 kHz is three seconds of audio, and 16000 samples is one second.
		File file = new File(TMSAppsRecordService.recordingsDir(RuntimeEnvironment.getApplication()), name);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < samples; i++) {
				out.writeShort((short) (8000 * Math.sin(i * 0.05) + 3000 * Math.sin(i * 0.9)));
			}
		}
		return file;
	}

	/** Taps the encode button of a row, picks a quality and waits for the result. */
	static String encode(TMSAppsEncodeMP3Activity screen, int row, int quality) throws Exception {
		ShadowToast.reset();
		ListView list = screen.getListView();
		// The list has no children until it is laid out, so getChildAt would return null without
		// this.
		list.layout(0, 0, 480, 800);
		list.getChildAt(row).findViewById(R.id.btnEncode).performClick();
		// The quality index picks an entry in the dialog's list before it is confirmed.
		RecordingListTest.tap(Ui.dialog().getListView(), quality);
		Ui.click(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(screen.progressDialog);
		// Polls up to 500 × 20 ms = 10 s; idling each round runs the encoder's posted result on
		// the main thread.
		for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(20);
			Ui.idle();
		}
		assertFalse(screen.progressDialog.isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void rawRecordingsAreEncodedAtTheChosenQualityOrDeleted() throws Exception {
		File first = raw("a.pcm", 48000);
		File second = raw("b.pcm", 16000);
		// A .mp3 file in the same folder, which the count of 2 shows is not listed.
		raw("c.mp3", 10);
		SQLiteDatabase db = new PasswordDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues row = new ContentValues();
		// The row is stored under the MP3 path of the raw file, so deleting the raw file must also
		// remove the row for its .mp3 name.
		row.put("FileName", TMSAppsEncodeMP3Activity.mp3Path(second.getPath()));
		db.insert("ContactInfoForIncomingCall", null, row);
		TMSAppsEncodeMP3Activity screen = Robolectric.buildActivity(TMSAppsEncodeMP3Activity.class).setup().get();
		assertEquals(2, screen.getListAdapter().getCount());
		// List order is not assumed; the row of the first file is found by comparing items.
		int rowOfFirst = screen.getListAdapter().getItem(0).equals(first) ? 0 : 1;

		File mp3 = new File(TMSAppsEncodeMP3Activity.mp3Path(first.getPath()));
		assertEquals("Encoded successfully.", encode(screen, rowOfFirst, 0));
		byte[] low = Files.readAllBytes(mp3.toPath());
		assertEquals(0xFF, low[0] & 0xFF);
		assertEquals("Encoded successfully.", encode(screen, rowOfFirst, 2));
		// Quality index 2 must give more than twice the bytes of index 0 for the same three
		// seconds.
		assertTrue(Files.size(mp3.toPath()) > low.length * 2);

		screen.getListView().getChildAt(1 - rowOfFirst).findViewById(R.id.btnDelete).performClick();
		assertFalse(second.exists());
		assertEquals(1, screen.getListAdapter().getCount());
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "ContactInfoForIncomingCall"));
	}

	@Test
	public void unreadableInputFailsTheEncoding() throws Exception {
		File file = raw("broken.pcm", 100);
		TMSAppsEncodeMP3Activity screen = Robolectric.buildActivity(TMSAppsEncodeMP3Activity.class).setup().get();
		// The file is removed after the list was built, so the row stays but reading the input
		// fails.
		file.delete(); // gone since the list was made
		assertEquals("Encoding failed.", encode(screen, 0, 1));
	}
}

/*
 * Drives whole calls through the app the way the phone would. Each call state is sent as a
 * broadcast, then set on the TelephonyManager shadow. Any service the app starts or stops in
 * response is then built or destroyed by hand. The tests check the MP3 path through AudioRecord,
 * the MediaRecorder path, the record-direction setting, ignored, blocked, missed and switched-off
 * calls, and speaker routing. The service field stays null unless a start was seen, which is how
 * the "nothing started" cases are asserted.
 */
package com.smart.Automatic.recorder.calll.mp3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

/** Calls driven as the phone drives them: the broadcasts, then the call states. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordingTest {
	static final int SAMPLES = 32000; // two seconds at 16 kHz
	Application app;
	/**
	 * Holds the last started service; it is not cleared on destroy, so it stays null only if no
	 * call ever started one.
	 */
	ServiceController<? extends TMSAppsRecordService> service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Static fields outlive a single test in the same JVM, so the numbers left by an earlier
		// call are cleared here.
		TMSAppsPhoneNumberReciver.listener = null; // a new process: the receiver registers its listener again
		TMSAppsPhoneNumberReciver.incomingNumber = TMSAppsPhoneNumberReciver.outgoingNumber = null;
	}

	/** The phone's part: the broadcast, the call state, and starting or stopping the service the app asked for. */
	void state(String extraState, int callState, String number) {
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, extraState);
		if (number != null) {
			intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
		}
		// The main looper is idled after the broadcast so the receiver has run before the call
		// state changes.
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(callState, number);
		Intent started = shadowOf(app).getNextStartedService();
		if (started != null) {
			// Only the class name tells the two recorder services apart: a name ending in
			// "AudioService" picks the AudioRecord service, and anything else picks the
			// MediaRecorder one.
			Class<? extends TMSAppsRecordService> type = started.getComponent().getClassName().endsWith("AudioService")
					? TMSAppsRecordAudioService.class : TMSAppsRecordService.class;
			// Intent flags are 0 and the start id is 1.
			service = Robolectric.buildService(type, started).create().startCommand(0, 1);
		}
		// A stop request destroys the service built earlier; with no earlier start it does
		// nothing.
		if (shadowOf(app).getNextStoppedService() != null && service != null) {
			service.destroy();
		}
	}

	void incomingCall(String number) {
		state(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.CALL_STATE_RINGING, number);
		// The off-hook state carries no number, so the recorder has to use the number kept from
		// the ringing broadcast.
		state(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK, null);
	}

	void outgoingCall(String number) {
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
		state(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK, null);
	}

	void hangUp() {
		state(TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.CALL_STATE_IDLE, null);
	}

	/**
	 * Column 0 is FileName, 1 is Number and 2 is Type; the tests expect Type 0 for incoming and 1
	 * for outgoing calls.
	 */
	static Cursor rows() {
		return new PasswordDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT FileName, Number, Type FROM ContactInfoForIncomingCall", null);
	}

	@Test
	public void incomingCallBecomesAnMp3AndARow() throws Exception {
		// A one-element array lets the lambda update the count of samples fed.
		int[] fed = { 0 };
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				// Once SAMPLES are used up, n is 0, so the recorder reads nothing more. With a
				// 640-sample buffer, the 50th read brings fed to 32000.
				int n = Math.min(size, SAMPLES - fed[0]);
				for (int i = 0; i < n; i++) {
					data[offset + i] = (short) (8000 * Math.sin((fed[0] + i) * 0.2));
				}
				fed[0] += n;
				return n;
			}
		});
		incomingCall("5551234");
		assertTrue(service.get() instanceof TMSAppsRecordAudioService);
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		assertEquals(1, shadowOf(notifications).size());
		// Waits until the recording thread has taken all 32000 samples before hanging up.
		while (fed[0] < SAMPLES) {
			Thread.sleep(10);
		}
		hangUp();
		// The recording notification shown during the call must be gone after hang-up.
		assertEquals(0, shadowOf(notifications).size());
		Cursor rows = rows();
		assertTrue(rows.moveToFirst());
		assertEquals("5551234", rows.getString(1));
		assertEquals(0, rows.getInt(2));
		File mp3 = new File(rows.getString(0));
		File pcm = new File(mp3.getPath().replace(".mp3", ".pcm"));
		// Waits up to 1000 × 20 ms = 20 s for the .pcm to be replaced by the .mp3 and for the
		// encoder to stop.
		for (int i = 0; i < 1000 && (pcm.exists() || AppConfig.encoderRunning); i++) {
			Thread.sleep(20);
		}
		assertFalse(pcm.exists());
		byte[] bytes = Files.readAllBytes(mp3.toPath());
		assertEquals(0xFF, bytes[0] & 0xFF); // MPEG frame sync, layer III
		assertEquals(0xE2, bytes[1] & 0xE6);
		// 2 s at 32 kbps is about 8000 bytes
		assertTrue(bytes.length + " bytes", bytes.length > 6000 && bytes.length < 11000);
	}

	@Test
	public void outgoingCallWithMp3OffUsesMediaRecorderAsSet() {
		// MP3 is off here, so the call goes through MediaRecorder with the AMR format and the
		// Voice Call source checked below.
		Ui.setting("checkBoxPreferenceMp3", false);
		Ui.setting("listPreferenceMediaFormat", "AMR");
		Ui.setting("listPreferenceMedia", "Voice Call");
		outgoingCall("5559876");
		MediaRecorder recorder = service.get().mediaRecorder;
		assertEquals(MediaRecorder.AudioSource.VOICE_CALL, shadowOf(recorder).getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.AMR_NB, shadowOf(recorder).getOutputFormat());
		assertTrue(shadowOf(recorder).getOutputPath().endsWith(".amr"));
		hangUp();
		Cursor rows = rows();
		assertTrue(rows.moveToFirst());
		assertEquals("5559876", rows.getString(1));
		assertEquals(1, rows.getInt(2));
	}

	@Test
	public void recordModeLeavesTheOtherDirectionUnrecorded() {
		Ui.setting("checkBoxPreferenceMp3", false);
		// In outgoing-only mode, an incoming call must leave service null. The last incoming call,
		// made after the mode is switched to incoming, shows that a call in the chosen direction
		// does start a service.
		Ui.setting("listPreferenceRecordingSetting", "Record Outgoing Call");
		incomingCall("5551234");
		assertNull(service);
		hangUp();
		Ui.setting("listPreferenceRecordingSetting", "Record Incoming Call");
		outgoingCall("5559876");
		assertNull(service);
		hangUp();
		incomingCall("5551234");
		assertNotNull(service);
	}

	@Test
	public void ignoredBlockedMissedAndSwitchedOffCallsStartNothing() {
		Ui.setting("checkBoxPreferenceMp3", false);
		// The stored number "555-1234" has a dash while the call comes in as "5551234", so
		// ignoring it needs a match that skips punctuation.
		app.getSharedPreferences("IgnoreList", 0).edit().putStringSet("numbers", java.util.Set.of("555-1234")).commit();
		incomingCall("5551234");
		hangUp();
		Ui.setting("checkBoxPreferenceBlockAllCalls", true);
		incomingCall("5550000");
		hangUp();
		Ui.setting("checkBoxPreferenceBlockAllCalls", false);
		// Ringing straight to idle, with no off-hook, is a missed call.
		state(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.CALL_STATE_RINGING, "5550000");
		hangUp();
		Ui.setting("checkBoxPreferenceChk", false);
		outgoingCall("5559876");
		// Service is assigned on any start, so null here means none of the five calls above
		// started a recorder.
		assertNull(service);
		assertNull(TMSAppsPhoneNumberReciver.incomingNumber);
	}

	@Test
	public void speakerIsOnDuringTheCallWhenRoutingIsOn() {
		Ui.setting("checkBoxPreferenceMp3", false);
		Ui.setting("checkBoxPreferenceSpeaker", true);
		AudioManager audio = app.getSystemService(AudioManager.class);
		outgoingCall("5559876");
		assertTrue(audio.isSpeakerphoneOn());
		hangUp();
		assertFalse(audio.isSpeakerphoneOn());
	}
}

/*
 * Receives outgoing-call and phone-state broadcasts, stores the caller's number in static fields
 * and, on the first broadcast only, registers a CallStateListener for call-state changes. The
 * helper methods read the default preferences through the stored static context to decide whether
 * and how a call is recorded.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Takes the numbers from the phone-state and outgoing-call broadcasts and registers CallStateListener once.
 * Android makes a new receiver for every broadcast, so what the listener reads is kept in static fields.
 */
public class TMSAppsPhoneNumberReciver extends BroadcastReceiver {
	/**
	 * The application context, so keeping it in a static field does not hold any activity.
	 */
	static Context context;
	static String incomingNumber;
	static String outgoingNumber;
	static boolean ringing;
	static boolean audioOnly;
	static String recordMode = "All";
	/**
	 * Null until the first broadcast; this check keeps registration to once per process.
	 */
	static CallStateListener listener;

	@Override
	public void onReceive(Context receiverContext, Intent intent) {
		context = receiverContext.getApplicationContext();
		if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			outgoingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
		} else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
				&& intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) != null) {
			// Only a ringing broadcast that carries a number replaces incomingNumber; one without
			// a number keeps the previous value.
			incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
		}
		if (listener == null) {
			// The listener is given this receiver instance; the methods it calls read only static
			// fields, so later receiver instances see the same state.
			listener = new CallStateListener(this);
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	private static SharedPreferences settings() {
		// context is null until onReceive has run at least once.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** An incoming call is not recorded when block-all is on or the number is on the ignore list. */
	void handleRinging(String number) {
		if (settings().getBoolean("checkBoxPreferenceBlockAllCalls", false)
				|| TMSAppsIgnoreContactActivity.isIgnored(context, number)) {
			// Clearing the number, rather than returning a result, is how this method marks the
			// call as not recorded.
			incomingNumber = null;
		}
	}

	/** A ringing phone starts a new incoming call: what an earlier outgoing call left is dropped. */
	void resetState() {
		outgoingNumber = null;
		audioOnly = false;
	}

	/** The calls to record; with the record switch off, a mode that no branch records. */
	void prepareForCall() {
		// The record switch defaults to on and the mode defaults to All.
		recordMode = settings().getBoolean("checkBoxPreferenceChk", true)
				? settings().getString("listPreferenceRecordingSetting", "All") : "";
	}

	boolean shouldUseAudioService() {
		// Defaults to true, so the MP3 path is used unless it is switched off.
		return settings().getBoolean("checkBoxPreferenceMp3", true);
	}

	boolean isAudioRoutingEnabled() {
		return settings().getBoolean("checkBoxPreferenceSpeaker", false);
	}
}

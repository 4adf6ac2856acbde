/*
 * Home screen with buttons, wired from the layout, that open the incoming list, the outgoing list
 * and the settings. Each onCreate requests the call and contact permissions, and until the Mypref
 * flag TermsAccepted is true it shows a terms dialog that cannot be cancelled. Accepting stores
 * the flag through performDialogAction.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen: the way to both recording lists and the settings. On first start it asks to accept the terms of use.
 */
public class TMSAppsMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Requests every permission on each start; permissions already granted are returned
		// without a prompt.
		requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_CALL_LOG, Manifest.permission.PROCESS_OUTGOING_CALLS,
				Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS }, 1);
		// A missing flag reads as false, which means first start; the dialog cannot be cancelled,
		// so the user must choose Accept or Exit.
		if (!getSharedPreferences("Mypref", MODE_PRIVATE).getBoolean("TermsAccepted", false)) {
			new AlertDialog.Builder(this).setTitle("Terms of use").setMessage(R.string.terms_question)
					.setCancelable(false)
					.setPositiveButton("Accept", new MainActionListener(this))
					.setNegativeButton("Exit", new MainExitListener(this)).show();
		}
	}

	/** Remembers that the terms were accepted, so they are not asked again. */
	void performDialogAction() {
		// commit writes synchronously, so the flag is stored even if the app exits right after.
		getSharedPreferences("Mypref", MODE_PRIVATE).edit().putBoolean("TermsAccepted", true).commit();
	}

	/**
	 * Public methods taking a View so the layout can name them as button click handlers.
	 */
	public void openIncoming(View view) {
		startActivity(new Intent(this, TMSAppsIncomingRecordingActivity.class));
	}

	public void openOutgoing(View view) {
		startActivity(new Intent(this, TMSAppsOutgoingRecordingActivity.class));
	}

	public void openSettings(View view) {
		startActivity(new Intent(this, PrefsActivity.class));
	}
}

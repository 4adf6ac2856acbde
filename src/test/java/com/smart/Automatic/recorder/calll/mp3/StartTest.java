/*
 * Runs the app under Robolectric. It checks that the launcher's splash screen hands over to the
 * main activity after a delay, and that the terms dialog on the main activity finishes the
 * activity when declined and stops appearing once accepted. It also checks that
 * ByteArrayDataSource serves its bytes and content type. Ui runs pending main-looper work between
 * the steps.
 */
package com.smart.Automatic.recorder.calll.mp3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import java.io.IOException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsTheSplashThenHome() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), TMSAppsSplashScreen.class.getName());
		TMSAppsSplashScreen splash = Robolectric.buildActivity(TMSAppsSplashScreen.class, launch).setup().get();
		// Right after setup nothing has started yet, so the hand-off to the main activity is
		// posted with a delay rather than done in onCreate.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Advancing the paused main looper by three seconds runs the delayed hand-off, which
		// assumes the splash delay is at most that long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(TMSAppsMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void termsAreAskedUntilAcceptedAndExitCloses() {
		TMSAppsMainActivity home = Robolectric.buildActivity(TMSAppsMainActivity.class).setup().get();
		assertTrue(Ui.dialog().isShowing());
		Ui.click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(home.isFinishing());

		// Clearing the latest dialog means the next lookup only sees dialogs from the activity
		// built afterwards.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(TMSAppsMainActivity.class).setup();
		Ui.click(DialogInterface.BUTTON_POSITIVE);
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(TMSAppsMainActivity.class).setup();
		// The acceptance from the second launch is remembered, so the third launch shows no dialog
		// at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void byteArrayDataSourceReadsFreshStreamsAndRefusesWrites() throws IOException {
		// A null type makes the source report application/octet-stream, while a given type is kept
		// as it is.
		ByteArrayDataSource source = new ByteArrayDataSource(new MailSender(), new byte[] { 1, 2 }, null);
		assertEquals("application/octet-stream", source.getContentType());
		assertEquals("audio/mpeg", new ByteArrayDataSource(null, new byte[0], "audio/mpeg").getContentType());
		// Each getInputStream call starts a new stream at the first byte, so reading twice gives 1
		// both times.
		assertEquals(1, source.getInputStream().read());
		assertEquals(1, source.getInputStream().read());
		assertThrows(IOException.class, source::getOutputStream);
	}
}

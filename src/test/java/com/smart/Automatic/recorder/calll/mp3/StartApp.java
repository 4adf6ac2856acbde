/*
 * Starts the app from a launcher intent, lets the splash delay pass, then builds the activity it
 * starts. Each screen is saved as a PNG under target/, including any dialog showing on the home
 * screen. The name of the final screen is printed. One contact is inserted first, so the home
 * screen draws with contact data. Drawing uses native graphics mode, so the PNG files hold
 * rendered pixels.
 */
package com.smart.Automatic.recorder.calll.mp3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import contacts.PhoneContactsProvider;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the Android launcher does: MAIN/LAUNCHER intent to the splash, the splash delay, then the
 * activity the app asks for. Saves a PNG of each screen under target/ and prints the screen it ends on.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// the phone's contacts: a stand-in, see stubs/
		Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
		ContentValues contact = new ContentValues();
		contact.put(Phone.DISPLAY_NAME, "Alice");
		contact.put(Phone.NUMBER, "+15550001111");
		RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, contact);

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), TMSAppsSplashScreen.class.getName());
		Activity screen = Robolectric.buildActivity(TMSAppsSplashScreen.class, launch).setup().get();
		save(screen.getWindow().getDecorView(), "target/screen-1-splash.png");
		// Three seconds passes the splash's 2000 ms delay, so its runnable has started the next
		// activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(screen).getNextStartedActivity();
		screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		save(screen.getWindow().getDecorView(), "target/screen-2-home.png");
		// A dialog shown while the home screen starts is saved as a third image.
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "target/screen-3-dialog.png");
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName());
	}

	private static void save(View root, String file) throws Exception {
		// Runs pending layout first; createBitmap throws if the view's width or height is still 0.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

/*
 * Shows the splash layout, then after two seconds runs a MainLaunchRunnable, which is given this
 * activity, on the main thread.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Launcher screen: shows the splash and opens the home screen after a short delay. The manifest keeps it out of
 * the back stack (noHistory).
 */
public class TMSAppsSplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Posting to the main looper runs the runnable on the UI thread after 2000 ms; StartApp
		// idles the looper for three seconds to get past this delay.
		new Handler(Looper.getMainLooper()).postDelayed(new MainLaunchRunnable(this), 2000);
	}
}

/*
 * Static fields shared across the app: a feature level, a debug-logging switch, an encoder flag
 * and two raw-typed queues.
 */
package com.smart.Automatic.recorder.calll.mp3;

import java.util.ArrayList;

public class AppConfig {
	//Feature level; 0 disables the pro-only features
	public static int featureLevel = 1;
	
	public static Boolean debugLogging = true;
	
	public static boolean encoderRunning = false;
	
	public static ArrayList pcmFileQueue = new ArrayList();
	
	public static ArrayList numberQueue = new ArrayList();
}

package com.smart.Automatic.recorder.calll.mp3;

/**
 * Runs the encode job; every outcome is posted with runOnUiThread because each result runnable
 * dismisses the progress dialog.
 */
class EncodeTask implements Runnable {
	final TMSAppsEncodeMP3Activity activity; // Owning activity
	private final String inputPath; // Path to input file
	private final String outputPath; // Path to output file
	
	EncodeTask(TMSAppsEncodeMP3Activity activity, String inputPath, String outputPath) {
		super();
		this.activity = activity;
		this.inputPath = inputPath;
		this.outputPath = outputPath;
	}

	@Override
	public void run() {
		try {
			// Initialize encoder
			TMSAppsEncodeMP3Activity.initEncoder(1, 16000, 128, 1, 2, activity.qualityLevel * 10);
			// Encode input file, storing result in output file
			int result = TMSAppsEncodeMP3Activity.encodeFile(inputPath, outputPath);
			// Only a result of 0 counts as success; any other code is reported as failure.
			if(result == 0) {
				activity.runOnUiThread(new EncodeSuccessRunnable(this));
			} else {
				activity.runOnUiThread(new EncodeFailureRunnable(this));
			}
			
			// Clean up
			TMSAppsEncodeMP3Activity.destroyEncoder();
		} catch(Exception e) {
			e.printStackTrace();
			// An exception only dismisses the dialog, with no toast, unlike a non-zero result.
			activity.runOnUiThread(new EncodeErrorRunnable(this));
		}
	}
}

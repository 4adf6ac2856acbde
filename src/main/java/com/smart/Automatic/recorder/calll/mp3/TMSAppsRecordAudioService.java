/*
 * Inherits onStartCommand and onDestroy from TMSAppsRecordService and replaces only the start and
 * stop steps. A writer thread drains AudioRecord into the PCM file while isRecording is true.
 * stopRecording clears the flag, waits for that thread, releases the recorder and queues the file
 * in AppConfig for EncoderTask, starting at most one task at a time.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.media.AudioFormat;
import android.media.AudioRecord;
import java.io.File;

/**
 * Records a call as MP3: AudioRecord at 16 kHz mono 16-bit into a PCM file (PcmFileWriterTask); when the call
 * ends, the file and its number are queued and EncoderTask turns it into the MP3 that the row names.
 */
public class TMSAppsRecordAudioService extends TMSAppsRecordService {
	short[] buffer;
	AudioRecord audioRecord;
	/**
	 * volatile so the writer thread sees the stop flag set by stopRecording.
	 */
	volatile boolean isRecording;
	int bitRate;
	private File pcmFile;
	private Thread writer;

	@Override
	void startRecording(File dir, String name) {
		// Kilobits per second; the stored value must be an integer string or parseInt throws.
		bitRate = Integer.parseInt(settings.getString("listPreferenceBitrate", "32"));
		// At least 3200 bytes, which is 0.1 s of 16 kHz 16-bit mono audio (16000 × 2 / 10); max
		// also replaces a negative error result from getMinBufferSize.
		int size = Math.max(AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), 3200);
		// Two bytes per 16-bit sample, so 3200 bytes gives 1600 shorts.
		buffer = new short[size / 2];
		audioRecord = new AudioRecord(audioSource(), 16000, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, size);
		// The raw file shares its base name with the MP3, which is how mp3Path later derives the
		// output.
		pcmFile = new File(dir, name + ".pcm");
		// Names the MP3 that encoding will produce, so the row written in onDestroy points at the
		// encoded result.
		outputFile = new File(dir, name + ".mp3");
		audioRecord.startRecording();
		isRecording = true;
		writer = new Thread(new PcmFileWriterTask(this, pcmFile));
		writer.start();
	}

	@Override
	void stopRecording() {
		isRecording = false;
		try {
			// Joining first ensures the writer has stopped reading before the recorder is stopped
			// and released.
			writer.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		audioRecord.stop();
		audioRecord.release();
		// Both queues are changed under one lock so that paths and numbers stay in step at the
		// same index.
		synchronized (AppConfig.pcmFileQueue) {
			AppConfig.pcmFileQueue.add(pcmFile.getPath());
			AppConfig.numberQueue.add(number);
			if (!AppConfig.encoderRunning) {
				AppConfig.encoderRunning = true; // at once, so that a call ending meanwhile starts no second task
				new Thread(new EncoderTask(this)).start();
			}
		}
	}

	static void initEncoder(int numChannels, int sampleRate, int bitRate, int mode, int quality, int targetBitRate) {
		TMSAppsEncodeMP3Activity.initEncoder(numChannels, sampleRate, bitRate, mode, quality, targetBitRate);
	}

	/** Encodes a call's PCM file into the MP3 of the same name. */
	static int encodeFile(String pcmPath, String number) {
		return TMSAppsEncodeMP3Activity.encodeFile(pcmPath, TMSAppsEncodeMP3Activity.mp3Path(pcmPath));
	}

	static void destroyEncoder() {
		TMSAppsEncodeMP3Activity.destroyEncoder();
	}
}

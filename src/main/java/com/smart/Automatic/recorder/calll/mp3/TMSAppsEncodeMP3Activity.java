/*
 * Lists the .pcm files found in the recordings folder and, through dialog 101, encodes the chosen
 * one on a worker thread or deletes it and its row. Encoding uses one static LameEncoder that is
 * shared with the recording service: initEncoder must run before encodeFile, and destroyEncoder
 * after it. Because there is only one encoder field, only one encode may run at a time.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import de.sciss.jump3r.lowlevel.LameEncoder;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lists the raw PCM recordings (16-bit big-endian, mono) and encodes one into an MP3 of the chosen quality, or
 * deletes it. Its encoder is the one that TMSAppsRecordAudioService uses too.
 */
public class TMSAppsEncodeMP3Activity extends ListActivity implements DialogInterface.OnClickListener {
	File selectedFile;
	ProgressDialog progressDialog;
	int qualityLevel;
	private RawFileAdapter adapter;
	/**
	 * Static and shared by both callers; encodeFile and destroyEncoder read it, so it is null
	 * before initEncoder and after destroyEncoder.
	 */
	private static LameEncoder encoder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts at the first quality value, matching item 0, which the dialog shows preselected.
		qualityLevel = getResources().getIntArray(R.array.quality_values)[0];
		ArrayList files = new ArrayList();
		for (File file : TMSAppsRecordService.recordingsDir(this).listFiles()) {
			// Only raw PCM files are listed; MP3s and MediaRecorder outputs in the same folder are
			// skipped.
			if (file.getName().endsWith(".pcm")) {
				files.add(file);
			}
		}
		adapter = new RawFileAdapter(this, this, files);
		setListAdapter(adapter);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// 101 is the only dialog id built here; all other ids go to the default.
		if (id != 101) {
			return super.onCreateDialog(id);
		}
		return new AlertDialog.Builder(this).setTitle("MP3 quality")
				.setSingleChoiceItems(R.array.quality_levels, 0, this)
				.setPositiveButton("Encode", this)
				.setNegativeButton("Cancel", new EncodeDialogCancelListener(this)).create();
	}

	/** A quality item picks the quality level; the encode button encodes the selected file on a worker thread. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Single-choice items report their index, 0 or more, while buttons report negative
		// constants; Cancel has its own listener, so any negative value here is the Encode button.
		if (which >= 0) {
			qualityLevel = getResources().getIntArray(R.array.quality_values)[which];
			return;
		}
		// Indeterminate, with no progress amount, because encodeFile reports nothing until it
		// ends.
		progressDialog = ProgressDialog.show(this, "", "Encoding " + selectedFile.getName(), true);
		// Encoding runs off the UI thread; the output path is the input path with its extension
		// replaced.
		new Thread(new EncodeTask(this, selectedFile.getPath(), mp3Path(selectedFile.getPath()))).start();
	}

	/** Deletes the selected raw file and its row, which names the file or its MP3 while that does not exist. */
	void deleteRecording() {
		String path = selectedFile.getPath();
		File mp3 = new File(mp3Path(path));
		// Only the raw file is deleted; an MP3 next to it stays on disk.
		selectedFile.delete();
		SQLiteDatabase db = new PasswordDbHelper(this).getWritableDatabase();
		// For d/x.pcm with no d/x.mp3 the arguments are d/x.pcm and d/x.mp3, so a row naming
		// either is removed; once d/x.mp3 exists both arguments are d/x.pcm and the MP3's row is
		// kept.
		db.delete("ContactInfoForIncomingCall", "FileName IN (?, ?)", new String[] { path, mp3.exists() ? path : mp3.getPath() });
		db.close();
		// Removing the item from the adapter also refreshes the list.
		adapter.remove(selectedFile);
	}

	static String mp3Path(String rawPath) {
		// Cuts at the last dot: d/call_1.pcm becomes d/call_1.mp3; a path with no dot makes
		// lastIndexOf return -1 and substring throw.
		return rawPath.substring(0, rawPath.lastIndexOf('.')) + ".mp3";
	}

	/** bitRate is the highest bitrate and targetBitRate the chosen one, in kbps; mode is LAME's channel mode. */
	static void initEncoder(int numChannels, int sampleRate, int bitRate, int mode, int quality, int targetBitRate) {
		// The input format is signed, big-endian, 16-bit PCM; the rate used is the smaller of the
		// two, so bitRate 128 with targetBitRate 32 encodes at 32.
		encoder = new LameEncoder(new javax.sound.sampled.AudioFormat(sampleRate, 16, numChannels, true, true),
				Math.min(bitRate, targetBitRate), mode, quality, false);
	}

	/** Returns 0 when the MP3 is written, -1 when the input can't be read or the output can't be written. */
	static int encodeFile(String inputPath, String outputPath) {
		// Reads by the known file length rather than to end of stream, so the final chunk can be
		// shorter than the buffer.
		long remaining = new File(inputPath).length();
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(inputPath)));
				OutputStream out = new FileOutputStream(outputPath)) {
			byte[] pcm = new byte[encoder.getPCMBufferSize()];
			byte[] mp3 = new byte[encoder.getMP3BufferSize()];
			while (remaining > 0) {
				// With a 4608-byte buffer, a 10000-byte file is read in chunks of 4608, 4608 and
				// 784 bytes.
				int length = (int) Math.min(pcm.length, remaining);
				// If the file is shorter than its measured length, readFully throws EOFException,
				// which is caught below as an IOException.
				in.readFully(pcm, 0, length);
				remaining -= length;
				// encodeBuffer returns the number of MP3 bytes produced, which can be 0 while LAME
				// holds samples back.
				out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, length, mp3));
			}
			// Flushes the frames LAME is still holding; without this the end of the audio would be
			// lost.
			out.write(mp3, 0, encoder.encodeFinish(mp3));
			return 0;
		} catch (IOException e) {
			// The output file is left as far as it was written when the failure happened.
			return -1;
		}
	}

	static void destroyEncoder() {
		// Requires a prior initEncoder; clearing the field means the next encode must initialise
		// again.
		encoder.close();
		encoder = null;
	}
}

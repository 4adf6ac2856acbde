/*
 * Holds one recording row's six columns as fixed strings, filled from a cursor in the column order
 * FileName, Name, Number, CallingTime, Date, Duration. It is Serializable, so a recording can be
 * put into an Intent or Bundle.
 */
package com.smart.Automatic.recorder.calll.mp3;

import java.io.Serializable;

/**
 * One row of the recordings table.
 */
public class CallRecording implements Serializable {
	private final String fileName;
	private final String name;
	private final String number;
	private final String callingTime;
	private final String date;
	private final String duration;

	/**
	 * The argument order must match the SELECT in loadRecordings; swapping two strings still
	 * compiles but mislabels every row.
	 */
	public CallRecording(String fileName, String name, String number, String callingTime, String date, String duration) {
		this.fileName = fileName;
		this.name = name;
		this.number = number;
		this.callingTime = callingTime;
		this.date = date;
		this.duration = duration;
	}

	public String getFileName() {
		return fileName;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getCallingTime() {
		return callingTime;
	}

	public String getDuration() {
		return duration;
	}

	/** The list row: name or number, then date, time and duration. */
	@Override
	public String toString() {
		// A null name, which means no contact matched the number, falls back to the number.
		return (name != null ? name : number) + "\n" + date + " " + callingTime + "   " + duration;
	}
}

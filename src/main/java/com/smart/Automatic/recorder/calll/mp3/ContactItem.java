package com.smart.Automatic.recorder.calll.mp3;

import java.io.Serializable;

/**
 * This class keeps track of the name, phone number, and select state of the
 * item on each row of its view.
 */

public class ContactItem implements Serializable{
	private String name = null;
	private String number = null;
	/**
	 * Boxed, so it stays null until setSelected is called; unboxing an unset value throws
	 * NullPointerException.
	 */
	private Boolean selected;

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNumber() {
		return number;
	}

}

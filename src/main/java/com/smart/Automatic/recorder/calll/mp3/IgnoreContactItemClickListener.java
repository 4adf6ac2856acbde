/*
 * Stores the tapped row index in the activity and then opens the contact options. The options
 * handler later reads the contact at that same index.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.view.View;
import android.widget.AdapterView;

class IgnoreContactItemClickListener implements AdapterView.OnItemClickListener {
	final TMSAppsIgnoreContactActivity activity;

	IgnoreContactItemClickListener(TMSAppsIgnoreContactActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedPosition = position;
		activity.showContactOptions();
	}
}

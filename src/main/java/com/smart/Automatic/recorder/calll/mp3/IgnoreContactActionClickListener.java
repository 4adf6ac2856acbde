/*
 * Runs the action picked in the contact options list on the contact at the activity's
 * selectedPosition, which must already be set when the list is tapped. Row 0 hands the number back
 * to the activity, row 1 calls it, and row 2 opens a text message to it. Each of these rows then
 * dismisses the options dialog, and any other row does nothing.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class IgnoreContactActionClickListener implements AdapterView.OnItemClickListener {
	final TMSAppsIgnoreContactActivity activity;
	
	IgnoreContactActionClickListener(TMSAppsIgnoreContactActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(position) {
		case 0: {
			// The activity decides what to do with the number, and the dialog closes only after
			// that call returns.
			activity.handleSelectedNumber(((ContactItem)activity.contacts.get(activity.selectedPosition)).getNumber());
			activity.optionsDialog.dismiss();
			break;
		}
		case 1: {
			String desiredNumber = "tel:" + ((ContactItem)activity.contacts.get(activity.selectedPosition)).getNumber();
			// ACTION_CALL places the call straight away instead of opening the dialer, which needs
			// the call permission.
			Intent callIntent=new Intent(Intent.ACTION_CALL,Uri.parse(desiredNumber));
			activity.startActivity(callIntent);
			activity.optionsDialog.dismiss();
			break;
		}
		case 2: {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			// This MIME type opens the messaging app with the number filled in through the address
			// extra.
			sendIntent.setType("vnd.android-dir/mms-sms");
			sendIntent.putExtra("address", ((ContactItem)activity.contacts.get(activity.selectedPosition)).getNumber());
			activity.startActivity(sendIntent);
			activity.optionsDialog.dismiss();
			break;
		}
		}
	}
}

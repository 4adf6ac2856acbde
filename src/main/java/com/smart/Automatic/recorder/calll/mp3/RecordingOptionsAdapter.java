/*
 * Builds each row of the recording options dialog from a string array. A row is reused or inflated
 * from the dialog layout, shows the string at its index and gets an icon for indexes 0 to 5. Label
 * and view lookups are wrapped so that failures are printed instead of thrown.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class RecordingOptionsAdapter extends ArrayAdapter {
	final TMSAppsIncomingRecordingActivity activity;
	private String[] items;
	private Context context;

	public RecordingOptionsAdapter(TMSAppsIncomingRecordingActivity activity, Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		this.activity = activity;
		this.items = objects;
		this.context = context;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent){
		// A recycled row is reused, so an index above 5 keeps whatever icon that row last showed.
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.dialog, parent, false);
		}
		TextView label=null;
		ImageView icon=null;

		try {
			label = (TextView)row.findViewById(R.id.textView1);
			icon = (ImageView)row.findViewById(R.id.imageView_logo);
		} catch(Exception e) {
			e.printStackTrace();
		}

		if(label != null) {
			try {
				label.setText(items[position]);
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				label.setVisibility(View.INVISIBLE);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		// This index-to-icon order must match RecordingOptionsListener: 0 play, 1 delete, 2 add
		// contact, 3 favourite, 4 call, 5 share. Reordering the items array without updating both
		// breaks the pairing.
		if(position == 0) {
			icon.setImageResource(R.drawable.ic_media_play);
		}

		if(position == 1) {
			icon.setImageResource(R.drawable.ic_menu_delete);
		}

		if(position == 2) {
			icon.setImageResource(R.drawable.ic_menu_invite);
		}

		if(position == 3) {
			icon.setImageResource(R.drawable.favourate);
		}

		if(position == 4) {
			icon.setImageResource(R.drawable.ic_menu_call);
		}

		if(position == 5) {
			icon.setImageResource(R.drawable.ic_menu_share);
		}
		System.out.println(position);
		return row;
	}
}

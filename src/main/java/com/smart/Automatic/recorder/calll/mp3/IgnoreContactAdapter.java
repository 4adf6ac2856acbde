/*
 * Builds each row of the contact options dialog from a string array. A row is reused or inflated
 * from the dialog layout, its label gets the string at the same index, and an icon is chosen by
 * index. Label and view lookups are wrapped so that a failure is printed instead of being thrown.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class IgnoreContactAdapter extends ArrayAdapter {
	final TMSAppsIgnoreContactActivity activity;
	private String[] items;
	private Context context;

	public IgnoreContactAdapter(TMSAppsIgnoreContactActivity activity, Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		this.activity = activity;
		this.items = objects;
		this.context = context;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent){
		// A recycled row is reused as it is, and a new one is inflated only when none is passed
		// in.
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

		// Only rows 0 and 1 set an icon here. Any other row keeps the icon from the layout or from
		// the recycled row it reuses.
		if(position == 0) {
			icon.setImageResource(R.drawable.ic_media_play);
		}

		if(position == 1) {
			icon.setImageResource(R.drawable.ic_menu_delete);
		}
		System.out.println(position);
		return row;
	}
}

/*
 * Binds ContactItem rows to reused row views with a cached holder, and writes each check-box click
 * straight back into its ContactItem. The ticked state therefore lives in the contact list rather
 * than in recycled views, which is what lets confirmSelection read it later.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

/**
 * Contact rows: name and number, with a check box that ticks the contact.
 */
public class ContactListAdapter extends ArrayAdapter implements View.OnClickListener {

	public ContactListAdapter(Context context, ArrayList contacts) {
		super(context, R.layout.contact_row, contacts);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.contact_row, parent, false);
			// The holder is built once per inflated row and stored as the view's tag, so recycled
			// rows skip findViewById.
			holder = new RowViewHolder(this);
			holder.layout = (LinearLayout) convertView;
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBoxContact);
			holder.textView = (TextView) convertView.findViewById(R.id.textViewContact);
			holder.checkBox.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		ContactItem item = (ContactItem) getItem(position);
		holder.textView.setText(item.getName() + "\n" + item.getNumber());
		// setChecked fires no click listener, so binding a row never writes into the item.
		holder.checkBox.setChecked(item.getSelected());
		// The tag is set again on every bind because a recycled check box may now show another
		// contact; onClick reads this tag to find the item to update.
		holder.checkBox.setTag(item);
		return convertView;
	}

	@Override
	public void onClick(View checkBox) {
		((ContactItem) checkBox.getTag()).setSelected(((CheckBox) checkBox).isChecked());
	}
}

/*
 * Holds one contact row's layout, checkbox and text view, plus the ContactListAdapter passed in.
 * The view fields are package-private and assigned from outside.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RowViewHolder {

	LinearLayout layout;
    CheckBox checkBox;
    TextView textView;
    final ContactListAdapter owner;
    
    public RowViewHolder(ContactListAdapter ref) {
        this.owner=ref;
    }

	
}

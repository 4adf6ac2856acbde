/*
 * Builds a multiple-choice list from the recordings passed in the intent, and the delete button
 * removes the ticked ones. For each ticked entry it deletes the file and the database row whose
 * FileName matches, then refreshes the list. The adapter shares the same list object, so removing
 * items from it changes what the list shows.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.app.ListActivity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.io.File;
import java.util.ArrayList;

/**
 * Deletes recordings: the list given as "arrayList", each with a check box; the button deletes the ticked
 * recordings' files and rows.
 */
public class apkSutudio extends ListActivity implements View.OnClickListener {
	/**
	 * The adapter is built over this same list, so removals here drive the shown rows after
	 * notifyDataSetChanged.
	 */
	private ArrayList recordings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_recordings);
		recordings = (ArrayList) getIntent().getSerializableExtra("arrayList");
		setListAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, recordings));
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		findViewById(R.id.btnDelete).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		SparseBooleanArray ticked = getListView().getCheckedItemPositions();
		SQLiteDatabase db = new PasswordDbHelper(this).getWritableDatabase();
		// Walking from the end keeps the remaining indexes valid while items are removed: removing
		// position 3 does not shift positions 0 to 2. Positions missing from the
		// SparseBooleanArray read as false.
		for (int i = recordings.size() - 1; i >= 0; i--) {
			if (ticked.get(i)) {
				String fileName = ((CallRecording) recordings.remove(i)).getFileName();
				new File(fileName).delete();
				// The row is matched by the file path, so every row pointing at that file is
				// removed.
				db.delete("ContactInfoForIncomingCall", "FileName = ?", new String[] { fileName });
			}
		}
		db.close();
		// Clearing choices first stops the old checked positions from landing on the items that
		// moved into those positions.
		getListView().clearChoices();
		((ArrayAdapter) getListAdapter()).notifyDataSetChanged();
	}
}

/*
 * List adapter for the encoder screen, with one row per File in files. Each row shows the file
 * name and has Encode and Delete buttons. The button listeners keep the row index and read the
 * file back from this same list when clicked, then hand it to the activity through selectedFile.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class RawFileAdapter extends ArrayAdapter {
	final TMSAppsEncodeMP3Activity activity;
	private final Context context;
	/**
	 * The same list the base adapter was given. Listeners index into it on click, so it must keep
	 * the same order as the displayed rows.
	 */
	public ArrayList files;

	public RawFileAdapter(TMSAppsEncodeMP3Activity activity, Context context, ArrayList files) {
		super(context, R.layout.layout_raw_file, files);
		this.activity = activity;
		this.context = context;
		this.files = files;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new row and binds new listeners, so a row's buttons always carry
		// the position being drawn.
		View view = inflater.inflate(R.layout.layout_raw_file, parent, false);

		TextView textViewPlain = (TextView)view.findViewById(R.id.txtFilename);
		File file = (File)files.get(position);
		textViewPlain.setText(file.getName());

		Button buttonEncode = (Button)view.findViewById(R.id.btnEncode);
		// Encode only records the file and opens dialog 101 on the activity, and the encoding
		// itself starts from there.
		buttonEncode.setOnClickListener(new EncodeButtonClickListener(this, position));

		Button buttonDelete = (Button)view.findViewById(R.id.btnDelete);
		buttonDelete.setOnClickListener(new DeleteButtonClickListener(this, position));
		
		return view;
	}
}

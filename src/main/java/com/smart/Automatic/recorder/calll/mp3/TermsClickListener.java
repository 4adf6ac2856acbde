/*
 * On a click of the terms preference, hides that preference's own dialog and opens an AlertDialog.
 * The dialog inflates alert_help, adds the terms text to its TextView, and has an "Ok" button
 * handled by TermsOkListener.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

class TermsClickListener implements Preference.OnPreferenceClickListener {

    
    final PrefsActivity activity;

    TermsClickListener(PrefsActivity activity){
        this.activity = activity;
    }
    
    private void showTermsDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Terms and Condition");

        //Display Help
        LayoutInflater helpInflater = LayoutInflater.from(activity);
        // Inflated with a null parent because the AlertDialog, not a view group, will hold the
        // layout.
        View helpLayout = helpInflater.inflate(R.layout.alert_help, null);
        TextView helpText = (TextView) helpLayout.findViewById(R.id.textView_alert_help);
        // append adds to any text the layout's TextView already has, instead of replacing it.
        helpText.append("Please read terms of use carefully before using this application.\n\nPhone Call Recorder application is not using any of your personal information. Call recording is legal or illegal, may vary from country to country.\n\nPlease look at your local laws before installing Phone Call Recorder application. If you break your country/state laws, developer will not be responsible.\n");
        alertDialogBuilder.setView(helpLayout);
        alertDialogBuilder.setPositiveButton("Ok", new TermsOkListener(this));
        alertDialogBuilder.create().show();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // hide keeps the preference dialog object and only makes it invisible, unlike dismiss.
        activity.termsPref.getDialog().hide();
        showTermsDialog();

        return true;
    }
}

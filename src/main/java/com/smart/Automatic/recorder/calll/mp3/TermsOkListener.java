/*
 * Positive-button handler for the terms dialog. It keeps the TermsClickListener that built the
 * dialog but never reads it.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.DialogInterface;

class TermsOkListener implements DialogInterface.OnClickListener {

    
    final TermsClickListener parent;

    TermsOkListener(TermsClickListener parent){
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the button only closes the dialog
    }

}

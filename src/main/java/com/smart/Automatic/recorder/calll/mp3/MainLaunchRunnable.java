/*
 * Runnable that starts TMSAppsMainActivity from the splash activity it holds. Any exception while
 * starting is printed and swallowed.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Intent;

class MainLaunchRunnable implements Runnable {

    
    final TMSAppsSplashScreen activity;

    MainLaunchRunnable(TMSAppsSplashScreen activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
        try {
            Intent mainActivity = new Intent(activity, TMSAppsMainActivity.class);
            activity.startActivity(mainActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

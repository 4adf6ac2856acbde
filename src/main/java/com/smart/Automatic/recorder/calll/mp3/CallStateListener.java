/*
 * Turns phone-state changes into recording actions. RINGING records the number in the receiver.
 * OFFHOOK starts a recording service chosen by the receiver's record mode and audio-only setting.
 * IDLE stops that service, or clears a number that rang but was never answered. The local offHook
 * flag and the receiver's ringing, audioOnly and number fields carry state from one callback to
 * the next, so the callbacks have to arrive in the order the telephony framework sends them.
 */
package com.smart.Automatic.recorder.calll.mp3;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

class CallStateListener extends PhoneStateListener {

    
    /**
     * Shared with the receiver that owns this listener; call state and numbers are read from its
     * fields and written back to them.
     */
    final TMSAppsPhoneNumberReciver receiver;

    CallStateListener(TMSAppsPhoneNumberReciver receiver){
        this.receiver = receiver;
    }
    
	/**
	 * Set only on OFFHOOK and cleared on the next IDLE. It tells an ended call apart from a missed
	 * one, and from the IDLE sent when the listener first starts.
	 */
	private boolean offHook = false;
	
	String tag = "LOGGING 123";

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		// The incomingNumber parameter is ignored; the number always comes from
		// receiver.incomingNumber.
		if (TelephonyManager.CALL_STATE_RINGING == state) {
			// phone ringing
			try {
				if (AppConfig.debugLogging) {
					Log.i(tag, "RINGING, number: " + receiver.incomingNumber);
				}
				receiver.handleRinging(receiver.incomingNumber);
				receiver.resetState();
				// Set last, after handleRinging and resetState. If IDLE follows without OFFHOOK,
				// it marks the call as missed or ignored.
				receiver.ringing = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
			// active
			offHook = true;
			receiver.ringing = false;
			receiver.prepareForCall();
			// Decided once when the call starts and kept on the receiver, so that IDLE stops the
			// same service type that was started here.
			receiver.audioOnly = receiver.shouldUseAudioService();
			if (receiver.isAudioRoutingEnabled()) {
				AudioRouter.enableRouting(receiver.context);
			}
			// "All" must match exactly. An incoming number takes priority, and the outgoing number
			// is used only when no incoming number is set.
			if(receiver.recordMode.contentEquals("All")){
				// For example, with mode "All", incomingNumber set and audioOnly false,
				// TMSAppsRecordService starts with extra "Incoming".
				if(receiver.incomingNumber!=null){
					try {
						if (receiver.audioOnly) {
							Intent newService = new Intent(
									receiver.context, TMSAppsRecordAudioService.class);
							newService.putExtra("Incoming", receiver.incomingNumber);
							receiver.context.startService(newService);
						} else {
							Intent newService = new Intent(
									receiver.context, TMSAppsRecordService.class);
							newService.putExtra("Incoming", receiver.incomingNumber);
							receiver.context.startService(newService);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}else if(receiver.outgoingNumber!=null){
					try {
						if (receiver.audioOnly) {
							Intent newService = new Intent(
									receiver.context, TMSAppsRecordAudioService.class);
							newService.putExtra("Outgoing", receiver.outgoingNumber);
							receiver.context.startService(newService);
						} else {
							Intent newService = new Intent(
									receiver.context, TMSAppsRecordService.class);
							newService.putExtra("Outgoing", receiver.outgoingNumber);
							receiver.context.startService(newService);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}else if(receiver.recordMode.contains("Record Incoming Call")){
				// This mode is matched with contains, so any mode string containing "Record
				// Incoming Call" lands here. Only an incoming number starts recording.
				if(receiver.incomingNumber!=null){
					try {
						if (receiver.audioOnly) {
							Intent newService = new Intent(
									receiver.context, TMSAppsRecordAudioService.class);
							newService.putExtra("Incoming", receiver.incomingNumber);
							receiver.context.startService(newService);
						} else {
							Intent newService = new Intent(
									receiver.context, TMSAppsRecordService.class);
							newService.putExtra("Incoming", receiver.incomingNumber);
							receiver.context.startService(newService);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else if(receiver.recordMode.contentEquals("Record Outgoing Call")){
				// Exact match. Only an outgoing number starts recording, so an answered incoming
				// call records nothing in this mode.
				if(receiver.outgoingNumber!=null){
					try {
						if (receiver.audioOnly) {
							Intent newService = new Intent(receiver.context,
									TMSAppsRecordAudioService.class);
							newService.putExtra("Outgoing", receiver.outgoingNumber);
							receiver.context.startService(newService);
						} else {
							Intent newService = new Intent(receiver.context,
									TMSAppsRecordService.class);
							newService.putExtra("Outgoing", receiver.outgoingNumber);
							receiver.context.startService(newService);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		if (state == TelephonyManager.CALL_STATE_IDLE) {
			// run when class initial and phone call ended, need detect flag       
			// from CALL_STATE_OFFHOOK 
			if (AppConfig.debugLogging) {
				Log.i(tag, "IDLE");
			}
			// Routing is turned off on every IDLE, including one with no call before it.
			if (receiver.isAudioRoutingEnabled()) {
				AudioRouter.disableRouting(receiver.context);
			}
			if (offHook) {
				offHook = false;
				// Both numbers are cleared on success and on failure, so the next call starts with
				// no stale number.
				if (receiver.incomingNumber != null || receiver.outgoingNumber != null) { // close previous recorder service
					try {
						// Uses the audioOnly value saved at OFFHOOK to pick which service to stop.
						if (receiver.audioOnly) {
							Intent newService = new Intent(receiver.context,
									TMSAppsRecordAudioService.class);
							receiver.context.stopService(newService);
							receiver.incomingNumber = null;
							receiver.outgoingNumber = null;

						} else {
							Intent newService = new Intent(receiver.context,
									TMSAppsRecordService.class);
							receiver.context.stopService(newService);
							receiver.incomingNumber = null;
							receiver.outgoingNumber = null;
						}
					}catch (Exception e){
						receiver.incomingNumber = null;
						receiver.outgoingNumber = null;
						e.printStackTrace();
					}
				}
			} else {
				// Only an unanswered ring is cleared here; outgoingNumber is left untouched on
				// this path.
				if (receiver.ringing && receiver.incomingNumber != null) {
					// if no CALL_STATE_OFFHOOK, number ignored or missed call
					receiver.incomingNumber = null;
					receiver.ringing = false;
				}
			}
		}
	}
}

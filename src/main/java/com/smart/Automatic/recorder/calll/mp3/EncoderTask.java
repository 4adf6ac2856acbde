package com.smart.Automatic.recorder.calll.mp3;

import java.io.File;

/**
 * Drains a shared queue: cachedList holds file paths and favouriteList the matching numbers,
 * removed from the front together.
 */
class EncoderTask implements Runnable {

    
    final TMSAppsRecordAudioService service;

    EncoderTask(TMSAppsRecordAudioService service){
        this.service = service;
    }
    
	@Override
	public void run() {
		AppConfig.enabled = true;
		try {
			// do-while assumes at least one queued file; an empty list makes get(0) throw and
			// leaves AppConfig.enabled true.
			do {
				String mp3file = (String) AppConfig.cachedList.get(0);
				String phonenumber = (String) AppConfig.favouriteList.get(0);
				TMSAppsRecordAudioService.initEncoder(1, 16000, 128, 1,
						2, service.encoderContext);
				TMSAppsRecordAudioService.encodeFile(mp3file, phonenumber);
				TMSAppsRecordAudioService.destroyEncoder();
				//--Delete file after encoding
				File pcmDel = new File(mp3file);
				pcmDel.delete();

				synchronized (AppConfig.cachedList) {
					AppConfig.cachedList.remove(0);
					AppConfig.favouriteList.remove(0);
				}
			} while (AppConfig.cachedList.size() > 0);
			// The service queues under the same lock: a file queued after the check above gets a new task.
			synchronized (AppConfig.cachedList) {
				if (AppConfig.cachedList.size() > 0) {
					new Thread(new EncoderTask(service)).start();
					return;
				}
				AppConfig.enabled = false;
				AppConfig.cachedList.clear();
				AppConfig.favouriteList.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

package com.smart.Automatic.recorder.calll.mp3;

import java.io.File;

/**
 * Drains a shared queue: pcmFileQueue holds file paths and numberQueue the matching numbers,
 * removed from the front together.
 */
class EncoderTask implements Runnable {

    
    final TMSAppsRecordAudioService service;

    EncoderTask(TMSAppsRecordAudioService service){
        this.service = service;
    }
    
	@Override
	public void run() {
		AppConfig.encoderRunning = true;
		try {
			// do-while assumes at least one queued file; an empty list makes get(0) throw and
			// leaves AppConfig.encoderRunning true.
			do {
				String pcmFile = (String) AppConfig.pcmFileQueue.get(0);
				String number = (String) AppConfig.numberQueue.get(0);
				TMSAppsRecordAudioService.initEncoder(1, 16000, 128, 1,
						2, service.bitRate);
				TMSAppsRecordAudioService.encodeFile(pcmFile, number);
				TMSAppsRecordAudioService.destroyEncoder();
				//--Delete file after encoding
				new File(pcmFile).delete();

				synchronized (AppConfig.pcmFileQueue) {
					AppConfig.pcmFileQueue.remove(0);
					AppConfig.numberQueue.remove(0);
				}
			} while (AppConfig.pcmFileQueue.size() > 0);
			// The service queues under the same lock: a file queued after the check above gets a new task.
			synchronized (AppConfig.pcmFileQueue) {
				if (AppConfig.pcmFileQueue.size() > 0) {
					new Thread(new EncoderTask(service)).start();
					return;
				}
				AppConfig.encoderRunning = false;
				AppConfig.pcmFileQueue.clear();
				AppConfig.numberQueue.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

package com.smart.Automatic.recorder.calll.mp3;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Copies samples from the service's AudioRecord to a file as big-endian 16-bit values until
 * isRecording turns false.
 */
class PcmFileWriterTask implements Runnable {

    
    final TMSAppsRecordAudioService service;

    PcmFileWriterTask(TMSAppsRecordAudioService service,File file){
        this.service = service;
        this.file = file;
    }
    
    private final File file;

    @Override
    public void run() {
        DataOutputStream os = null;
        try {
            // use buffered writer to improve write performance by reducing OS native call
            os = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            // start writing
            while (service.isRecording) {
                // read data from audio recorder to our buffer
                int readSize = service.audioRecord.read(service.buffer, 0, service.buffer.length);
                // A negative readSize from a failed read writes nothing and the loop reads again.
                for (int i = 0; i < readSize; ++i) {
                    // write each sample as a short to the temporary file
                    os.writeShort(service.buffer[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // clean up
            if (os != null) {
                // Flush and close are tried separately so a failed flush still closes the file.
                try {
                    os.flush();
                } catch (IOException e) {
                }
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
    }

}

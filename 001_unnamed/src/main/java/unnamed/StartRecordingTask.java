/*
 * Starts one AMR narrow-band microphone recording into a fresh file under the root path, using the
 * recorder's shared MediaRecorder and flags. If the file cannot be created, onRecordError is
 * reported. Any setup or start error resets, releases and nulls the MediaRecorder, then reports
 * onRecordFailed. The recording flag turns true only after start succeeds.
 */
package unnamed;

import android.media.MediaRecorder;

import com.alibaba.mobileim.utility.IMConstants;

import java.io.IOException;

class StartRecordingTask implements Runnable {

    final AudioRecorder recorder;

    StartRecordingTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    public void run() {
        // A second start while recording is a no-op.
        if (!recorder.recording) {
            // A new file is created for each recording.
            recorder.audioFile = BitmapDecoder.createAudioFile(IMConstants.rootPath);

            if(recorder.audioFile == null) {
                recorder.onRecordError("createAudioFile fail");
                return;
            }

            try {
                // An existing MediaRecorder is reused. Calls follow the platform's required order:
                // source, then format, then encoder, with output file and prepare last.
                if(recorder.mediaRecorder == null)
                    recorder.mediaRecorder = new MediaRecorder();
                recorder.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.mediaRecorder.setAudioSamplingRate(8000);    //设置采样率
                recorder.mediaRecorder.setAudioEncodingBitRate(67000);
                recorder.mediaRecorder.setOutputFile(recorder.audioFile.getAbsolutePath());
                recorder.mediaRecorder.prepare();
            } catch (IllegalStateException exception) {
                // Reset and release before dropping the reference free the native recorder; the
                // next run builds a new one.
                if (recorder.mediaRecorder != null) {
                    recorder.mediaRecorder.reset();
                    recorder.mediaRecorder.release();
                    recorder.mediaRecorder = null;
                }
                exception.printStackTrace();
                recorder.onRecordFailed();
                return;
            } catch (IOException exception) {
                if (recorder.mediaRecorder != null) {
                    recorder.mediaRecorder.reset();
                    recorder.mediaRecorder.release();
                    recorder.mediaRecorder = null;
                }
                exception.printStackTrace();
                recorder.onRecordFailed();
                return;
            }catch (RuntimeException exception) {//容错
                // Reset or release can throw here too, so the error is swallowed and the field is
                // cleared regardless.
                try {
                    if (recorder.mediaRecorder != null) {
                        recorder.mediaRecorder.reset();
                        recorder.mediaRecorder.release();
                    }
                } catch (RuntimeException e2) {
                }
                recorder.mediaRecorder = null;
                exception.printStackTrace();
                recorder.onRecordFailed();
                return;
            }
            try {
                if (recorder.mediaRecorder != null) {
                    // startTime is stamped just before start, so progress ticks count from this
                    // moment.
                    recorder.startTime = System.currentTimeMillis();
                    recorder.mediaRecorder.start();
                }
            }catch (RuntimeException exception) {//容错
                try {
                    if (recorder.mediaRecorder != null) {
                        recorder.mediaRecorder.reset();
                        recorder.mediaRecorder.release();
                    }
                } catch (RuntimeException e2) {
                }
                recorder.mediaRecorder = null;
                recorder.onRecordFailed();
                return;
            }
            // Reached only when prepare and start both succeeded; StopRecordingTask checks this
            // flag.
            recorder.recording = true;
        }
    }
}

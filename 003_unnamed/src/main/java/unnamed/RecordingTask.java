/*
 * Runs the capture loop for an AudioRecorder: starts recording, discards two 320-sample frames,
 * then passes each full frame to the callback until running is cleared, a read throws or a read is
 * short, and finally releases and finishes the recorder.
 */
package unnamed;

/*
 * 录制前先读取两帧，缓冲录制帧数量
 * 以免录制出现问题
 */
class RecordingTask implements Runnable
{
    final AudioRecorder recorder;
    short[] buffer;

    RecordingTask(AudioRecorder recorder)
    {
        this.recorder = recorder;
        //帧采样数量
        buffer = new short[320];
    }

    /*
     * 录制过程
     */
    @Override
    public void run()
    {
        recorder.audioRecord.startRecording();

        for(int i = 0; i < 2; ++i)
        {
            if (recorder.audioRecord == null) {
                recorder.running = false;
                break;
            }
            //快速读取两帧录音数据，用来缓冲容纳数据
            recorder.audioRecord.read(buffer, 0, buffer.length);
        }

        // recording started
        while (recorder.running)
        {
            int n = 0;
            try{
                n = recorder.audioRecord.read(buffer, 0, buffer.length);
            }catch (Exception e){
                recorder.running = false;
                recorder.callback.onRecordedFail(0);
                break;
            }
            // A read returning fewer than 320 samples, including a negative error code, reports
            // failure code 1 and stops; a thrown read reports code 0.
            if (n == buffer.length)
            {
                // The same array is overwritten by the next read.
                recorder.callback.onRecorded(buffer);
            }
            else
            {
                recorder.callback.onRecordedFail(1);
                recorder.running = false;
            }
        }

        recorder.release();//停止录制
        recorder.finish();
    }
}

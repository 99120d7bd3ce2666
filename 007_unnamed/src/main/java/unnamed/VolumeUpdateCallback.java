/*
 * Throttles volume reports from VoiceConnect into message 101 on the controller's handler, posting
 * only when more than 300 ms have passed since the last one. The level is truncated to an int in
 * arg1.
 */
package unnamed;

import android.os.Message;

import com.aliyun.alink.page.ipc.mplayer.audio.VoiceConnect;

class VolumeUpdateCallback implements VoiceConnect.AudioVolumeCallback {

    final VoiceTalkController controller;

    VolumeUpdateCallback(VoiceTalkController controller) {
        this.controller = controller;
    }

    @Override
    public void onAudioVolume(double vol) {
        long now = System.currentTimeMillis();
        // The first report only sets the baseline, so nothing is posted. With reports at 1000,
        // 1200 and 1350 ms, only the one at 1350 is sent, and it becomes the new baseline.
        if (0 == controller.lastVolumeUpdateTime) {
            controller.lastVolumeUpdateTime = now;
        }
        long delta = now - controller.lastVolumeUpdateTime;
        if (delta > 300) {
            Message volumeUpdate = Message.obtain();
            volumeUpdate.what = 101;
            volumeUpdate.arg1 = (int) vol;

            controller.messageHandler.sendMessage(volumeUpdate);
            controller.lastVolumeUpdateTime = now;
        }
    }

}

/*
 * Reacts to playback service events for a Bluetooth device session. It keeps the device's progress
 * state up to date and pushes JSON status messages through the device's event listener. On
 * completion, it requests play metadata with argument 3, except in play mode 4, where it replays
 * the same URL locally. Errors request metadata with argument 4, and preparation, seek completion
 * and the end of TTS restart music.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.BluetoothDeviceBusiness;
import com.aliyun.alink.page.soundbox.bluetooth.music.MusicPlaybackService;

public class MusicPlaybackListener implements MusicPlaybackService.onMusicPlayEventListener {
    final BluetoothDeviceBusiness business;

    public MusicPlaybackListener(BluetoothDeviceBusiness business) {
        this.business = business;
    }

    @Override
    public void onPlayMusicComplete() {
        BluetoothDeviceBusiness.setProgressMs(business, 0);
        // In any mode other than 4, what plays next is left to a metadata request with argument 3;
        // mode 4 restarts the current URL without a request.
        if (4 != BluetoothDeviceBusiness.getPlayMode(business)) {
            BluetoothDeviceBusiness.requestPlayMeta(business, 3);
        }else {
            String url = BluetoothDeviceBusiness.getPlayUrl(business);
            // Both the URL and the service must exist for the track to restart; otherwise nothing
            // replays, but the pending status and the duration messages below are still sent.
            if(null != url && null != BluetoothDeviceBusiness.getPlaybackService(business)){
                BluetoothDeviceBusiness.getPlaybackService(business).playMusic(url);
                if(null != BluetoothDeviceBusiness.getEventListener(business)){
                    BluetoothDeviceBusiness.getEventListener(business).sendMsg(BluetoothDeviceBusiness
                            .buildPlayStatusJsonFor(business, 0));
                }
            }
            // A pending device status is reported once here, and the flag is cleared so a later
            // completion does not report it again.
            if(BluetoothDeviceBusiness.isDeviceStatusPending(business)){
                BluetoothDeviceBusiness.setDeviceStatusPending(business, false);
                if(null != BluetoothDeviceBusiness.getEventListener(business)){
                    BluetoothDeviceBusiness.getEventListener(business).onDeviceStatusInfo(BluetoothDeviceBusiness
                            .getDeviceStatusCode(business), BluetoothDeviceBusiness.getRunningAudioInfo
                            (business), BluetoothDeviceBusiness.getDeviceStatus(business));
                }
            }
            if(null != BluetoothDeviceBusiness.getEventListener(business)){
                // The stored duration is parsed again so the restarted track's duration is resent,
                // followed by a progress of 0 to reset the reported position.
                final int playState = BluetoothDeviceBusiness.parseDurationMsOf(business,
                        BluetoothDeviceBusiness.getPlayDuration(business));
                BluetoothDeviceBusiness.getEventListener(business).sendMsg(BluetoothDeviceBusiness
                        .buildPlayDurationJsonFor(business, playState));
                BluetoothDeviceBusiness.getEventListener(business).sendMsg(
                        BluetoothDeviceBusiness.buildProgressJsonFor(business, 0));
            }
        }
    }

    @Override
    public void onPlayMusicPrepared() {
        BluetoothDeviceBusiness.getPlaybackService(business).startMusic();
    }

    @Override
    public void onPlayMusicError() {
        BluetoothDeviceBusiness.requestPlayMeta(business, 4);
    }

    @Override
    public void onMusicPosition(MediaPlayer mp, int position) {
        // Progress is stored only when an event listener exists, and positions below 5 are stored
        // but not sent. Example: position 3 updates the stored progress but sends no message,
        // while position 5 sends one.
        if(null != BluetoothDeviceBusiness.getEventListener(business)){
            BluetoothDeviceBusiness.setProgressMs(business, position);
            if(position >= 5){
                BluetoothDeviceBusiness.getEventListener(business).sendMsg(BluetoothDeviceBusiness
                        .buildProgressJsonFor(business, position));
            }
        }
    }

    @Override
    public void onMusicDuration(MediaPlayer mp, int duration) {
        if(null != BluetoothDeviceBusiness.getEventListener(business)){
            BluetoothDeviceBusiness.getEventListener(business).sendMsg(BluetoothDeviceBusiness
                    .buildPlayDurationJsonFor(business, duration));
        }
    }

    @Override
    public void onMusicSeekCompletion(MediaPlayer mp) {
        if(null != BluetoothDeviceBusiness.getPlaybackService(business)){
            BluetoothDeviceBusiness.getPlaybackService(business).startMusic();
        }
    }

    @Override
    public void onTTSComplete() {
        if(null != BluetoothDeviceBusiness.getPlaybackService(business)){
            // Music resumes after speech only when no recognition is running and no further TTS is
            // playing.
            if(!BluetoothSpeechManager.getInstance().isStartRecognize() && !BluetoothDeviceBusiness.isTtsPlaying
                    (business)){
                BluetoothDeviceBusiness.getPlaybackService(business).startMusic();
            }
        }
    }
}

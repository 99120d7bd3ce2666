/*
 * Plays an in-memory PCM byte array through an AudioTrack, and runs every playback step as a
 * message on one dedicated handler thread. The public methods mostly post message codes: 0 starts,
 * 1 stops, 2 releases, 3 writes the next chunk and 4 switches to new data. The handler writes one
 * buffer-sized chunk for each message 3 and posts it again until all the data is written, so stop,
 * release and new-data messages can run between chunks. The state codes are shared with caller
 * threads: 1 means prepared, 2 playing and 4 stopped. prepare must have created the track before
 * the start message can play anything.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.aliyun.alink.sdk.musicplayer.pcmplayer.PCMPlayStatueListener;

public class PcmPlayer extends BaseMusicPlayer {
    /**
     * Starts at 0 and stays there until prepare succeeds. It is volatile because play() reads it
     * on the caller's thread while the handler thread writes it.
     */
    private volatile int state;
    private AudioParam audioParam;
    private AudioTrack audioTrack;
    private byte[] bytes;
    /**
     * Holds data given to resetDataSource while a track exists; message 4 moves it into bytes once
     * playback is no longer running.
     */
    private byte[] extransBuffer;
    /**
     * Size of each write chunk, set to twice the platform's minimum buffer size.
     */
    private int bufferSize;
    /**
     * Index of the next byte of bytes to write; stopLocked resets it to 0, so the next play starts
     * from the beginning.
     */
    private int offset;
    private boolean prepared;
    private PCMPlayStatueListener statueListener;
    private HandlerThread mPlayThread;
    private PlayHandler mHandler;

    public PcmPlayer(AudioParam param, PCMPlayStatueListener statueListener) {
        this.prepared = false;
        this.bufferSize = 0;
        this.offset = 0;
        this.state = 0;
        this.statueListener = statueListener;
        this.setAudioParam(param);
        // The handler is bound to this thread's looper, so all message handling, including the
        // blocking AudioTrack writes, runs one message at a time off the caller's thread.
        this.mPlayThread = new HandlerThread("PcmPlayHandlerThread");
        this.mPlayThread.start();
        this.mHandler = new PcmPlayer.PlayHandler(this.mPlayThread.getLooper());
    }

    /**
     * Runs only on the handler thread and notifies onStopPlay after the track stops.
     */
    private void stopLocked() {
        this.log("stoplocked");
        this.offset = 0;
        this.state = 4;
        this.audioTrack.stop();
        if (this.statueListener != null) {
            this.statueListener.onStopPlay();
        }

    }

    public void setAudioParam(AudioParam param) {
        this.audioParam = param;
    }

    public void setDataSource(byte[] data) {
        this.bytes = data;
    }

    /**
     * Without a track it stores the data, prepares and starts right away. With a track it parks
     * the data and lets message 4 stop the current playback before switching.
     */
    public void resetDataSource(byte[] data) {
        this.log("reset data");
        if (this.audioTrack == null) {
            this.log("prepare");
            this.bytes = data;
            if (this.prepare()) {
                this.mHandler.sendEmptyMessage(0);
            }
        } else {
            this.log("start another music data");
            this.extransBuffer = data;
            this.mHandler.sendEmptyMessage(4);
        }

    }

    /**
     * Returns true without creating a second track when already prepared. It returns false when
     * data or parameters are missing or track creation throws. The listener hears the outcome in
     * both cases.
     */
    public boolean prepare() {
        boolean hasPrepard = false;
        if (this.bytes != null && this.audioParam != null) {
            if (this.prepared) {
                hasPrepard = true;
            } else {
                try {
                    this.createAudioTrack();
                    hasPrepard = true;
                    this.log("create audio track success");
                } catch (Exception exception) {
                    hasPrepard = false;
                    this.log("create audio track failed!" + exception.toString());
                }
            }
        }

        if (hasPrepard) {
            this.prepared = true;
            this.state = 1;
        }

        if (this.statueListener != null) {
            this.statueListener.onPrepare(hasPrepard);
        }

        return hasPrepard;
    }

    @Override
    public void release() {
        // Posted rather than done inline, so the release waits behind any chunk writes already
        // queued and can first stop a running playback.
        this.mHandler.sendEmptyMessage(2);
    }

    private void releaseLocked() {
        this.releaseAudioTrack();
        this.prepared = false;
        if (this.statueListener != null) {
            this.statueListener.onRelease();
        }

    }

    @Override
    public void play() {
        // Playing state is skipped here; message 0 restarts playback itself when the state changes
        // before the message runs.
        if (this.state != 2) {
            this.mHandler.sendEmptyMessage(0);
        }

    }

    @Override
    public boolean stop() {
        // Returns false only when not prepared, that is, before a successful prepare or after a
        // release.
        if (!this.prepared) {
            return false;
        } else {
            this.log("send stop msg");
            this.mHandler.sendEmptyMessage(1);
            return true;
        }
    }

    private void createAudioTrack() {
        // Example: a minimum buffer of 3528 bytes gives 7056-byte write chunks and a 7056-byte
        // track buffer.
        this.bufferSize = 2 * AudioTrack.getMinBufferSize(this.audioParam.sampleRate, this.audioParam.channelConfig, this.audioParam.audioFormat);
        this.audioTrack = new AudioTrack(3, this.audioParam.sampleRate, this.audioParam.channelConfig, this.audioParam.audioFormat, this.bufferSize, 1);
    }

    private void releaseAudioTrack() {
        if (this.audioTrack != null) {
            this.log("release audio track");
            this.audioTrack.stop();
            this.audioTrack.release();
            this.audioTrack = null;
        }

    }

    class PlayHandler extends Handler {
        /**
         * Set by message 1 while playing. The write path checks it before each chunk and stops the
         * track when it is set.
         */
        private boolean stoped = false;

        public PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Restarting during playback: request a stop, then retry the start 200 ms
                    // later, when the write loop should have stopped the track.
                    if (PcmPlayer.this.state == 2) {
                        PcmPlayer.this.log("start: state is playing,send stop msg");
                        PcmPlayer.this.mHandler.sendEmptyMessage(1);
                        PcmPlayer.this.mHandler.sendEmptyMessageDelayed(0, 200L);
                        return;
                    } else if (PcmPlayer.this.state == 4) {
                        PcmPlayer.this.log("start: state is stoped,send play msg");
                        PcmPlayer.this.mHandler.sendEmptyMessage(3);
                        return;
                    }

                    // fall through: start or continue writing the data
                case 3:
                    // Continuing an ongoing playback: a pending stop request ends it here, before
                    // another chunk is written.
                    if (PcmPlayer.this.state == 2) {
                        if (this.stoped) {
                            PcmPlayer.this.stopLocked();
                            return;
                        }
                    } else {
                        // First chunk of a playback: mark the state as playing and start the track
                        // before writing.
                        PcmPlayer.this.log("set statue playing :offset:" + PcmPlayer.this.offset);
                        PcmPlayer.this.state = 2;
                        if (PcmPlayer.this.audioTrack == null) {
                            PcmPlayer.this.log("sth must be run, mAudioTrack must not be null");
                            return;
                        }

                        PcmPlayer.this.audioTrack.play();
                    }

                    try {
                        int length = PcmPlayer.this.bufferSize;
                        // Clamps the last chunk. Example: bufferSize 7056, 10000 bytes and offset
                        // 7056 give 7056 + 7056 >= 10000, so length is 2944 and offset ends at
                        // 10000.
                        if (PcmPlayer.this.offset + PcmPlayer.this.bufferSize >= PcmPlayer.this.bytes.length) {
                            length = PcmPlayer.this.bytes.length - PcmPlayer.this.offset;
                        }

                        PcmPlayer.this.audioTrack.write(PcmPlayer.this.bytes, PcmPlayer.this.offset, length);
                        PcmPlayer.this.offset += length;
                    } catch (Exception exception) {
                        PcmPlayer.this.log("play error:" + exception.toString());
                        // A failed write stops the track and rewinds, so a later play starts over.
                        PcmPlayer.this.stopLocked();
                        PcmPlayer.this.offset = 0;
                        return;
                    }

                    // Completion is reported before stopLocked, so the listener gets
                    // onPlayComplete and then onStopPlay.
                    if (PcmPlayer.this.offset >= PcmPlayer.this.bytes.length) {
                        if (PcmPlayer.this.statueListener != null) {
                            PcmPlayer.this.statueListener.onPlayComplete();
                        }

                        PcmPlayer.this.log("PlayAudioThread complete...");
                        PcmPlayer.this.stopLocked();
                    } else {
                        PcmPlayer.this.log("not play complted continue play msg");
                        // Each chunk is a separate message, which lets queued stop, release or
                        // new-data messages run between writes.
                        PcmPlayer.this.mHandler.sendEmptyMessage(3);
                    }
                    break;
                case 1:
                    // While playing, keeps reposting itself until the write loop has stopped the
                    // track; otherwise clears the flag for the next playback.
                    if (PcmPlayer.this.state == 2) {
                        this.stoped = true;
                        PcmPlayer.this.log("stoped");
                        PcmPlayer.this.mHandler.sendEmptyMessage(1);
                    } else {
                        this.stoped = false;
                    }

                    return;
                case 2:
                    PcmPlayer.this.log("release");
                    // While playing, it asks for a stop and retries the release every 20 ms until
                    // the write loop has left the playing state.
                    if (PcmPlayer.this.state == 2) {
                        PcmPlayer.this.mHandler.sendEmptyMessage(1);
                        PcmPlayer.this.mHandler.sendEmptyMessageDelayed(2, 20L);
                    } else {
                        PcmPlayer.this.releaseLocked();
                    }

                    return;
                case 4:
                    PcmPlayer.this.log("play new");
                    if (PcmPlayer.this.extransBuffer == null) {
                        PcmPlayer.this.log("new data must not be null");
                        return;
                    }

                    // Uses the same wait-and-retry as release. In any state other than 2, 4 or 1
                    // the message is dropped and the pending data stays parked.
                    if (PcmPlayer.this.state == 2) {
                        PcmPlayer.this.log("must stop last music");
                        PcmPlayer.this.mHandler.sendEmptyMessage(1);
                        PcmPlayer.this.mHandler.sendEmptyMessageDelayed(4, 20L);
                    } else if (PcmPlayer.this.state == 4 || PcmPlayer.this.state == 1) {
                        // Swaps in the pending data and clears the slot, then starts it through
                        // the normal start message.
                        PcmPlayer.this.bytes = PcmPlayer.this.extransBuffer;
                        PcmPlayer.this.extransBuffer = null;
                        PcmPlayer.this.mHandler.sendEmptyMessage(0);
                    }
            }

        }
    }
}

/*
 * A SeekBar listener that throttles volume sends while the user drags. On touch start it begins a
 * Timer that calls sendVolume with the latest progress once per second. sendVolume drops changes
 * smaller than 2; otherwise it records the value in mVolume and runs sendVolumeTask on a cached
 * thread pool. On release the timer is cancelled and the final progress goes to a new
 * VolumeEndSendThread. A guard rejects a first move that jumps more than 20 steps and holds the
 * bar at the start value until the touch ends. The optional ISendVolumeListener is told about
 * start, change and stop.
 */
package com.galsaza.service.delayvolume;

import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.VolumeEndSendThread;
import unnamed.VolumeSendTask;

public class VolumeSeekListenerImpl
        implements SeekBar.OnSeekBarChangeListener
{
    private TimerTask myTask;
    private Timer timer;
    private final long MAX_DEST_TIME = 150L;
    private final int MAX_VOLUME_DEVISION = 2;
    /**
     * The last value accepted by sendVolume, not the current bar position.
     */
    public int mVolume = 0;
    /**
     * Written by the SeekBar callbacks and read on the timer thread by VolumeTask.
     */
    private int mProgress = 0;

    private int MAX_VOLUME = 100;
    private int MIN_VOLUME = 0;
    public ISendVolumeListener sendVolumeListener;
    public ExecutorService exec = Executors.newCachedThreadPool();

    /**
     * iSeekBarStart is the progress when the touch began. bStartDrag is true during a touch,
     * bProcessDrag turns true after the first move, and bDragWrong marks a touch whose first move
     * was rejected.
     */
    private int iSeekBarStart = 0;
    private int iSeekBarProcess = 0;

    private boolean bStartDrag = false;
    private boolean bProcessDrag = false;

    private boolean bDragWrong = false;

    /**
     * One Runnable is created per listener and reused for every periodic send.
     */
    public Runnable sendVolumeTask = new VolumeSendTask(this);

    public VolumeSeekListenerImpl() {
    }

    public VolumeSeekListenerImpl(ISendVolumeListener sl) {
        this.sendVolumeListener = sl;
    }

    public int getVolume() {
        return this.mVolume;
    }

    /**
     * Stops a timer still running when the object is collected. Exceptions are ignored so that
     * super.finalize still runs.
     */
    protected void finalize() throws Throwable {
        try {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        } catch (Exception e) {
        }
        super.finalize();
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.iSeekBarProcess = seekBar.getProgress();

            // A first jump of more than 20 steps is treated as an accidental tap and undone
            if ((this.bStartDrag) && (!this.bProcessDrag) && (Math.abs(this.iSeekBarProcess - this.iSeekBarStart) > 20)) {
                // Example: the drag starts at 30 and the first move lands on 55. The gap of 25 is
                // over 20, so the bar snaps back to 30 and the touch is flagged.
                seekBar.setProgress(this.iSeekBarStart);
                this.bDragWrong = true;
                this.bProcessDrag = true;

                return;
            }

            this.bProcessDrag = true;

            // Once the touch is flagged, every later move is snapped back to the start, so
            // mProgress stays at the start value for the rest of the touch.
            if (this.bDragWrong) {
                seekBar.setProgress(this.iSeekBarStart);
            }

            this.mProgress = seekBar.getProgress();
            if (this.sendVolumeListener != null)
                this.sendVolumeListener.onSeekChanged();
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
        this.iSeekBarStart = seekBar.getProgress();
        this.bStartDrag = true;

        if (this.sendVolumeListener != null) {
            this.sendVolumeListener.onSeekStart();
        }

        // Cancels any timer left from an earlier touch so that only one VolumeTask runs. The check
        // below is then always true.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        if (this.timer == null) {
            this.timer = new Timer();
            runStart();
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // The timer is cancelled first so that no periodic send runs alongside the final one.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        this.bStartDrag = false;
        this.bProcessDrag = false;

        // A rejected drag restores the start value and returns early. No final volume is sent, and
        // onSeekStop is not called.
        if (this.bDragWrong) {
            seekBar.setProgress(this.iSeekBarStart);
            this.bDragWrong = false;
            return;
        }

        this.bDragWrong = false;

        this.mProgress = seekBar.getProgress();
        sendVolumeAtEnd(this.mProgress);

        if (this.sendVolumeListener != null)
            this.sendVolumeListener.onSeekStop();
    }

    private synchronized void sendVolume(int volume)
    {
        // Changes of less than 2 are skipped. Example: with mVolume at 40, a value of 41 is
        // ignored and 42 is sent.
        if ((this.mVolume == volume) || (Math.abs(this.mVolume - volume) < 2)) {
            return;
        }

        this.mVolume = volume;
        this.exec.execute(this.sendVolumeTask);
    }

    /**
     * Ignores the threshold and starts a new thread on each call.
     */
    private synchronized void sendVolumeAtEnd(int volume)
    {
        new VolumeEndSendThread(this, volume).start();
    }

    public void setSendVolumeListener(ISendVolumeListener volumeListener)
    {
        this.sendVolumeListener = volumeListener;
    }

    /**
     * Needs timer to be non-null, so onStartTrackingTouch creates it first. The task runs at once
     * and then every 1000 ms.
     */
    public void runStart() {
        this.myTask = new VolumeTask();
        this.timer.scheduleAtFixedRate(this.myTask, 0L, 1000L);
    }

    class VolumeTask extends TimerTask
    {
        VolumeTask()
        {
        }

        public void run()
        {
            VolumeSeekListenerImpl.this.sendVolume(VolumeSeekListenerImpl.this.mProgress);
        }
    }
}

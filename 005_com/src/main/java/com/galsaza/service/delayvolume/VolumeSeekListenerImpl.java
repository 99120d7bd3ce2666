/*
 * Turns a SeekBar drag into volume updates for an ISendVolumeListener. Starting a drag records the
 * start position and starts a Timer that offers the latest accepted progress to sendVolume once
 * per second. sendVolume forwards it only when it differs from the last sent value by at least
 * MAX_VOLUME_DEVISION. Releasing the bar cancels the timer and, after a 50 ms delay, always sends
 * the final value. If the first move of a drag jumps more than 20 from the start, the whole drag
 * is pinned to the start position and nothing is sent at the end.
 */
package com.galsaza.service.delayvolume;

import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VolumeSeekListenerImpl implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Holds one Timer per drag; it is replaced on each drag start and cancelled on release.
	 */
	private Timer timer;
	private TimerTask myTask;
	final private long MAX_DEST_TIME = 150;
	final private int MAX_VOLUME_DEVISION = 2;
	
	/**
	 * Latest accepted position, written on the UI thread and read by the timer task.
	 */
	private int mProgress = 0;	
	private int MAX_VOLUME = 100;
	private int MIN_VOLUME = 0;
	public ISendVolumeListener sendVolumeListener;

	ExecutorService exec = Executors.newCachedThreadPool();
	
	private int iSeekBarStart = 0;
	private int iSeekBarProcess = 0;
	private boolean bStartDrag = false;			//set true when the user starts dragging, reset on stop
	private boolean bProcessDrag = false;		//when processing draging, assign true at once 
	/**
	 * Once set, every later move in the drag snaps back to iSeekBarStart until release.
	 */
	private boolean bDragWrong = false;
	
	public VolumeSeekListenerImpl()
	{
		
	}
	
	public VolumeSeekListenerImpl(ISendVolumeListener listener)
	{
		this.sendVolumeListener = listener;
	}
	
	/**
	 * @Title: getVolume
	 * @Description: get now adjust volume
	 * @return int
	 */
	public int getVolume()
	{
		// Returns the value last chosen for sending, not the live bar position.
		return mVolume;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} catch (Exception e) {
		}
		super.finalize();
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Changes made by setProgress below are not from the user, so this check skips them.
		if(fromUser)
		{
			iSeekBarProcess = seekBar.getProgress();
			// a jump of more than 20 at the start of a drag is treated as a wrong drag
			if(bStartDrag && !bProcessDrag && Math.abs(iSeekBarProcess-iSeekBarStart)>20)
			{
				seekBar.setProgress(iSeekBarStart);
				bDragWrong = true;
				bProcessDrag = true;
			}
			else
			{
				bProcessDrag = true;
				
				if(bDragWrong)
					seekBar.setProgress(iSeekBarStart);
				mProgress = seekBar.getProgress();
				
				if(sendVolumeListener!=null)
				{
					sendVolumeListener.onSeekChanged();
				}
			}
		}		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		iSeekBarStart = seekBar.getProgress();
		bStartDrag = true;
		
		if(sendVolumeListener!=null)
		{
			sendVolumeListener.onSeekStart();
		}
		
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
       
		if (timer == null) {
			timer = new Timer();
			runStart();
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
		bStartDrag = false;
		bProcessDrag = false;
		
		// A wrong drag ends without sending a volume or calling onSeekStop.
		if(bDragWrong)
		{
			seekBar.setProgress(iSeekBarStart);
			bDragWrong = false;
		}
		else
		{
			bDragWrong = false;
			mProgress = seekBar.getProgress();
			sendVolumeAtEnd(mProgress);
			if(sendVolumeListener!=null)
			{
				sendVolumeListener.onSeekStop();
			}
		}
	}
	
	private int mVolume = 0;
	synchronized private void sendVolume(int progress)
	{
		// Example: with mVolume at 40, progress 41 differs by 1 and is dropped, while progress 42
		// is sent and becomes mVolume.
		if((mVolume != progress) && (Math.abs(mVolume - progress) >= MAX_VOLUME_DEVISION))
		{
			mVolume = progress;			
			exec.execute(sendVolumeTask);			
		}
	}
	synchronized private void sendVolumeAtEnd(final int volume)
	{
		new Thread(){

			@Override
			public void run()
			{
				try {
					// The final value skips the step check, so it is sent even if it is close to
					// mVolume.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mVolume = volume;			
				exec.execute(sendVolumeTask);		
			}
			
		}.start();
	}
	
	Runnable sendVolumeTask = new Runnable(){
		public void run()
		{
			// Reads mVolume when the task runs, not when it was queued.
			int volume = getVolume();
			if(null!=sendVolumeListener)
				sendVolumeListener.sendVolume(volume);		
		}
	};
	
	public void setSendVolumeListener(ISendVolumeListener sendVolumeListener)
	{
		this.sendVolumeListener = sendVolumeListener; 
	}
	
	public void runStart()
	{		
		myTask = new ProgressSendTask();
		// Runs the first send at once, then once per second until the drag ends.
		timer.scheduleAtFixedRate(myTask, 0, 1 * 1000);
	}
	
	class ProgressSendTask extends TimerTask
	{

		@Override
		public void run() {
			sendVolume(mProgress);
		}
		
	}
}

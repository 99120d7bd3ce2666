/*
 * Runs a TickListener on a java.util.Timer background thread, first after delay ms and then every
 * period ms. start always cancels any earlier schedule and builds a fresh Timer and task, so each
 * instance runs at most one schedule at a time. The listener is read at every tick, so it can be
 * swapped or cleared while the timer runs.
 */
package com.zalnolio.smartsdk;

import java.util.Timer;
import java.util.TimerTask;

public class PeriodicTimer
{
    private Timer timer;
    private TimerTask task;
    private long period = 0;
    private long delay = 0;
    private TickListener listener;
    
    public interface TickListener
    {
        public void onTick(); 
    }
    
    public PeriodicTimer(long delay, long period)
    {
        this.delay = delay;
        this.period = period;
    }
    
    public void setTickListener(TickListener listener)
    {
        if(this.listener != listener)
        {
            this.listener = listener;
        }
    }
    
    public void start()
    {
        // Calling start twice restarts the schedule rather than adding a second one; a cancelled
        // Timer cannot be scheduled again, so a new one is made.
        cancel();
        timer = new Timer();
        task = new TickTask();
        // The delay must not be negative and the period must be greater than zero, or
        // Timer.schedule throws IllegalArgumentException.
        timer.schedule(task, delay, period);
    }
    
    public void cancel()
    {
        if(timer != null)
        {
            timer.cancel(); 
            timer = null;
        }
        
        if(task != null)
        {
            task.cancel();
            task = null;
        }
    }
    
    class TickTask extends TimerTask
    {
        private TickTask()
        {
        }

        @Override
        public void run()
        {
            // With no listener set, the tick does nothing; when there is one, it runs on the
            // Timer's thread, not the UI thread.
            if(listener != null)
            {
                listener.onTick();
            }
        }
        
    }
}

// Stand-in for the remote-assistance SDK's worker thread: runs one task.
package com.zalnolio.smartsdk.task;

import android.content.Context;

public class TaskThread extends Thread {
    private Runnable task;

    public TaskThread(Context context) {
        super("SmartSdkTask");
    }

    public TaskThread setTask(Runnable task) {
        this.task = task;
        return this;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
    }
}

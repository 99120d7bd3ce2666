// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.cloud.itf;

/** A time range of cloud message history; an end time of -1 means open-ended. */
public class CloudSyncRequestTimeDuration {
    private long startTime;
    private long endTime;

    public CloudSyncRequestTimeDuration() {
    }

    public CloudSyncRequestTimeDuration(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}

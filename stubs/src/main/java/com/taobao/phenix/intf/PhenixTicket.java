// Stand-in for the image loader SDK: only the members this project calls.
package com.taobao.phenix.intf;

/** Handle of one load; a cancelled load calls no listener. */
public class PhenixTicket {
    private final String url;
    private volatile boolean cancelled;
    private volatile boolean done;

    PhenixTicket(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean cancel() {
        cancelled = !done;
        return cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDone() {
        return done;
    }

    void setDone() {
        done = true;
    }
}

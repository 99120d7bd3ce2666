/*
 * Base type for a request that can be marked as canceled; once set, the flag is never cleared.
 */
package com.ali.user.mobile.net.transport;

public abstract class Request {
    private boolean cancel = false;
    
    public void cancel() {
        cancel = true;
    }
    
    public boolean isCanceled() {
        return cancel;
    }
}

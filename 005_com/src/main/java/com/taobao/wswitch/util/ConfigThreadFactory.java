/*
 * Builds a thread for each submitted task, naming each one CONFIG_CONTAINER.
 */
package com.taobao.wswitch.util;

import java.util.concurrent.ThreadFactory;

final class ConfigThreadFactory implements ThreadFactory {
    
    /* (non-Javadoc)
     * @see java.util.concurrent.ThreadFactory#newThread(Runnable)
     */
    @Override
    public Thread newThread(Runnable r) {
        // Names are not numbered; daemon status and priority come from the calling thread.
        return new Thread(r, "CONFIG_CONTAINER");
    }
}

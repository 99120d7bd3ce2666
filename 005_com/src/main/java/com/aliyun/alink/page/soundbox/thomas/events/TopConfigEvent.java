/*
 * An event carrying only a success flag for a top-config operation, set by the constructor or
 * setter.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.PluginBase2;

public class TopConfigEvent extends PluginBase2 {
    public TopConfigEvent() {
    }

    public TopConfigEvent(boolean configSuccess) {
        this.configSuccess = configSuccess;
    }

    public boolean isConfigSuccess() {
        return configSuccess;
    }

    public void setConfigSuccess(boolean configSuccess) {
        this.configSuccess = configSuccess;
    }

    /**
     * Defaults to false, so an event built with the no-argument constructor reports failure unless
     * the setter is called.
     */
    private boolean configSuccess = false;
}

/*
 * Holds a list of property monitors that starts empty; the getter returns that same list, so
 * callers can add entries to it directly.
 */
package com.aliyun.alink.auto.data.trigger.pojo;

import com.aliyun.alink.scene.data.scenedetail.PropertyMonitor;

import java.util.ArrayList;
import java.util.List;

public class DeviceData {

    private List<PropertyMonitor> propertyMonitor = new ArrayList<>();

    public List<PropertyMonitor> getPropertyMonitor() {
        return propertyMonitor;
    }

    /**
     * Stores the given reference as is, so passing null makes the getter return null.
     */
    public void setPropertyMonitor(List<PropertyMonitor> propertyMonitor) {
        this.propertyMonitor = propertyMonitor;
    }
}

package com.aliyun.alink.alirn.usertracker;

import java.util.Map;

/**
 * Receives the tracking records of the React Native container.
 */
public interface IUserTracker {
    void send(Map<String, String> props);
}

/*
 * Receives the raw device map when a MAINMUZO attempt finds a device.
 */
package com.bravevan.library.smartlinkver2;

import java.util.Map;

public interface IMuzoEzlinkCallback {

    void success(Map<String, Object> data);
}

// Stand-in for the map SDK's service error: an exception carrying the error message.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}

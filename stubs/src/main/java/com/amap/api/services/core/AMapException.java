// Stand-in for the map SDK's service error: an exception carrying the error message.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The code of a search that succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}

// Stand-in for the wearable SDK's result status (the SDK is no served package): a status code, 0 for success.
package com.torsazo.android.common.api;

public final class Status implements Result {
    public static final int SUCCESS = 0;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}

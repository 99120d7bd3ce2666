/*
 * Pairs an ALErrorCode with a message; the code can be changed after construction while the
 * message stays fixed. ALBlockXferStateMachine checks chunk sends for ALOperationFailedError.
 */
package com.ixvetix.altadenalib;

public class ALError {
    public enum ALErrorCode {
        ALOperationInProgressError,
        ALOperationFailedError,
        ALDataChecksumError,
        ALOperationCancelledError,
        ALWrongApplicationError,
        ALBadLengthError,
        ALBluetoothGattAuthorizationError,
        ALBluetoothGattError
    }

    private ALErrorCode errorCode;
    private String message;

    public ALError(ALErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public ALErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorCode(ALErrorCode errorCode) {
        this.errorCode = errorCode;
    }

}

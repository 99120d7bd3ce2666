// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.api;

/** A request the server answered with an error: its code and the message to show. */
public class KakaLibMTopRequestException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final String errorCode;
    private final String errorInfo;

    public KakaLibMTopRequestException(String errorCode, String errorInfo) {
        super(errorCode + ": " + errorInfo);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}

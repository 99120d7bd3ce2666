// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.api.beans;

import java.io.Serializable;

/** Base of the search answers: the server's result code ("0" when all went well). */
public class BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return "0".equals(resultCode);
    }
}

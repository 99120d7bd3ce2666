// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.api.beans;

import java.io.Serializable;

/** One card of a search answer; its number says which kind of card it is. */
public class BaseCard implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }
}

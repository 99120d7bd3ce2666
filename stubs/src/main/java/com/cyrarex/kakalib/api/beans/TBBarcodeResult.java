// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.api.beans;

import android.text.TextUtils;

/** The shop search answer for a bar code: picture and the offline and online prices as text. */
public class TBBarcodeResult extends BarcodeResult {
    private static final long serialVersionUID = 1L;

    private String pic;
    private String offline;
    private String online;

    public String getPic() {
        return pic;
    }

    public String getOffline() {
        return offline;
    }

    public String getOnline() {
        return online;
    }

    public boolean hasKeyWord() {
        return !TextUtils.isEmpty(getKeyword());
    }

    /** Whether either price reads as a number above zero. */
    public boolean hasAnyPrice() {
        return price(offline) > 0 || price(online) > 0;
    }

    /** A price as the search answers it, with its unit after the number ("1.50元"); -1 when there is none. */
    private static float price(String text) {
        try {
            return text != null ? Float.parseFloat(text.replaceAll("[^0-9.]", "")) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

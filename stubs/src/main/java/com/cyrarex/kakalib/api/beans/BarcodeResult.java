// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.api.beans;

import java.util.List;

/** The answer to a bar code search: the code, the keyword it stands for and the cards found for it. */
public class BarcodeResult extends BaseResult {
    private static final long serialVersionUID = 1L;

    private String barcode;
    private String keyword;
    private List<BaseCard> cardList;

    public String getBarcode() {
        return barcode;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<BaseCard> getCardList() {
        return cardList;
    }
}

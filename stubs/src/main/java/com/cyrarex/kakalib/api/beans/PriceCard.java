// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.api.beans;

import java.util.List;

/** Cards 4, 7, 8, 9: offers for the product. */
public class PriceCard extends BaseCard {
    private static final long serialVersionUID = 1L;

    private List<Auction> auctionList;

    public List<Auction> getAuctionList() {
        return auctionList;
    }
}

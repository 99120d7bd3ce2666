/*
 * Wraps a count and a list of Auction records on top of BaseResult.
 */
package com.cyrarex.kakalib.api.beans;

import java.util.List;

public class StorePriceResult extends BaseResult {


    private static final long serialVersionUID = 1127833166785676817L;
    
    /**
     * An int that defaults to 0 and is set apart from priceList, so it may differ from
     * priceList.size().
     */
    private int count;
    
    private List<Auction> priceList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Auction> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<Auction> priceList) {
        this.priceList = priceList;
    }
    
}

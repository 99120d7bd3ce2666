/*
 * Point-in-time copy of a UTPhoneTraffic's Wi-Fi and mobile counters. The constructor copies the
 * values into new UTTrafficItem objects, so later increments on the source do not change this
 * result. Every getter reads only these copies.
 */
package com.ut.mini.module.traffic;

public class UTGetTrafficStatisticResult {
    private UTTrafficItem mWifiItem = null;
    private UTTrafficItem mMobileItem = null;

    /**
     * phoneTraffic must be non-null. Each of its getters locks separately, so the Wi-Fi and mobile
     * items are read one after the other rather than under one lock.
     */
    public UTGetTrafficStatisticResult(UTPhoneTraffic phoneTraffic) {
        this.mWifiItem = null;
        this.mMobileItem = null;
        if (phoneTraffic.getWifiItem() != null) {
            this.mWifiItem = new UTTrafficItem();
            this.mWifiItem.setRX(phoneTraffic.getWifiItem().getRX());
            this.mWifiItem.setTX(phoneTraffic.getWifiItem().getTX());
        } else {
            // A missing source item becomes a zero-filled item, so the getters never meet null and
            // report 0.
            this.mWifiItem = new UTTrafficItem();
        }
        if (phoneTraffic.getMobileItem() != null) {
            this.mMobileItem = new UTTrafficItem();
            this.mMobileItem.setRX(phoneTraffic.getMobileItem().getRX());
            this.mMobileItem.setTX(phoneTraffic.getMobileItem().getTX());
        } else {
            this.mMobileItem = new UTTrafficItem();
        }
    }

    public UTTrafficItem getWifiResult() {
        return this.mWifiItem;
    }

    public UTTrafficItem getMobileResult() {
        return this.mMobileItem;
    }

    public long getWifiTotal() {
        return this.mWifiItem.getTotal();
    }

    public long getMobileTotal() {
        return this.mMobileItem.getTotal();
    }

    /**
     * Sums both networks, e.g. Wi-Fi rx 300 and tx 100 plus mobile rx 50 and tx 50 gives 500.
     */
    public long getTotal() {
        return this.mMobileItem.getTotal() + this.mWifiItem.getTotal();
    }

    public long getWifiRx() {
        return this.mWifiItem.getRX();
    }

    public long getWifiTx() {
        return this.mWifiItem.getTX();
    }

    public long getMobileRx() {
        return this.mMobileItem.getRX();
    }

    public long getMobileTx() {
        return this.mMobileItem.getTX();
    }
}

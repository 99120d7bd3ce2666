/*
 * Mutable pair of received and transmitted counts, with setters, additive increments and a total.
 * It has no lock of its own; UTPhoneTraffic serializes updates to it.
 */
package com.ut.mini.module.traffic;

public class UTTrafficItem {
    private long mRX = 0;
    private long mTX = 0;

    public long getTX() {
        return this.mTX;
    }

    public void setTX(long tX) {
        this.mTX = tX;
    }

    public long getRX() {
        return this.mRX;
    }

    public void setRX(long rX) {
        this.mRX = rX;
    }

    public void increaseRx(long rx) {
        this.mRX += rx;
    }

    public void increaseTx(long tx) {
        this.mTX += tx;
    }

    /**
     * Sum of rx and tx, e.g. rx 700 and tx 300 give 1000.
     */
    public long getTotal() {
        return this.mRX + this.mTX;
    }
}

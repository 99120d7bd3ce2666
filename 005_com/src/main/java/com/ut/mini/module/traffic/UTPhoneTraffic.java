/*
 * Builds per-network traffic totals from successive raw counter samples. Callers pass samples to
 * doMobileIncrement or doWifiIncrement. Each adds the difference from the previous sample to the
 * mobile or Wi-Fi total, then keeps the new sample as the baseline. Both paths read and replace
 * the same baseline field, so the next delta is always taken against whichever sample came last.
 * Every method locks on this instance, and clear zeroes both totals and drops the baseline.
 */
package com.ut.mini.module.traffic;

public class UTPhoneTraffic {
    // Last sampled counters; increments are measured against this baseline.
    private UTTrafficItem mTrafficItem = null;
    /**
     * Running totals for each network. They are created once and never reassigned; clear resets
     * them in place.
     */
    private UTTrafficItem mTsMobile = null;
    private UTTrafficItem mTsWifi = null;

    public UTPhoneTraffic() {
        this.mTsMobile = new UTTrafficItem();
        this.mTsWifi = new UTTrafficItem();
    }

    public long getMobileTotal() {
        synchronized (this) {
            if (this.mTsMobile != null) {
                return this.mTsMobile.getTotal();
            }
            return 0;
        }
    }

    public long getWifiTotal() {
        synchronized (this) {
            if (this.mTsWifi != null) {
                return this.mTsWifi.getTotal();
            }
            return 0;
        }
    }

    public long getMobileRx() {
        synchronized (this) {
            if (this.mTsMobile != null) {
                return this.mTsMobile.getRX();
            }
            return 0;
        }
    }

    public long getMobileTx() {
        synchronized (this) {
            if (this.mTsMobile != null) {
                return this.mTsMobile.getTX();
            }
            return 0;
        }
    }

    public long getWifiRx() {
        synchronized (this) {
            if (this.mTsWifi != null) {
                return this.mTsWifi.getRX();
            }
            return 0;
        }
    }

    public long getWifiTx() {
        synchronized (this) {
            if (this.mTsWifi != null) {
                return this.mTsWifi.getTX();
            }
            return 0;
        }
    }

    /**
     * Returns the live object, not a copy, so the caller sees later increments.
     * UTGetTrafficStatisticResult copies its values instead.
     */
    public synchronized UTTrafficItem getMobileItem() {
        return this.mTsMobile;
    }

    public synchronized UTTrafficItem getWifiItem() {
        return this.mTsWifi;
    }

    public void doMobileIncrement(UTTrafficItem item) {
        synchronized (this) {
            if (item != null) {
                // The first sample after construction or clear only sets the baseline; nothing is
                // added.
                if (this.mTrafficItem != null) {
                    // Delta against the baseline, e.g. baseline rx 1000 and sample rx 1500 give
                    // 500.
                    long rx = item.getRX() - this.mTrafficItem.getRX();
                    long tx = item.getTX() - this.mTrafficItem.getTX();
                    // Adds only when both directions grew. If either delta is zero or negative,
                    // e.g. after a counter reset, nothing is added, but the baseline still moves
                    // to this sample.
                    if (tx > 0 && rx > 0) {
                        this.mTsMobile.increaseRx(rx);
                        this.mTsMobile.increaseTx(tx);
                    }
                }
                this.mTrafficItem = item;
            }
        }
    }

    public void doWifiIncrement(UTTrafficItem item) {
        synchronized (this) {
            if (item != null) {
                if (this.mTrafficItem != null) {
                    long rx = item.getRX() - this.mTrafficItem.getRX();
                    long tx = item.getTX() - this.mTrafficItem.getTX();
                    if (tx > 0 && rx > 0) {
                        this.mTsWifi.increaseRx(rx);
                        this.mTsWifi.increaseTx(tx);
                    }
                }
                this.mTrafficItem = item;
            }
        }
    }

    public void clear() {
        synchronized (this) {
            if (this.mTsMobile != null) {
                this.mTsMobile.setRX(0);
                this.mTsMobile.setTX(0);
            }
            if (this.mTsWifi != null) {
                this.mTsWifi.setRX(0);
                this.mTsWifi.setTX(0);
            }
            // With no baseline, the next sample becomes a fresh starting point instead of a delta
            // against the counters from before the clear.
            this.mTrafficItem = null;
        }
    }
}

/*
 * Splits a uid's traffic between Wi-Fi and mobile totals. Each sample from UTTrafficUtils is
 * credited to the network that was active, on every connection change and once more at finish.
 * finish wraps the totals in a result, then clears them and credits a fresh sample to the current
 * network. All public methods are synchronized on the instance, so a connection change and finish
 * never interleave.
 */
package com.ut.mini.module.traffic;

import android.content.Context;

import com.alibaba.analytics.core.network.NetworkChangeListener;

import unnamed.StringHelper;

public class UTTrafficStatistic
implements NetworkChangeListener {
    private UTPhoneTraffic mPhoneTraffic = new UTPhoneTraffic();
    private String mStrCurrentNetwork = "";
    private int mUid = 0;

    @Override
    public synchronized void onConnectionChange(Context context, String newNetworkName, String oldNetworkName) {
        UTTrafficItem ti = UTTrafficUtils.getTrafficStatistic(this.mUid);
        if (ti != null) {
            if (!StringHelper.isEmpty(this.mStrCurrentNetwork)) {
                this._doTrafficIncrement(this.mStrCurrentNetwork, ti);
            } else {
                this._doTrafficIncrement(newNetworkName, ti);
            }
        }
        this.mStrCurrentNetwork = newNetworkName;
    }

    public synchronized UTGetTrafficStatisticResult finish() {
        UTTrafficItem ti = UTTrafficUtils.getTrafficStatistic(this.mUid);
        this._doTrafficIncrement(this.mStrCurrentNetwork, ti);
        UTGetTrafficStatisticResult result = new UTGetTrafficStatisticResult(this.mPhoneTraffic);
        // The reset comes after the result is built and starts a new period with a sample for the
        // network that is still current.
        this._reset();
        return result;
    }

    public synchronized void setUid(int uid) {
        this.mUid = uid;
    }

    private void _reset() {
        this.mPhoneTraffic.clear();
        UTTrafficItem ti = UTTrafficUtils.getTrafficStatistic(this.mUid);
        this._doTrafficIncrement(this.mStrCurrentNetwork, ti);
    }

    /**
     * A null sample or an empty name adds nothing; only the exact name "Wi-Fi" counts as Wi-Fi,
     * and any other name, such as "4G", goes to mobile.
     */
    private void _doTrafficIncrement(String networkName, UTTrafficItem ti) {
        if (ti == null) {
            return;
        }
        if (StringHelper.isEmpty(networkName)) {
            return;
        }
        if (networkName.equals("Wi-Fi")) {
            this.mPhoneTraffic.doWifiIncrement(ti);
        } else {
            this.mPhoneTraffic.doMobileIncrement(ti);
        }
    }
}

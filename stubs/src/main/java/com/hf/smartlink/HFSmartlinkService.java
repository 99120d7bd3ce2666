// Stand-in for a Wi-Fi module maker's smart-link SDK service: it hands the work to the app's own SmartLinkUtil (the packets and the modules' answers), sending to the network's broadcast address (setting "alink.lan.broadcast").
package com.hf.smartlink;

import android.content.Context;
import android.text.TextUtils;

import unnamed.FindSocket;
import unnamed.SmartConfigSocket;
import unnamed.SmartLinkUtil;

public class HFSmartlinkService {
    private static final long PROVISION_MILLIS = 60000;
    private static final HFSmartlinkService INSTANCE = new HFSmartlinkService();
    private final SmartLinkUtil util = new SmartLinkUtil();
    private volatile boolean discovering;

    public static HFSmartlinkService getInstence() {
        return INSTANCE;
    }

    private static String host() {
        return System.getProperty("alink.lan.broadcast", "255.255.255.255");
    }

    /** Sends the password until a module answers (success) or a minute passes (fail); no network, no start. */
    public void startProvison(final HFProvisonCallBack cb, String ssid, final String password, Context context) {
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid)) {
            cb.fail("{\"code\":0,\"msg\":\"the phone is on no Wi-Fi network\"}");
            return;
        }
        if (SmartLinkUtil.running) {
            cb.fail("{\"code\":0,\"msg\":\"set-up is running\"}");
            return;
        }
        SmartLinkUtil.running = true;
        final long end = System.currentTimeMillis() + PROVISION_MILLIS;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (SmartLinkUtil.running && System.currentTimeMillis() < end) {
                        util.connect(host(), password);
                    }
                } catch (Exception e) {
                    // reported below
                }
                if (SmartLinkUtil.running) {
                    SmartLinkUtil.running = false;
                    cb.fail("{\"code\":0,\"msg\":\"no module answered\"}");
                }
            }
        }, "HFSmartlink-send").start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (SmartLinkUtil.running) {
                    util.provRecv(cb);
                }
            }
        }, "HFSmartlink-recv").start();
    }

    public void stopProvison(HFProvisonCallBack cb) {
        SmartLinkUtil.running = false;
        try {
            SmartConfigSocket.getInstence().stop();
        } catch (Exception e) {
            // closed already
        }
        cb.success("{\"code\":1,\"msg\":\"stopped\"}");
    }

    /** Asks the modules on the network who they are; each new one is reported once. */
    public void startDiscover(final HFProvisonCallBack cb, Context context) {
        discovering = true;
        SmartLinkUtil.foundDevices.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    util.sendfind1(host());
                    util.sendfind2(host());
                    while (discovering) {
                        util.discRecv(cb);
                    }
                } catch (Exception e) {
                    cb.fail("{\"code\":0,\"msg\":\"" + e.getMessage() + "\"}");
                }
            }
        }, "HFSmartlink-discover").start();
    }

    public void stopDiscover(HFProvisonCallBack cb) {
        discovering = false;
        try {
            FindSocket.getInstence().stop();
        } catch (Exception e) {
            // closed already
        }
        cb.success("{\"code\":1,\"msg\":\"stopped\"}");
    }
}

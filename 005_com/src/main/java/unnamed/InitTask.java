/*
 * Initialises the SDK from the checker's extra parameters. It applies the debug flag and checks
 * that userId, dailyIndex and onlineIndex are present. It then passes the env mode, ttid, user id
 * and indexes to KGB, stores the key, loads config and starts mtop, then runs the first scan. Its
 * shared state is the checker's fields and DeviceRiskChecker's static config and scanStarted flag.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;

import com.ali.money.shield.mssdk.util.KGB;

import java.util.Date;

import mtopsdk.mtop.domain.EnvModeEnum;

class InitTask implements Runnable {
    final DeviceRiskChecker checker;

    InitTask(DeviceRiskChecker deviceRiskChecker) {
        this.checker = deviceRiskChecker;
    }

    @Override
    public void run() {
        // The value is cast to Boolean, so a non-Boolean debugLog throws ClassCastException.
        if (checker.extraParams != null && checker.extraParams.get("debugLog") != null) {
            SdkLog.debugEnabled = (Boolean) checker.extraParams.get("debugLog");
        }
        SdkLog.info("MS-SDK", "MS-SDK version is: 2.0.2.5");
        SdkLog.info("MS-SDK", "Build Time: " + new Date(1476152508802L).toString());
        // At least three entries are needed before the three required keys are checked in turn;
        // only the first missing one is warned about, and nothing after runs.
        if (checker.extraParams != null && checker.extraParams.size() >= 3) {
            if (checker.extraParams.get("userId") == null) {
                SdkLog.warn("MS-SDK", "Please set your login user id!!!");
            } else if (checker.extraParams.get("dailyIndex") == null) {
                SdkLog.warn("MS-SDK", "Please set your mtop daily index!!!");
            } else if (checker.extraParams.get("onlineIndex") == null) {
                SdkLog.warn("MS-SDK", "Please set your mtop online index!!!");
            } else {
                // Without envMode, the mode is taken from the context through SdkUtils.
                if (checker.extraParams.get("envMode") == null) {
                    KGB.a(SdkUtils.getEnvMode(checker.context));
                } else {
                    // envMode must be an Integer; 0, 1 and 2 select ONLINE, PREPARE and TEST, and
                    // any other number makes no call here.
                    switch ((Integer) checker.extraParams.get("envMode")) {
                        case 0:
                            KGB.a(EnvModeEnum.ONLINE);
                            break;
                        case 1:
                            KGB.a(EnvModeEnum.PREPARE);
                            break;
                        case 2:
                            KGB.a(EnvModeEnum.TEST);
                            break;
                        default:
                            break;
                    }
                }
                try {
                    WVPluginManager.registerPlugin("SecurityManagerWVBridge", SecurityManagerWVBridge.class);
                } catch (Throwable e) {
                    // WindVane is optional; registration failures are ignored
                }
                KGB.a((String) checker.extraParams.get("ttid"));
                // The key loaded here is passed along with the user id and written back afterwards
                // with saveKey.
                String key = SecretKeyHolder.loadKey(checker.context);
                if (!TextUtils.isEmpty((String) checker.extraParams.get("userId"))) {
                    KGB.a(checker.context, "userid", (String) checker.extraParams.get("userId"), key);
                }
                // Both indexes were checked non-null above, but each must be an Integer or the
                // cast throws.
                KGB.a(checker.context, "dailyIndex", ((Integer) checker.extraParams.get("dailyIndex")).intValue());
                KGB.a(checker.context, "onlineIndex", ((Integer) checker.extraParams.get("onlineIndex")).intValue());
                SecretKeyHolder.saveKey(checker.context, key);
                checker.initComponents(checker.context);
                DeviceRiskChecker.config = SdkUtils.loadConfig(checker.context);
                long currentTimeMillis = System.currentTimeMillis();
                SdkLog.info("MS-SDK", "init mtop at:" + currentTimeMillis);
                MtopInitializer.init(checker.context, new MtopInitCallback(this));
                SdkLog.info("MS-SDK",
                        "init finish,take " + (System.currentTimeMillis() - currentTimeMillis) + " million seconds");
                // start the first scan once, unless "initNoScan" asks to skip it
                if ((checker.extraParams != null && checker.extraParams.get("initNoScan") != null
                        ? !((Boolean) checker.extraParams.get("initNoScan")).booleanValue()
                        : true) && !DeviceRiskChecker.scanStarted) {
                    // Set before the scan begins, so a later run of this task sees it and skips a
                    // second scan; scheduleCheck is given 30000 ms before startCheck runs.
                    DeviceRiskChecker.scanStarted = true;
                    SdkUtils.prepareScan(checker.context);
                    checker.scheduleCheck(checker.context, 30000L);
                    checker.startCheck();
                }
            }
        } else {
            SdkLog.warn("MS-SDK", "Please set the MUST parameters!!!");
        }
    }
}

// Stand-in for the devices' side of firmware updates, behind the cloud stand-in: it upgrades a device's firmware from state.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Firmware updates as the cloud and its devices carry them out. The firmware a device runs and the
 * newest one for it are the record "ota.device.upgrade.info" (uuid, currentVersion, version,
 * latest: 1 when version is newer, desc, detail...), read by the general rules. "ota/upgradeDevice"
 * sends the upgrade to the device, which answers whether it takes it (deviceUpgradeResult) and then
 * walks the steps (1 download, 2 unzip, 3 verify, 4 write, 5 restart, 6 done), keeping the record
 * "ota.device.upgrade.status" and pushing each step (deviceUpgradeStatusChange) over the gateway; at
 * the end the device runs the new version. A record with "failAt": N fails at step N (pushed as
 * that step's failure, -(N + 1): -2 download failed, -3 unzip failed...).
 * "ota/unUpgradeDevice" stops an upgrade before it writes (deviceUnupgradeResult). A device that
 * updates itself over Bluetooth reports the version it then runs (mtop.alink.app.device.version.update), as does
 * a channel of the app that updated its device, by its step 6 (done) in mtop.alink.ota.bd.result;
 * its firmware file, a record's "url" given as a path, is served by the release server stand-in.
 * "mtop.alink.app.ota.upgrade.device.list" lists the devices with firmware waiting (latest: 1).
 */
final class LocalFirmware {
    private static final int[] PERCENT = {0, 40, 55, 70, 85, 95, 100};
    private static final long STEP_MILLIS = 60;
    private static final Set<String> CANCELLED = new HashSet<String>();

    private LocalFirmware() {
    }

    /** The answer to a firmware call, or null when the API is not one of these. */
    static Object call(LocalCloud cloud, String api, JSONObject p, String user) throws Exception {
        String uuid = p.optString("uuid", null);
        if ("ota/upgradeDevice".equals(api)) {
            JSONObject info = cloud.record(user, "ota.device.upgrade.info", uuid, false);
            String version = p.optString("version", null);
            if (info == null || info.optInt("latest") != 1 || !info.optString("version").equals(version)) {
                throw new IllegalStateException("没有可升级的固件");
            }
            JSONObject status = cloud.record(user, "ota.device.upgrade.status", uuid, true);
            if (status.optInt("step") > 0 && status.optInt("step") < 6) {
                throw new IllegalStateException("设备正在升级");
            }
            status.put("uuid", uuid).put("version", version).put("step", 0).put("percent", 0).put("stepPercent", 0);
            CANCELLED.remove(uuid);
            Thread t = new Thread(() -> upgrade(cloud, user, uuid, info.optInt("failAt", 0)), "LocalFirmware");
            t.setDaemon(true);
            t.start();
            return new JSONObject();
        }
        if ("ota/getDeviceUpgradeInfo".equals(api)) {
            // a firmware file kept on the release server is named by its path there
            JSONObject info = cloud.record(user, "ota.device.upgrade.info", uuid, false);
            if (info == null || !info.optString("url").startsWith("/")) {
                return null;
            }
            return new JSONObject(info.toString()).put("url", com.taobao.update.LocalUpdateServer.address() + info.getString("url"));
        }
        if ("mtop.alink.app.ota.upgrade.device.list".equals(api)) {
            JSONArray waiting = new JSONArray();
            for (JSONObject info : cloud.records(user, "ota.device.upgrade.info").values()) {
                if (info.optInt("latest") == 1) {
                    waiting.put(new JSONObject().put("uuid", info.optString("uuid"))
                            .put("currentVersion", info.optString("currentVersion")).put("version", info.optString("version")));
                }
            }
            return waiting;
        }
        boolean done = "mtop.alink.ota.bd.result".equals(api) && p.optInt("step") == 6;
        if (done || "mtop.alink.app.device.version.update".equals(api)) {
            // a device that updated itself reports the firmware it runs ("ROM;APP...;OTA...")
            JSONObject info = cloud.record(user, "ota.device.upgrade.info", uuid, true);
            String running = p.optString("version").split(";")[0];
            info.put("currentVersion", running);
            if (running.equals(info.optString("version"))) {
                info.put("latest", 0);
            }
            return new JSONObject().put("uuid", uuid).put("version", running);
        }
        if ("ota/unUpgradeDevice".equals(api)) {
            JSONObject status = cloud.record(user, "ota.device.upgrade.status", uuid, false);
            boolean running = status != null && status.optInt("step") > 0 && status.optInt("step") < 4;
            if (running) {
                CANCELLED.add(uuid);
            } else {
                push("deviceUnupgradeResult", uuid, 12100, "设备不在升级中");
            }
            return new JSONObject();
        }
        return null;
    }

    private static void upgrade(LocalCloud cloud, String user, String uuid, int failAt) {
        pause();
        push("deviceUpgradeResult", uuid, 1000, "success");
        for (int step = 1; step <= 6; step++) {
            pause();
            synchronized (cloud) {
                JSONObject status = cloud.record(user, "ota.device.upgrade.status", uuid, true);
                try {
                    if (CANCELLED.remove(uuid)) {
                        status.put("step", 0).put("percent", 0).put("stepPercent", 0);
                        pushStatus(status);
                        push("deviceUnupgradeResult", uuid, 1000, "success");
                        return;
                    }
                    boolean failed = step == failAt;
                    status.put("step", failed ? -(step + 1) : step).put("percent", PERCENT[step - 1 + (failed ? 0 : 1)])
                            .put("stepPercent", failed ? 0 : 100);
                    if (step == 6) {
                        JSONObject info = cloud.record(user, "ota.device.upgrade.info", uuid, true);
                        info.put("currentVersion", status.getString("version")).put("latest", 0);
                    }
                    pushStatus(status);
                    if (failed) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    private static void pushStatus(JSONObject status) throws Exception {
        LocalGateway.start().push(new JSONObject().put("method", "deviceUpgradeStatusChange")
                .put("params", new JSONObject(status.toString())).toString());
    }

    /** The device's outcome: the call succeeded (1000) and the device's own result has the code. */
    private static void push(String method, String uuid, int code, String msg) {
        try {
            JSONObject device = new JSONObject().put("result", new JSONObject().put("code", code).put("msg", msg));
            JSONObject result = new JSONObject().put("code", 1000).put("msg", "success").put("data", device);
            LocalGateway.start().push(new JSONObject().put("method", method)
                    .put("params", new JSONObject().put("uuid", uuid).put("result", result)).toString());
        } catch (Exception e) {
            // only string values
        }
    }

    private static void pause() {
        try {
            Thread.sleep(STEP_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Keeps one process-wide list of BleDevice objects keyed by module name plus MAC address. A lookup
 * returns the matching object, or creates and records a new one when there is none. Creation
 * failures are printed and reach callers as null. The list is not synchronized.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 封装底层脚本，提供对外直接操作指定蓝牙的句柄。
 *
 */
public class BLEOperateSceneManager {


    private static BLEOperateSceneManager instance = new BLEOperateSceneManager();

    /**
     * 操作场景列表
     */
    private List<BleDevice> scenes = new ArrayList<>();

    /**
     * 禁止new
     */
    private BLEOperateSceneManager() {

    }

    /**
     * 预加载
     */
    public static void preload(Context context) {
        CentralManager.getInstance().preload(context);
    }


    /**
     * 新建一个BLE操作对象
     */
    public static BleDevice createBLEOperateScene(String moduleName, String mac, String mJsScript) {
        BleDevice bleDevice = null;
        try {
            bleDevice = instance.findOrCreateScene(moduleName, mac, mJsScript);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bleDevice;
    }

    /**
     * 根据模块名及mac地址，查找到指定的操作对象，没有找到就新建一个。
     */
    private BleDevice findOrCreateScene(String moduleName, String mac, String mJsScript) {
        BleDevice bleDevice = null;
        // Scans the whole list with no early exit, so the last match wins. A null moduleName or
        // mac throws NullPointerException here once the list is non-empty; createBLEOperateScene
        // catches it and returns null.
        for (BleDevice scene : scenes) {
            if (moduleName.equals(scene.getMoudleName()) && mac.equals(scene.getMac())) {
                bleDevice = scene;
            }
        }

        if (bleDevice == null) {
            try {
                // The device is added only when the constructor succeeds; on failure nothing is
                // recorded and null is returned.
                bleDevice = new BleDevice(moduleName, mac, mJsScript);
                scenes.add(bleDevice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bleDevice;
    }

}

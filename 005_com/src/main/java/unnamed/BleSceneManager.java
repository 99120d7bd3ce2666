/*
 * Keeps one BleDevice for each module name and MAC pair in a list owned by one private instance,
 * and exposes it through static methods. createBLEOperateScene returns a matching device or builds
 * and stores a new one, and returns null if that fails. preload only passes the context to
 * CentralManager's singleton.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BleSceneManager {

    private static BleSceneManager instance = new BleSceneManager();

    public static void preload(Context context) {
        CentralManager.getInstance().preload(context);
    }

    public static BleDevice createBLEOperateScene(String moudleName, String mac, String serice) {
        BleDevice bleDevice = null;
        try {
            bleDevice = instance.getOrCreateScene(moudleName, mac, serice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bleDevice;
    }

    /**
     * 根据模块名和MAC获取一个场景，如果没有，就重新生成一个场景
     */
    private BleDevice getOrCreateScene(String moduleName, String mac,String service) {
        BleDevice bleDevice = null;
        // There is no break, so the last match in the list wins; the service argument plays no
        // part in matching.
        for (BleDevice device : sceneList) {
            if (moduleName.equals(device.getMoudleName()) && mac.equals(device.getMac())) {
                bleDevice = device;
            }
        }

        if (null == bleDevice) { // 如果当前没有场景，则重新生成一个
            try {
                bleDevice = new BleDevice(moduleName, mac, service);
                sceneList.add(bleDevice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bleDevice;
    }

    private BleSceneManager() {
    }

    private List<BleDevice> sceneList = new ArrayList();
}

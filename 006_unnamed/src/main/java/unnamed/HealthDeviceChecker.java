/*
 * Shared checker for whether the device listed under the stored uuid is this phone. check reacts
 * only to result code "3300", only when the health kit is available and no check is pending. It
 * sets the checking flag that CheckDeviceCallback clears when the lookup answers. checkAndBind
 * runs the lookup and calls bindPhone, which starts the register-and-bind chain, when the phone is
 * not the listed device.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkResponse;

public class HealthDeviceChecker {
    private static HealthDeviceChecker instance;

    private HealthDeviceChecker() {
    }

    public static HealthDeviceChecker getInstance() {
        if (instance == null) {
            synchronized (HealthDeviceChecker.class) {
                if (instance == null) {
                    instance = new HealthDeviceChecker();
                }
            }
        }
        return instance;
    }

    boolean checking;

    public void check(ALinkResponse response) {
        if (!checking && response != null && response.getResult() != null && HealthUtils.isAvailableHealthKit(AlinkApplication.getInstance())) {
            if (TextUtils.equals(response.getResult().code, "3300")) {
                checking = true;
                DevicePropertyRequests.getDeviceProperty(AlinkApplication.getInstance(), new CheckDeviceCallback(this));
            }
        }
    }

    public void checkAndBind() {
        DevicePropertyRequests.getDeviceProperty(AlinkApplication.getInstance(), new CheckAndBindCallback(this));
    }

    public void bindPhone() {
        DevicePropertyRequests.registerAndBind(AlinkApplication.getInstance(), new BindPhoneCallback(this));
    }
}

/*
 * Keeps the phone's health-kit binding in line with the server through one shared instance.
 * check() reacts to a response whose result code is "3300". It looks up the registered device and,
 * if that device is missing or is not this phone, stops step counting and clears the health cache.
 * checkAndBind() runs the same lookup but binds this phone when it doesn't match, and bindPhone()
 * starts the step service after a successful bind. Only the first device in the returned list is
 * compared with this phone's UUID.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.listener.ICallBack;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.main.HealthFragment;
import com.aliyun.alink.page.health.models.Device;

import java.util.List;

public class HealthKitChecker {
    /**
     * Created lazily by getInstance with double-checked locking on the class.
     */
    private static HealthKitChecker instance;
    /**
     * Set to true before the asynchronous lookup in check() and cleared in both of its callbacks,
     * so a check that arrives while a lookup is pending returns at once.
     */
    private boolean checking;

    private HealthKitChecker() {
    }

    public static HealthKitChecker getInstance() {
        if (instance == null) {
            synchronized (HealthKitChecker.class) {
                if (instance == null) {
                    instance = new HealthKitChecker();
                }
            }
        }
        return instance;
    }

    public void check(ALinkResponse response) {
        // Only one check runs at a time; the flag is set for a code-"3300" lookup and cleared in
        // its callbacks.
        if (checking) {
            return;
        }
        if (response == null) {
            return;
        }
        if (response.getResult() == null) {
            return;
        }
        Context context = AlinkApplication.getInstance();
        // Nothing is done unless the health kit is available on this device.
        if (!AppUtils.isAvailableHealthKit(context)) {
            return;
        }
        String code = response.getResult().code;
        if (TextUtils.equals(code, "3300")) {
            checking = true;
            DeviceRegistrar.getDeviceProperty(AlinkApplication.getInstance(), new ResultCallBack<List<Device>>() {
                @Override
                public void onSuccess(List<Device> devices) {
                    checking = false;
                    // An empty or null device list means no phone is registered. Local step
                    // counting stops, and the cached health data is cleared.
                    if (devices == null || devices.size() == 0) {
                        StepCounterFacade stepCounter = new StepCounterFacade();
                        stepCounter.stopStepCounter();
                        AppUtils.clearHealthCache(AlinkApplication.getInstance());
                        return;
                    }
                    // This phone is treated as the bound one only when the first device's UUID
                    // equals its own UUID. Any other value, including null, counts as a different
                    // phone.
                    String uuid = devices.get(0).deviceUUID;
                    String myUuid = AppUtils.getMyUUID(AlinkApplication.getInstance());
                    if (!TextUtils.equals(uuid, myUuid)) {
                        StepCounterFacade stepCounter = new StepCounterFacade();
                        stepCounter.stopStepCounter();
                        AppUtils.clearHealthCache(AlinkApplication.getInstance());
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    checking = false;
                    // Step counting stops only for failure code "3082", but the health cache is
                    // cleared on every failure.
                    if (TextUtils.equals("3082", code)) {
                        StepCounterFacade stepCounter = new StepCounterFacade();
                        stepCounter.stopStepCounter();
                    }
                    AppUtils.clearHealthCache(AlinkApplication.getInstance());
                }
            });
        }
    }

    /**
     * Binds this phone when the lookup fails, returns no devices, or returns a first device with a
     * different UUID. When the first device is this phone, nothing is done.
     */
    public void checkAndBind() {
        DeviceRegistrar.getDeviceProperty(AlinkApplication.getInstance(), new ResultCallBack<List<Device>>() {
            @Override
            public void onSuccess(List<Device> devices) {
                if (devices == null || devices.size() == 0) {
                    bindPhone();
                    return;
                }
                String uuid = devices.get(0).deviceUUID;
                String myUuid = AppUtils.getMyUUID(AlinkApplication.getInstance());
                if (!TextUtils.equals(uuid, myUuid)) {
                    bindPhone();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                bindPhone();
            }
        });
    }

    /**
     * After a successful register-and-bind, health travel is marked as opened. On API 19 and
     * above, the step service starter is posted to the UI thread. A failed bind changes nothing.
     */
    public void bindPhone() {
        DeviceRegistrar.registerAndBind(AlinkApplication.getInstance(), new ICallBack() {
            @Override
            public void onResult(boolean success, String message) {
                if (success) {
                    AppUtils.setOpenHealthTravel(AlinkApplication.getInstance());
                    if(HealthDeviceInfo.isSupportStep()) {
                        ThreadUtils.runOnUiThread(new HealthFragment.StepServiceStarter());
                    }
                }
            }
        });
    }
}

/*
 * Singleton that keeps the phone's step-counting binding in line with the server. check() reacts
 * to a response whose result code is "3300" by fetching the device list. If this phone's UUID is
 * not the first device's UUID, it stops the step counter and clears the health cache.
 * checkAndBind() fetches the same list and calls bindPhone() when the phone is absent or the fetch
 * fails. bindPhone() registers and binds, then turns the health feature on. The only shared state
 * is the checking flag, which stops a second fetch while one is pending.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.listener.ICallBack;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.main.HealthFragment;
import com.aliyun.alink.page.health.models.Device;

import java.util.List;

public class HealthChecker {

    /**
     * Created lazily by getInstance with a double null check around a class lock.
     */
    private static HealthChecker instance;
    /**
     * Set just before the fetch starts and cleared in both callbacks, so calls to check() that
     * arrive while a fetch is pending return at once.
     */
    private boolean checking;
    private HealthChecker() {
    }

    public static HealthChecker getInstance() {
        if (instance == null) {
            synchronized (HealthChecker.class) {
                if (instance == null) {
                    instance = new HealthChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 检查绑定关系是否生效，失效时停止计步并清除健康缓存
     */
    public void check(ALinkResponse response) {
        if(checking){
            return;
        }

        if(null == response || null == response.getResult()) {
            return;
        }
        // Health-kit availability is checked before the result code, so when the kit is
        // unavailable nothing is fetched, whatever the code.
        if(!RunUtils.isAvailableHealthKit(AlinkApplication.getInstance())){
            return;
        }

        // Any result code other than "3300" leaves the binding alone and never sets checking.
        if ( TextUtils.equals(response.getResult().code, "3300")) {
            checking = true;
            DevicePropertyFetcher.getDeviceProperty(AlinkApplication.getInstance(), new ResultCallBack<List<Device>>() {
                @Override
                public void onSuccess(List<Device> devices) {
                    checking = false;
                    // Only the first device is compared; for example, devices [A, B] where this
                    // phone is B still counts as unbound and stops counting.
                    if (devices == null || devices.size() == 0
                            || !TextUtils.equals(devices.get(0).deviceUUID,
                            RunUtils.getMyUUID(AlinkApplication.getInstance()))) {
                        new StepCounterClient().stopStepCounter();
                        RunUtils.clearHealthCache(AlinkApplication.getInstance());
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    checking = false;
                    // Every failure clears the health cache, but the step counter is stopped only
                    // when the failure code is "3082".
                    if ( TextUtils.equals("3082", code)) {
                        new StepCounterClient().stopStepCounter();
                    }
                    RunUtils.clearHealthCache(AlinkApplication.getInstance());
                }
            });
        }
    }

    /**
     * 仅查询绑定情况，如需绑定，则触发绑定流程
     */
    public void checkAndBind() {
        DevicePropertyFetcher.getDeviceProperty(AlinkApplication.getInstance(), new ResultCallBack<List<Device>>() {
            @Override
            public void onSuccess(List<Device> devices) {
                // Uses the same first-device UUID test as check(), but here a mismatch leads to
                // binding rather than cleanup.
                if (devices == null || devices.size() == 0
                        || !TextUtils.equals(devices.get(0).deviceUUID, RunUtils.getMyUUID(AlinkApplication.getInstance()))) {
                    bindPhone();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Any fetch failure is treated as "not bound" and starts binding.
                bindPhone();
            }
        });
    }

    public void bindPhone() {
        DevicePropertyFetcher.registerAndBind(AlinkApplication.getInstance(), new ICallBack() {
            @Override
            public void onResult(boolean success, String errorMessage) {
                // On failure nothing is changed.
                if (success) {
                    RunUtils.setOpenHealthTravel(AlinkApplication.getInstance());
                    // The step service is started only on API 19 and above, and it is posted to
                    // the UI thread because the callback thread is not guaranteed.
                    if(DeviceInfoUtils.isSupportStep()) {
                        ThreadUtils.runOnUiThread(new HealthFragment.StepServiceStarter());
                    }
                }
            }
        });
    }
}

package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigStrategy;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.utils.ALog;
import com.branoro.ai.binddevice.sdk.datas.Device;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Wi-Fi set-up of the "midea" maker's appliances, by the QR code on the appliance, through the maker's
 * binding SDK ({@link BindDeviceManager}): it checks the code and finds the appliance's hotspot, asks the
 * maker's cloud for a token for this user, then binds the appliance to the network the phone is on
 * (the password the user gave) and to the maker's cloud. The appliance found goes on as
 * PROVISION_SUCCESS with its serial number. The app's credentials at the maker's cloud are the
 * settings alink.appliance.appKey, .appId and .src.
 */
public class MideaConfigStrategy implements IConfigStrategy {
    private static final String TAG = "AlinkDC_MideaConfigStrategy";
    private final Context context;

    public MideaConfigStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void startConfig(final IConfigCallback callback, final ConfigParams params) {
        ALog.d(TAG, "startConfig()," + params);
        BindDeviceManager.create(context.getApplicationContext());
        final BindDeviceManager manager = BindDeviceManager.getInstance();
        final String appKey = System.getProperty("alink.appliance.appKey", "YOUR_APPLIANCE_APP_KEY");
        final String appId = System.getProperty("alink.appliance.appId", "YOUR_APPLIANCE_APP_ID");
        final String src = System.getProperty("alink.appliance.src", "YOUR_APPLIANCE_SRC");
        final BindCallBack<Device> bound = new Step<Device>(callback) {
            @Override
            public void onSuccess(Device device) {
                ALog.d(TAG, "bound," + device);
                Map<String, String> info = new HashMap<String, String>();
                info.put("state", "PROVISION_SUCCESS");
                info.put("sn", device.getSn());
                callback.onSuccess(info);
            }
        };
        final BindCallBack<Bundle> token = new Step<Bundle>(callback) {
            @Override
            public void onSuccess(Bundle result) {
                TokenParams info = new TokenParams(result.getString("accessToken"), appKey, appId, src);
                manager.bindDevice(params.password, info, bound);
            }
        };
        manager.checkDevice(((MideaConfigParams) params).qrcode, new Step<String>(callback) {
            @Override
            public void onSuccess(String ssid) {
                ALog.d(TAG, "found the appliance's hotspot " + ssid);
                manager.requestToken(appKey, appId, LoginBusiness.getUserId(), src, token);
            }
        });
    }

    /** The set-up is over (done, failed or given up): the SDK's steps still running are cancelled. */
    @Override
    public void stopConfig() {
        if (BindDeviceManager.getInstance() != null) {
            BindDeviceManager.getInstance().reset(null);
        }
    }

    /** A step of the SDK: its failure ends the set-up with the SDK's error code. */
    private abstract static class Step<T> implements BindCallBack<T> {
        private final IConfigCallback callback;

        Step(IConfigCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(int errorCode, Bundle bundle) {
            ALog.d(TAG, "failed," + errorCode + "," + bundle);
            AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_FAILURE().setMsg("midea," + errorCode));
        }
    }
}

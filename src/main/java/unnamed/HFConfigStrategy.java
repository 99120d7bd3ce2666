package unnamed;

import android.content.Context;

import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigStrategy;
import com.aliyun.alink.utils.ALog;

/**
 * Wi-Fi set-up of the "hanfeng" maker's devices, which their maker's set-up library does; that
 * library is not part of this app, so a start fails with CONFIG_CLASS_NOT_FOUND, as the other
 * makers' strategies do when their library is missing.
 */
public class HFConfigStrategy implements IConfigStrategy {
    private final Context context;

    public HFConfigStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void startConfig(IConfigCallback callback, ConfigParams params) {
        ALog.d("AlinkDC_HFConfigStrategy", "startConfig()," + params);
        AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_CLASS_NOT_FOUND());
    }

    @Override
    public void stopConfig() {
    }
}

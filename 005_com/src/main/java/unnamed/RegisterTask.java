/*
 * Abstract base for registration tasks: DeviceRegister sets the callback, context, device info and
 * TTID, then calls register, which each subclass implements. Subclasses read the protected device
 * fields directly and reach the context and callback through the getters.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.sdk.health.register.ICallBack;

public abstract class RegisterTask {

    protected String deviceModel;

    protected String deviceSN;

    protected String macAddress;

    protected String ttid;

    /**
     * Passed through unchanged from DeviceRegister; null unless setDeviceId was called there.
     */
    protected String deviceId;

    private Context context;

    private ICallBack callBack;

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public void setDeviceInfo(String deviceModel, String deviceSN, String macAddress, String deviceId) {
        this.deviceModel = deviceModel;
        this.deviceSN = deviceSN;
        this.macAddress = macAddress;
        this.deviceId = deviceId;
    }

    public void setTTID(String ttid) {
        this.ttid = ttid;
    }

    public abstract void register();

    public ICallBack getCallBack() {
        return callBack;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}

/*
 * Holds one ALinkBusiness and one MTopBusiness instance and issues device requests whose answers
 * go to the listeners given at construction or later through setListener. The mtop path asks for
 * the user's device list. The alink path sends an unbind request that carries the device itself as
 * request context, so the success callback can tell which device was removed.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDevicesGetbyuserRequest;

/**alink 与 mtop 设备请求的控制器
 * 
 */
public class DeviceRequestManager {

    /**
     * mtop 请求
     */
    private MTopBusiness mtopBusiness = null;

    /**
     * alink 请求
     */
    private ALinkBusiness alinkBusiness = null;

    /** 构造函数
     * @param alinkListener alink 请求的回调
     * @param mtopListener mtop 请求的回调
     */
    public DeviceRequestManager(ALinkBusiness.IListener alinkListener,
                                MTopBusiness.IListener mtopListener) {
        alinkBusiness = new ALinkBusiness(alinkListener);
        mtopBusiness = new MTopBusiness(mtopListener);
    }

    /**
     * 通过 mtop 请求用户的设备列表
     * @return 始终为 true
     */
    public boolean requestHomeDeviceListMtop() {
        MtopAlinkAppCoreDevicesGetbyuserRequest mtopRequest = new MtopAlinkAppCoreDevicesGetbyuserRequest();
        mtopBusiness.request(mtopRequest, null);
        return true;
    }

    public void setListener(ALinkBusiness.IListener alinkListener,
                               MTopBusiness.IListener mtopListener){
        // Swaps the callbacks of both existing request objects instead of creating new ones.
        alinkBusiness.setListener(alinkListener);
        mtopBusiness.setListener(mtopListener);
    }
    /**
     * 用户解绑设备消息
     * 
     * @param deviceData 要解绑的设备
     * @return 是否发出了请求
     */
    public boolean requestUnbindDevice(DeviceData2 deviceData) {
        // Returns false without sending anything when the device is null or its uuid is null or
        // empty, because uuid is the only parameter sent.
        if (null == deviceData || TextUtils.isEmpty(deviceData.uuid))
            return false;
        Map<String, String> params = new HashMap<>();
        params.put("uuid", deviceData.uuid);
        ALinkRequest alinkRequest = new ALinkRequest("unbindDeviceByUser");
        // 作为上下文传递，解绑成功后回调中取回该设备
        alinkRequest.setContext(deviceData);
        alinkRequest.setParams(params);
        alinkBusiness.request(alinkRequest);
        return true;
    }

}

/*
 * Wraps the device-detail page's remote calls. Four of the calls are MTop requests that share one
 * MTopBusiness, and each swaps that shared instance's listener with setListener before sending.
 * The firmware and customer-phone calls instead build a fresh ALinkBusiness per call, with a
 * method name and a parameter map. queryDevicePanel passes its listener as the request's second
 * argument instead of calling setListener.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ArouterConfig;
import com.aliyun.alink.page.pageroutor.mtop.MtopAlinkAlinkappDsirGetRouterRequest;
import com.aliyun.alink.page.pageroutor.mtop.MtopAlinkAppCoreDevicesIndexQueryRequest;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.devicedetail.MtopAlinkAppCoreDeviceGetdetailRequest;
import cyvolor.mtop.alink.devicedetail.MtopAlinkAppCoreUserUnbinddeviceRequest;
import cyvolor.mtop.alink.devicedetail.MtopAlinkAppSupportIsenabledRequest;
import cyvolor.mtop.alink.devicedetail.MtopAlinkHomeDeviceInfoRequest;

public class DeviceRemoteBusiness {
    /**
     * Shared by every MTop call below, so the listener attached at send time is whichever one was
     * set most recently.
     */
    private MTopBusiness mtopBusiness;

    public DeviceRemoteBusiness() {
        this.mtopBusiness = new MTopBusiness();
    }

    /**
     * The group id is sent only when it is non-empty, while the uuid is always set.
     */
    public void getDeviceDetailInfo(String groupId, String uuid, MTopBusiness.IListener listener) {
        MtopAlinkAppCoreDeviceGetdetailRequest mTopAlinkAppCoreDeviceGetdetailRequest = new MtopAlinkAppCoreDeviceGetdetailRequest();
        if (!TextUtils.isEmpty(groupId)) {
            mTopAlinkAppCoreDeviceGetdetailRequest.setGroupId(groupId);
        }
        mTopAlinkAppCoreDeviceGetdetailRequest.setUuid(uuid);
        this.mtopBusiness.setListener(listener);
        this.mtopBusiness.request(mTopAlinkAppCoreDeviceGetdetailRequest, null);
    }

    /**
     * Asks for upgrade info with the uuid and a fixed "extend" value of "1", on a new
     * ALinkBusiness, so this call never touches the shared MTop listener.
     */
    public void getDeviceFirmwareUpdate(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness aLinkBusiness = new ALinkBusiness();
        ALinkRequest aLinkRequest = new ALinkRequest("ota/getDeviceUpgradeInfo");
        aLinkBusiness.setListener(listener);
        Map hashMap = new HashMap();
        hashMap.put("uuid", uuid);
        hashMap.put("extend", "1");
        aLinkRequest.setParams(hashMap);
        aLinkBusiness.request(aLinkRequest);
    }

    public void queryDeviceHomeInfo(String uuid, String channel, MTopBusiness.IListener listener) {
        MtopAlinkHomeDeviceInfoRequest mTopAlinkHomeDeviceInfoRequest = new MtopAlinkHomeDeviceInfoRequest();
        mTopAlinkHomeDeviceInfoRequest.setUuid(uuid);
        mTopAlinkHomeDeviceInfoRequest.setChannel(channel);
        this.mtopBusiness.setListener(listener);
        this.mtopBusiness.request(mTopAlinkHomeDeviceInfoRequest, null);
    }

    /**
     * Sends the model as the only parameter on a fresh ALinkBusiness.
     */
    public void getCustomerPhone(String model, ALinkBusiness.IListener listener) {
        ALinkBusiness aLinkBusiness = new ALinkBusiness();
        ALinkRequest aLinkRequest = new ALinkRequest("app.support.getMaintCall");
        aLinkBusiness.setListener(listener);
        Map hashMap = new HashMap();
        hashMap.put("model", model);
        aLinkRequest.setParams(hashMap);
        aLinkBusiness.request(aLinkRequest);
    }

    public void getSupportFeedBack(String model, MTopBusiness.IListener listener) {
        this.mtopBusiness.setListener(listener);
        MtopAlinkAppSupportIsenabledRequest mtopAlinkAppSupportIsenabledRequest = new MtopAlinkAppSupportIsenabledRequest();
        mtopAlinkAppSupportIsenabledRequest.setModel(model);
        this.mtopBusiness.request(mtopAlinkAppSupportIsenabledRequest, null);
    }

    /**
     * Wraps the single uuid in a JSON array string; for example, "abc" becomes ["abc"]. If
     * serialization throws, the empty string is logged and still sent. When gotoDevicePanel is
     * true, the request context is tagged "gotoDevicePanel".
     */
    public void getLayoutIdByUuid(String uuid, MTopBusiness.IListener listener, boolean gotoDevicePanel) {
        MtopAlinkAppCoreDevicesIndexQueryRequest mtopAlinkAppCoreDevicesIndexQueryRequest = new MtopAlinkAppCoreDevicesIndexQueryRequest();
        List arrayList = new ArrayList();
        arrayList.add(uuid);
        String uuidsJson = "";
        try {
            uuidsJson = JSONArray.toJSONString(arrayList);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(uuidsJson)) {
            ALog.i("DeviceDetailBusiness", "getLayoutIdByUuids get error,parse uuid to jsonarray error");
        }
        mtopAlinkAppCoreDevicesIndexQueryRequest.setUuids(uuidsJson);
        // The channel is a fixed constant for every layout query.
        mtopAlinkAppCoreDevicesIndexQueryRequest.setChannel("SMARTBUILDINGS_17");
        if (gotoDevicePanel) {
            mtopAlinkAppCoreDevicesIndexQueryRequest.setRequestContext("gotoDevicePanel");
        }
        this.mtopBusiness.setListener(listener);
        this.mtopBusiness.request(mtopAlinkAppCoreDevicesIndexQueryRequest, null);
    }

    public void unBindDeviceByUuid(String groupId, String uuid, MTopBusiness.IListener listener) {
        MtopAlinkAppCoreUserUnbinddeviceRequest mTopAlinkAppCoreUserUnbinddeviceRequest = new MtopAlinkAppCoreUserUnbinddeviceRequest();
        this.mtopBusiness.setListener(listener);
        // The group id is left off when it is empty or the literal text "null".
        if (!(TextUtils.isEmpty(groupId) || "null".equals(groupId))) {
            mTopAlinkAppCoreUserUnbinddeviceRequest.setGroupId(groupId);
        }
        mTopAlinkAppCoreUserUnbinddeviceRequest.setUuid(uuid);
        this.mtopBusiness.setListener(listener);
        this.mtopBusiness.request(mTopAlinkAppCoreUserUnbinddeviceRequest, null);
    }

    /**
     * Builds the routing query from the biz code, the bone key, the "android" platform and the H5
     * and RN environments from ArouterConfig.
     */
    public void queryDevicePanel(String bizCode, MTopBusiness.IListener listener) {
        MtopAlinkAlinkappDsirGetRouterRequest mTopAlinkAlinkappDsirGetRouterRequest = new MtopAlinkAlinkappDsirGetRouterRequest();
        mTopAlinkAlinkappDsirGetRouterRequest.setBizCode(bizCode);
        mTopAlinkAlinkappDsirGetRouterRequest.setBoneKey(ARouter.getBoneKey());
        mTopAlinkAlinkappDsirGetRouterRequest.setBonePlatform("android");
        mTopAlinkAlinkappDsirGetRouterRequest.setAppVersion(AlinkConfig.userId);
        mTopAlinkAlinkappDsirGetRouterRequest.setBoneEnv(ArouterConfig.config.getH5Env());
        mTopAlinkAlinkappDsirGetRouterRequest.setRnVersion(ArouterConfig.config.getRNEnv());
        // The user id is attached only when the login state returns a non-empty one.
        if (!TextUtils.isEmpty(LoginBusiness.getUserId())) {
            mTopAlinkAlinkappDsirGetRouterRequest.setUserId(LoginBusiness.getUserId());
        }
        this.mtopBusiness.request(mTopAlinkAlinkappDsirGetRouterRequest, listener);
    }
}

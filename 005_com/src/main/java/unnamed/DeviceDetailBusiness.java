/*
 * Wraps device-detail backend calls. Each public method builds one request object, fills it from
 * its arguments and sends it, and the result reaches the caller only through the listener it
 * passes in. MTop-style requests all go through the one shared mtopBusiness field, and most of
 * those methods set that field's listener just before sending. ALink requests instead get a new
 * ALinkBusiness per call, so they share no state.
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

/**
 * 设备详情相关接口
 *
 */
public class DeviceDetailBusiness {

    /**
     * Shared by every MTop call in this class. It keeps only the listener most recently given to
     * setListener.
     */
    private MTopBusiness mtopBusiness = new MTopBusiness();

    /**
     * 查询设备详情
     *
     * @param groupId
     * @param uuid
     * @param listener
     */
    public void getDeviceDetailInfo(String groupId, String uuid, MTopBusiness.IListener listener) {

        MtopAlinkAppCoreDeviceGetdetailRequest req = new MtopAlinkAppCoreDeviceGetdetailRequest();

        // When groupId is null or empty, the request is sent with no group id rather than an empty
        // one.
        if (!TextUtils.isEmpty(groupId)) {
            req.setGroupId(groupId);
        }

        req.setUuid(uuid);
        mtopBusiness.setListener(listener);
        // The second argument is null because the listener was already set on the shared business
        // object.
        mtopBusiness.request(req, null);
    }

    /**
     * 获取设备升级信息
     *
     * @param uuid
     * @param listener
     */
    public void getDeviceFirmwareUpdate(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness aLinkBusiness = new ALinkBusiness();
        ALinkRequest aLinkRequest = new ALinkRequest("ota/getDeviceUpgradeInfo");
        aLinkBusiness.setListener(listener);
        // A raw map is filled with string parameters and attached to the ALink request by name.
        Map params = new HashMap<>();
        params.put("uuid", uuid);
        // The extend flag is always sent as "1", whatever the caller passes.
        params.put("extend", "1");
        aLinkRequest.setParams(params);
        aLinkBusiness.request(aLinkRequest);
    }

    /**
     * 查询云端设备首页信息
     *
     * @param uuid
     * @param type
     * @param listener
     */
    public void queryDeviceHomeInfo(String uuid, final String type, MTopBusiness.IListener listener) {
        MtopAlinkHomeDeviceInfoRequest request = new MtopAlinkHomeDeviceInfoRequest();
        request.setUuid(uuid);
        // The caller's type value goes out as the request's channel.
        request.setChannel(type);
        mtopBusiness.setListener(listener);
        mtopBusiness.request(request, null);
    }

    /**
     * 获取客户联系电话
     *
     * @param cti
     * @param listener
     */
    public void getCustomerPhone(String cti, ALinkBusiness.IListener listener) {
        ALinkBusiness aLinkBusiness = new ALinkBusiness();
        ALinkRequest aLinkRequest = new ALinkRequest("app.support.getMaintCall");
        aLinkBusiness.setListener(listener);
        Map params = new HashMap<>();
        // The cti argument is sent under the key "model".
        params.put("model", cti);
        aLinkRequest.setParams(params);
        aLinkBusiness.request(aLinkRequest);
    }

    /**
     * 查询用户反馈是否可用
     *
     * @param cti
     * @param listener
     */
    public void getSupportFeedBack(String cti, MTopBusiness.IListener listener) {
        mtopBusiness.setListener(listener);
        MtopAlinkAppSupportIsenabledRequest req = new MtopAlinkAppSupportIsenabledRequest();
        req.setModel(cti);
        mtopBusiness.request(req, null);
    }

    /**
     * @param uuid
     * @param listener
     */
    public void getLayoutIdByUuid(String uuid, MTopBusiness.IListener listener, boolean isRouter) {

        MtopAlinkAppCoreDevicesIndexQueryRequest mtopRequest = new MtopAlinkAppCoreDevicesIndexQueryRequest();

        // The request takes a JSON array of uuids, so the single uuid is wrapped in a list first.
        // For example, uuid abc becomes the string ["abc"].
        List<String> uuidls = new ArrayList<>();
        uuidls.add(uuid);

        String uuids = "";
        try {
            //这里做个保护，防止抛出异常
            uuids = JSONArray.toJSONString(uuidls);
        } catch (Exception e) {
            //do nothing
        }
        // If serialization threw, uuids is still the empty string. That case is only logged, and
        // the request below is still sent with an empty uuids value.
        if (TextUtils.isEmpty(uuids)) {
            ALog.i("DeviceDetailBusiness", "getLayoutIdByUuids get error,parse uuid to jsonarray error");
        }

        mtopRequest.setUuids(uuids);
        // The channel is fixed here and does not come from the caller.
        mtopRequest.setChannel("SMARTBUILDINGS_17");
        //true是router
        if (isRouter) {
            // The request context is set only when isRouter is true and is left unset otherwise.
            mtopRequest.setRequestContext("gotoDevicePanel");
        }
        mtopBusiness.setListener(listener);
        mtopBusiness.request(mtopRequest, null);
    }

    /**
     * 删除设备
     *
     * @param groupId
     * @param uuid
     * @param listener 接口返回回调函数
     */
    public void unBindDeviceByUuid(String groupId, String uuid, MTopBusiness.IListener listener) {
        MtopAlinkAppCoreUserUnbinddeviceRequest unbindReq = new MtopAlinkAppCoreUserUnbinddeviceRequest();
        mtopBusiness.setListener(listener);
        // Both an empty groupId and the literal text "null" count as no group, so neither is sent.
        if (!TextUtils.isEmpty(groupId) && !"null".equals(groupId)) {
            unbindReq.setGroupId(groupId);
        }
        unbindReq.setUuid(uuid);
        mtopBusiness.setListener(listener);
        mtopBusiness.request(unbindReq, null);

    }

    /**
     * 查询设备面板
     *
     * @param bizCode
     * @param listener
     */
    public void queryDevicePanel(String bizCode, MTopBusiness.IListener listener) {
        MtopAlinkAlinkappDsirGetRouterRequest routerRequest = new MtopAlinkAlinkappDsirGetRouterRequest();
        routerRequest.setBizCode(bizCode);
        // The routing fields are read from global configuration at call time, not from the
        // arguments.
        routerRequest.setBoneKey(ARouter.getBoneKey());
        routerRequest.setBonePlatform("android");
        routerRequest.setAppVersion(AlinkConfig.userId);
        routerRequest.setBoneEnv(ArouterConfig.config.getH5Env());
        routerRequest.setRnVersion(ArouterConfig.config.getRNEnv());
        // The user id is added only when login reports a non-empty one.
        if (!TextUtils.isEmpty(LoginBusiness.getUserId())) {
            routerRequest.setUserId(LoginBusiness.getUserId());
        }
        // Here the listener is passed to request directly and setListener is not called, so the
        // shared instance's stored listener stays as it was.
        mtopBusiness.request(routerRequest, listener);
    }
}

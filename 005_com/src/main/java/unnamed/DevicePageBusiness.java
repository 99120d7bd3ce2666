/*
 * Sends the home page's server requests: each request method builds a typed mtop request, fills it
 * from its arguments and the shared HomeGroupStore.groupId, and hands it to the shared
 * mtopBusiness. Results reach the listener given to the constructor or set later through
 * setMtopBusinessListener. Device commands instead build a raw MtopRequest from the command's own
 * API name and parameters. Saving a home location is a two-step chain: a separate MTopBusiness
 * sends the save, and its success handler passes the returned id to setDefaultLocation.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopFinishListenerWrapper;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;
import com.pnf.dex2jar2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import cyvolor.mtop.alink.app.core.devices.index.query.MtopAlinkAppCoreDevicesIndexQueryRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;
import cyvolor.mtop.alink.home.account.house.MtopAlinkHomeAccountHouseListRequest;
import cyvolor.mtop.alink.home.house.MtopAlinkHomeDefaultlocationSetRequest;
import cyvolor.mtop.alink.home.house.MtopAlinkHomeHouseDetailRequest;
import cyvolor.mtop.alink.home.house.MtopAlinkHomeHouseUpdateRequest;
import cyvolor.mtop.alink.home.house.MtopAlinkHomeLocationListRequest;
import cyvolor.mtop.alink.home.house.MtopAlinkHomeLocationSaveRequest;
import cyvolor.mtop.alink.home.message.MtopAlinkHomeHouseMessageListRequest;
import cyvolor.mtop.alink.home.scene.home.MtopAlinkHomeSceneListRequest;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public class DevicePageBusiness {

    private ALinkBusiness aLinkBusiness = null;
    /**
     * Shared by nearly every request below, so replacing its listener redirects the results of all
     * of them, including the default-location call that follows a save.
     */
    private MTopBusiness mtopBusiness = null;
    private IConnectListener connectListener = null;
    private ConfigFetcher2 volleyBusiness = null;

    /**
     * Each business object is created here, so the setters below only swap listeners and never
     * need a null check.
     */
    public DevicePageBusiness(ALinkBusiness.IListener ALinkBusinessListener, MTopBusiness.IListener mtopBusinessListener, IConnectListener connectListener) {

        aLinkBusiness = new ALinkBusiness(ALinkBusinessListener);
        mtopBusiness = new MTopBusiness(mtopBusinessListener);
        this.connectListener = connectListener;
        volleyBusiness = new ConfigFetcher2(AlinkApplication.getInstance());
    }


    public void setALinkBusinessListener(ALinkBusiness.IListener iListener) {
        aLinkBusiness.setListener(iListener);
    }

    public void setMtopBusinessListener(MTopBusiness.IListener iListener) {
        mtopBusiness.setListener(iListener);
    }

    public void setVolleyBusinessListener(IConnectListener connectListener) {
        volleyBusiness.setListener(connectListener);
    }


    public void requestDeviceListData(int offset, int limit) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        MtopAlinkAppCoreDevicesIndexQueryRequest request = new MtopAlinkAppCoreDevicesIndexQueryRequest();
        // A group filter is added only for a real group: when groupId is empty or "other_group",
        // the query carries no group id.
        if (!TextUtils.isEmpty(HomeGroupStore.groupId) && !HomeGroupStore.groupId.equals("other_group")) {
            request.setGroupId(HomeGroupStore.groupId);
        }
        request.setOffset(offset);
        request.setLimit(limit);
        request.setChannel("SMARTBUILDINGS_17");
        // Tags the request with its page offset as text, so offset 20 gives the context "20".
        request.setRequestContext(String.valueOf(offset));

        mtopBusiness.request(request, null);
    }


    public void requestSceneListData() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        MtopAlinkHomeSceneListRequest request = new MtopAlinkHomeSceneListRequest();
        request.setGroupId(HomeGroupStore.groupId);
        request.setSelect("0");

        mtopBusiness.request(request, null);
    }

    public void requestHomeListData() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        MtopAlinkHomeAccountHouseListRequest request = new MtopAlinkHomeAccountHouseListRequest();
        request.setPersonal("true");
        mtopBusiness.request(request, null);
    }

    public void requestMessageListData() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        MtopAlinkHomeHouseMessageListRequest request = new MtopAlinkHomeHouseMessageListRequest();
        request.setGroupId(HomeGroupStore.groupId);
        mtopBusiness.request(request, null);
    }

    /**
     * Any of cmdData, its vCmd or its vCmdParams being null is logged and ends the call with
     * nothing sent.
     */
    public void requestExecuteDeviceCmd(DeviceViewData.CmdData cmdData) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (null == cmdData) {
            ALog.d("DevicePageBusiness", "requestExecuteDeviceCmd(): (null == cmdData)");
            return;
        }

        if (null == cmdData.vCmd) {
            ALog.d("DevicePageBusiness", "requestExecuteDeviceCmd(): (null == cmdData.vCmd)");
            return;

        }

        Map<String, Object> reqMap = new HashMap<String, Object>();
        // Put in before the command parameters, so a parameter named "requestContext" would
        // overwrite it.
        reqMap.put("requestContext", MTopBusiness.generateALinkRequestContent());

        JSONObject cmdParams = (JSONObject) cmdData.vCmdParams;
        if (cmdParams == null) {
            ALog.d("DevicePageBusiness", "requestExecuteDeviceCmd(): (null == cmdParams)");
            return;
        }

        // Each parameter value is turned into a string, so {"power":1} is sent as "1".
        Iterator iterator = cmdParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            reqMap.put((String) entry.getKey(), String.valueOf(entry.getValue()));
        }

        MtopRequest request = new MtopRequest();
        request.setApiName(cmdData.vCmd);
        // Missing keys fall back to version "1.0", needSession true and needEcode true. For
        // example, {"version":"2.0","uuid":"x"} gives version "2.0", both flags true, and a
        // payload holding only requestContext and uuid.
        request.setVersion(cmdParams.containsKey("version") ? cmdParams.getString("version") : "1.0");
        request.setNeedSession(cmdParams.containsKey("needSession") ? cmdParams.getBoolean("needSession") : true);
        request.setNeedEcode(cmdParams.containsKey("needEcode") ? cmdParams.getBoolean("needEcode") : true);
        // These three keys set up the request itself, so they are dropped from the JSON payload.
        reqMap.remove("version");
        reqMap.remove("needSession");
        reqMap.remove("needEcode");
        request.setData(JSONObject.toJSONString(reqMap));


        MtopRequestHolder cmdContext = new MtopRequestHolder();
        cmdContext.params = cmdData;

        // Built directly instead of through mtopBusiness.request, so the listener gets a
        // MtopRequestHolder carrying cmdData as its context.
        MtopBuilder builder = Mtop.instance(null).build(request, AConfigure.getTTID());
        // Wraps the same listener that mtopBusiness uses, so command results reach the page's
        // usual callback.
        builder.addListener(new MTopFinishListenerWrapper(mtopBusiness.getListener()));
        builder.reqMethod(MethodEnum.GET);
        builder.reqContext(cmdContext);
        builder.asyncRequest();
    }

    /**
     * The scene data goes along as the request context, unlike the other calls here, which pass
     * null.
     */
    public void requestExecuteSceneCmd(MtopAlinkCaseCaseActionRequest request, SceneViewData sceneViewData) {
        mtopBusiness.request(request, sceneViewData);
    }

    public void requestLocationList() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        MtopAlinkHomeLocationListRequest request = new MtopAlinkHomeLocationListRequest();
        mtopBusiness.request(request, null);
    }

    public void saveHomeLoacation(String groupId, BaseAreaDetail detail, String alias) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);

        // A separate MTopBusiness with its own listener, so the save's response goes to the
        // chained default-location call and not to the page listener.
        MTopBusiness saveBusiness = new MTopBusiness();
        saveBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

            }

            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                String apiName = mTopResponse != null ? mTopResponse.getApi() : null;
                ALog.d("DevicePageBusiness", "onMTopResponse(): api: " + apiName + ((mTopResponse != null && mTopResponse.isSuccess()) ? " success" : " failed"));

                if (mTopResponse == null || !mTopResponse.isSuccess()) {
                    return;
                }
                //修改默认地址
                setDefaultLocation(String.valueOf(mTopResponse.data.data));

            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });


        MtopAlinkHomeLocationSaveRequest request = new MtopAlinkHomeLocationSaveRequest();

        request.setProvince(detail.getProvince());
        request.setCity(detail.getCity());
        request.setDistrict(detail.getDistrict());
        request.setAddress(detail.getAddress());
        request.setLatitude(detail.getLatitude());
        request.setLongitude(detail.getLongitude());
        saveBusiness.request(request, null);
    }

    public void setDefaultLocation(String locationId) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // An empty id sends nothing.
        if (TextUtils.isEmpty(locationId)) {
            return;
        }
        MtopAlinkHomeDefaultlocationSetRequest request = new MtopAlinkHomeDefaultlocationSetRequest();
        request.setLocationId(locationId);
        mtopBusiness.request(request, null);
    }

    public void requestHouseDetail() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        MtopAlinkHomeHouseDetailRequest request = new MtopAlinkHomeHouseDetailRequest();
        request.setGroupId(HomeGroupStore.groupId);
        mtopBusiness.request(request, null);
    }

    public void requestHouseUpdate(BaseAreaDetail detail) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // All six address fields must be non-empty. If any is missing, the update is dropped
        // silently.
        if (detail == null || TextUtils.isEmpty(detail.getProvince()) || TextUtils.isEmpty(detail.getCity()) || TextUtils.isEmpty(detail.getDistrict()) || TextUtils.isEmpty(detail.getAddress()) || TextUtils.isEmpty(detail.getLatitude()) || TextUtils.isEmpty(detail.getLongitude())) {
            return;
        }
        MtopAlinkHomeHouseUpdateRequest request = new MtopAlinkHomeHouseUpdateRequest();
        request.setGroupId(HomeGroupStore.groupId);

        request.setProvince(detail.getProvince());
        request.setCity(detail.getCity());
        request.setDistrict(detail.getDistrict());
        request.setAddress(detail.getAddress());
        request.setLatitude(detail.getLatitude());
        request.setLongitude(detail.getLongitude());
        mtopBusiness.request(request, null);
    }
}

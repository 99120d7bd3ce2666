/*
 * Builds and sends the home screen's network calls for devices, scenes, homes, messages, locations
 * and house details. Most methods fill a typed request from HomeGroupStore.groupId or from caller
 * data and pass it to the shared mtopBusiness, so results reach the MTopBusiness.IListener given
 * to the constructor or to setMtopBusinessListener. Device commands take a different path: they
 * build a raw MtopRequest whose finish listener wraps that same listener. Saving a location uses
 * its own MTopBusiness, whose success handler chains into setDefaultLocation.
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

import java.util.HashMap;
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

/**
 * 各种业务统一入口类。
 */
public class HomeRequestBusiness {

    private ALinkBusiness linkBusiness = null;
    /**
     * Carries nearly every request here. Replacing its listener redirects later responses,
     * including device command results, because requestExecuteDeviceCmd reads getListener() each
     * time it is called.
     */
    private MTopBusiness mtopBusiness = null;
    private IConnectListener connectListener = null;
    /**
     * Built from the application instance. It gets a listener only through
     * setVolleyBusinessListener; the constructor's netListener is stored in connectListener
     * instead.
     */
    private ConfigFetcher2 volleyBusiness = null;

    public HomeRequestBusiness(ALinkBusiness.IListener linkListener,
                               MTopBusiness.IListener mtopListener,
                               IConnectListener netListener) {
        linkBusiness = new ALinkBusiness(linkListener);
        mtopBusiness = new MTopBusiness(mtopListener);
        connectListener = netListener;
        volleyBusiness = new ConfigFetcher2(AlinkApplication.getInstance());
    }

    public void setALinkBusinessListener(ALinkBusiness.IListener linkListener) {
        linkBusiness.setListener(linkListener);
    }

    public void setMtopBusinessListener(MTopBusiness.IListener mtopListener) {
        mtopBusiness.setListener(mtopListener);
    }

    public void setVolleyBusinessListener(IConnectListener netListener) {
        volleyBusiness.setListener(netListener);
    }

    /**
     * 请求设备数据列表。
     */
    public void requestDeviceListData(int pageIndex, int pageSize) {
        MtopAlinkAppCoreDevicesIndexQueryRequest request = new MtopAlinkAppCoreDevicesIndexQueryRequest();
        // An empty id or the "other_group" id leaves the group unset, so the query is not narrowed
        // to one group.
        if (!TextUtils.isEmpty(HomeGroupStore.groupId)
                && !HomeGroupStore.groupId.equals("other_group")) {
            request.setGroupId(HomeGroupStore.groupId);
        }
        // pageIndex is sent as the offset as-is, not multiplied by pageSize, and again as a string
        // context; page 2 with size 20 gives offset 2, limit 20, context "2".
        request.setOffset(pageIndex);
        request.setLimit(pageSize);
        request.setChannel("SMARTBUILDINGS_17");
        request.setRequestContext(String.valueOf(pageIndex));
        mtopBusiness.request(request, null);
    }

    /**
     * 请求情景数据列表。
     */
    public void requestSceneListData() {
        MtopAlinkHomeSceneListRequest request = new MtopAlinkHomeSceneListRequest();
        // Unlike the device query, the group id is passed unchanged, including an empty value or
        // "other_group".
        request.setGroupId(HomeGroupStore.groupId);
        request.setSelect("0");
        mtopBusiness.request(request, null);
    }

    /**
     * 获取当前家庭列表。
     */
    public void requestHomeListData() {
        MtopAlinkHomeAccountHouseListRequest request = new MtopAlinkHomeAccountHouseListRequest();
        request.setPersonal("true");
        mtopBusiness.request(request, null);
    }

    /**
     * 获取消息列表。
     */
    public void requestMessageListData() {
        MtopAlinkHomeHouseMessageListRequest request = new MtopAlinkHomeHouseMessageListRequest();
        request.setGroupId(HomeGroupStore.groupId);
        mtopBusiness.request(request, null);
    }

    /**
     * 请求执行设备指令。
     */
    public void requestExecuteDeviceCmd(DeviceViewData.CmdData cmdData) {
        // Each early return only logs, so no listener callback fires for a rejected command.
        if(null == cmdData) {
            ALog.d("DevicePageBusiness", "requestExecuteDeviceCmd(): (null == cmdData)");
            return;
        }
        if(null == cmdData.vCmd) {
            ALog.d("DevicePageBusiness", "requestExecuteDeviceCmd(): (null == cmdData.vCmd)");
            return;
        }
        Map<String, String> apiDatas = new HashMap<>();
        // This entry is put first, so a command parameter named "requestContext" replaces it in
        // the loop below.
        apiDatas.put("requestContext", MTopBusiness.generateALinkRequestContent());
        JSONObject cmdParams = (JSONObject)cmdData.vCmdParams;
        if(null == cmdParams) {
            ALog.d("DevicePageBusiness", "requestExecuteDeviceCmd(): (null == cmdParams)");
            return;
        }
        // Every value is turned into a string with String.valueOf; a nested JSON value becomes its
        // JSON text and a null becomes "null".
        for (Map.Entry<String, Object> entry : cmdParams.entrySet()) {
            apiDatas.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        MtopRequest mtopReq = new MtopRequest();
        mtopReq.setApiName(cmdData.vCmd);
        // The three control keys fall back to "1.0", true and true. For params {version:"2.0",
        // power:1}, the version is 2.0 and the data becomes {"requestContext":..., "power":"1"}.
        // The removals below keep control keys out of the API payload.
        mtopReq.setVersion(cmdParams.containsKey("version") ? cmdParams.getString("version") : "1.0");
        mtopReq.setNeedSession(cmdParams.containsKey("needSession") ? cmdParams.getBoolean("needSession") : true);
        mtopReq.setNeedEcode(cmdParams.containsKey("needEcode") ? cmdParams.getBoolean("needEcode") : true);
        apiDatas.remove("version");
        apiDatas.remove("needSession");
        apiDatas.remove("needEcode");
        mtopReq.setData(JSONObject.toJSONString(apiDatas));

        // The holder carries the original cmdData with the call through reqContext.
        MtopRequestHolder reqHolder = new MtopRequestHolder();
        reqHolder.params = cmdData;

        // The call goes to the default Mtop instance with the app TTID, is sent as GET and runs
        // asynchronously, so this method returns before any response arrives.
        MtopBuilder mtoBuild = Mtop.instance(null)
                .build(mtopReq, AConfigure.getTTID());
        mtoBuild.addListener(new MTopFinishListenerWrapper(mtopBusiness.getListener()));
        mtoBuild.reqMethod(MethodEnum.GET);
        mtoBuild.reqContext(reqHolder);
        mtoBuild.asyncRequest();
    }

    /**
     * 执行情景指令。
     */
    public void requestExecuteSceneCmd(MtopAlinkCaseCaseActionRequest request, SceneViewData sceneViewData) {
        // The caller builds the request; sceneViewData goes along as the second argument to the
        // shared business.
        mtopBusiness.request(request, sceneViewData);
    }

    /**
     * 请求地址数据列表。
     */
    public void requestLocationList() {
        MtopAlinkHomeLocationListRequest request = new MtopAlinkHomeLocationListRequest();
        mtopBusiness.request(request, null);
    }

    /**
     * 接口保存家庭地址，并设置为默认地址。
     */
    public void saveHomeLoacation(String locationName, BaseAreaDetail areaRegion, String locationType) {
        // A fresh business object per call keeps the save response away from the shared listener.
        // Only a successful save continues, by passing response.data.data as the id to
        // setDefaultLocation, whose result then reaches the shared listener. A failure is dropped
        // silently.
        MTopBusiness subMTopBusiness = new MTopBusiness();
        subMTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                String api = response != null ? response.getApi() : null;
                final boolean success = (response != null && response.isSuccess());
                ALog.d("DevicePageBusiness", "onMTopResponse(): api: " + api + (success ? " success" : " failed"));
                if (response != null && response.isSuccess()) {
                    setDefaultLocation(String.valueOf(response.data.data));
                }
            }
            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        MtopAlinkHomeLocationSaveRequest request = new MtopAlinkHomeLocationSaveRequest();
        // Only the six area fields are copied into the save request; the name and type arguments
        // are not set on it.
        request.setProvince(areaRegion.getProvince());
        request.setCity(areaRegion.getCity());
        request.setDistrict(areaRegion.getDistrict());
        request.setAddress(areaRegion.getAddress());
        request.setLatitude(areaRegion.getLatitude());
        request.setLongitude(areaRegion.getLongitude());
        subMTopBusiness.request(request, null);
    }

    /**
     * 接口设置默认地址。
     */
    public void setDefaultLocation(String locationId) {
        // An id that is null or empty sends nothing.
        if (TextUtils.isEmpty(locationId)) {
            return;
        }
        MtopAlinkHomeDefaultlocationSetRequest request = new MtopAlinkHomeDefaultlocationSetRequest();
        request.setLocationId(locationId);
        mtopBusiness.request(request, null);
    }

    /**
     * 接口获取家庭详情。
     */
    public void requestHouseDetail() {
        MtopAlinkHomeHouseDetailRequest request = new MtopAlinkHomeHouseDetailRequest();
        request.setGroupId(HomeGroupStore.groupId);
        mtopBusiness.request(request, null);
    }

    /**
     * 接口更新家庭地址。
     */
    public void requestHouseUpdate(BaseAreaDetail areaRegion) {
        // All six area fields must be non-empty; otherwise the update is skipped without a log
        // line or callback.
        if (null == areaRegion ||
                TextUtils.isEmpty(areaRegion.getProvince()) ||
                TextUtils.isEmpty(areaRegion.getCity()) ||
                TextUtils.isEmpty(areaRegion.getDistrict()) ||
                TextUtils.isEmpty(areaRegion.getAddress()) ||
                TextUtils.isEmpty(areaRegion.getLatitude()) ||
                TextUtils.isEmpty(areaRegion.getLongitude())) {
            return;
        }
        MtopAlinkHomeHouseUpdateRequest request = new MtopAlinkHomeHouseUpdateRequest();
        // The house to update is the current group from HomeGroupStore, not a value from the
        // caller.
        request.setGroupId(HomeGroupStore.groupId);
        request.setProvince(areaRegion.getProvince());
        request.setCity(areaRegion.getCity());
        request.setDistrict(areaRegion.getDistrict());
        request.setAddress(areaRegion.getAddress());
        request.setLatitude(areaRegion.getLatitude());
        request.setLongitude(areaRegion.getLongitude());
        mtopBusiness.request(request, null);
    }
}

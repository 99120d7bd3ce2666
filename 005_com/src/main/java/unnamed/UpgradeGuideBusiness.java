/*
 * Sends the upgrade-guide MTop requests: it fetches the house list, unallocated devices and house
 * details, creates a house, binds it to the app version, migrates devices with their rooms and
 * checks whether home data changed. Each request method passes the caller's UpgradeGuideCallBack
 * to business.request. BusinessListener handles the response and calls back into the package-level
 * setters, which deliver the result only when the response's reqContext is an
 * UpgradeGuideCallBack. Results reach the caller as onResult(success, data, message), where data
 * is a list, a group id, a boolean, a marker string or null, depending on the request.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.upgradeguide.business.UpgradeGuideCallBack;
import com.aliyun.alink.page.upgradeguide.business.pojo.UnllocatedDevice;
import com.aliyun.alink.page.upgradeguide.viewdata.HouseViewData;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeAccountHouseListRequest;
import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeDeviceFindunallocatedRequest;
import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeHouseCreateRequest;
import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeHouseReloadRequest;
import cyvolor.mtop.alink.launcher.home.upgrade.MtopAlinkAppAppversionUpgradeRequest;
import cyvolor.mtop.alink.launcher.home.upgrade.MtopAlinkHomeHouseUpgradewithroomRequest;
import cyvolor.mtop.alink.launcher.home.upgrade.MtopAlinkUcHomeUpdateCheckRequest;

public class UpgradeGuideBusiness {
    private static final String KEY_TAG = "UpgradeGuideBusiness";

    /**
     * Single MTop client shared by every request of this instance; its listener holds a reference
     * back to this object, so all responses return here.
     */
    private MTopBusiness business;

    public UpgradeGuideBusiness() {
        business = new MTopBusiness(new BusinessListener(this));
    }

    /**
     * 获取家庭列表
     *
     * @param callBack 回调
     */
    public void requestHouseList(UpgradeGuideCallBack callBack) {
        ALog.i(KEY_TAG, "requestHouseList: ");
        MtopAlinkHomeAccountHouseListRequest request = new MtopAlinkHomeAccountHouseListRequest();
        business.request(request, callBack);
    }

    /**
     * 请求未分配的设备列表
     */
    public void requestUnllocated(UpgradeGuideCallBack callBack) {
        ALog.i(KEY_TAG, "requestUnllocated: ");
        final MtopAlinkHomeDeviceFindunallocatedRequest request = new MtopAlinkHomeDeviceFindunallocatedRequest();
        business.request(request, callBack);
    }

    /**
     * 请求家庭详情
     */
    public void requestHouseReload(String homeId, UpgradeGuideCallBack callBack) {
        ALog.i(KEY_TAG, "requestHouseReload");
        final MtopAlinkHomeHouseReloadRequest request = new MtopAlinkHomeHouseReloadRequest();
        request.setGroupId(homeId);
        business.request(request, callBack);
    }

    /**
     * 创建家庭
     *
     * @param name     家庭名称
     * @param callBack 回调
     */
    public void createHouse(String name, UpgradeGuideCallBack callBack) {
        // The name is logged and sent as is; the new house id comes back through
        // setCreateHouseResult.
        ALog.d(KEY_TAG, "createHouse: " + name);
        MtopAlinkHomeHouseCreateRequest request = new MtopAlinkHomeHouseCreateRequest();
        request.setName(name);
        business.request(request, callBack);
    }

    /**
     * 绑定设备
     *
     * @param groupId  分组id
     * @param callBack 回调
     */
    public void updateHomeData(String groupId, UpgradeGuideCallBack callBack) {
        ALog.d(KEY_TAG, "bindDevice: " + groupId);
        MtopAlinkAppAppversionUpgradeRequest request = new MtopAlinkAppAppversionUpgradeRequest();
        request.setGroupId(groupId);
        business.request(request, callBack);
    }

    /**
     * 一键迁移
     */
    public void upgradewithroom(String groupId, List<UnllocatedDevice> platformDevices, UpgradeGuideCallBack callBack) {
        ALog.d(KEY_TAG, "upgradewithroomRequest: " + groupId);
        MtopAlinkHomeHouseUpgradewithroomRequest request = new MtopAlinkHomeHouseUpgradewithroomRequest();
        request.setGroupId(groupId);
        // The mapping list is always set, as an empty JSON array when there are no devices.
        if (platformDevices != null && platformDevices.size() != 0) {
            // Fallback room taken from DeviceRoomCache; when its id is empty, the whole mapping
            // list is sent empty, even for devices that carry their own room id.
            String roomId =
                    DeviceRoomCache.getOtherRoom().getRoomId();
            if (TextUtils.isEmpty(roomId)) {
                JSONArray array = new JSONArray();
                request.setMappingList(array.toString());
            } else {
                JSONArray array = new JSONArray();
                JSONObject jsonObject = null;
                // Each device maps its uuid to its own roomId, or to the fallback when that is
                // empty; for device A in room r1 and device B with none, with fallback r9, the
                // list becomes [{uuid:A,roomId:r1},{uuid:B,roomId:r9}].
                for (UnllocatedDevice device : platformDevices) {
                    jsonObject = new JSONObject();
                    jsonObject.put("uuid", device.getUuid());
                    if (TextUtils.isEmpty(device.getRoomId())) {
                        jsonObject.put("roomId", roomId);
                    } else {
                        jsonObject.put("roomId", device.getRoomId());
                    }
                    array.add(jsonObject);
                }
                request.setMappingList(array.toString());
            }
        } else {
            JSONArray array = new JSONArray();
            request.setMappingList(array.toString());
        }
        business.request(request, callBack);
    }

    /**
     * 校验数据是否需要更新
     *
     * @param callBack 回调
     */
    public void checkHomeUpdate(UpgradeGuideCallBack callBack) {
        // Its result arrives through setHomeUpdateCheckResult, after BusinessListener may have
        // stored the flag for the logged-in user.
        ALog.i(KEY_TAG, "checkHomeUpdate: ");
        MtopAlinkUcHomeUpdateCheckRequest request = new MtopAlinkUcHomeUpdateCheckRequest();
        business.request(request, callBack);
    }

    /**
     * Like every setter here, this drops the result silently when the context is not an
     * UpgradeGuideCallBack; the list is the parsed device list, or empty on failure.
     */
    void setUnllocatedList(boolean isSuccess, List unllocatedDeviceList, Object contextParams, String msg) {
        UpgradeGuideCallBack callBack = null;
        if (contextParams != null && contextParams instanceof UpgradeGuideCallBack) {
            callBack = (UpgradeGuideCallBack) contextParams;
        }
        if (null != callBack) {
            callBack.onResult(isSuccess, unllocatedDeviceList, msg);
        }
    }

    /**
     * 数据是否需要更新
     *
     * @param isUpdate 是否需要更新
     */
    void setHomeUpdateCheckResult(boolean isUpdate, Object contextParams) {
        ALog.d(KEY_TAG, "setHomeUpdateCheckResult: isUpdate=" + isUpdate);
        UpgradeGuideCallBack callBack = null;
        if (contextParams != null && contextParams instanceof UpgradeGuideCallBack) {
            callBack = (UpgradeGuideCallBack) contextParams;
        }
        if (null != callBack) {
            // Always reports success; the boolean update flag travels as the data and is false
            // when the check failed.
            callBack.onResult(true, isUpdate, null);
        }
    }

    /**
     * 获取家庭列表
     *
     * @param isSuccess     返回是否成功
     * @param houseViewList 成功后家庭列表
     * @param contextParams 异步上下文
     * @param msg           错误提示
     */
    void setHouseList(boolean isSuccess, List<HouseViewData> houseViewList, Object contextParams, String msg) {
        ALog.d(KEY_TAG, "setHouseList: " + isSuccess);
        ALog.d(KEY_TAG, "setHouseList: " + houseViewList);
        UpgradeGuideCallBack callBack = null;
        if (contextParams != null && contextParams instanceof UpgradeGuideCallBack) {
            callBack = (UpgradeGuideCallBack) contextParams;
        }
        if (null != callBack) {
            // houseViewList is never null when it comes from BusinessListener; an empty list
            // stands for failure or for no houses.
            callBack.onResult(isSuccess, houseViewList, msg);
        }
    }

    /**
     * Generic result with no data, used for house reload and migration; the message is the server
     * error text, or already_done for an already completed reload.
     */
    public void callback(boolean isSuccess, Object contextParams, String msg) {
        ALog.d(KEY_TAG, "callback");
        UpgradeGuideCallBack callBack = null;
        if (contextParams != null && contextParams instanceof UpgradeGuideCallBack) {
            callBack = (UpgradeGuideCallBack) contextParams;
        }
        if (null != callBack) {
            callBack.onResult(isSuccess, null, msg);
        }
    }

    /**
     * Marks a migration that was already done by delivering already_done as the data with a null
     * message, unlike callback, which puts it in the message.
     */
    public void upgradeAlreadyDown(Object contextParams) {
        ALog.d(KEY_TAG, "callback");
        UpgradeGuideCallBack callBack = null;
        if (contextParams != null && contextParams instanceof UpgradeGuideCallBack) {
            callBack = (UpgradeGuideCallBack) contextParams;
        }
        if (null != callBack) {
            callBack.onResult(true, "already_done", null);
        }
    }

    /**
     * 创建家庭结果
     *
     * @param isSuccess     是否成功
     * @param groupId       成功后返回的家庭Id
     * @param contextParams 异步上下文
     * @param msg           错误提示
     */
    void setCreateHouseResult(boolean isSuccess, String groupId, Object contextParams, String msg) {
        ALog.d(KEY_TAG, "setCreateHouseResult: " + isSuccess);
        ALog.d(KEY_TAG, "setCreateHouseResult: " + groupId);
        ALog.d(KEY_TAG, "setCreateHouseResult: " + msg);
        UpgradeGuideCallBack callBack = null;
        if (contextParams != null && contextParams instanceof UpgradeGuideCallBack) {
            callBack = (UpgradeGuideCallBack) contextParams;
        }
        if (null != callBack) {
            // groupId is an empty string on failure and may be null when a successful payload
            // lacks the key.
            callBack.onResult(isSuccess, groupId, msg);
        }
    }

    /**
     * 设备绑定家庭结果
     *
     * @param isSuccess     是否绑定成功
     * @param msg           错误提示
     * @param contextParams 异步上下文
     */
    void setTransferResult(boolean isSuccess, String msg, Object contextParams) {
        // Takes the message before the context, unlike the other setters; the callback gets no
        // data, only the success flag and the message.
        ALog.d(KEY_TAG, "setTransferResult: " + isSuccess);
        ALog.d(KEY_TAG, "setTransferResult: " + msg);
        UpgradeGuideCallBack callBack = null;
        if (contextParams != null && contextParams instanceof UpgradeGuideCallBack) {
            callBack = (UpgradeGuideCallBack) contextParams;
        }
        if (null != callBack) {
            callBack.onResult(isSuccess, null, msg);
        }
    }
}

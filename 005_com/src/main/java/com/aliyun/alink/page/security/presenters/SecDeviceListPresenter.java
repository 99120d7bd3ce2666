/*
 * Builds a security-device list screen in two modes. With list type 102 it takes one device type's
 * scene devices from the SecHome singleton, adds a row for each, and fires two MTop requests per
 * row for the sub-device name and the battery level. With list type 101 it queries the ALink home
 * device list and adds a row per camera once message 201 reaches the main-looper handler. setViews
 * must run first, because it stores the views and ids before initViews and loadDevices run. The
 * public static methods let listener objects that receive this presenter reach its private state
 * and actions.
 */
package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.security.data.DeviceViewData;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.page.security.models.SecSubDevice;
import com.aliyun.alink.page.security.view.DeviceListItem;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.List;

import cyvolor.mtop.alink.app.core.device.get.status.MtopAlinkAppCoreDeviceGetStatusRequest;
import cyvolor.mtop.alink.app.core.subdevices.getbygateway.MtopAlinkAppCoreSubdevicesGetbygatewayRequest;

import unnamed.DeviceListFetchListener;
import unnamed.DeviceStatusListener2;
import unnamed.DeviceViewItemClickListener;
import unnamed.ItemBatteryCallback;
import unnamed.ItemTitleCallback;
import unnamed.PresenterClickListener;
import unnamed.SceneDeviceItemClickListener;
import unnamed.SubDeviceNameListener;
import unnamed.ActivityUtils;
import unnamed.DisplayUtils;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds.Drawable2;
import unnamed.ResourceIds.StringIds;

public class SecDeviceListPresenter implements CommonHandler.MessageHandler {

    private Activity activity;
    private TextView backView;
    private ImageView icon;
    private TextView titleView;
    private TextView descView;
    private LinearLayout container;
    /**
     * Bound to the main looper so handleMessage, and the rows it adds, run on the UI thread
     * whichever thread posts the message.
     */
    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    // 102: scene devices of one type, 101: cameras from the home device list
    private int listType;
    private String deviceType;
    private String modeName;
    private String homeId;
    private String sceneId;
    private String gatewayUuid;
    /**
     * Filled only for list type 102, from the SecHome scene-device map keyed by deviceType, and
     * read again by addDeviceItems(102).
     */
    private List<SecSceneDevice> sceneDevices;

    /**
     * A value of -1 means no resource was chosen, and initViews leaves the matching view untouched
     * while a value stays -1.
     */
    private int iconRes = -1;
    private int titleRes = -1;
    private int descRes = -1;

    /**
     * Never assigned inside this class except through setDeviceList; addDeviceItems(101) iterates
     * it, so it must be set before message 201 is handled.
     */
    private List<DeviceViewData> deviceViewList;

    public void setViews(Activity activity, String deviceType, String modeName, int listType, String homeId, String sceneId, String gatewayUuid,
                         TextView backView, ImageView icon, TextView titleView, TextView descView, LinearLayout container) {
        this.activity = activity;
        this.deviceType = deviceType;
        this.modeName = modeName;
        this.listType = listType;
        this.homeId = homeId;
        this.sceneId = sceneId;
        this.gatewayUuid = gatewayUuid;
        this.backView = backView;
        this.icon = icon;
        this.titleView = titleView;
        this.descView = descView;
        this.container = container;

        // initViews must run before loadDevices because addDeviceItems(102) gives each row the
        // iconRes that initViews picks.
        initViews();
        loadDevices();
    }

    private void initViews() {
        if (this.backView != null) {
            this.backView.setOnClickListener(new PresenterClickListener(this));
        }
        // For 102 the header depends on deviceType, and a type not listed here, or null, leaves
        // all three resources at -1. For 101 the header is always the related-camera one, whatever
        // deviceType holds.
        if (102 == listType) {
            if ("SECURITY_IPCAMERA".equals(deviceType)) {
                iconRes = Drawable2.sec_home_device_camera;
                titleRes = StringIds.sec_device_list_title_camera;
                descRes = StringIds.sec_device_list_name_camera_desc;
            } else if ("SECURITY_MAGNET".equals(deviceType)) {
                iconRes = Drawable2.sec_home_device_door_contact;
                titleRes = StringIds.sec_device_list_title_door;
                descRes = StringIds.sec_device_list_name_door_desc;
            } else if ("SECURITY_REMOTE".equals(deviceType)) {
                iconRes = Drawable2.sec_home_device_remote_control;
                titleRes = StringIds.sec_device_list_title_remote;
                descRes = StringIds.sec_device_list_name_remote_desc;
            } else if ("SECURITY_IRDETECTOR".equals(deviceType)) {
                iconRes = Drawable2.sec_home_device_body_detection;
                titleRes = StringIds.sec_device_list_title_body;
                descRes = StringIds.sec_device_list_name_body_desc;
            } else if ("SECURITY_SMARTDOOR".equals(deviceType)) {
                iconRes = Drawable2.sec_scene_device_smart_door;
                titleRes = StringIds.sec_device_list_title_smartdoor;
                descRes = StringIds.sec_device_list_name_smartdoor_desc;
            }
        } else if (101 == listType) {
            iconRes = Drawable2.sec_home_device_camera;
            titleRes = StringIds.sec_device_list_title_camera_related;
            descRes = StringIds.sec_device_list_camera_related;
        }
        // icon, titleView and descView are not null-checked, so they must be non-null whenever a
        // resource was picked; an unknown type with listType 102 skips all three calls.
        if (iconRes != -1) {
            icon.setImageResource(iconRes);
        }
        if (titleRes != -1) {
            titleView.setText(activity.getString(titleRes));
        }
        if (descRes != -1) {
            descView.setText(activity.getString(descRes));
        }
    }

    private void loadDevices() {
        if (102 == listType) {
            // When the map is absent, the type has no entry, or the entry is empty, no rows are
            // added and the container stays as it was.
            if (SecHome.getInstance().getSceneDevListMap() != null) {
                sceneDevices = SecHome.getInstance().getSceneDevListMap().get(deviceType);
                if (sceneDevices != null && sceneDevices.size() > 0) {
                    addDeviceItems(102);
                }
            }
        } else if (101 == listType) {
            // The camera list arrives asynchronously, so rows for 101 are added later from
            // handleMessage rather than here.
            queryDeviceList();
        }
    }

    /**
     * The parameter shadows the field: handleMessage passes 101 and loadDevices passes 102, so the
     * branch taken does not read the field.
     */
    private void addDeviceItems(int listType) {
        if (this.container != null) {
            if (101 == listType) {
                for (final DeviceViewData viewData : this.deviceViewList) {
                    // Only entries whose model string contains the camera type are shown; this is
                    // a substring match, so a model such as "X_SECURITY_IPCAMERA_2" also counts.
                    if (viewData.model != null && viewData.model.contains("SECURITY_IPCAMERA")) {
                        final DeviceListItem item = new DeviceListItem(activity);
                        item.setTitle(viewData.name);
                        if (viewData.image != null && !TextUtils.isEmpty(viewData.image.trim())) {
                            // The 90dp icon size is converted to pixels, passed through
                            // getValidImageSize and cast to int to build the image URL; a missing
                            // or blank image falls back to the loading drawable.
                            double iconSize = ImageUrlUtils.getValidImageSize((int) DisplayUtils.convertDp2Px(activity, 90.0F), true);
                            String url = ImageUrlUtils.picUrlProcessWithQ75(viewData.image.trim(), (int) iconSize);
                            ImageLoader3.instance().with(AlinkApplication.getInstance()).load(url).error(Drawable2.ic_loading_1).placeholder(Drawable2.ic_loading_1).into(item.getIcon());
                        } else {
                            item.setIcon(Drawable2.ic_loading_1);
                        }
                        // The row shows the open string when isOnline is true and the close string
                        // otherwise, including when no state is present.
                        if (this.isOnline(viewData)) {
                            item.setDesc(activity.getString(StringIds.sec_home_scene_open));
                        } else {
                            item.setDesc(activity.getString(StringIds.sec_home_scene_close));
                        }
                        item.setBackgroundResource(android.R.color.white);
                        item.setOnDeviceListEventListener(new DeviceViewItemClickListener(this, viewData));
                        container.addView(item);
                    }

                }
            } else if (102 == listType) {
                for (final SecSceneDevice device : this.sceneDevices) {
                    final DeviceListItem item = new DeviceListItem(activity);
                    // Rows start with the type icon and any locally known name, and the two
                    // requests below can update the title and battery later through callbacks that
                    // hold this item.
                    item.setIcon(iconRes);
                    if (!TextUtils.isEmpty(device.name)) {
                        item.setTitle(device.name);
                    }

                    // Each row issues its own pair of requests, so n devices produce 2n network
                    // calls.
                    fetchSubDeviceName(device.getUuid(), new ItemTitleCallback(this, item));
                    fetchDeviceStatus(device.getUuid(), new ItemBatteryCallback(this, item));
                    item.setBackgroundResource(android.R.color.white);
                    item.setOnDeviceListEventListener(new SceneDeviceItemClickListener(this, device));
                    container.addView(item);
                }
            }
        }
    }

    /**
     * Queries the sub-devices of the stored gateway, not the single device; this device's uuid is
     * handed only to the listener, together with callBack.
     */
    private void fetchSubDeviceName(final String deviceUuid, final CallBack callBack) {
        MTopBusiness mtopBusiness = new MTopBusiness();
        MtopAlinkAppCoreSubdevicesGetbygatewayRequest subdevicesGetbygatewayRequest = new MtopAlinkAppCoreSubdevicesGetbygatewayRequest();
        subdevicesGetbygatewayRequest.setUuid(gatewayUuid);
        mtopBusiness.setListener(new SubDeviceNameListener(this, deviceUuid, callBack));
        mtopBusiness.request(subdevicesGetbygatewayRequest, null);
    }

    /**
     * Unlike fetchSubDeviceName, this queries the device's own uuid; the response goes to
     * DeviceStatusListener2 along with callBack.
     */
    private void fetchDeviceStatus(final String deviceUuid, final CallBack callBack) {
        MTopBusiness mtopBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetStatusRequest deviceGetStatusRequest = new MtopAlinkAppCoreDeviceGetStatusRequest();
        deviceGetStatusRequest.setUuid(deviceUuid);
        mtopBusiness.setListener(new DeviceStatusListener2(this, callBack));
        mtopBusiness.request(deviceGetStatusRequest, null);
    }

    /**
     * Tests the serialized object for each key in a fixed order, so Magnet_Power wins if several
     * appear. For example, {"Magnet_Power":{"value":{"Power":"60"}}} yields "60" and
     * {"PIR_Power":{"value":"80"}} yields "80". The magnet value sits one level deeper than the
     * other two, and a match on none returns null.
     */
    private String parsePower(JSONObject object) {
        if (object.toString().contains("Magnet_Power")) {
            return object.getJSONObject("Magnet_Power").getJSONObject("value").getString("Power");
        } else if (object.toString().contains("PIR_Power")) {
            return object.getJSONObject("PIR_Power").getString("value");
        } else if (object.toString().contains("Power_Left")) {
            return object.getJSONObject("Power_Left").getString("value");
        }
        return null;
    }

    /**
     * Trims and ignores case, so " ON " counts as online; a missing state or value counts as
     * offline.
     */
    private boolean isOnline(DeviceViewData deviceData) {
        return deviceData.onlineState != null && deviceData.onlineState.value != null && "on".equalsIgnoreCase(deviceData.onlineState.value.trim());
    }

    /**
     * These static helpers forward to private members so the listener classes built with this
     * presenter can use them; each needs a non-null presenter.
     */
    public static void finishActivity(SecDeviceListPresenter presenter) {
        presenter.back();
    }

    public static CommonHandler getHandler(SecDeviceListPresenter presenter) {
        return presenter.handler;
    }

    public static List<DeviceViewData> getDeviceList(SecDeviceListPresenter presenter) {
        return presenter.deviceViewList;
    }

    public static void setDeviceList(SecDeviceListPresenter presenter, List<DeviceViewData> list) {
        presenter.deviceViewList = list;
    }

    public static String parsePowerValue(SecDeviceListPresenter presenter, JSONObject object) {
        return presenter.parsePower(object);
    }

    public static void openIpcPage(SecDeviceListPresenter presenter, DeviceViewData data) {
        presenter.navigateToIpc(data);
    }

    public static void openScenePage(SecDeviceListPresenter presenter, SecSceneDevice device) {
        presenter.navigateToDevice(device);
    }

    private void back() {
        // Calls finish only when ActivityUtils.isActivityFinished returns false for the stored
        // activity.
        if (!ActivityUtils.isActivityFinished(activity)) {
            activity.finish();
        }
    }

    private void navigateToDevice(final SecSceneDevice device) {
        if(DeviceTypeIsCamera()) {

        }
        // Passes the scene device's model, uuid and names with the gateway as mainUuid and the
        // current H5 environment, then hands the built URL string to ARouter.
        URL url = new URL("https://api.alink.aliyun.com/common/router");
        url.addParameter("model", device.model);
        url.addParameter("uuid", device.uuid);
        url.addParameter("mainUuid",gatewayUuid);
        url.addParameter("name", device.name);
        url.addParameter("displayName", device.displayName);
        url.addParameter("env", AConfigure.getH5Env());
        ARouter.navigate(activity, url.toString());
    }

    private boolean DeviceTypeIsCamera() {
        return "SECURITY_IPCAMERA".equals(deviceType);
    }

    private void navigateToIpc(final DeviceViewData deviceViewData) {
        // Cameras open a dedicated page; unlike navigateToDevice, the device category is passed as
        // well.
        URL url = new URL("https://act.yun.taobao.com/market/yunos/alinkapp_ipc.php");
        url.addParameter("model", deviceViewData.model);
        url.addParameter("uuid", deviceViewData.uuid);
        url.addParameter("mainUuid",gatewayUuid);
        url.addParameter("name", deviceViewData.name);
        url.addParameter("category", deviceViewData.category);
        url.addParameter("displayName", deviceViewData.displayName);
        url.addParameter("env", AConfigure.getH5Env());
        ARouter.navigate(activity, url.toString());
    }

    /**
     * The request carries no parameters, and DeviceListFetchListener receives this presenter; rows
     * appear only after setDeviceList stores the list and message 201 arrives.
     */
    private void queryDeviceList() {
        ALinkBusiness alinkBusiness = new ALinkBusiness();
        alinkBusiness.setListener(new DeviceListFetchListener(this));
        ALinkRequest listRequest = new ALinkRequest("app/queryHomeDeviceList");
        alinkBusiness.request(listRequest);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 201 is handled; any other message is ignored.
        switch (msg.what) {
            case 201:
                addDeviceItems(101);
                break;
        }
    }

    /**
     * Single-method callback for string results of the name and status requests; ItemTitleCallback
     * and ItemBatteryCallback are built with the row they serve.
     */
    public interface CallBack {
        void callback(String data);
    }
}

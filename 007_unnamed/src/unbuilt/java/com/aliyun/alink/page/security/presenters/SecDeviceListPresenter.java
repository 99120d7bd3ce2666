/*
 * Presenter for a security device list whose content depends on listType. With 102 it styles the
 * header for deviceType, takes that type's scene devices from the SecHome singleton's map and adds
 * one row per device. It then requests each row's sub-device name through the gateway and the
 * device's status. With 101 it shows the camera header and requests the home device list. When a
 * message with what 201 is handled on the main looper, it adds rows for devices whose model
 * contains SECURITY_IPCAMERA. setViews must be called first, because it supplies every view, id
 * and mode the other methods read.
 */
package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.security.data.DeviceViewData;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.page.security.view.DeviceListItem;
import com.aliyun.alink.utils.url.URL;

import java.util.List;

import cyvolor.mtop.alink.app.core.device.get.status.MtopAlinkAppCoreDeviceGetStatusRequest;
import cyvolor.mtop.alink.app.core.subdevices.getbygateway.MtopAlinkAppCoreSubdevicesGetbygatewayRequest;

import unnamed.DeviceStatusListener2;
import unnamed.DeviceListFetchListener;
import unnamed.DeviceViewItemClickListener;
import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.ItemBatteryCallback;
import unnamed.ItemTitleCallback;
import unnamed.PresenterClickListener;
import unnamed.ResourceIds2;
import unnamed.SceneDeviceItemClickListener;
import unnamed.SubDeviceNameListener;
import unnamed.UiUtils;

public class SecDeviceListPresenter implements CommonHandler.MessageHandler {
    /**
     * Receives one string result from an asynchronous fetch. addDeviceItems creates a separate
     * callback per row, so each answer reaches its own item.
     */
    public interface CallBack {
        void callback(String value);
    }

    private Activity activity;
    private String deviceType;
    private String sceneName;
    private List<SecSceneDevice> sceneDevices;
    private List<DeviceViewData> deviceList;
    /**
     * -1 marks a header resource as unset, and applyStyle applies only the ones that were chosen.
     */
    private int iconRes = -1;
    private int titleRes = -1;
    private int descRes = -1;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private String homeId;
    private String ownerId;
    private String gatewayUuid;
    private TextView actionView;
    private int listType;
    private LinearLayout container;
    /**
     * Bound to the main looper, so handleMessage and the view work it starts run on the UI thread.
     */
    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    public void setViews(Activity activity, String deviceType, String sceneName, int listType, String homeId, String ownerId,
                         String gatewayUuid, TextView actionView, ImageView iconView, TextView titleView, TextView
                                 descView, LinearLayout container) {
        this.activity = activity;
        this.deviceType = deviceType;
        this.sceneName = sceneName;
        this.listType = listType;
        this.homeId = homeId;
        this.ownerId = ownerId;
        this.gatewayUuid = gatewayUuid;
        this.actionView = actionView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.descView = descView;
        this.container = container;
        // Styling runs before loading because the 102 rows take their icon from iconRes.
        applyStyle();
        loadSceneDevices();
    }

    private void applyStyle() {
        if (actionView != null) {
            actionView.setOnClickListener(new PresenterClickListener(this));
        }
        // With 102 and an unrecognised deviceType, all three resources stay -1, and the header
        // views keep whatever they already show.
        if (102 == listType) {
            if ("SECURITY_IPCAMERA".equals(deviceType)) {
                iconRes = ResourceIds2.DrawableConstants.sec_ic_ipcamera;
                titleRes = ResourceIds2.Strings.sec_ipcamera_title;
                descRes = ResourceIds2.Strings.sec_ipcamera_desc;
            } else if ("SECURITY_MAGNET".equals(deviceType)) {
                //门磁
                iconRes = ResourceIds2.DrawableConstants.sec_ic_magnet;
                titleRes = ResourceIds2.Strings.sec_magnet_title;
                descRes = ResourceIds2.Strings.sec_magnet_desc;
            } else if ("SECURITY_REMOTE".equals(deviceType)) {
                iconRes = ResourceIds2.DrawableConstants.sec_ic_remote;
                titleRes = ResourceIds2.Strings.sec_remote_title;
                descRes = ResourceIds2.Strings.sec_remote_desc;
            } else if ("SECURITY_IRDETECTOR".equals(deviceType)) {
                //红外
                iconRes = ResourceIds2.DrawableConstants.sec_ic_irdetector;
                titleRes = ResourceIds2.Strings.sec_irdetector_title;
                descRes = ResourceIds2.Strings.sec_irdetector_desc;
            } else if ("SECURITY_SMARTDOOR".equals(deviceType)) {
                //智能锁
                iconRes = ResourceIds2.DrawableConstants.sec_ic_smartdoor;
                titleRes = ResourceIds2.Strings.sec_smartdoor_title;
                descRes = ResourceIds2.Strings.sec_smartdoor_desc;
            }
        } else if (101 == listType) {
            // IPCAM 设备列表
            iconRes = ResourceIds2.DrawableConstants.sec_ic_ipcamera;
            titleRes = ResourceIds2.Strings.sec_ipcamera_linkage_title;
            descRes = ResourceIds2.Strings.sec_ipcamera_linkage_desc;
        }
        // iconView, titleView and descView are used without a null check whenever a resource was
        // chosen; only actionView is checked.
        if (iconRes != -1) {
            iconView.setImageResource(iconRes);
        }
        if (titleRes != -1) {
            titleView.setText(activity.getString(titleRes));
        }
        if (descRes != -1) {
            descView.setText(activity.getString(descRes));
        }
    }

    private void loadSceneDevices() {
        if (102 == listType) {
            // No map, no entry for deviceType or an empty list all add no rows.
            if (SecHome.getInstance().getSceneDevListMap() != null) {
                sceneDevices = SecHome.getInstance().getSceneDevListMap().get(
                        deviceType
                );
                if (sceneDevices != null && sceneDevices.size() > 0) {
                    addDeviceItems(listType);
                }
            }
        } else if (101 == listType) {
            loadDeviceList();
        }
    }

    private void addDeviceItems(int listType) {
        if (container != null) {
            if (101 == listType) {
                // deviceList must already be set when this runs for 101, since it is iterated
                // without a null check.
                for (DeviceViewData device : deviceList) {
                    if (device.model != null && device.model.contains("SECURITY_IPCAMERA")){
                        DeviceListItem item = new DeviceListItem(activity);
                        item.setTitle(device.name);
                        if (device.image != null && !TextUtils.isEmpty(device.image.trim())){
                            //处理图片尺寸
                            double imgSize = ImageUrlUtils.getValidImageSize((int)DisplayUtils.convertDp2Px(activity, 90.0F), true);
                            String ipcImg = ImageUrlUtils.picUrlProcessWithQ75(device.image.trim(), (int)imgSize);
                            // The default device drawable is set as both placeholder and error
                            // image, so the row shows it while loading and when loading fails.
                            ImageLoader4.instance().with(AlinkApplication.getInstance()).load(ipcImg).error(ResourceIds2.DrawableConstants.sec_ic_device_default).placeholder(ResourceIds2.DrawableConstants.sec_ic_device_default).into(item.getIcon());
                        } else {
                            item.setIcon(ResourceIds2.DrawableConstants.sec_ic_device_default);
                        }
                        if (isOnline(device)) {
                            item.setDesc(activity.getString(ResourceIds2.Strings.sec_device_online));
                        } else {
                            item.setDesc(activity.getString(ResourceIds2.Strings.sec_device_offline));
                        }
                        item.setBackgroundResource(ResourceIds2.Ids.sec_device_item_background);
                        item.setOnDeviceListEventListener(new DeviceViewItemClickListener(this, device));
                        container.addView(item);
                    }
                }
            } else if (102 == listType) {
                for (SecSceneDevice device : sceneDevices) {
                    DeviceListItem item = new DeviceListItem(activity);
                    item.setIcon(iconRes);
                    // The scene device's own name is shown at once when present. The title can
                    // also be set later through the ItemTitleCallback passed to fetchSubDevices.
                    if (!TextUtils.isEmpty(device.name)) {
                        item.setTitle(device.name);
                    }
                    // Each row sends two separate requests whose answers come back independently,
                    // in no order this code controls.
                    fetchSubDevices(device.getUuid(), new ItemTitleCallback(this, item));
                    fetchDeviceStatus(device.getUuid(), new ItemBatteryCallback(this, item));
                    item.setBackgroundResource(ResourceIds2.Ids.sec_device_item_background);
                    item.setOnDeviceListEventListener(new SceneDeviceItemClickListener(this, device));
                    container.addView(item);
                }
            }
        }
    }

    private void fetchSubDevices(String uuid, CallBack callBack) {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreSubdevicesGetbygatewayRequest request = new MtopAlinkAppCoreSubdevicesGetbygatewayRequest();
        // The query is for the gateway's sub-devices, not for uuid. uuid goes to
        // SubDeviceNameListener with the callback, so one gateway query is sent per row.
        request.setUuid(gatewayUuid);
        business.setListener(new SubDeviceNameListener(this, uuid,
                callBack));
        business.request(request, null);
    }


    private void fetchDeviceStatus(String uuid, CallBack callBack) {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetStatusRequest request = new MtopAlinkAppCoreDeviceGetStatusRequest();
        // Unlike fetchSubDevices, this queries the row's own device uuid.
        request.setUuid(uuid);
        business.setListener(new DeviceStatusListener2(this,
                callBack));
        business.request(request, null);
    }

    /**
     * 解析电量参数
     */
    private String parsePower(JSONObject jsonObject) {
        String power = null;
        // Matching is a substring test on the whole JSON text. Checks run in the order
        // Magnet_Power, PIR_Power, Power_Left, and null is returned when none match; for example
        // {"PIR_Power":{"value":"80"}} gives "80".
        if (jsonObject.toString().contains("Magnet_Power")) { //门磁电量标识
            // Magnet power sits one level deeper, under value.Power, so
            // {"Magnet_Power":{"value":{"Power":"60"}}} gives "60".
            power = jsonObject.getJSONObject("Magnet_Power").getJSONObject("value").getString("Power");
        } else if (jsonObject.toString().contains("PIR_Power")) { //红外电量标识
            power = jsonObject.getJSONObject("PIR_Power").getString("value");
        } else if (jsonObject.toString().contains("Power_Left")) {
            power = jsonObject.getJSONObject("Power_Left").getString("value");
        }
        return power;
    }


    private boolean isOnline(DeviceViewData device) {
        if (device.onlineState != null && device.onlineState.value != null) {
            // The device is online only when the state value, trimmed and compared without case,
            // is on. " ON " counts; a null state, a null value or any other text means offline.
            if ("on".equalsIgnoreCase(device.onlineState.value.trim())) {
                return true;
            }
        }
        return false;
    }

    private void finishActivity() {
        // Calls finish only when UiUtils.isActivityFinished reports false.
        if (!UiUtils.isActivityFinished(activity)) {
            activity.finish();
        }
    }

    private void openScenePage(SecSceneDevice device) {
        if ("SECURITY_IPCAMERA".equals(deviceType)) {
        }
        // 打开具体的路由页
        URL url = new URL("https://router.example/common/router");
        url.addParameter("model", device.model);
        url.addParameter("uuid", device.uuid);
        url.addParameter("mainUuid", gatewayUuid);
        url.addParameter("name", device.name);
        url.addParameter("displayName", device.displayName);
        url.addParameter("env", AConfigure.getH5Env());
        ARouter.navigate(activity, url.toString());
    }

    private void openIpcPage(DeviceViewData device){
        // 打开具体的路由页
        URL url = new URL("https://market.example/market/ipc.php");
        url.addParameter("model", device.model);
        url.addParameter("uuid", device.uuid);
        url.addParameter("mainUuid", gatewayUuid);
        url.addParameter("name", device.name);
        url.addParameter("category", device.category);
        url.addParameter("displayName", device.displayName);
        url.addParameter("env", AConfigure.getH5Env());
        ARouter.navigate(activity, url.toString());
    }

    private void loadDeviceList() {
        ALinkBusiness business = new ALinkBusiness();
        //获取首页的设备列表
        business.setListener(new DeviceListFetchListener(this));
        // The answer goes to DeviceListFetchListener. The 101 rows are added from handleMessage,
        // not here.
        ALinkRequest request = new ALinkRequest("app/queryHomeDeviceList");
        business.request(request);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 201 is acted on, and it builds the 101 camera rows; other messages are
        // ignored.
        switch (msg.what) {
            case 201:
                addDeviceItems(101);
                break;
            default:
                break;
        }
    }

}

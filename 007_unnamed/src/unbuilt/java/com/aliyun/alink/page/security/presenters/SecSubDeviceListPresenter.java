/*
 * Adapter that shows a gateway's security sub-devices grouped by room, one row per room holding a
 * stack of device entries. On construction it reads the sceneId and uuid extras from the launching
 * activity's intent and immediately sends the scene device query. Results arrive in listener
 * objects built with this presenter; the public request methods, subList and refreshList are the
 * entry points left for them. Rows come from roomName, a snapshot of subList's keys, so changes to
 * subList show only after refreshList runs.
 */
package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.content.Intent;
import android.taobao.windvane.webview.ParamsParcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.security.models.SecSubDevice;
import com.aliyun.alink.utils.url.URL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.get.status.MtopAlinkAppCoreDeviceGetStatusRequest;
import cyvolor.mtop.alink.app.core.subdevices.getbygateway.MtopAlinkAppCoreSubdevicesGetbygatewayRequest;
import cyvolor.mtop.alink.home.location.get.MtopAlinkHomeLocationGetRequest;

import unnamed.ImageLoader4;
import unnamed.ResourceIds2;
import unnamed.DeviceDetailClickListener2;
import unnamed.DeviceLocationListener2;
import unnamed.DeviceStatusListener5;
import unnamed.SceneDevicesListener;
import unnamed.SubDevicesByGatewayListener;

public class SecSubDeviceListPresenter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = "SecSubDeviceListPresenter";
    /**
     * Gateway uuid from the intent; stays null when the extra is missing or empty, and is sent
     * unchanged in the gateway query and as mainUuid in detail links.
     */
    String mUUID;

    Activity mContext;

    /**
     * Room name to the devices in that room. As a HashMap it gives no fixed key order, so the room
     * order on screen follows its iteration order.
     */
    public Map<String, List<SecSubDevice>> subList;

    /**
     * Row keys in display order, rebuilt by refreshList; null until the first refresh, which makes
     * getCount return 0.
     */
    List<String> roomName;

    private static final String GeneralSettingUrlPrefix = "https://aliplus.yunos.com/approuter/mydevice";
    /**
     * Set only when the sceneId extra is non-empty; otherwise it stays null.
     */
    String mSceneId;
    public List<String> sceneDevices;

    /**
     * The order matters: initIntent must set mSceneId before initData sends the scene query, and
     * init creates subList before any callback can write to it.
     */
    public SecSubDeviceListPresenter(Activity context) {
        mContext = context;

        initIntent();
        init();
        initData();
    }

    private void initIntent() {
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("sceneId"))) {
            mSceneId = mContext.getIntent().getStringExtra("sceneId");
        }
    }

    private void init() {
        subList = new HashMap<>();

        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("uuid"))) {
            mUUID = mContext.getIntent().getStringExtra("uuid");
        }
    }

    /**
     * Replaces sceneDevices with a new empty list before the query goes out. The string
     * concatenation turns a null mSceneId into the text "null" rather than throwing.
     */
    private void getDevices() {
        sceneDevices = new ArrayList<>();
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneDevices");
        Map<String, String> params = new HashMap<>();
        params.put("sceneId", "" + mSceneId);
        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new SceneDevicesListener(this));
        business.request(request);
    }

    public final void getSubDevicesByGateway() {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreSubdevicesGetbygatewayRequest request = new MtopAlinkAppCoreSubdevicesGetbygatewayRequest();
        request.setUuid(mUUID);
        business.setListener(new SubDevicesByGatewayListener(this));
        business.request(request, null);
    }

    private void initData() {
        getDevices();
    }

    /**
     * Each call sends its own status request; the listener keeps the SecSubDevice, so the reply
     * can be matched to that device.
     */
    public final void getPower(SecSubDevice subDevice) {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetStatusRequest request = new MtopAlinkAppCoreDeviceGetStatusRequest();
        request.setUuid(subDevice.getUuid());
        business.setListener(new DeviceStatusListener5(this, subDevice));
        business.request(request, null);
    }

    /**
     * Matches on the whole JSON text, so a key name found anywhere, even nested or inside a value,
     * selects its branch, and the checks run in this order. Magnet_Power reads value.Power, while
     * the other two read value directly; for example {"PIR_Power":{"value":"80"}} gives "80".
     * Returns null when no key name matches.
     */
    public final String getPowerField(JSONObject data) {
        String power = null;
        if (data.toString().contains("Magnet_Power")) {
            power = data.getJSONObject("Magnet_Power").getJSONObject("value").getString("Power");
        } else if (data.toString().contains("PIR_Power")) {
            power = data.getJSONObject("PIR_Power").getString("value");
        } else if (data.toString().contains("Power_Left")) {
            power = data.getJSONObject("Power_Left").getString("value");
        }

        return power;
    }

    /**
     * Asks for the device's location with room and device parts; the listener keeps subDevice to
     * attach the answer to it.
     */
    public final void getDeviceRoom(SecSubDevice subDevice) {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkHomeLocationGetRequest request = new MtopAlinkHomeLocationGetRequest();
        request.setDevUuid(subDevice.getUuid());
        request.setContains("room,device");
        business.setListener(new DeviceLocationListener2(this, subDevice));
        business.request(request, null);
    }



    /**
     * Synchronized, and builds a fresh list instead of clearing the old one, so getView never sees
     * roomName half rebuilt; notifyDataSetChanged then redraws every row.
     */
    public final synchronized void refreshList() {
        roomName = new ArrayList<>();
        for (String key : subList.keySet()) {
            roomName.add(key);
        }
        notifyDataSetChanged();
    }

    /**
     * Cached child views of one room row, stored as the row view's tag.
     */
    class RoomViewHolder {
        TextView titleView;
        LinearLayout itemContainer;
    }

    @Override
    public int getCount() {

        return roomName == null ? 0 : roomName.size();
    }

    @Override
    public Object getItem(int i) {

        // Rows are looked up by index in roomName, so no item object or stable id is provided.
        return null;
    }

    @Override
    public long getItemId(int i) {

        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled views already carry a holder tag; only new views are inflated and tagged.
        if (view == null) {
            view = View.inflate(mContext, ResourceIds2.ResourceValues.room_list_item, null);
            initViewHolder(view);
        }

        final RoomViewHolder holder = (RoomViewHolder)view.getTag();

        holder.titleView.setText(roomName.get(i));
        // A recycled row still holds the previous room's device entries; without this clear, the
        // entries of several rooms would stack up.
        holder.itemContainer.removeAllViews();
        // Requires each name in roomName to still map to a list in subList.
        updateItemLayout(subList.get(roomName.get(i)), holder.itemContainer);

        return view;
    }

    private void initViewHolder(View view) {
        RoomViewHolder holder = new RoomViewHolder();

        holder.titleView = (TextView)view.findViewById(ResourceIds2.Id.room_name);
        holder.itemContainer = (LinearLayout)view.findViewById(ResourceIds2.Id.room_devices);

        view.setTag(holder);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Appends the uuid to the web page address as given, then starts the router activity with the
     * web parameters: JS bridge, loading indicator and nav bar on.
     */
    private void goToGeneral(String uuid) {
        String url = GeneralSettingUrlPrefix + "?uuid=" + uuid;

        Intent intent = ARouterUtil.generateIntent(mContext, "https://api.alink.aliyun.com/common/router");
        intent.putExtra("URL", url);

        ParamsParcelable params = new ParamsParcelable();
        params.setJsbridgeEnabled(true);
        params.setShowLoading(true);
        params.setNavBarEnabled(true);
        intent.putExtra("PARAMS", params);

        mContext.startActivity(intent);
    }

    /**
     * The device name goes in twice, as name and displayName; mainUuid carries the gateway uuid
     * and env the current H5 environment.
     */
    public final void goToDeviceDetail(SecSubDevice device) {
        String detail_url = "https://api.alink.aliyun.com/common/router";
        if (device.getModel().contains("SECURITY_IPCAMERA")) {
        }

        URL url = new URL(detail_url);
        url.addParameter("model", device.getModel());
        url.addParameter("uuid", device.getUuid());
        url.addParameter("mainUuid", mUUID);
        url.addParameter("name", device.getName());
        url.addParameter("displayName", device.getName());
        url.addParameter("env", AConfigure.getH5Env());
        ARouter.navigate(mContext, url.toString());
    }

    /**
     * Inflates one entry per device, in list order. The icon comes from the first model substring
     * that matches; otherwise from the icon URL; if both fail, the layout's default stays. The
     * title falls back from name to devName, and the power line is set only when power is
     * non-null, e.g. "80" becomes 电量:80%.
     */
    private void updateItemLayout(List<SecSubDevice> sceneDevices, LinearLayout itemContainer) {
        for (SecSubDevice sceneDevice : sceneDevices) {
            View item = LayoutInflater.from(mContext).inflate(ResourceIds2.ResourceValues.sub_device_item, null);

            ImageView icon = (ImageView)item.findViewById(ResourceIds2.Id.sub_device_icon);
            TextView title = (TextView)item.findViewById(ResourceIds2.Id.sub_device_name);
            TextView power = (TextView)item.findViewById(ResourceIds2.Id.sub_device_power);

            if (sceneDevice.getModel().contains("SECURITY_IPCAMERA")) {
                icon.setImageResource(ResourceIds2.DrawableConstants.ic_security_camera);
            } else if (sceneDevice.getModel().contains("SECURITY_MAGNET")) {
                icon.setImageResource(ResourceIds2.DrawableConstants.ic_security_magnet);
            } else if (sceneDevice.getModel().contains("SECURITY_REMOTE")) {
                icon.setImageResource(ResourceIds2.DrawableConstants.ic_security_remote);
            } else if (sceneDevice.getModel().contains("SECURITY_IRDETECTOR")) {
                icon.setImageResource(ResourceIds2.DrawableConstants.ic_security_ir_detector);
            } else if (sceneDevice.getModel().contains("SECURITY_SMARTDOOR")) {
                icon.setImageResource(ResourceIds2.DrawableConstants.ic_security_smart_door);
            } else if (!TextUtils.isEmpty(sceneDevice.getIconUrl())) {
                ImageLoader4.instance().with(mContext).load(sceneDevice.getIconUrl()).into(icon);
            }

            if (!TextUtils.isEmpty(sceneDevice.getName())) {
                title.setText(sceneDevice.getName());
            } else if (!TextUtils.isEmpty(sceneDevice.getDevName())) {
                title.setText(sceneDevice.getDevName());
            }

            if (sceneDevice.getPower() != null) {
                power.setText("电量:" + sceneDevice.getPower() + "%");
            }

            // Each entry gets its own listener holding its device, so a tap can identify which
            // device was chosen.
            item.setOnClickListener(new DeviceDetailClickListener2(this, sceneDevice));
            itemContainer.addView(item);
        }
    }
}

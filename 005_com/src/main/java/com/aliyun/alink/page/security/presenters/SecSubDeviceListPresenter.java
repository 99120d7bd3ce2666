/*
 * Shows a gateway's security sub-devices grouped by room and loads their data over the network.
 * The constructor reads sceneId and uuid from the launching Activity's intent, then sends a
 * scene-devices query. Each request gets a listener built with this presenter, and per-device
 * calls also pass the SecSubDevice. refreshList copies the keys of the public subList map into
 * roomName and notifies the list. getView then draws one room title per row, with a child view for
 * each device in that room.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.security.models.SecSubDevice;
import com.aliyun.alink.page.security.models.dto.GetLocationByUuidDTO;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.get.status.MtopAlinkAppCoreDeviceGetStatusRequest;
import cyvolor.mtop.alink.app.core.subdevices.getbygateway.MtopAlinkAppCoreSubdevicesGetbygatewayRequest;
import cyvolor.mtop.alink.deprecate.location.get.MtopAlinkHomeLocationGetRequest;

import unnamed.DeviceDetailClickListener2;
import unnamed.DeviceLocationListener2;
import unnamed.DeviceStatusListener5;
import unnamed.SceneDevicesListener;
import unnamed.SubDevicesByGatewayListener;
import unnamed.R;
import unnamed.ImageLoader3;

/**
 * Each adapter row is a room group, not a device, so getItem returns null and getItemId returns 0
 * for every position.
 */
public class SecSubDeviceListPresenter extends BaseAdapter implements View.OnClickListener{
    private static final String TAG = "SecSubDeviceListPresenter";
    /**
     * goToGeneral appends "?uuid=" and the device uuid to this prefix.
     */
    private static final String GeneralSettingUrlPrefix =
        "https://devices.example/approuter/mydevice";

    /**
     * Maps room name to the devices shown under that room's title. It is public so callers outside
     * the adapter can fill it before refreshList.
     */
    public Map<String,List<SecSubDevice>> subList;
    /**
     * Stays null until refreshList runs, and getCount reports 0 until then. Its order follows
     * HashMap key iteration, so room order is not guaranteed.
     */
    List<String> roomName;
    Activity mContext;
    /**
     * getDevices replaces this with a new empty list on each call.
     */
    public List<String> sceneDevices;
    String mSceneId;
    String mUUID;

    /**
     * initIntent and init must run before initData, because getDevices reads mSceneId.
     */
    public SecSubDeviceListPresenter(Activity activity){
        this.mContext = activity;
        initIntent();
        init();
        initData();
    }

    private void initIntent() {
        // An empty extra counts as absent, so mSceneId stays null.
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("sceneId"))) {
            mSceneId = mContext.getIntent().getStringExtra("sceneId");
        }
    }

    private void init(){
        subList = new HashMap<>();
        if(!TextUtils.isEmpty(mContext.getIntent().getStringExtra("uuid"))){
            mUUID = mContext.getIntent().getStringExtra("uuid");
        }
    }

    private void getDevices() {
        sceneDevices = new ArrayList<>();
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneDevices");
        Map map = new HashMap();
        // Concatenating with "" sends a null mSceneId as the text "null", never as a null value.
        map.put("sceneId","" + mSceneId);
        request.setParams(map);
        ALinkBusiness aLinkBusiness = new ALinkBusiness(new SceneDevicesListener(this));
        aLinkBusiness.request(request);
    }

    public void getSubDevicesByGateway(){
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreSubdevicesGetbygatewayRequest params = new MtopAlinkAppCoreSubdevicesGetbygatewayRequest();
        // mUUID is the gateway uuid from the intent and is null when the extra was missing or
        // empty.
        params.setUuid(mUUID);
        mTopBusiness.setListener(new SubDevicesByGatewayListener(this));
        mTopBusiness.request(params,null);

    }

    private void initData(){
        getDevices();
    }

    public void getPower(final SecSubDevice subDevice){
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetStatusRequest params = new
            MtopAlinkAppCoreDeviceGetStatusRequest();
        params.setUuid(subDevice.getUuid());
        mTopBusiness.setListener(new DeviceStatusListener5(this, subDevice));
        mTopBusiness.request(params,null);
    }

    // Battery level sits in a different status field depending on the sensor type.
    public String getPowerField(JSONObject status) {
        String power = null;
        // The whole serialized JSON is searched, so a key name appearing anywhere picks its
        // branch, and Magnet_Power wins over the others. For example,
        // {"Magnet_Power":{"value":{"Power":"60"}}} gives "60" and {"PIR_Power":{"value":"80"}}
        // gives "80". Returns null when no name matches.
        if(status.toString().contains("Magnet_Power")){
            JSONObject value = status.getJSONObject("Magnet_Power");
            JSONObject p = value.getJSONObject("value");
            power = p.getString("Power");
        }else if(status.toString().contains("PIR_Power")){
            power = status.getJSONObject("PIR_Power").getString("value");
        }else if(status.toString().contains("Power_Left")){
            power = status.getJSONObject("Power_Left").getString("value");
        }
        return power;
    }

    public void getDeviceRoom(final SecSubDevice subDevice){
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkHomeLocationGetRequest params = new MtopAlinkHomeLocationGetRequest();
        params.setDevUuid(subDevice.getUuid());
        // Asks for both room and device data in one location request.
        params.setContains("room,device");
        mTopBusiness.setListener(new DeviceLocationListener2(this, subDevice));
        mTopBusiness.request(params,null);
    }

    /**
     * Synchronized so that overlapping refreshes can't interleave while roomName is rebuilt.
     * notifyDataSetChanged makes the list call getView again with the new rooms.
     */
    public synchronized void refreshList(){
        roomName = new ArrayList<>();
        Iterator<String> iterator = subList.keySet().iterator();
        while (iterator.hasNext()){
            roomName.add(iterator.next());
        }
        SecSubDeviceListPresenter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return roomName == null ? 0 : roomName.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder{
        TextView titleView;
        LinearLayout itemContainer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = View.inflate(mContext,R.layout.security_item_sec_subdevice,null);
            initViewHolder(convertView);
        }

        // The tag is always set by initViewHolder when the view is inflated, so recycled views
        // keep their holder.
        ViewHolder holder = (ViewHolder)convertView.getTag();
        holder.titleView.setText(roomName.get(position));

        // A recycled convertView still holds the previous room's device rows, so they are removed
        // before the new ones are added.
        holder.itemContainer.removeAllViews();
        // Relies on every name in roomName still being a key in subList. A key removed after
        // refreshList gives a null list, which the loop in updateItemLayout can't iterate.
        updateItemLayout(subList.get(roomName.get(position)), holder.itemContainer);
        return convertView;
    }

    private void initViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.titleView = (TextView) convertView.findViewById(R.id.item_sec_subdevice_title);
        holder.itemContainer = (LinearLayout) convertView.findViewById(R.id.item_sec_subdevice_list);
        convertView.setTag(holder);
    }

    @Override
    public void onClick(View v) {    }

    private void goToGeneral(String uuid){
        // The uuid is concatenated as-is, without URL encoding.
        String url = GeneralSettingUrlPrefix + "?uuid=" +uuid;
        // The router intent carries the page URL plus a ParamsParcelable that turns on the JS
        // bridge, the loading indicator and the nav bar.
        Intent intent = ARouterUtil.generateIntent(mContext, "https://api.alink.aliyun.com/common/router");
        intent.putExtra("URL", url);
        ParamsParcelable params = new ParamsParcelable();
        params.setJsbridgeEnabled(true);
        params.setShowLoading(true);
        params.setNavBarEnabled(true);
        intent.putExtra("PARAMS", params);
        mContext.startActivity(intent);
    }

    public void goToDeviceDetail(SecSubDevice subDevice){
        if (subDevice.getModel().contains("SECURITY_IPCAMERA")) {
        }
        com.aliyun.alink.utils.url.URL url = new com.aliyun.alink.utils.url
            .URL("https://api.alink.aliyun.com/common/router");
        url.addParameter("model", subDevice.getModel());
        url.addParameter("uuid", subDevice.getUuid());
        // mainUuid carries the gateway uuid, so the detail page knows which gateway the sub-device
        // belongs to.
        url.addParameter("mainUuid", this.mUUID);
        url.addParameter("name", subDevice.getName());
        // The same device name is sent as both name and displayName.
        url.addParameter("displayName", subDevice.getName());
        url.addParameter("env", AConfigure.getH5Env());
        ARouter.navigate(mContext, url.toString());
    }

    private void updateItemLayout(List<SecSubDevice> list, LinearLayout container){
        for(SecSubDevice subDevice : list){
            // Each device gets a freshly inflated row, which is added to the room's container
            // below.
            View item = LayoutInflater.from(mContext).inflate(R.layout.security_item_sec_subdevice_list,
                null);
            ImageView itemImage = (ImageView) item.findViewById(R.id.sec_subdevice_item_img);
            TextView itemTitle = (TextView) item.findViewById(R.id.sec_subdevice_item_title);
            TextView itemDesc = (TextView) item.findViewById(R.id.sec_subdevice_list_desc);

            // Model checks use substring matching in this order, and the first match sets a
            // bundled drawable. The remote icon URL is loaded only when the model matches none of
            // them and the URL is non-empty.
            if (subDevice.getModel().contains("SECURITY_IPCAMERA")) {
                itemImage.setImageResource(R.drawable.sec_home_device_camera);
            }
            else if (subDevice.getModel().contains("SECURITY_MAGNET")) {
                itemImage.setImageResource(R.drawable.sec_home_device_door_contact);
            } else if (subDevice.getModel().contains("SECURITY_REMOTE")) {
                itemImage.setImageResource(R.drawable.sec_home_device_remote_control);
            } else if (subDevice.getModel().contains("SECURITY_IRDETECTOR")) {
                itemImage.setImageResource(R.drawable.sec_home_device_body_detection);
            }else if (subDevice.getModel().contains("SECURITY_SMARTDOOR")) {
                itemImage.setImageResource(R.drawable.sec_scene_device_smart_door);
            }else if (!TextUtils.isEmpty(subDevice.getIconUrl())) {
                ImageLoader3.instance()
                    .with(mContext)
                    .load(subDevice.getIconUrl())
                    .into(itemImage);
            }

            // Prefers name and falls back to devName. If both are empty, the title keeps the
            // layout's default text.
            if(!TextUtils.isEmpty(subDevice.getName())){
                itemTitle.setText(subDevice.getName());
            }else if(!TextUtils.isEmpty(subDevice.getDevName())){
                itemTitle.setText(subDevice.getDevName());
            }

            // A power value of "80" is shown as "电量:80%". When power is null, the description
            // keeps the layout default.
            if(subDevice.getPower() != null){
                itemDesc.setText("电量:" + subDevice.getPower() +"%");
            }
            // Each row gets its own listener bound to that row's device, so tapping a row targets
            // that device alone.
            item.setOnClickListener(new DeviceDetailClickListener2(this, subDevice));
            container.addView(item);
        }
    }
}

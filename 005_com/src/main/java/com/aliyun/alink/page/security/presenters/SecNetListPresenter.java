/*
 * Lists the gateways of one security scene and lets the user pick which one the scene uses, acting
 * both as the screen's presenter and as its list adapter. The constructor reads uuid and sceneId
 * from the hosting activity's intent; the request methods below read those fields, so they need
 * that step to have run. Scene devices, gateway names and sub-device counts are fetched through
 * ALink and MTop requests whose responses go to listener objects that are handed this presenter.
 * Row views read netList, and the shared SecHome scene-device map supplies the device count.
 * Leaving through the back view or the back key returns resultIntent, if one is set, with
 * RESULT_OK.
 */
package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.activity.SecSceneDetailActivity;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkCaseLocalSceneActionRequest;
import cyvolor.mtop.alink.app.core.device.getdetail.MtopAlinkAppCoreDeviceGetdetailRequest;
import cyvolor.mtop.alink.app.core.subdevices.getbygateway.MtopAlinkAppCoreSubdevicesGetbygatewayRequest;

import unnamed.DeviceCountCallback;
import unnamed.DeviceNameCallback;
import unnamed.GatewayItemClickListener;
import unnamed.GatewayItemOpenListener;
import unnamed.GatewayNameQueryListener;
import unnamed.GatewaySwitchDialogListener;
import unnamed.HomeDeviceListListener;
import unnamed.SceneDeviceListListener2;
import unnamed.SubDeviceCountListener;
import unnamed.ButtonDialog;
import unnamed.ResourceIds;
import unnamed.ToastHelper;

public class SecNetListPresenter extends BaseAdapter implements View.OnClickListener{
    private static final String TAG = "SecNetListPresenter";
    public Activity mContext;
    private SecNetListActivityOptions options;

    /**
     * Stays null when the intent has no "uuid" extra or it is empty; it is used as the gateway
     * uuid in loadNetList.
     */
    public String mUuid;
    /**
     * When non-null, this intent is handed back with RESULT_OK on leaving; when null, the activity
     * finishes without setting a result.
     */
    public Intent resultIntent;
    public String sceneId;

    public interface SecNetListActivityOptions {
    }

    public SecNetListPresenter(Activity c, SecNetListActivityOptions o) {
        mContext = c;
        options = o;

        initIntent();
    }

    private void initIntent() {
        // Each extra is copied only when it is non-empty, so an empty string leaves the field at
        // its previous value (null on first call).
        if(!TextUtils.isEmpty(mContext.getIntent().getStringExtra("uuid"))){
            mUuid = mContext.getIntent().getStringExtra("uuid");
        }

        if(!TextUtils.isEmpty(mContext.getIntent().getStringExtra("sceneId"))){
            sceneId = mContext.getIntent().getStringExtra("sceneId");
        }
    }

    public void initData(){
        loadSceneDeviceList(sceneId);
    }

    /**
     * get gateways info : name and devices num
     */
    public List<SecSceneDevice> netList;
    /**
     * Clearing an existing netList keeps the same list object the adapter already reads. The
     * single row is built for the intent's gateway, marked online and in use, and added straight
     * away. Its name and device count are filled in later by the callbacks, which hold the same
     * device object.
     */
    public void loadNetList() {
        if(netList != null) {
            netList.clear();
        } else{
            netList = new ArrayList<>();
        }
        final SecSceneDevice device = new SecSceneDevice();
        SecHome.getInstance().getSceneDeviceList();

        getDeviceRemarkNameByUUID(mUuid, new DeviceNameCallback(this, device));
        device.setUuid(mUuid);
        device.setOnline(true);
        device.setUsing(true);
        // sceneId must be a numeric string here: a null or non-numeric value makes parseInt throw
        // NumberFormatException.
        device.setSceneId(Integer.parseInt(sceneId));
        netList.add(device);
        getSubDevicesByGateway(mUuid, new DeviceCountCallback(this, device));

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.id.sec_new_list_back) {
            if (resultIntent != null){
                mContext.setResult(Activity.RESULT_OK,resultIntent);
            }
            mContext.finish();
        }
    }

    @Override
    public int getCount() {
        // Reports an empty list until loadNetList has created netList.
        return (netList == null) ? 0 : netList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public interface GetGatewayNameCallBack{
        public void getGatewayName(String name);
    }

    public interface CallBack {
        public void getDeviceCount(int count);
    }
    /**
     * Position of the last row bound as the in-use gateway; it stays -1 until such a row is drawn.
     */
    int usingPosition = -1;
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Recycled rows already carry a NetItemHolder as their tag from initHolder, so only new
        // rows are inflated.
        if (view == null) {
            view = View.inflate(mContext, ResourceIds.layout.security_item_sec_net_list, null);
            initHolder(view);
        }
        NetItemHolder holder = (NetItemHolder) view.getTag();

        // Falls back to the generic gateway label while the name is empty, for example before the
        // name query has answered.
        if(!TextUtils.isEmpty(netList.get(position).getName())){
            holder.nameText.setText(netList.get(position).getName());
        } else {
            holder.nameText.setText(ResourceIds.string.sec_scene_gateway);
        }
        String deviceCountStr = mContext.getResources().getString(ResourceIds.string.sec_scene_linked_sum);
        // Only the in-use gateway shows the scene's online device total; every other row formats 0
        // into the same string.
        if(netList.get(position).isUsing()) {
            holder.signImage.setImageResource(ResourceIds.drawable.icon_remark_select);
            view.setBackgroundColor(mContext.getResources().getColor(ResourceIds.color.sec_item_bg_gateway));
            //取当前场景设备总和
            String deviceCount = String.format(deviceCountStr, getOnlineDeviceCount());
            holder.descText.setText(deviceCount);
            usingPosition = position;
        } else {
            holder.signImage.setImageResource(ResourceIds.drawable.icon_remark_normal);
            String deviceCount = String.format(deviceCountStr, 0);
            holder.descText.setText(deviceCount);
            view.setBackgroundColor(Color.WHITE);
        }

        // Listeners are rebuilt on every bind so that a recycled view reports its current
        // position, not the one it was first created for.
        holder.signImage.setOnClickListener(new GatewayItemClickListener(this, position));
        view.setOnClickListener(new GatewayItemOpenListener(this, position));
        return view;
    }

    /**
     * 获取当前场景中设备总和
     */
    private int getOnlineDeviceCount() {
        // Adds onLineDev over the online entries of the shared SecHome map and skips offline ones.
        // For example, entries with onLineDev 3 (online), 4 (offline) and 2 (online) give 5. An
        // empty map gives 0.
        int deviceCount = 0;
        Map<String, SecSceneDevice> sceneDevices = SecHome.getInstance().getSceneDevMap();
        Iterator iterator = sceneDevices.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, SecSceneDevice> entry = (Map.Entry<String, SecSceneDevice>)iterator.next();
            SecSceneDevice device = entry.getValue();
            if(device.isOnline()) {
                deviceCount += device.onLineDev;
            }
        }

        return deviceCount;
    }

    /***
     * 获取所有网关
     */
    public void getNets() {
        // Uses the same remote method as loadSceneDeviceList but adds type "2" and sends the
        // response to a different listener.
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneDevices");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sceneId", sceneId);
        params.put("type", "2");
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new SceneDeviceListListener2(this));
        business.request(request);
    }

    /**
     * asks for confirmation, then makes the given gateway the active one of the scene
     */
    public void setGateway(final SecSceneDevice device, final int position) {
        // The switch itself runs only if the positive button is pressed, through
        // GatewaySwitchDialogListener with the device and row position. Touching outside the
        // dialog cancels it.
        ButtonDialog dialog = new ButtonDialog(mContext);
        dialog.setTitle("确定切换网关？");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener)null);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new GatewaySwitchDialogListener(this, device, position));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    class NetItemHolder {
        ImageView signImage;
        TextView nameText;
        TextView descText;
    }

    /**
     * Caches the three row views in a holder stored as the root's tag, which getView reads back
     * with getTag.
     */
    private void initHolder(View root) {
        NetItemHolder holder = new NetItemHolder();
        holder.signImage = (ImageView) root.findViewById(ResourceIds.id.item_sec_net_list_sign);
        holder.nameText = (TextView) root.findViewById(ResourceIds.id.sec_net_list_net_name);
        holder.descText = (TextView) root.findViewById(ResourceIds.id.sec_net_list_net_desc);
        root.setTag(holder);
    }

    /**
     * Replaces only the activity used for inflating rows, reading resources and returning results.
     */
    public void setViews(Activity c, SecNetListActivityOptions o) {
        mContext = c;
    }

    /**
     * Handles the back key the same way as the back view in onClick, so both exits return
     * resultIntent when one is set.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (resultIntent != null){
                    mContext.setResult(Activity.RESULT_OK,resultIntent);
                }
                mContext.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 查询场景中的网关和子设备
     */
    private void loadSceneDeviceList(String sceneId) {
        // Queries all devices of the given scene with no type filter. HomeDeviceListListener
        // receives the response together with this presenter.
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneDevices");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sceneId", sceneId);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new HomeDeviceListListener(this));
        business.request(request);
    }

    private void getDeviceRemarkNameByUUID(String uuid, final  GetGatewayNameCallBack callBack) {

        // A new MTopBusiness is created for each query, so the name and count requests started
        // together in loadNetList each keep their own listener.
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
        request.setUuid(uuid);

        mTopBusiness.setListener(new GatewayNameQueryListener(this, callBack));

        mTopBusiness.request(request, null);
    }


    /**
     * Sub-devices are queried by gateway uuid. SubDeviceCountListener passes the result on to the
     * given CallBack, which reports it through getDeviceCount.
     */
    private void getSubDevicesByGateway(String uuid, final CallBack callBack) {

        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreSubdevicesGetbygatewayRequest request = new MtopAlinkAppCoreSubdevicesGetbygatewayRequest();
        request.setUuid(uuid);
        mTopBusiness.setListener(new SubDeviceCountListener(this, callBack));

        mTopBusiness.request(request, null);
    }
}

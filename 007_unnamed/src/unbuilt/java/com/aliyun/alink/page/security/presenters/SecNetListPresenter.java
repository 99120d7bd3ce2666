/*
 * Shows a security scene's gateways as a ListView adapter and also handles its back button. The
 * constructor reads "uuid" and "sceneId" from the activity's intent. initData queries the scene's
 * devices through HomeDeviceListListener. loadNetList rebuilds netList as one entry for the
 * current gateway, whose name and sub-device count are filled by two asynchronous MTop calls.
 * getView highlights the entry marked in use and shows the online device count summed over
 * SecHome's scene device map. setGateway confirms before GatewaySwitchDialogListener switches
 * gateway, and leaving by back button or back key hands resultIntent to the caller when it is set.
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

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecSceneDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.getdetail.MtopAlinkAppCoreDeviceGetdetailRequest;
import cyvolor.mtop.alink.app.core.subdevices.getbygateway.MtopAlinkAppCoreSubdevicesGetbygatewayRequest;

import unnamed.ConfirmDialog;
import unnamed.ResourceIds2;
import unnamed.DeviceNameCallback;
import unnamed.DeviceCountCallback;
import unnamed.GatewayItemClickListener;
import unnamed.GatewayItemOpenListener;
import unnamed.SceneDeviceListListener2;
import unnamed.GatewaySwitchDialogListener;
import unnamed.HomeDeviceListListener;
import unnamed.GatewayNameQueryListener;
import unnamed.SubDeviceCountListener;

public class SecNetListPresenter extends BaseAdapter implements
        android.view.View.OnClickListener {


    private static final String TAG = "SecNetListPresenter";
    /**
     * Public so helper listeners can fill it; null until loadNetList runs, which getCount reports
     * as zero rows.
     */
    public List<SecSceneDevice> netList;
    public Activity mContext;
    public String mUuid;
    public String sceneId;
    /**
     * Position of the last row drawn as in use; -1 until such a row is rendered.
     */
    int usingPosition = -1;

    /**
     * When non-null it is returned with RESULT_OK as the screen closes; otherwise the caller gets
     * no explicit result.
     */
    public Intent resultIntent;
    private SecNetListActivityOptions options;

    public SecNetListPresenter(Activity mContext, SecNetListActivityOptions options) {
        super();
        this.mContext = mContext;

        this.options = options;
        initIntent();
    }

    /**
     * Missing or empty extras leave mUuid and sceneId null.
     */
    private void initIntent() {
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("uuid"))) {
            mUuid = mContext.getIntent().getStringExtra("uuid");
        }
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("sceneId"))) {
            sceneId = mContext.getIntent().getStringExtra("sceneId");
        }
    }

    public void initData() {
        loadSceneDeviceList(sceneId);
    }

    public final void loadNetList() {

        // The first call allocates the list; later calls clear it, so the adapter keeps the same
        // backing object.
        if (netList != null)
            netList.clear();
        else
            netList = new ArrayList<SecSceneDevice>();

        SecSceneDevice net = new SecSceneDevice();

        SecHome.getInstance().getSceneDeviceList();

        // The name arrives asynchronously through DeviceNameCallback, which holds this same entry,
        // so it is filled in place after the entry is already in the list.
        getDeviceRemarkNameByUUID(mUuid, new DeviceNameCallback(this, net));
        net.setUuid(mUuid);
        net.setOnline(true);
        net.setUsing(true);
        // sceneId must hold decimal digits; null or non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        net.setSceneId(Integer.parseInt(sceneId));

        netList.add(net);

        // The count also arrives later for the same entry, so a first render may show the entry
        // before its name and count are known.
        getSubDevicesByGateway(mUuid, new DeviceCountCallback(this, net));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds2.Id.net_list_back) {
            if (resultIntent != null) {
                mContext.setResult(Activity.RESULT_OK, resultIntent);
            }
            mContext.finish();

        }

    }

    @Override
    public int getCount() {
        return netList == null ? 0 : netList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A ViewHolder is created only for a freshly inflated view and stored as its tag, so a
        // recycled convertView already carries one.
        if (convertView == null) {
            convertView = View.inflate(mContext, ResourceIds2.ResourceValues.gateway_list_item, null);
            initHolder(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // An entry with an empty or null name shows the default gateway name resource.
        if (!TextUtils.isEmpty(netList.get(position).getName())) {
            holder.nameText.setText(netList.get(position).getName());
        } else {
            holder.nameText.setText(ResourceIds2.ResourceIds.gateway_default_name);
        }


        // The in-use row shows the total online device count; every other row shows 0 through the
        // same format.
        String countFormat = mContext.getResources().getString(ResourceIds2.ResourceIds.online_device_count_format);
        if (netList.get(position).isUsing()) {
            holder.icon.setImageResource(ResourceIds2.DrawableConstants.gateway_using_icon);
            //设置背景色
            convertView.setBackgroundColor(mContext.getResources().getColor(ResourceIds2.Ids.gateway_using_background));

            //设置设备数量
            holder.countText.setText(String.format(countFormat, getOnlineDeviceCount()));

            // If several entries are marked in use, the last one rendered wins.
            usingPosition = position;
        } else {
            holder.icon.setImageResource(ResourceIds2.DrawableConstants.gateway_unused_icon);

            //设置设备数量
            holder.countText.setText(String.format(countFormat, 0));

            convertView.setBackgroundColor(Color.WHITE);
        }


        // The icon and the whole row get separate listeners, each holding the row position.
        holder.icon.setOnClickListener(new GatewayItemClickListener(this, position));

        convertView.setOnClickListener(new GatewayItemOpenListener(this, position));

        return convertView;
    }


    /**
     * Adds onLineDev of each entry flagged online; e.g. online entries with 3 and 4 devices plus
     * an offline one with 5 give 7.
     */
    private int getOnlineDeviceCount() {
        int count = 0;

        for (Map.Entry<String, SecSceneDevice> entry : SecHome.getInstance().getSceneDevMap().entrySet()) {
            SecSceneDevice dev = entry.getValue();

            if (dev.isOnline()) {
                count += dev.onLineDev;
            }

        }

        return count;
    }

    /**
     * Same method as loadSceneDeviceList but with type "2", and the reply goes to
     * SceneDeviceListListener2 instead.
     */
    public final void getNets() {
        ALinkRequest terminalRequest = new ALinkRequest();
        terminalRequest.setMethod("case.local.querySceneDevices");
        Map<String, String> params = new HashMap<String, String>();
        params.put("sceneId", sceneId);
        params.put("type", "2");
        terminalRequest.setParams(params);

        SceneDeviceListListener2 listener = new SceneDeviceListListener2(this);
        new ALinkBusiness(listener).request(terminalRequest);
    }

    /**
     * The negative button has no listener and only closes the dialog; only the positive button
     * passes the chosen entry and position on, and a tap outside also dismisses it.
     */
    public final void setGateway(SecSceneDevice net, int position) {
        ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.setTitle("确定切换网关？");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                (DialogInterface.OnClickListener) null);

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                new GatewaySwitchDialogListener(this, net, position));

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }


    private void initHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.icon = (ImageView) convertView.findViewById(ResourceIds2.Id.gateway_icon);
        holder.nameText = (TextView) convertView
                .findViewById(ResourceIds2.Id.gateway_name);
        holder.countText = (TextView) convertView
                .findViewById(ResourceIds2.Id.gateway_device_count);

        convertView.setTag(holder);
    }


    /**
     * Only the activity is replaced; the options argument is not stored.
     */
    public void setViews(Activity mContext, SecNetListActivityOptions options) {
        this.mContext = mContext;
    }


    /**
     * Handles the back key the same way as the back button in onClick: return resultIntent if set,
     * then finish.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (resultIntent != null) {
                    mContext.setResult(Activity.RESULT_OK, resultIntent);
                }
                mContext.finish();
                break;
            default:
                break;
        }
    }


    /**
     * Queries all devices of the scene with no type filter; HomeDeviceListListener handles the
     * reply.
     */
    private void loadSceneDeviceList(String sceneId) {

        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneDevices");
        Map<String, String> params = new HashMap<String, String>();
        params.put("sceneId", sceneId);
        request.setParams(params);
        HomeDeviceListListener listener = new HomeDeviceListListener(this);
        new ALinkBusiness(listener).request(request);

    }


    /**
     * 获取设备的备注名
     */
    private void getDeviceRemarkNameByUUID(String uuid, final GetGatewayNameCallBack callBack) {

        // Requests the device detail by UUID; GatewayNameQueryListener passes the remark name on
        // to callBack.
        MTopBusiness mtopBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
        request.setUuid(uuid);
        GatewayNameQueryListener listener = new GatewayNameQueryListener(this, callBack);
        mtopBusiness.setListener(listener);

        mtopBusiness.request(request, null);

    }


    /**
     * 获取网关下的子设备
     */
    private void getSubDevicesByGateway(String uuid, final CallBack callBack) {

        // Requests the gateway's sub-devices; SubDeviceCountListener reports their count through
        // callBack.
        MTopBusiness mtopBusiness = new MTopBusiness();
        MtopAlinkAppCoreSubdevicesGetbygatewayRequest request = new MtopAlinkAppCoreSubdevicesGetbygatewayRequest();
        request.setUuid(uuid);
        SubDeviceCountListener listener = new SubDeviceCountListener(this, callBack);
        mtopBusiness.setListener(listener);

        mtopBusiness.request(request, null);

    }

    public interface GetGatewayNameCallBack {
        public void getGatewayName(String gatewayName);
    }

    public interface CallBack {
        public void getDeviceCount(int count);
    }

    /**
     * Caches the three child views of a row so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        ImageView icon;
        TextView nameText;
        TextView countText;

    }

    /**
     * Declares no methods; the constructor takes it and stores it in options.
     */
    public interface SecNetListActivityOptions {
    }

}

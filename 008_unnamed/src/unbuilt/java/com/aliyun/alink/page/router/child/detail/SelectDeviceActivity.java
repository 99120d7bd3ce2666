/*
 * Lets the user pick router sub-devices to add to one child's plan. onCreate reads auid and planId
 * from the intent and requests the full sub-device list; the reply fills devices and the list
 * redraws. Tapping a row toggles its deviceUuid in selectedUuids, except for devices already in a
 * plan, which show a badge instead of a check mark. The done button's listener is built with the
 * activity, and the static accessors at the end expose the selection, the ids and the business
 * object. A successful add.device reply shows a toast and closes the screen.
 */
package com.aliyun.alink.page.router.child.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.RouterDeviceData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AddDeviceToPlanListener;
import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds5;
import unnamed.RouterRequests;
import unnamed.RouterUtils;
import unnamed.DisplayUtils;

public class SelectDeviceActivity extends RouterBaseActivity {

    @InjectView("topbar_router_child_select_device")
    private RouterTopbar topbar;
    @InjectView("listview_router_child_select_device")
    private ListView deviceListView;

    /**
     * deviceUuid values picked so far, in tap order, without duplicates, because a second tap
     * removes the entry.
     */
    private List<String> selectedUuids;
    private String auid;
    private String planId;
    /**
     * Null until the device list reply arrives; meanwhile the adapter reports zero rows, so no row
     * can be clicked or drawn before it is set.
     */
    List<RouterDeviceData> devices;
    SelectDeviceListAdapter deviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds5.LayoutIds.activity_router_child_select_device);
        super.onCreate(savedInstanceState);

        topbar.setWhiteStyle();
        topbar.setTitle("选择设备");
        topbar.setRightText("完成");
        topbar.setRightTextOnClickListener(new AddDeviceToPlanListener(this));

        selectedUuids = new ArrayList<>();

        deviceAdapter = new SelectDeviceListAdapter();
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RouterDeviceData data = devices.get(position);
                // devices already in a plan cannot be selected
                if (null != data && !TextUtils.isEmpty(data.deviceUuid) && !"1".equals(data.childrenPlanFlag)) {
                    // A tap adds a missing uuid and removes a present one, so tapping device A
                    // twice gives [A] and then []; remove gets a String, so it removes by value,
                    // not by index.
                    if (!selectedUuids.contains(data.deviceUuid)) {
                        selectedUuids.add(data.deviceUuid);
                    } else {
                        selectedUuids.remove(data.deviceUuid);
                    }
                }
                // The redraw runs even for an ignored tap; bind picks the check icon from
                // selectedUuids.
                deviceAdapter.notifyDataSetChanged();
            }
        });

        // Missing extras leave auid and planId null; in this class they are read only through the
        // static getters.
        readIntentExtras();

        showLoading(ResourceIds5.Id.loading_message);
        RouterRequests.requestAllDeviceList(getBusiness());
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            auid = intent.getStringExtra("auid");
            planId = intent.getStringExtra("planId");
        }
    }

    class SelectDeviceListAdapter extends BaseAdapter {
        private SelectDeviceListAdapter() {}

        @Override
        public int getCount() {
            return devices == null ? 0 : devices.size();
        }

        @Override
        public Object getItem(int position) {
            // The bounds check returns null for a position past the end instead of throwing.
            return devices != null && position < devices.size() ? devices.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DeviceViewHolder holder;
            // Each row is inflated once and keeps its holder in the view tag for reuse.
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(ResourceIds5.LayoutIds.item_router_child_select_device, parent, false);
                holder = new DeviceViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DeviceViewHolder)convertView.getTag();
            }
            holder.bind(devices.get(position));
            return convertView;
        }
    }

    class DeviceViewHolder {
        private ImageView icon;
        private TextView nameView;
        private TextView statusView;
        private TextView checkIcon;
        private TextView badgeView;

        public DeviceViewHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(ResourceIds5.Ids2.device_icon);
            nameView = (TextView) convertView.findViewById(ResourceIds5.Ids2.device_name);
            statusView = (TextView) convertView.findViewById(ResourceIds5.Ids2.device_status);
            badgeView = (TextView) convertView.findViewById(ResourceIds5.Ids2.device_plan_badge);
            checkIcon = (TextView) convertView.findViewById(ResourceIds5.Ids2.device_check_icon);
        }

        public void bind(RouterDeviceData data) {
            if (null != data) {
                // The default icon goes in first, so a recycled row without an icon address does
                // not keep the previous device's icon.
                icon.setImageResource(ResourceIds5.Drawables.default_device_icon);
                if (!TextUtils.isEmpty(data.iconUrl)) {
                    // The 60dp target is converted to pixels, passed through getValidImageSize and
                    // then into the URL processing; the placeholder and the error image are the
                    // same default icon.
                    int targetSize = (int) DisplayUtils.convertDp2Px(SelectDeviceActivity.this, 60);
                    double validSize = ImageUrlUtils.getValidImageSize(targetSize, true);
                    String url = ImageUrlUtils.picUrlProcessWithQ75(data.iconUrl, (int) validSize);
                    ImageLoader4.instance().with(SelectDeviceActivity.this).load(url).error(ResourceIds5.Drawables.default_device_icon)
                            .placeholder(ResourceIds5.Drawables.default_device_icon).into(icon);
                }
                nameView.setText(data.name);
                statusView.setText("");
                // An empty onlineState leaves the status blank; "0" means offline, and any other
                // value shows the band: "0" wired, "1" 2.4G, "2" 5G, and an empty string for
                // anything else.
                if (!TextUtils.isEmpty(data.onlineState)) {
                    if (TextUtils.equals("0", data.onlineState)) {
                        statusView.setText("离线");
                    } else {
                        statusView.setText(("0".equals(data.band) ? "有线设备接入" : (("1".equals(data.band) ? "2.4G接入" :
                                "2".equals(data.band) ? "5G接入" : ""))));
                    }
                }
                if (!TextUtils.isEmpty(data.when)) {
                    // when is read as epoch milliseconds and appended after a space, so an empty
                    // status gives text that starts with a space; a non-numeric value makes
                    // Long.valueOf throw.
                    statusView.setText(statusView.getText() + " " + RouterUtils.getRelativeTime(new Date(Long.valueOf(data.when))));
                }
                // Both views get a visibility on every bind, so a recycled row never keeps the
                // badge or check state of the device it showed before.
                if ("1".equals(data.childrenPlanFlag)) {
                    badgeView.setVisibility(View.VISIBLE);
                    checkIcon.setVisibility(View.GONE);
                } else {
                    badgeView.setVisibility(View.GONE);
                    checkIcon.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(data.deviceUuid) && selectedUuids.contains(data.deviceUuid)) {
                        RouterUtils.setIconfont(checkIcon, ResourceIds5.Id.icon_checked);
                    } else {
                        RouterUtils.setIconfont(checkIcon, ResourceIds5.Id.icon_unchecked);
                    }
                }
            }
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        String responseData = RouterRequests.getResponseDataJson(aLinkResponse);
        // A reply that fails to parse is only logged and leaves the previous devices list; a
        // method name not listed here is ignored.
        if ("app.router.query.allsubdevicelist".equals(aLinkRequest.getMethod())) {
            hideLoading();
            if (!TextUtils.isEmpty(responseData)) {
                try {
                    devices = JSON.parseArray(responseData, RouterDeviceData.class);
                    deviceAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("app.router.child.add.device".equals(aLinkRequest.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Id.operation_success, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Failures only drop the loading view and show a message; the selection and the screen
        // stay as they are.
        if (aLinkRequest.getMethod().equals("app.router.query.allsubdevicelist")) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Id.load_failure, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.add.device".equals(aLinkRequest.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Id.operation_failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the live list itself, so changes made by the caller alter the selection the rows
     * show.
     */
    public static List getSelectedUuids(SelectDeviceActivity activity) {
        return activity.selectedUuids;
    }

    public static void showActivityLoading(SelectDeviceActivity activity, int id) {
        activity.showLoading(id);
    }

    public static ALinkBusiness fetchBusiness(SelectDeviceActivity activity) {
        return activity.getBusiness();
    }

    public static String getAuid(SelectDeviceActivity activity) {
        return activity.auid;
    }

    public static String getPlanId(SelectDeviceActivity activity) {
        return activity.planId;
    }
}

/*
 * Lets the user pick devices to add to a plan, where the plan is named by the "auid" and "planId"
 * intent extras. onCreate sets up the top bar and the list, reads the extras and requests the
 * device list through the Mtop API. The success callback parses the JSON into devices and
 * refreshes SelectDeviceListAdapter, whose DeviceItemHolder rows draw each device and its check
 * mark from selectedUuids. Tapping a row toggles that device's uuid in selectedUuids. The top
 * bar's right text sends all selected uuids in one add request, and a successful add closes the
 * page with a toast. Both Mtop and ALink callbacks handle the list and add operations, matched by
 * API name or request method.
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
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.RouterDeviceData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.R;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import com.aliyun.alink.business.alink.ALinkBusiness;

/**
 * Page state is kept in fields shared by the click listeners, the response callbacks, the adapter
 * and the row holders, all on the UI thread.
 */
public class SelectDeviceActivity extends RouterBaseActivity {
    @InjectView("topbar_router_child_select_device")
    private RouterTopbar topbar;

    @InjectView("listview_router_child_select_device")
    private ListView listView;

    /**
     * Owner and plan ids from the intent; both are passed unchanged to the add request and stay
     * null if the intent lacks them.
     */
    private String ownerAuid;
    private String planId;

    private SelectDeviceListAdapter adapter;
    /**
     * Device list from the last successful list response; null until then, which makes the adapter
     * report zero rows.
     */
    private List<RouterDeviceData> devices;

    /**
     * Uuids the user has ticked, in tap order. They hold no duplicates because a tap on an id
     * already present removes it. They also hold no devices whose childrenPlanFlag is "1".
     */
    private List<String> selectedUuids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // topbar and listView are not assigned in this class but are used right after
        // super.onCreate, so the layout has to be set before it runs.
        setContentView(R.layout.activity_router_child_select_device);
        super.onCreate(savedInstanceState);

        topbar.setWhiteStyle();
        topbar.setTitle("选择设备");
        topbar.setRightText("完成");
        // Done does nothing when no device is selected. Otherwise it shows a loading text and
        // submits every selected uuid in one add request. The result arrives in the add branch of
        // the success or failure callbacks, which hide the loading again.
        topbar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.track("clickAddDeviceToPlanBtn");
                if (selectedUuids != null && selectedUuids.size() > 0) {
                    showLoading(R.string.router_setting_doing);
                    if (selectedUuids == null || selectedUuids.size() == 0) {
                        finish();
                    } else {
                        RouterMtopApi.addPlanDeviceMtop(getMtopBusiness(), ownerAuid, planId,
                                selectedUuids);
                    }
                }
            }
        });

        // The selection starts empty and the adapter is attached while devices is still null, so
        // the list is blank until the first response.
        selectedUuids = new ArrayList<>();
        adapter = new SelectDeviceListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes devices directly because the list has no header rows. Devices
                // with no uuid, or with childrenPlanFlag "1", are not toggled. For other devices a
                // tap adds the uuid and a second tap removes it, so tapping A, then B, then A
                // again leaves [B].
                RouterDeviceData deviceData = devices.get(position);
                if (deviceData != null && !TextUtils.isEmpty(deviceData.deviceUuid) && !"1"
                        .equals(deviceData.childrenPlanFlag)) {
                    if (!selectedUuids.contains(deviceData.deviceUuid)) {
                        selectedUuids.add(deviceData.deviceUuid);
                    } else {
                        selectedUuids.remove(deviceData.deviceUuid);
                    }
                }
                // Refreshes on every tap so each visible row redraws its check mark from
                // selectedUuids.
                adapter.notifyDataSetChanged();
            }
        });

        // The extras are read before the list request is sent, but only the add request uses them.
        loadArguments();

        showLoading(R.string.router_refresh_doing);
        RouterMtopApi.requestDeviceListMtop(getMtopBusiness());
    }

    private void loadArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            ownerAuid = intent.getStringExtra("auid");
            planId = intent.getStringExtra("planId");
        }
    }

    @Override
    public void onBusinessSucceedMtop(final IMTopRequest request, MTopResponse mTopResponse) {
        super.onBusinessSucceedMtop(request, mTopResponse);

        String data = RouterMtopApi.getResponseDataJsonMtop(mTopResponse);
        if ("mtop.alink.router.subdevice.list".equals(mTopResponse.getApi())) {
            hideLoading();
            if (!TextUtils.isEmpty(data)) {
                try {
                    devices = JSON.parseArray(data, RouterDeviceData.class);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("mtop.alink.router.childplan.device.add".equals(mTopResponse.getApi())) {
            hideLoading();
            Toast.makeText(this, R.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse mTopResponse) {
        super.onBusinessFailedMtop(request, mTopResponse);

        if (mTopResponse.getApi().equals("mtop.alink.router.subdevice.list")) {
            hideLoading();
            Toast.makeText(this, R.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if ("mtop.alink.router.childplan.device.add".equals(mTopResponse.getApi())) {
            hideLoading();
            Toast.makeText(this, R.string.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusinessSucceed(final ALinkRequest request, final ALinkResponse response) {
        String data = RouterMtopApi.getResponseDataJson(response);
        if ("app.router.query.allsubdevicelist".equals(request.getMethod())) {
            hideLoading();
            if (!TextUtils.isEmpty(data)) {
                try {
                    devices = JSON.parseArray(data, RouterDeviceData.class);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("app.router.child.add.device".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, R.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBusinessFailed(final ALinkRequest request, final ALinkResponse response) {
        if (request.getMethod().equals("app.router.query.allsubdevicelist")) {
            hideLoading();
            Toast.makeText(this, R.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.add.device".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, R.string.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads devices directly, so a new list shows on the next notifyDataSetChanged; item ids are
     * just row positions.
     */
    class SelectDeviceListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return devices == null ? 0 : devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices != null && position < devices.size() ? devices.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DeviceItemHolder holder;

            // Rows are recycled: a new view stores its holder in its tag, a reused view returns
            // that holder, and bind then overwrites what the row shows.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.listitem_router_child_select_device_list, parent, false);
                holder = new DeviceItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DeviceItemHolder) convertView.getTag();
            }

            RouterDeviceData data = devices.get(position);

            holder.bind(data);

            return convertView;
        }
    }

    /**
     * Caches the five child views of one row so bind does not look them up again on reuse.
     */
    class DeviceItemHolder {

        private ImageView imageIcon;
        private TextView nameText;
        private TextView infoText;
        private TextView stateText;
        private TextView checkText;

        public DeviceItemHolder(View itemView) {
            imageIcon = (ImageView) itemView.findViewById(R.id.imageview_router_child_select_device_icon);
            nameText = (TextView) itemView.findViewById(R.id.textview_router_child_select_device_name);
            infoText = (TextView) itemView.findViewById(R.id.textview_router_child_select_device_info);
            stateText = (TextView) itemView.findViewById(R.id.textview_router_child_select_device_state);
            checkText = (TextView) itemView.findViewById(R.id.textview_router_child_select_device_check);
        }

        public void bind(RouterDeviceData data) {
            if (data != null) {
                // The fallback image is set first so a recycled row does not show the previous
                // device's icon while loading or when there is no icon url.
                imageIcon.setImageResource(R.drawable.router_im_err);
                if (!TextUtils.isEmpty(data.iconUrl)) {
                    // The icon url is rewritten for a 60dp size, converted to pixels and passed
                    // through getValidImageSize. It is then loaded with the fallback image as both
                    // placeholder and error image.
                    double radius = ImageUrlUtils.getValidImageSize((int) DisplayUtils.convertDp2Px(SelectDeviceActivity.this, 60), true);
                    String urlNew = ImageUrlUtils.picUrlProcessWithQ75(data.iconUrl, (int) radius);
                    ImageLoader3.instance().with(SelectDeviceActivity.this)
                            .load(urlNew)
                            .error(R.drawable.router_im_err)
                            .placeholder(R.drawable.router_im_err)
                            .into(imageIcon);
                }

                nameText.setText(data.name);
                // Cleared first so a recycled row keeps no stale text. onlineState "0" shows as
                // offline. Any other non-empty state shows the band: "0" wired, "1" 2.4G, "2" 5G,
                // and anything else an empty label.
                infoText.setText("");

                if (!TextUtils.isEmpty(data.onlineState)) {
                    if (TextUtils.equals("0", data.onlineState)) {
                        infoText.setText("离线");
                    } else {
                        String connectInfo = "0".equals(data.band) ?
                                "有线设备接入" :
                                "1".equals(data.band) ?
                                        "2.4G接入" :
                                        "2".equals(data.band) ?
                                                "5G接入" : "";
                        infoText.setText(connectInfo);
                    }
                }
                // when is parsed as a millisecond timestamp, and its relative time is appended
                // after a space. An online 5G device therefore reads "5G接入" followed by a space
                // and the relative text. A device with no state starts with the space.
                if (!TextUtils.isEmpty(data.when)) {
                    infoText.setText(infoText.getText() + " " + RouterUtils.getRelativeTime(new Date(Long.valueOf(data.when))));
                }

                // Devices already in a plan (flag "1") show the state label and no check mark,
                // which matches the tap handler ignoring them.
                if ("1".equals(data.childrenPlanFlag)) {
                    stateText.setVisibility(View.VISIBLE);
                    checkText.setVisibility(View.GONE);
                } else {
                    stateText.setVisibility(View.GONE);
                    checkText.setVisibility(View.VISIBLE);

                    // The check icon is derived only from selectedUuids, so toggling the set and
                    // calling notifyDataSetChanged is enough to update it.
                    if (!TextUtils.isEmpty(data.deviceUuid) && selectedUuids.contains(data.deviceUuid)) {
                        RouterUtils.setIconfont(checkText, R.string.router_iconfont_select);
                    } else {
                        RouterUtils.setIconfont(checkText, R.string.router_iconfont_unselect);
                    }
                }
            }
        }
    }

    /* accessors that 008's add listener (unnamed.AddDeviceToPlanListener) calls */
    public static List<String> getSelectedUuids(SelectDeviceActivity activity) {
        // Returns the live list, not a copy, so a caller's changes alter both what the rows show
        // and what Done sends.
        return activity.selectedUuids;
    }

    public static String getAuid(SelectDeviceActivity activity) {
        // Null when the intent had no "auid" extra.
        return activity.ownerAuid;
    }

    public static String getPlanId(SelectDeviceActivity activity) {
        return activity.planId;
    }

    public static ALinkBusiness fetchBusiness(SelectDeviceActivity activity) {
        // Gives outside code this activity's ALink business object, while the page's own requests
        // go through getMtopBusiness.
        return activity.getBusiness();
    }

    public static void showActivityLoading(SelectDeviceActivity activity, int textId) {
        // Lets outside code show this page's loading text; the add callbacks above are what hide
        // it.
        activity.showLoading(textId);
    }
}

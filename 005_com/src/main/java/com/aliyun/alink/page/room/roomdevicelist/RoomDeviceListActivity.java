/*
 * Shows the devices of one room in a vertical list and opens a device's detail page when a row is
 * tapped. The room id, room name and a sensor flag arrive as intent extras in onCreate, and a
 * negative or missing room id closes the activity. Each onResume shows the load view and asks
 * RoomMtopBusiness for the room's devices. requestCallback then either replaces deviceInfoModels
 * with the parsed result and calls refreshDeviceList, or shows an error whose retry calls
 * loadDeviceList again. The adapter and view holders read deviceInfoModels directly, and that list
 * is changed only inside the callback, just before refreshDeviceList.
 */
package com.aliyun.alink.page.room.roomdevicelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.room.component.RecycleViewDivider;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.url.URL;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseMTopListener3;
import unnamed.ImageUrlUtils;
import unnamed.ImageLoader3;
import unnamed.ResourceIds;
import unnamed.RoomMtopBusiness;

@InjectTBS(pageKey = "page-roomDevice",pageName = "page-roomDevice")
public class RoomDeviceListActivity extends AActivity implements View.OnClickListener {

    @InjectView("room_device_list_imageview_back") private ImageView backButton;

    @InjectView("room_device_list_textview_title") private TextView titleView;

    @InjectView("room_device_list_recyclerview_device_list") private RecyclerView deviceListView;

    @InjectView("room_device_list_loadview") private ALoadView2 loadView;

    /**
     * Created in initData with requestCallback, and released and nulled in onDestroy;
     * loadDeviceList uses it without a null check.
     */
    private RoomMtopBusiness deviceListRequester = null;

    /**
     * -1 means no room; any value below zero fails isRoomIdValid, which blocks loading.
     */
    private long roomId = -1;

    private String roomName = "";

    /**
     * The value "sensor" selects the second title string and is passed unchanged to the request;
     * any other value, including null from a missing extra, gets the first title.
     */
    private String deviceListSensor = "";

    /**
     * Shared state: the callback clears and refills it, and DeviceListAdapter reads it by
     * position.
     */
    private List<DeviceInfoModel> deviceInfoModels = new ArrayList<DeviceInfoModel>();

    private DeviceListAdapter deviceListAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate runs, and initView uses the injected view fields
        // right after, so these calls keep this order.
        setContentView(ResourceIds.Layout.room_device_list_activity);

        super.onCreate(savedInstanceState);

        initData();

        initView();

    }

    /**
     * A room id of -1, the default when the extra is missing, makes this call finish().
     */
    private void initData() {
        deviceListRequester = new RoomMtopBusiness(requestCallback);
        Intent intent = getIntent();
        if (intent != null) {
            roomId = intent.getLongExtra("KEY_ROOM_ID", -1);
            roomName = intent.getStringExtra("KEY_ROOM_NAME");
            deviceListSensor = intent.getStringExtra("KEY_DEVICE_LIST_SENSOR");
        }

        if (!isRoomIdValid()) {
            // finish() only schedules closing, so onCreate still goes on into initView.
            finish();
        }

    }

    private void initView() {
        backButton.setOnClickListener(this);

        if ("sensor".equals(deviceListSensor)) {
            titleView.setText(ResourceIds.StringIds.room_device_list_title2);
        } else {
            titleView.setText(ResourceIds.StringIds.room_device_list_title1);
        }

        LinearLayoutManager mNavigationItemLayoutManager = new LinearLayoutManager(this);
        deviceListView.setLayoutManager(mNavigationItemLayoutManager);

        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, mNavigationItemLayoutManager, 1,
                0);

        deviceListView.addItemDecoration(recycleViewDivider);

        deviceListAdapter = new DeviceListAdapter();
        deviceListView.setAdapter(deviceListAdapter);

    }

    /**
     * Rebinds every row because the callback replaces the whole list rather than patching single
     * items.
     */
    private void refreshDeviceList() {
        deviceListAdapter.notifyDataSetChanged();
    }

    private boolean isRoomIdValid() {
        return roomId >= 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the activity comes back to the front, so the list is fetched again, for
        // example after returning from a device detail page.
        loadDeviceList();
    }

    private void loadDeviceList() {
        // Does nothing for an invalid room id, so no loading state is shown in that case.
        if (isRoomIdValid()) {
            showLoading();
            // request context 6 marks the device list request in the callback
            deviceListRequester.requestDeviceList(6, String.valueOf(roomId), deviceListSensor);
        }
    }

    @Override
    protected void onDestroy() {

        // Releasing and nulling the requester here means it is released only once.
        if (deviceListRequester != null) {
            deviceListRequester.destory();
            deviceListRequester = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // The back image is the only view this activity registers itself as click listener for.
        if (ResourceIds.ViewIds.room_device_list_imageview_back == v.getId()) {
            finish();
        }

    }

    private void showLoading() {
        if (loadView != null) {
            loadView.showLoading();
        }
    }

    private void showError() {
        if (loadView != null) {
            // The retry listener calls loadDeviceList, which shows the loading state again and
            // repeats the same request.
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDeviceList();
                }
            });
        }
    }

    private void hideLoading() {
        if (loadView != null) {
            loadView.hide();
        }
    }

    class DeviceListAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(RoomDeviceListActivity.this.getApplicationContext());
            return new DeviceViewHolder(layoutInflater.inflate(ResourceIds.Layout.room_device_list_device_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Guards the cast and the list read against positions outside the current list.
            if (position >= 0 && position < getItemCount()) {
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
                deviceViewHolder.update(deviceInfoModels.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return deviceInfoModels == null ? 0 : deviceInfoModels.size();
        }
    }

    class DeviceViewHolder extends BaseViewHolder<DeviceInfoModel> {

        private ImageView deviceIconIV = null;

        private TextView deviceNameTV = null;

        private TextView deviceStatusTV = null;

        private DeviceInfoModel deviceInfoModel = null;

        public DeviceViewHolder(View itemView) {
            super(itemView);

            // The whole row is clickable; onClick below opens the detail page for the model bound
            // last.
            itemView.setOnClickListener(this);

            deviceIconIV = (ImageView) itemView.findViewById(ResourceIds.ViewIds.imageview_device_icon);
            deviceNameTV = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_device_name);
            deviceStatusTV = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_device_status);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);

            // deviceInfoModel stays null until update gets a non-null model, so taps on a row that
            // was never filled do nothing.
            if (deviceInfoModel != null) {
                // The detail address carries the device uuid, its name as displayName and
                // opendevicepanel=newView, and is then handed to ARouter with this activity.
                URL tmpURL = URL.get("https://guide.example/guide/device_normal.php");
                tmpURL.addParameter("uuid", deviceInfoModel.uuid);
                tmpURL.addParameter("displayName", deviceInfoModel.name);
                tmpURL.addParameter("opendevicepanel", "newView");

                String deviceDetailURL = tmpURL.toString();

                ARouter.navigate(RoomDeviceListActivity.this, deviceDetailURL);
            }
        }

        @Override
        public void update(DeviceInfoModel model) {

            // A null model leaves the row showing whatever it showed before, including the
            // previous click target.
            if (model != null) {

                deviceInfoModel = model;

                // Clears a recycled row's icon first, so an earlier device's image does not stay
                // while the new one loads or when the new model has no image.
                deviceIconIV.setImageDrawable(null);

                if (!TextUtils.isEmpty(model.image)) {
                    // The image URL is processed with the size from getValidImageSize(300, true)
                    // and the string "100" before it is loaded into the icon with this activity as
                    // context.
                    int mSize = ImageUrlUtils.getValidImageSize(300, true);

                    ImageLoader3.instance().with(RoomDeviceListActivity.this).load(ImageUrlUtils.picUrlProcessWithQX(model.image,
                                                                                                 mSize,
                                                                                                 "100")).into(deviceIconIV);

                }

                // Empty names and states are set to "" so a recycled row never keeps text from
                // another device.
                if (!TextUtils.isEmpty(model.name)) {
                    deviceNameTV.setText(model.name);
                } else {
                    deviceNameTV.setText("");
                }

                if (!TextUtils.isEmpty(model.state)) {
                    deviceStatusTV.setText(model.state);
                } else {
                    deviceStatusTV.setText("");
                }

            }

        }
    }

    /**
     * Both result paths hide the loading view first; a false succeeded flag, an unknown request
     * context or a failure all end in showError.
     */
    private BaseMTopListener3 requestCallback = new BaseMTopListener3() {

        @Override public void onSuccess(IMTopRequest request, MTopResponse response) {
            super.onSuccess(request, response);

            hideLoading();

            // succeeded is read only after super.onSuccess has handled the response.
            if (!succeeded) {
                showError();
                return;
            }

            switch ((Integer) response.reqContext) {
                case 6:
                    List<DeviceInfoModel> list = (List<DeviceInfoModel>) RoomMtopBusiness.parseJson(response, DeviceInfoModel.class);

                    // The old rows are cleared even when parsing yields null or nothing, so an
                    // empty room shows an empty list and not stale devices.
                    deviceInfoModels.clear();

                    if (list != null && list.size() > 0) {
                        deviceInfoModels.addAll(list);
                    }

                    refreshDeviceList();
                    break;
                default:
                    showError();
                    break;
            }

        }

        @Override public void onFailed(IMTopRequest request, MTopResponse response) {
            super.onFailed(request, response);

            hideLoading();

            showError();
        }

        // Delegates to the base listener unchanged.
        @Override public boolean needUISafety() {
            return super.needUISafety();
        }

    };
}

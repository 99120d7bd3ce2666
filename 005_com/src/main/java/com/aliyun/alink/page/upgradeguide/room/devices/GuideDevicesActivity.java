/*
 * Screen where the user picks which devices belong to one room. It reads the room's name and id
 * from the launching intent, sorts the shared unallocated device list with a comparator built from
 * that id, and hands the list to GuideDevicesAdapter. Taps in the rows write the new room id
 * straight onto the shared device objects, and the adapter's callback makes this screen recount
 * how many devices now sit in the room.
 */
package com.aliyun.alink.page.upgradeguide.room.devices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.upgradeguide.business.pojo.UnllocatedDevice;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.Collections;

import unnamed.DeviceRoomCache;
import unnamed.ResourceIds;

public class GuideDevicesActivity extends AActivity implements View.OnClickListener {

    /* Widget */
    @InjectView("activity_upgrade_guide_devices_header")
    View headerView;
    @InjectView("activity_upgrade_guide_devices_recyclerview")
    RecyclerView recyclerView;
    @InjectView("activity_upgrade_guide_devices_room_name")
    TextView roomNameView;
    @InjectView("activity_upgrade_guide_devices_added_device")
    TextView addedDeviceView;
    @InjectView("activity_upgrade_guide_devices_save")
    Button saveButton;

    /* Adapter */
    GuideDevicesAdapter adapter;
    /* Data */
    String roomName;
    String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_upgrade_guide_devices);
        super.onCreate(savedInstanceState);

        // readIntentExtras has to run first, because both the adapter built in initViews and the
        // sort in refreshDeviceList take roomId.
        readIntentExtras();
        initViews();
        refreshDeviceList();
    }

    private void refreshDeviceList() {
        // The shared list is sorted in place, so every other holder of it sees the new order;
        // sorting happens only here, not after each tap.
        Collections.sort(DeviceRoomCache.unallocatedDevices, new UnllocatedDevice.RoomIdComparator(roomId));
        adapter.setDeviceList(DeviceRoomCache.unallocatedDevices);
        adapter.notifyDataSetChanged();
        updateDeviceCount();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        roomName = intent.getStringExtra("room_name");
        roomId = intent.getStringExtra("room_id");
    }

    private void initViews() {
        if (!TextUtils.isEmpty(roomName)) {
            roomNameView.setText(roomName);
        }
        headerView.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Guard so the adapter, layout manager and row callback are created only once even if
        // initViews runs again.
        if (adapter == null) {
            adapter = new GuideDevicesAdapter(this, roomId, new GuideDevicesAdapter.Callback() {
                @Override
                public void dataSetChanged() {
                    updateDeviceCount();
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Counts devices whose room id equals this room's; for ids "a", "" and "a" with roomId "a",
     * the text shows 2. A null list shows 0.
     */
    private void updateDeviceCount() {
        if (DeviceRoomCache.unallocatedDevices == null) {
            addedDeviceView.setText(getString(ResourceIds.StringIds.guide_device_devices_num_desc,
                    0));
        } else {
            int num = 0;
            for (UnllocatedDevice device : DeviceRoomCache.unallocatedDevices) {
                if (roomId.equals(device.getRoomId())) {
                    ++num;
                }
            }
            addedDeviceView.setText(getString(ResourceIds.StringIds.guide_device_devices_num_desc,
                    num));
        }
    }

    @Override
    public void onClick(View v) {
        // Both the header and the save button only close the screen; choices were already written
        // into the shared device objects, so there is no separate save step.
        if (v.getId() == ResourceIds.ViewIds.activity_upgrade_guide_devices_header) {
            finish();
        } else if (v.getId() == ResourceIds.ViewIds.activity_upgrade_guide_devices_save) {
            finish();
        }
    }
}

/*
 * Lists the devices a scene action can target, grouped by room, and opens the next step for the
 * device the user picks. onCreate creates the request manager and a callback bound to this
 * fragment. onViewCreated builds the UI, shows the loading view, reads the group id and starts the
 * query. updateDeviceList turns a device list into the screen: null shows an error with retry, an
 * empty list shows the empty state, and anything else is stored on the activity and grouped into
 * rooms. The room lists are shared by reference with the adapter. A SelectDeviceEvent delivered to
 * onSelectDeviceEvent pushes SceneInstructionListFragment with that device's uuid and channel.
 */
package com.aliyun.alink.scene.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.scene.activity.SceneActivity;
import com.aliyun.alink.scene.adapter.SceneSelectDeviceAdapter;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.event.SelectDeviceEvent;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceIds;
import unnamed.SceneRequestManager;
import unnamed.SelectDeviceListener2;

@InjectTBS(pageKey = "page-addScene-deviceList", pageName = "page-addScene-deviceList")
@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = SelectDeviceEvent.class,
                method = "onSelectDeviceEvent")
)
public class SceneSelectDeviceFragment extends AFragment implements ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_scene_selectdevice")
    private ATopBar topBar;
    @InjectView("recycleview_scene_selectdevice")
    private RecyclerView deviceRecyclerView;
    @InjectView("relativelayout_scene_common_item")
    private View commonItemView;
    @InjectView("aloadview_scene_selectdevice")
    private ALoadView2 loadView;
    @InjectView("linearlayout_scene_common_container")
    private View contentContainer;
    @InjectView("linearlayout_scene_selectdevice_empty")
    private View emptyView;
    @InjectView("textview_scene_selectdevice_empty")
    private TextView emptyText;

    private SceneSelectDeviceAdapter adapter;
    private SceneRequestManager deviceQuery;
    private SelectDeviceListener2 queryCallback;
    /**
     * Null when the fragment has no arguments; it is still passed to the query.
     */
    private String groupId;

    /**
     * These two lists are handed to the adapter and never reassigned, so updateDeviceList clears
     * and refills them in place; replacing them would leave the adapter on stale lists.
     */
    private List<List<SceneSupportDevice>> roomDevices = new ArrayList<>();
    private List<String> roomNames = new ArrayList<>();

    private SceneActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceQuery = new SceneRequestManager();
        // Built with this fragment.
        queryCallback = new SelectDeviceListener2(this);
        activity = (SceneActivity) getActivity();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.Layout.fragment_scene_selectdevice, null);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTopBar();
        setupCommonItemClick();
        setupRecyclerView();
        // Shown before the query starts, so it covers the wait until a result or an error.
        loadView.showLoading();
        if (getArguments() != null) {
            groupId = getArguments().getString("SCENE_GROUPID");
        }
        // The retry in updateDeviceList repeats this exact call.
        deviceQuery.querySceneSupportDevicePropsList(groupId,
                "action", queryCallback);
    }

    private void setupCommonItemClick() {
        commonItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // Opens SceneToggleAutoListFragment with an empty bundle.
                activity.pushFragment(SceneToggleAutoListFragment.class, args, true, true);
            }
        });
    }

    private void setupTopBar() {
        topBar.setTitle("添加动作");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
    }

    private void setupRecyclerView() {
        // The adapter keeps references to roomDevices and roomNames, which is why later updates
        // only need notifyDataSetChanged.
        adapter = new SceneSelectDeviceAdapter(this.roomDevices, this.roomNames, getActivity(), getChannelID());
        deviceRecyclerView.setAdapter(adapter);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                final String addDeviceUrl = "https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html";
                // Tapping the empty-state text navigates through ARouter to the add-device page.
                ARouter.navigate(activity, addDeviceUrl);
            }
        });
    }

    /**
     * Shows the same container as showList plus the empty-state view; the loading view is hidden.
     */
    private void showEmpty() {
        contentContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
    }

    private void showList() {
        loadView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    public void updateDeviceList(List<SceneSupportDevice> deviceList) {
        // A null emptyView means the injected views are unavailable, so the result is dropped.
        if (emptyView == null) {
            return;
        }
        if (deviceList == null) {
            // A null list is treated as a failed query; the retry shows loading again and re-sends
            // the same request.
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadView.showLoading();
                    deviceQuery.querySceneSupportDevicePropsList(groupId,
                            "action", queryCallback);
                }
            });
            return;
        }
        if (deviceList.isEmpty()) {
            showEmpty();
            return;
        }
        showList();

        // Only a non-empty list reaches the activity; the instruction fragments later search this
        // list by uuid and channel.
        activity.updateSceneSupportDeviceList(deviceList);

        // group devices by room, keeping the original order
        Map<Long, List<SceneSupportDevice>> rooms = new LinkedHashMap<>();
        // The LinkedHashMap keeps rooms in first-seen order; room ids [5, 7, 5] for devices a, b,
        // c give {5: [a, c], 7: [b]}.
        for (int i = 0; i < deviceList.size(); i++) {
            if (rooms.containsKey(deviceList.get(i).roomId)) {
                rooms.get(deviceList.get(i).roomId).add(deviceList.get(i));
            } else {
                rooms.put(deviceList.get(i).roomId, new ArrayList<SceneSupportDevice>());
                rooms.get(deviceList.get(i).roomId).add(deviceList.get(i));
            }
        }
        roomDevices.clear();
        roomNames.clear();
        for (Map.Entry<Long, List<SceneSupportDevice>> entry : rooms.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                roomDevices.add(entry.getValue());
                // Each room is named after its first device's roomName.
                roomNames.add(entry.getValue().get(0).roomName);
            }
        }
        // a single room with id 0 is shown without a room header
        if (roomNames.size() == 1 && roomDevices.size() == 1 && roomDevices.get(0).size() > 0 && roomDevices.get(0).get(0).roomId == 0L) {
            // Only the names are cleared, so the adapter gets one device group and no names.
            roomNames.clear();
        }

        adapter.notifyDataSetChanged();
    }

    private void goBack() {
        if (activity != null) {
            activity.popFragment(getClass().getName());
        }
    }

    /**
     * The next fragment reads these same two keys to find the device.
     */
    public void onSelectDeviceEvent(SelectDeviceEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("SCENE_KEY_DEVICE_UUID", event.uuid);
        bundle.putString("SCENE_KEY_DEVICE_CHANNEL", event.channel);
        activity.pushFragment(SceneInstructionListFragment.class, bundle);
    }

    @Override public boolean onMenuClicked(ATopBar.Type type, String name) {
        if (type == ATopBar.Type.Back) {
            goBack();
        }
        // Returns false for every menu.
        return false;
    }

}

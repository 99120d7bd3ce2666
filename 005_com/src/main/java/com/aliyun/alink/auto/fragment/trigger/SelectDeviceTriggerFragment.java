/*
 * Lists the devices that can act as a trigger, grouped by room, and opens the instruction list for
 * the device the user taps. onCreate reads the create type from the arguments and builds a
 * listener object around this fragment. onViewCreated sets up the top bar and recycler, shows
 * loading and queries the supported devices for "trigger" with that listener. updateDeviceList
 * filters the devices, stores them in autoDetail and rebuilds the room groups shared with the
 * adapter on the UI thread. A SelectDeviceEvent, wired by the class annotation, reaches
 * onSelectDeviceEvent, which looks up the device in autoDetail's list and pushes
 * AutoInstructionListFragment.
 */
package com.aliyun.alink.auto.fragment.trigger;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.fragment.AutoInstructionListFragment;
import com.aliyun.alink.auto.fragment.BaseAutoFragment;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.scene.adapter.SceneSelectDeviceAdapter;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.event.SelectDeviceEvent;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.SelectDeviceTriggerFragmentListener;
import unnamed.SceneRequestManager;

@InjectAEvent(@InjectAEvent.Listener(
        channel = InjectAEvent.Channel.Self,
        eventClass = SelectDeviceEvent.class,
        method = "onSelectDeviceEvent"
))
@InjectTBS(pageKey = "page-addAuto-deviceList", pageName = "page-addAuto-deviceList")
public class SelectDeviceTriggerFragment extends AFragment implements ATopBar.OnTopBarClickedListener {

    private SceneRequestManager sceneBusiness;
    private AutoActivity activity;
    private SelectDeviceTriggerFragmentListener deviceCallback;
    private SceneSelectDeviceAdapter adapter;

    /**
     * Parallel to roomNames: group i belongs to room name i. Both instances go to the adapter, so
     * they are only cleared and refilled, never reassigned.
     */
    private List<List<SceneSupportDevice>> deviceGroups = new ArrayList<>();
    /**
     * 根据deviceGroups取得的roomName列表
     */
    private List<String> roomNames = new ArrayList<>();

    @InjectView("topbar_scene_selectdevice")
    private ATopBar topBar;
    @InjectView("aloadview_scene_selectdevice")
    private ALoadView2 loadView;
    @InjectView("recycleview_scene_selectdevice")
    private RecyclerView deviceRecycler;
    @InjectView("linearlayout_scene_selectdevice_empty")
    private View emptyLayout;
    @InjectView("textview_scene_selectdevice_empty")
    private View emptyText;

    /**
     * Stays NONE when the argument is missing. It decides whether geo devices are dropped and is
     * forwarded unchanged to the next page.
     */
    private BaseAutoFragment.CreateType createType = BaseAutoFragment.CreateType.NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sceneBusiness = new SceneRequestManager();
        activity = (AutoActivity) getActivity();
        deviceCallback = new SelectDeviceTriggerFragmentListener(this);
        Bundle intent = getArguments();
        if (intent != null) {
            if (intent.containsKey("AUTO_KEY_CONDITION_FLAG")) {
                createType = (BaseAutoFragment.CreateType) intent.getSerializable("AUTO_KEY_CONDITION_FLAG");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.layout.fragment_scene_selectdevice, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTopBar();
        setupRecycler();

        loadView.showLoading();
        sceneBusiness.querySceneSupportDevicePropsList(activity.sceneGroupId,"trigger", deviceCallback);

        // Tapping the empty-state text opens an external add-device web page through ARouter and
        // closes this page.
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.navigate(activity, "https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
                closePage();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void setupTopBar() {
        topBar.setTitle("设备条件");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, BitmapFactory.decodeResource(getResources(),
                ResourceIds.drawable.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
    }

    private void setupRecycler() {
        adapter = new SceneSelectDeviceAdapter(deviceGroups, roomNames,getActivity(), getChannelID());
        deviceRecycler.setAdapter(adapter);
        deviceRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Called from the request callback, possibly off the UI thread. Filtering happens before the
     * hop, and it mutates the caller's list in place. A null devices list shows the empty state.
     */
    public void updateDeviceList(final List<SceneSupportDevice> devices) {
        // Geo devices are not offered when creating a new condition or action
        if (devices != null && (createType == BaseAutoFragment.CreateType.NEW_CONDITION
                || createType == BaseAutoFragment.CreateType.NEW_ACTION)) {
            Iterator<SceneSupportDevice> iterator = devices.iterator();
            while (iterator.hasNext()) {
                SceneSupportDevice device = iterator.next();
                if (device != null && device.isGeoDevice()) {
                    iterator.remove();
                }
            }
        }

        // Returns early if the fragment is already detached, because getActivity() returns null then.
        android.app.Activity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.hide();
                if (emptyLayout != null) {
                    if (devices != null && !devices.isEmpty()) {
                        // autoDetail keeps the full filtered list. onSelectDeviceEvent searches it
                        // later, so a tap only finds devices delivered here.
                        activity.autoDetail.setDeviceList(devices);
                        activity.autoDetail.checkDeviceListFocusable(false);

                        // LinkedHashMap keeps rooms in first-seen order. Example: devices in rooms
                        // 3, 5, 3 give groups [room 3: first, third] and [room 5: second].
                        Map<Long, List<SceneSupportDevice>> mapReminderGroup = new LinkedHashMap<Long, List<SceneSupportDevice>>();

                        for (int i = 0; i < devices.size(); i++) {
                            if (mapReminderGroup.containsKey(devices.get(i).roomId)) {
                                mapReminderGroup.get(devices.get(i).roomId).add(devices.get(i));
                            } else {
                                mapReminderGroup.put(devices.get(i).roomId, new ArrayList<SceneSupportDevice>());
                                mapReminderGroup.get(devices.get(i).roomId).add(devices.get(i));
                            }
                        }


                        deviceGroups.clear();
                        roomNames.clear();
                        Set<Map.Entry<Long, List<SceneSupportDevice>>> set = mapReminderGroup.entrySet();
                        for (Map.Entry<Long, List<SceneSupportDevice>> entry : set) {
                            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                                deviceGroups.add(entry.getValue());
                                // Each room is labelled with the roomName of its first device.
                                roomNames.add(entry.getValue().get(0).roomName);
                            }
                        }

                        // When every device sits in a single room whose id is 0, the room names
                        // are dropped. The adapter then gets one group and an empty roomNames
                        // list.
                        if (roomNames.size() == 1 && deviceGroups.size() == 1 && deviceGroups.get(0)
                                .size() > 0 && deviceGroups.get(0)
                                   .get(0).roomId == 0) {
                            roomNames.clear();
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        // Only this branch changes emptyLayout's visibility. A null or empty list
                        // after filtering lands here.
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void closePage() {
        if (activity != null) {
            activity.popFragment(getClass().getName());
        }
    }


    public void onSelectDeviceEvent(SelectDeviceEvent event) {
        // Finds the first device in autoDetail whose uuid and channel match the event. If none
        // matches, device stays null and the page is still pushed.
        SceneSupportDevice device = null;
        Iterator<SceneSupportDevice> iterator = activity.autoDetail.getDeviceList()
                .iterator();
        while (iterator.hasNext()) {
            SceneSupportDevice tmp = iterator.next();
            if (tmp.isSameDevice(event.uuid, event.channel)) {
                device = tmp;
                break;
            }
        }

        // A matched device with no props or no formatted props shows a toast and stops, so the
        // instruction page never opens empty.
        if (device != null && (device.props == null || device.props.isEmpty() || device.getFormatPropsList() == null || device.getFormatPropsList()
                .isEmpty())) {
            new ToastHelper().toast(activity, "没有可选择的属性");
            return;
        }
        // Passes the same keys and createType that the instruction page reads, so it knows whether
        // a new condition or action is being built.
        Bundle bundle = new Bundle();
        bundle.putString("SCENE_KEY_DEVICE_UUID", event.uuid);
        bundle.putString("SCENE_KEY_DEVICE_CHANNEL", event.channel);
        bundle.putSerializable("AUTO_KEY_CONDITION_FLAG", createType);
        activity.pushFragment(AutoInstructionListFragment.class, bundle, true, false);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menu) {
        // Back pops only this fragment. The "Menu" branch does nothing, and every click returns
        // false.
        if (ATopBar.Type.Back == type) {
            closePage();
        } else if ("Menu".equals(menu)) {
        }
        return false;
    }
}

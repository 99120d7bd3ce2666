/*
 * Screen listing the controllable properties of one device and opening an editor for the chosen
 * one. onViewCreated first resolves the device from the uuid and channel in the arguments,
 * searching SceneActivity's support-device list and then its selected-device list. It then sets
 * the title from the device nickname and builds one PropValueData per formatted property for the
 * list. Tapping an unselected row pushes SceneStepInstructionFragment for step properties or
 * SceneNormalInstructionValueListFragment otherwise. loadSupportDevice must run before initTopBar
 * and initPropList, because both read the device it sets.
 */
package com.aliyun.alink.scene.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.activity.SceneActivity;
import com.aliyun.alink.scene.adapter.SceneInstructionAdapter;
import com.aliyun.alink.scene.data.device.PropValueData;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.ToastHelper;

@InjectTBS(pageKey = "page-SceneInstructionListFragment", pageName = "page-SceneInstructionListFragment")
public class SceneInstructionListFragment extends AFragment implements ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_scene_instruction")
    ATopBar topBar;
    @InjectView("listview_scene_instruction")
    ListView instructionListView;
    @InjectView("textview_scene_instruction_empty")
    TextView emptyView;

    /**
     * Set by loadSupportDevice; stays null if neither list holds a matching uuid plus channel,
     * leaving the list empty and the title at its default.
     */
    private SceneSupportDevice supportDevice;

    private SceneActivity sceneActivity;
    private SceneInstructionAdapter instructionAdapter;

    /**
     * One entry per formatted property, in row order, so a clicked row position indexes it
     * directly.
     */
    private List<PropValueData> propValues = new ArrayList<PropValueData>();
    private int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sceneActivity = (SceneActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadSupportDevice();
        initTopBar();
        initPropList();
    }

    private void initPropList() {

        if (supportDevice != null) {
            List<Props> propList = supportDevice.getFormatPropsList();

            if (propList != null && !propList.isEmpty()) {
                for (Props props : propList) {
                    // Each entry's selected flag and selectedStopValueIndex are read later by
                    // updateSelectedPropByIndex.
                    PropValueData propValueData = props.generatorPropValueData1();
                    propValues.add(propValueData);
                }
            }
        }

        // The adapter is built even when no device was found, so the list then shows the empty
        // view set below.
        instructionAdapter = new SceneInstructionAdapter(propValues, getActivity());

        instructionListView.setAdapter(instructionAdapter);
        instructionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                updateSelectedPropByIndex(position);
            }
        });
        instructionListView.setEmptyView(emptyView);
    }

    /**
     * Out-of-range positions do nothing; propValues is only filled when supportDevice is set, so
     * any position that passes this check has a device to use below.
     */
    public void updateSelectedPropByIndex(int pos) {
        if (pos >= 0 && pos < propValues.size()) {

            if (!supportDevice.isValidProp(propValues.get(pos).id)) {
                // A property id the device rejects stops here with a toast instead of opening an
                // editor.
                new ToastHelper().toast(getActivity(), "指令数据有误，请退出重试~");
                return;
            }

            // A row already marked selected opens nothing.
            if (!propValues.get(pos).selected) {
                // Both branches pass the same four arguments; only the pushed fragment class
                // differs.
                if (propValues.get(pos).isStepProp()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("SCENE_KEY_SCENE_PROPID", propValues.get(pos).id);
                    bundle.putString("SCENE_KEY_DEVICE_UUID", supportDevice.uuid);
                    bundle.putString("SCENE_KEY_DEVICE_CHANNEL", supportDevice.devChannel);
                    bundle.putInt("SCENE_KEY_SCENE_SELECTED_INDEX",
                            propValues.get(pos).selectedStopValueIndex);
                    sceneActivity.pushFragment(SceneStepInstructionFragment.class, bundle, true, false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("SCENE_KEY_SCENE_PROPID", propValues.get(pos).id);
                    bundle.putString("SCENE_KEY_DEVICE_UUID", supportDevice.uuid);
                    bundle.putString("SCENE_KEY_DEVICE_CHANNEL", supportDevice.devChannel);
                    bundle.putInt("SCENE_KEY_SCENE_SELECTED_INDEX",
                            propValues.get(pos).selectedStopValueIndex);
                    sceneActivity.pushFragment(SceneNormalInstructionValueListFragment.class, bundle, true,
                            false);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(AppResources.layout.fragment_scene_instruction, null);
    }

    private void loadSupportDevice() {
        Bundle bundle = getArguments();

        // Without the uuid key, supportDevice stays null and the screen shows the empty view.
        if (bundle != null && bundle.containsKey("SCENE_KEY_DEVICE_UUID")) {
            String uuid = bundle.getString("SCENE_KEY_DEVICE_UUID");
            String channel = bundle.getString("SCENE_KEY_DEVICE_CHANNEL");
            // A missing channel counts as empty, so it matches a device whose devChannel is null.
            if (channel == null) {
                channel = "";
            }
            // a device is identified by uuid plus channel
            List<SceneSupportDevice> supportDeviceList = sceneActivity.getSceneSupportDeviceList();
            if (!TextUtils.isEmpty(uuid) && supportDeviceList != null && !supportDeviceList.isEmpty()) {
                for (SceneSupportDevice supportDevice : supportDeviceList) {
                    // The key is uuid followed by channel: uuid "A1" with channel "" matches a
                    // device with uuid "A1" and a null devChannel, since both sides give "A1".
                    String flag = uuid + channel;
                    String flagDevice = supportDevice.uuid
                            + (supportDevice.devChannel == null ? "" : supportDevice.devChannel);
                    if (flag.equals(flagDevice)) {
                        // The first match wins; break stops the scan.
                        this.supportDevice = supportDevice;
                        break;
                    }
                }
            }

            // The selected-device list is searched only when the support-device list had no match,
            // using the same uuid-plus-channel key.
            if (this.supportDevice == null) {
                List<SceneSupportDevice> selectedDeviceList = sceneActivity.getSelectedSupportDeviceList();
                if (!TextUtils.isEmpty(uuid) && selectedDeviceList != null
                        && !selectedDeviceList.isEmpty()) {
                    for (SceneSupportDevice supportDevice : selectedDeviceList) {
                        String flag = uuid + channel;
                        String flagDevice = supportDevice.uuid
                                + (supportDevice.devChannel == null ? "" : supportDevice.devChannel);
                        if (flag.equals(flagDevice)) {
                            this.supportDevice = supportDevice;
                            break;
                        }
                    }
                }
            }
        }

    }

    private void initTopBar() {

        // This default stays when no device was found or its nickname is empty.
        String title = "设备";
        if (supportDevice != null) {
            if (!TextUtils.isEmpty(supportDevice.nickName)) {
                title = supportDevice.nickName;
            }
        }

        topBar.setTitle(title);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), AppResources.drawable2.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String id) {
        if (type == ATopBar.Type.Back) {
            goBack();
        }
        return false;
    }

    private void goBack() {
        if (sceneActivity != null) {
            sceneActivity.popFragment(getClass().getName());
        }
    }

}

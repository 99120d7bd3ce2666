/*
 * Lists the properties of one device taken from the host activity's autoDetail and, on a tap,
 * opens a screen to set that property's value. parseArguments resolves the CreateType and finds
 * the device by uuid and channel, loadPropValues turns the device's props into list rows, and a
 * row click sends the prop id, device, stop index, CreateType and comparison symbol to a step or
 * normal value fragment. When a trigger or condition is being created, each step prop yields two
 * rows, one per comparison symbol.
 */
package com.aliyun.alink.auto.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.fragment.BaseAutoFragment.CreateType;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.adapter.SceneInstructionAdapter;
import com.aliyun.alink.scene.data.device.PropValueData;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.ToastHelper;

@InjectTBS(pageKey = "page-addAuto-deviceList-chooseDeviceProperties", pageName = "page-addAuto-deviceList-chooseDeviceProperties")
public class AutoInstructionListFragment extends AFragment implements ATopBar.OnTopBarClickedListener {
    @InjectView("topbar_scene_instruction")
    ATopBar topBar;
    @InjectView("listview_scene_instruction")
    ListView instructionListView;

    /**
     * Found by uuid and channel in parseArguments; stays null when there is no uuid argument or no
     * match, in which case the list is empty and no row click can reach code that reads it.
     */
    private SceneSupportDevice device;
    private AutoActivity activity;
    private SceneInstructionAdapter adapter;
    /**
     * Rows shown by the adapter; a ListView position is used directly as an index into this list.
     */
    private List<PropValueData> propValues = new ArrayList<PropValueData>();
    private CreateType createType = CreateType.NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AutoActivity) getActivity();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before loadPropValues, which depends on the device and createType it sets, and
        // after onCreate, since it reads activity.autoDetail.
        parseArguments();

        initTopBar();

        loadPropValues();

    }


    private void loadPropValues() {
        // Example: props A (not step) and B (step) give rows A, B with symbolType 1, B with
        // symbolType 2 when creating a trigger or condition, but only A, B when createType is
        // NONE.
        if (device != null) {
            List<Props> props = device.getFormatPropsList();
            if (props != null && !props.isEmpty()) {
                for (Props p : props) {
                    PropValueData data = p.generatorPropValueData1();
                    if (CreateType.NEW_TRIGGER == createType ||
                            CreateType.NEW_CONDITION == createType) {
                        if (p.isStepProp()) {
                            // 步长属性拆成两条，分别对应两种比较方式
                            PropValueData data1 = data.clone();
                            data.symbolType = 1;
                            data1.symbolType = 2;
                            propValues.add(data);
                            propValues.add(data1);
                        } else {
                            propValues.add(data);
                        }
                    } else {
                        propValues.add(data);
                    }
                }
            }
        }

        // The adapter is built even with no device or props, showing an empty list.
        adapter = new SceneInstructionAdapter(propValues, getActivity());
        instructionListView.setAdapter(adapter);

        instructionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateSelectedPropByIndex(position);
            }
        });
    }

    /**
     * Looks up the device stored in autoDetail for this createType, device and row prop id.
     * Returns true only when that device exists, treats the prop id as valid and has a prop for
     * it; the last two failures toast, while a missing device returns false silently.
     */
    private boolean isPropValid(int position) {
        boolean result = false;
        SceneSupportDevice deletedDevice = activity.autoDetail.getSceneSupportDevice(false, createType, device.uuid, device.devChannel, propValues.get(position).id);
        if (deletedDevice != null) {
            if (!deletedDevice.isValidProp(propValues.get(position).id)) {
                new ToastHelper().toast(getActivity(), "指令数据有误，请退出重试~");
            } else if (deletedDevice.getPropsByPropId(propValues.get(position).id) == null) {
                new ToastHelper().toast(getActivity(), "指令数据有误，请退出重试~");
            } else {
                result = true;
            }

        }
        return result;
    }

    public void updateSelectedPropByIndex(int index) {
        // Positions outside the list are ignored.
        if (index >= 0 && index < propValues.size()) {
            if (propValues.get(index).isStepProp()) {
                //检查当前的数据正确性
                if (!isPropValid(index)) {
                    return;
                }
            }
            // A non-step row opens only when the device still has formatted props; otherwise the
            // user gets a toast.
            if (propValues.get(index).isStepProp() || (device.getFormatPropsList() != null && !device.getFormatPropsList().isEmpty())) {
                // A row already marked selected does nothing when tapped.
                if (!propValues.get(index).selected) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("SCENE_KEY_SCENE_PROPID", propValues.get(index).id);
                    bundle.putString("SCENE_KEY_DEVICE_UUID", device.uuid);
                    bundle.putString("SCENE_KEY_DEVICE_CHANNEL", device.devChannel);
                    bundle.putInt("SCENE_KEY_SCENE_SELECTED_INDEX", propValues.get(index).selectedStopValueIndex);
                    bundle.putSerializable("AUTO_KEY_CONDITION_FLAG", createType);
                    // symbolType is 1 or 2 for split step rows and otherwise whatever
                    // generatorPropValueData1 produced.
                    bundle.putInt("SCENE_KEY_AUTO_INSTRUCTION_TYPE", propValues.get(index).symbolType);

                    if (propValues.get(index).isStepProp()) {
                        //含有步长属性的设备进入另一个指令界面
                        activity.pushFragment(AutoStepInstructionFragment.class, bundle, true, false);
                    } else {
                        activity.pushFragment(AutoNormalInstructionValueListFragment.class, bundle, true, false);
                    }

                }
            } else {
                new ToastHelper().toast(getActivity(), "没有可选择的属性~");
            }

        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(ResourceIds.Layout.fragment_scene_instruction, null);
    }

    private void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("AUTO_KEY_CONDITION_FLAG")) {
            createType = (CreateType) bundle.getSerializable("AUTO_KEY_CONDITION_FLAG");
        }

        if (bundle.containsKey("SCENE_KEY_DEVICE_UUID")) {
            String uuid = bundle.getString("SCENE_KEY_DEVICE_UUID");
            String channel = bundle.getString("SCENE_KEY_DEVICE_CHANNEL");
            // A missing channel becomes an empty string before comparing, so it matches a device
            // compared with an empty channel.
            channel = channel == null ? "" : channel;
            List<SceneSupportDevice> devices = activity.autoDetail.getDeviceList();
            // The loop does not stop at the first match, so with duplicate entries the last
            // matching device is kept.
            for (SceneSupportDevice item : devices) {
                if (item.isSameDevice(uuid, channel)) {
                    device = item;
                }
            }
        }
    }


    private void initTopBar() {

        topBar.setTitle("操作列表");

        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);

        topBar.setOnTopBarClickedListener(this);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        if (type == ATopBar.Type.Back) {
            goBack();
        }
        // Returns false for every menu, Back included.
        return false;
    }

    private void goBack() {
        // Pops using the runtime class name of this fragment.
        activity.popFragment(getClass().getName());
    }
}

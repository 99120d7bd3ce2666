/*
 * Shows the values of one device property as a list and records the value the user picks on that
 * device. onCreate keeps the hosting SceneActivity, then onViewCreated runs three steps in order:
 * loadArguments resolves the device and property from the arguments, setupTopBar titles the screen
 * with the property name, and setupListView builds the list with the current choice marked. A row
 * tap goes to updateSelectedPropByIndex, which writes the chosen value id to the device, adds the
 * device to the activity's selected list outside the edit flow, and pops fragments. The activity's
 * two device lists are the state shared with the neighbouring scene fragments.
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

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.activity.SceneActivity;
import com.aliyun.alink.scene.adapter.SceneInstructionValueAdapter;
import com.aliyun.alink.scene.data.device.PropertyValues;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.ResourceIds;

@InjectTBS(pageKey = "page-SceneNormalInstructionValueListFragment",
        pageName = "page-SceneNormalInstructionValueListFragment")
public class SceneNormalInstructionValueListFragment extends AFragment implements ATopBar.OnTopBarClickedListener {

    @InjectView("listview_scene_instruction")
    ListView listView;

    @InjectView("topbar_scene_instruction")
    ATopBar topBar;

    private SceneInstructionValueAdapter adapter;

    private List<PropertyValues> propertyValues;
    /**
     * Stays 0 when the arguments carry no property id.
     */
    private long scenePropId = 0;
    private SceneSupportDevice device;
    /**
     * Stays -1 unless loadArguments finds the property, and is handed to the adapter as the
     * preselected row.
     */
    private int selectedIndex = -1;
    private SceneActivity activity;
    /**
     * True only when SCENE_KEY_FROM is "edit"; it sets how many fragments are popped and whether
     * the device joins the selected list.
     */
    private boolean fromEdit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the host is not a SceneActivity, and every later step depends on this
        // field.
        activity = (SceneActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because the top bar and the list both read the device, prop id and
        // values it sets.
        loadArguments();
        setupTopBar();
        setupListView();
    }

    private void setupListView() {
        // propertyValues is still null here if no device or property was resolved.
        adapter = new SceneInstructionValueAdapter(propertyValues, getActivity());
        adapter.selectedIndex = selectedIndex;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateSelectedPropByIndex(position);
            }
        });
    }

    /**
     * Null values or an index outside 0..size-1 do nothing at all, not even a pop; with 3 values,
     * index 3 is ignored.
     */
    public void updateSelectedPropByIndex(int index) {
        if (propertyValues != null && index >= 0 && index < propertyValues.size()) {

            if (device != null && device.haveProps()) {
                // Stores the id of the chosen value, not its row index.
                device.updateSelectPropValue(scenePropId, propertyValues.get(index).id);
                if (!fromEdit && !activity.getSelectedSupportDeviceList().contains(device)) {
                    // The device is appended only when it is not already in the list.
                    activity.getSelectedSupportDeviceList().add(device);
                }
            }

            // Pops one fragment when opened from edit and three otherwise.
            if (fromEdit) {
                activity.popFragments(1);
            } else {
                activity.popFragments(3);
            }
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null root, layout parameters on the layout's top element are not applied.
        return inflater.inflate(ResourceIds.Layout.fragment_scene_instruction, null);
    }

    private void loadArguments() {
        Bundle args = getArguments();

        if (args != null) {
            // Read before the device search, because haveSelectedProps needs the prop id.
            if (args.containsKey("SCENE_KEY_SCENE_PROPID")) {
                scenePropId = args.getLong("SCENE_KEY_SCENE_PROPID", 0);
            }

            if (args.containsKey("SCENE_KEY_DEVICE_UUID")) {
                String uuid = args.getString("SCENE_KEY_DEVICE_UUID");
                String channel = args.getString("SCENE_KEY_DEVICE_CHANNEL");
                // A missing channel is matched as the empty string.
                channel = channel == null ? "" : channel;
                List<SceneSupportDevice> selectedList = activity.getSelectedSupportDeviceList();

                // First pass: take a selected device that matches uuid and channel and already has
                // a selection for this property.
                if (!TextUtils.isEmpty(uuid) && selectedList != null && !selectedList.isEmpty()) {
                    for (SceneSupportDevice device : selectedList) {
                        if (device.isSameDevice(uuid, channel)) {
                            if (device.haveSelectedProps(scenePropId)) {
                                this.device = device;
                                break;
                            }
                        }
                    }
                }

                // Fallback: take the first matching device from the full supported list, whether
                // or not it has a selection.
                if (this.device == null) {
                    List<SceneSupportDevice> deviceList = activity.getSceneSupportDeviceList();
                    if (!TextUtils.isEmpty(uuid) && deviceList != null && !deviceList.isEmpty()) {
                        for (SceneSupportDevice device : deviceList) {
                            if (device.isSameDevice(uuid, channel)) {
                                this.device = device;
                                break;
                            }
                        }
                    }
                }
            }

            // With no device or no matching prop, the values stay null and the index stays -1.
            if (device != null) {
                Props prop = device.getPropsByPropId(scenePropId);
                if (prop != null) {
                    propertyValues = prop.propertyValues;
                    selectedIndex = prop.selectPropertyValueIndex;
                }
            }

            // Read even when no device uuid was passed.
            fromEdit = "edit".equals(args.getString("SCENE_KEY_FROM"));
        }
    }

    private void setupTopBar() {
        // Default title, used when no device or property is found.
        String propName = "请选择属性值";
        if (device != null) {
            Props props = device.getPropsByPropId(scenePropId);
            if (props != null) {
                propName = props.attrName;
            }
        }
        topBar.setTitle(propName);

        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
            BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);

        topBar.setOnTopBarClickedListener(this);
    }

    @Override public boolean onMenuClicked(ATopBar.Type type, String name) {
        if (type == ATopBar.Type.Back) {
            goBack();
        }

        // Returns false for every menu, including Back.
        return false;
    }

    private void goBack() {
        if (activity != null) {
            activity.popFragment(getClass().getName());
        }
    }
}

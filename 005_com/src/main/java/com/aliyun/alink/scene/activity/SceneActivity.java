/*
 * Hosts the scene editing flow as a fragment container and holds the state its fragments share:
 * the home's groupId and ownerId, the chosen scene icon, the devices that can join a scene, the
 * devices already selected, and the selected automations. onCreate reads the home ids and a
 * fragment class name from the launching intent and shows that fragment, defaulting to
 * CreateSceneFragment. Fragments move between pages through the pushFragment overloads and
 * popFragment or popFragments, and the current page sees each back press first. The list methods
 * merge, filter and prune selections, and checkDeviceListFocusable marks already selected device
 * properties as not focusable in the supported-device list.
 */
package com.aliyun.alink.scene.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectFragmentContainer;
import com.aliyun.alink.page.pagemanage.AFragmentManager;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.fragment.CreateSceneFragment;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoTriggerUtils;
import unnamed.ResourceIds;

@InjectFragmentContainer(isFragmentContainer = true)
public class SceneActivity extends AActivity {
    private AFragmentManager fragmentManager;
    /**
     * Icon name for the scene being edited; it keeps a fixed default until a fragment calls
     * setSceneSelectedIcon.
     */
    private String sceneSelectedIcon = "0008";
    public String groupId;
    public String ownerId;
    /**
     * The supported-device list is replaced by reference in updateSceneSupportDeviceList, while
     * the two selected lists are only cleared and refilled in place.
     */
    private List<SceneSupportDevice> sceneSupportDeviceList = new ArrayList<>();
    private List<SceneSupportDevice> selectedSupportDeviceList = new ArrayList<>();
    private List<AutoDataDetail> selectedAutoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, so it is already in place when the
        // framework's onCreate executes.
        setContentView(ResourceIds.Layout.activity_scene);
        super.onCreate(savedInstanceState);
        // Pages are placed into the scene page container view from the layout just set.
        fragmentManager = new AFragmentManager(this, ResourceIds.ViewIds.framelayout_scene_pagecontainer);
        groupId = getIntent().getStringExtra("SCENE_GROUPID");
        ownerId = getIntent().getStringExtra("SCENE_OWNERID");
        String fragmentName = getIntent().getStringExtra("SCENE_KEY_FRAGMENT_NAME");

        // 增加一些保护逻辑, 未指定Fragment时显示CreateSceneFragment
        if (TextUtils.isEmpty(fragmentName)) {
            log("Fragment Name Must Not Be Emtpy");
            fragmentName = CreateSceneFragment.class.getName();
        }

        log("Fragment name:" + fragmentName);
        // The whole extras bundle, including the ids read above, goes to the first fragment, and
        // its class name doubles as the tag.
        fragmentManager.pushFragment(fragmentName, this.getIntent().getExtras(), fragmentName);
    }

    public void setSceneSelectedIcon(String iconName) {
        sceneSelectedIcon = iconName;
    }

    public String getSceneSelectedIcon() {
        return sceneSelectedIcon;
    }

    @Override
    public void onBackPressed() {
        log("onBackPressed");

        // The current page gets first chance at the back press; only when its onBack returns false
        // is the top fragment popped.
        if (!fragmentManager.getCurrentPage().onBack()) {
            popFragment(null);
        }
    }

    /**
     * popAddFlag wins over pushToBackStack: true uses popAddFragment, otherwise pushToBackStack
     * picks addFragment when true and pushFragment when false. The class name is always the tag,
     * and nothing happens when the class or the manager is null.
     */
    public void pushFragment(Class<? extends AFragment> fragmentclazz, Bundle data, boolean pushToBackStack, boolean popAddFlag) {
        if (fragmentclazz != null && this.fragmentManager != null) {
            if (popAddFlag) {
                fragmentManager.popAddFragment(fragmentclazz, data, fragmentclazz.getName());
            } else {
                if (pushToBackStack) {
                    fragmentManager.addFragment(fragmentclazz, data, fragmentclazz.getName());
                } else {
                    fragmentManager.pushFragment(fragmentclazz, data, fragmentclazz.getName());
                }
            }
        }
    }

    /**
     * Shorthand that always takes the addFragment route.
     */
    public void pushFragment(Class<? extends AFragment> fragmentclazz, Bundle data) {
        if (fragmentclazz != null && this.fragmentManager != null) {
            pushFragment(fragmentclazz, data, true, false);
        }
    }

    /**
     * Pops popCount fragments first (none for zero or a negative count), then adds the new one
     * through the addFragment route; e.g. popCount 2 removes two pages before adding.
     */
    public void pushFragment(Class<? extends AFragment> fragmentclazz, Bundle data, boolean pushToBackStack, int popCount) {
        if (fragmentclazz != null && this.fragmentManager != null) {
            if (popCount > 0) {
                popFragments(popCount);
            }
            pushFragment(fragmentclazz, data, true, false);
        }
    }

    /**
     * The argument is only logged; exactly one fragment is popped.
     */
    public void popFragment(String ActivityName) {
        log("popFragment:" + ActivityName);
        if (fragmentManager != null) {
            fragmentManager.popFragment();
        }
    }

    /**
     * Pops up to popCount times and stops at once if there is no manager.
     */
    public void popFragments(int popCount) {
        for (int i = 0; i < popCount; i++) {
            if (fragmentManager != null) {
                fragmentManager.popFragment();
            } else {
                break;
            }
        }
    }

    /**
     * Stores the caller's list itself, not a copy, then reapplies the not-focusable marks from the
     * current selection.
     */
    public void updateSceneSupportDeviceList(List<SceneSupportDevice> deviceList) {
        sceneSupportDeviceList = deviceList;
        checkDeviceListFocusable();
    }

    public List<SceneSupportDevice> getSceneSupportDeviceList() {
        return sceneSupportDeviceList;
    }

    /**
     * Null or empty input is ignored and keeps the old list. Otherwise the new entries replace the
     * old ones, but each new entry whose id matches an old one inherits its isSelected and
     * selectedStatus; e.g. if old id 7 was selected, the refreshed id 7 stays selected. The passed
     * objects themselves are changed and then stored.
     */
    public void updateAutoActionList(List<AutoDataDetail> autoDetails) {
        if (autoDetails == null || autoDetails.isEmpty()) {
            return;
        }

        // The old entries are copied before clearing because the merge below still reads them.
        List<AutoDataDetail> old = new ArrayList<>(selectedAutoList);
        selectedAutoList.clear();
        for (int i = 0; i < autoDetails.size(); i++) {
            for (int j = 0; j < old.size(); j++) {
                if (autoDetails.get(i).id == old.get(j).id) {
                    autoDetails.get(i).isSelected = old.get(j).isSelected;
                    autoDetails.get(i).selectedStatus = old.get(j).selectedStatus;
                    break;
                }
            }
        }

        selectedAutoList.addAll(autoDetails);
    }

    /**
     * Removes only the first entry with that id; an unknown id changes nothing.
     */
    public void deleteSelectedAuto(long autoId) {
        if (selectedAutoList == null || selectedAutoList.isEmpty()) {
            return;
        }

        for (int i = 0; i < selectedAutoList.size(); i++) {
            if (selectedAutoList.get(i).id == autoId) {
                selectedAutoList.remove(i);
                break;
            }
        }
    }

    /**
     * Builds a new list of only the selected entries; it is empty, never null, when nothing is
     * stored.
     */
    public List<AutoDataDetail> getSelectedAutoList() {
        List<AutoDataDetail> filterList = new ArrayList<>();
        if (selectedAutoList == null || selectedAutoList.isEmpty()) {
            return filterList;
        }

        for (AutoDataDetail autoDataDetail : selectedAutoList) {
            if (autoDataDetail.isSelected) {
                filterList.add(autoDataDetail);
            }
        }

        return filterList;
    }

    /**
     * Clears that property's selection on every device with the uuid that has the property, and
     * drops a device once none of its properties are selected.
     */
    public void deleteSelectDeviceProp(String deviceUuid, long propId) {
        if (TextUtils.isEmpty(deviceUuid) || selectedSupportDeviceList == null || selectedSupportDeviceList.isEmpty()) {
            return;
        }

        for (SceneSupportDevice device : selectedSupportDeviceList) {
            if (deviceUuid.equals(device.uuid)) {
                if (device.getPropsByPropId(propId) != null) {
                    device.clearPropsSelectByPropId(propId);
                    if (!device.haveSelectedProps()) {
                        selectedSupportDeviceList.remove(device);
                        // Returning right after the removal ends the for-each loop, which would
                        // otherwise risk a ConcurrentModificationException on its next step.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Searches all stored automations, selected or not, and returns null when no id matches.
     */
    public AutoDataDetail getAutoById(long autoId) {
        for (AutoDataDetail autoDataDetail : selectedAutoList) {
            if (autoDataDetail.id == autoId) {
                return autoDataDetail;
            }
        }
        return null;
    }

    /**
     * For each selected device matched to a supported device by uuid and channel, every supported
     * property whose id is among the selected properties is made not focusable. It only ever sets
     * false and never restores true for properties that are no longer selected.
     */
    public void checkDeviceListFocusable() {
        if (selectedSupportDeviceList == null || sceneSupportDeviceList == null) {
            return;
        }

        for (SceneSupportDevice selectedDevice : selectedSupportDeviceList) {
            for (SceneSupportDevice sceneDevice : sceneSupportDeviceList) {
                if (selectedDevice.isSameDevice(sceneDevice.uuid, sceneDevice.devChannel)) {
                    for (Props props : sceneDevice.props) {
                        Props selectProp = AutoTriggerUtils.findPropsById(selectedDevice.getSelectedProps(), props.id);
                        if (selectProp != null) {
                            props.focusable = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the entries into the existing list; unlike updateSceneSupportDeviceList it does not
     * rerun checkDeviceListFocusable.
     */
    public void updateSelectedSupportDeviceList(List<SceneSupportDevice> selectedDeviceList) {
        selectedSupportDeviceList.clear();
        selectedSupportDeviceList.addAll(selectedDeviceList);
    }

    public List<SceneSupportDevice> getSelectedSupportDeviceList() {
        return selectedSupportDeviceList;
    }

    private void log(String msg) {
        ALog.i("SceneActivity", msg);
    }
}

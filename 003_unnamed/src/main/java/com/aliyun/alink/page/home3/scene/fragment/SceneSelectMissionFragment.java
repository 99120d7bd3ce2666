/*
 * Lets the user choose, device by device, which property values a scene's mission sets, using a
 * two-level tree of devices and their properties. When the view is created it sets up the list and
 * top bar, shows a loading view and calls SceneBusiness.queryDeviceAttribute on its own channel.
 * The DevicePropListQueryEvent reply is handed to SceneSelectDevicePropResultTask on the UI
 * thread. buildDeviceNodes flattens the host SceneActivity's supportDeviceList into the tree, and
 * a bottom wheel dialog writes each chosen value index back into those shared SceneSupportDevice
 * objects. Back calls restoreSelectIndex on every supported device before popping, and the
 * right-hand "完成" menu posts SetDevicePropListEvent before popping.
 */
package com.aliyun.alink.page.home3.scene.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home3.scene.SceneActivity;
import com.aliyun.alink.page.home3.scene.adapter.treeadapter.SimpleTreeAdapter;
import com.aliyun.alink.page.home3.scene.business.data.Props;
import com.aliyun.alink.page.home3.scene.business.data.SceneSupportDevice;
import com.aliyun.alink.page.home3.scene.data.DeviceNode;
import com.aliyun.alink.page.home3.scene.data.SwitchNode;
import com.aliyun.alink.page.home3.scene.event.DevicePropListQueryEvent;
import com.aliyun.alink.page.home3.scene.event.PopFragmentEvent;
import com.aliyun.alink.page.home3.scene.event.SetDevicePropListEvent;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListWheelAdapter;
import unnamed.ResourceIds3;
import unnamed.SceneBusiness;
import unnamed.SceneSelectAddDeviceClickListener;
import unnamed.SceneSelectMarketClickListener;
import unnamed.SceneSelectTreeNodeClickListener;
import unnamed.SceneSelectRefreshClickListener;
import unnamed.SceneSelectDevicePropResultTask;
import unnamed.SceneTimeUtils;

/**
 * Routes DevicePropListQueryEvent posted on this fragment's own channel to
 * onDevicePropListQueryEvent. That is the same channel ID that onViewCreated passes to
 * queryDeviceAttribute.
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,eventClass = DevicePropListQueryEvent.class, method = "onDevicePropListQueryEvent"),
})
public class SceneSelectMissionFragment extends AFragment implements DialogInterface.OnDismissListener, ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_scene")
    private ATopBar topBar;

    @InjectView("listview_scene_device")
    private ListView deviceListView;

    @InjectView("aloadview_scene_device")
    private ALoadView loadView;

    @InjectView("relativelayout_empty")
    private RelativeLayout emptyView;

    @InjectView("button_adddevice")
    private Button addDeviceButton;

    @InjectView("button_seemore")
    private Button seeMoreButton;

    private SimpleTreeAdapter treeAdapter;

    // Evaluates to "Scene-SceneSelectMissionFragment" and is the tag for every logMessage call.
    private String logTag = "Scene"+"-"+SceneSelectMissionFragment.class.getSimpleName();

    // Flat node list that treeAdapter receives. Device nodes use parent id 0, and property nodes
    // use their device node's id as parent.
    private List<DeviceNode> deviceNodes = new ArrayList<DeviceNode>();

    // Created on the first showPropSelector call and then reused, so titleText, valueText and
    // wheelView are looked up only once.
    private ASlideDialog slideDialog;

    private TextView titleText;

    private TextView valueText;

    private WheelView wheelView;

    private ListWheelAdapter<String> wheelAdapter;

    // Wheel labels, one per row, kept in step with valueIndexes so that row i has label
    // valueNames[i].
    private ArrayList<String> valueNames = new ArrayList<>();

    // For each wheel row, the index into the shown Props.propertyValues, with -1 for the "不设置"
    // row.
    private ArrayList<Integer> valueIndexes = new ArrayList<>();

    // Set in onCreateView and nulled in onDestroyView. Code that reads it, such as onMenuClicked,
    // buildDeviceNodes and the value listener, needs the view to be alive.
    private SceneActivity sceneActivity;

    // From the KEY_DEVICE_UUID argument. The device node with this uuid starts expanded in
    // buildDeviceNodes.
    private String deviceUuid;
    
    // 构造函数
    public SceneSelectMissionFragment(){
        
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cast needs the host to be a SceneActivity; any other activity throws
        // ClassCastException here.
        sceneActivity = (SceneActivity) getActivity();
        return inflater.inflate(ResourceIds3.AttrIds2.sceneSelectMissionLayout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListView reads getArguments() without a null check, so the fragment must be given
        // arguments. The query goes out last, after the adapter and retry listener exist.
        initListView();
        initTopBar();
        showLoadingView();
        bindListeners();
        SceneBusiness.queryDeviceAttribute(this.getChannelID(), null);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        // Back runs restoreSelectIndex on every supported device before the pop event is posted.
        if(ATopBar.Type.Back == type){
            for(int i = 0; i < sceneActivity.supportDeviceList.size();i++){
                sceneActivity.supportDeviceList.get(i).restoreSelectIndex();
            }
            popFragment();
            return true;
        }
        // "Menu" is the tag of the right-hand "完成" item added in initTopBar. The event goes to the
        // channel stored under KEY_SCENE_CHANNELID, or to 0 when there are no arguments or no such
        // key. This branch also returns false.
        if("Menu".equals(s)){
            AlinkApplication.postEvent(this.getArguments() == null ? 0 : this.getArguments().getInt("KEY_SCENE_CHANNELID", 0), new SetDevicePropListEvent());
            popFragment();
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onDestroyView() {
        sceneActivity = null;
        super.onDestroyView();
    }

    private void showLoadingView(){
        loadView.setVisibility(View.VISIBLE);
        loadView.showLoading(0, 0);
    }

    private void bindListeners(){
        addDeviceButton.setOnClickListener(new SceneSelectAddDeviceClickListener(this));
        seeMoreButton.setOnClickListener(new SceneSelectMarketClickListener(this));
    }

    private void initTopBar(){
        topBar.setTitle(getString(ResourceIds3.StyleIds.sceneSelectMissionTitle));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        topBar.setBackgroundResource(ResourceIds3.ResourceIds.topBarBackground);
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Share, "Menu", 0, "完成");
    }

    private void initListView(){
        // The adapter keeps the deviceNodes list given here, and later rebuilds pass the same list
        // again through resetNodeData.
        treeAdapter = new SimpleTreeAdapter(deviceListView, getActivity(), deviceNodes, 0);
        treeAdapter.setOnTreeChildNodeClickListener(new SceneSelectTreeNodeClickListener(this));
        deviceListView.setAdapter(treeAdapter);
        loadView.setOnRetryListener(new SceneSelectRefreshClickListener(this));
        // The list shows emptyView, with its add-device and see-more buttons, whenever the adapter
        // has no rows.
        deviceListView.setEmptyView(emptyView);
        deviceUuid = getArguments().getString("KEY_DEVICE_UUID");
    }

    // Fills the wheel with the values of the property matching deviceNode's instruction id.
    // deviceNode must be a property node whose parent is the DeviceNode holding the device uuid.
    private void showPropSelector(DeviceNode deviceNode, int instrctionIndex){

        if(slideDialog == null){
            slideDialog = ASlideDialog.newInstance(
                    getActivity(),
                    ASlideDialog.Gravity.Bottom,
                    ResourceIds3.AttrIds2.propSelectorLayout
            );
            titleText = (TextView)slideDialog.findViewById(ResourceIds3.DrawableIds.propTitleText);
            valueText = (TextView)slideDialog.findViewById(ResourceIds3.DrawableIds.propValueText);
            wheelView = (WheelView)slideDialog.findViewById(ResourceIds3.DrawableIds.propWheelView);
        }

        DeviceNode deviceNodeParent = (DeviceNode) deviceNode.parent;
        valueNames.clear();

        String uuid = deviceNodeParent.uuid;

        // Finds the device in the activity's supportDeviceList. If it is missing, the method logs
        // and returns without showing the dialog.
        SceneSupportDevice sceneSupportDevice = SceneTimeUtils.getDeviceNodeByUuid(sceneActivity.supportDeviceList, uuid);

        if(sceneSupportDevice == null){
            logMessage("find device data error,need restart this page");
            return;
        }
        Props selectSlideProp = null;
        int propIndex = -1;
        // The loop does not break, so if ids repeat the last match wins. propIndex is that prop's
        // position in props, and it is what the listener later writes to.
        for(int i = 0; i < sceneSupportDevice.props.size(); i++){
            if(deviceNode.getInstrctionid() == sceneSupportDevice.props.get(i).id){
                selectSlideProp = sceneSupportDevice.props.get(i);
                propIndex = i;
            }
        }
        if(selectSlideProp == null){
            logMessage("find props get error ,need restart this page");
            return;
        }
        titleText.setText(selectSlideProp.attrName);
        valueNames.clear();
        // Row 0 of the wheel is always this "not set" entry; valueIndexes holds the propertyValues
        // index of each row (-1 for row 0), which PropValueClickListener reads.
        valueNames.add("不设置");
        valueIndexes.clear();
        valueIndexes.add(-1);
        // A value with neither a name nor a description is skipped and logged, so wheel rows can
        // be fewer than propertyValues. For example, values [A, (empty), C] give rows
        // ["不设置","A","C"] and valueIndexes [-1,0,2].
        if(selectSlideProp.propertyValues != null){
            for(int i = 0; i < selectSlideProp.propertyValues.size(); i++){
                if(!TextUtils.isEmpty(selectSlideProp.propertyValues.get(i).name)){
                    valueNames.add(selectSlideProp.propertyValues.get(i).name);
                    valueIndexes.add(i);
                }else if(!TextUtils.isEmpty(selectSlideProp.propertyValues.get(i).description)){
                    valueNames.add(selectSlideProp.propertyValues.get(i).description);
                    valueIndexes.add(i);
                }else{
                    logMessage("add device propertyvalue wrong! uuid is :" + uuid);
                }
            }
        }
        // Each opening installs a new listener that captures this device's uuid, the prop position
        // and the tree instruction index.
        valueText.setOnClickListener(new PropValueClickListener(uuid, propIndex, instrctionIndex));
        wheelAdapter = new ListWheelAdapter(valueNames, valueNames.size());
        wheelView.setAdapter(wheelAdapter);
        // The wheel always opens on "不设置", whatever value is selected now.
        wheelView.setCurrentItem(0);

        slideDialog.setCanceledOnTouchOutside(true);
        slideDialog.setOnDismissListener(this);
        slideDialog.show();
    }

    // Static accessors that hand private state and methods to the listener classes this fragment
    // creates.
    public static ALoadView getLoadView(SceneSelectMissionFragment sceneSelectMissionFragment){
        return sceneSelectMissionFragment.loadView;
    }

    public static void openPropSelector(SceneSelectMissionFragment sceneSelectMissionFragment, DeviceNode deviceNode, int instrctionIndex){
        sceneSelectMissionFragment.showPropSelector(deviceNode, instrctionIndex);
    }

    public static void logFromListener(SceneSelectMissionFragment sceneSelectMissionFragment, String step){
        sceneSelectMissionFragment.logMessage(step);
    }


    public static SceneActivity getSceneActivity(SceneSelectMissionFragment sceneSelectMissionFragment){
        return sceneSelectMissionFragment.sceneActivity;
    }

    private void popFragment(){
        // The pop request goes to the host activity's channel, so the host must also be an
        // IChannel.
        AlinkApplication.postEvent((IChannel) this.getActivity(), new PopFragmentEvent());
    }

    public void onDevicePropListQueryEvent(DevicePropListQueryEvent devicePropListQueryEvent){
        logMessage("onDevicePropListQueryEvent");
        // The reply is handled on the UI thread because SceneSelectDevicePropResultTask is run
        // through runOnUiThread. getActivity() is used without a null check.
        getActivity().runOnUiThread(new SceneSelectDevicePropResultTask(this, devicePropListQueryEvent));
    }

    public static void rebuildDeviceNodes(SceneSelectMissionFragment instance){
        instance.buildDeviceNodes();
    }

    private void buildDeviceNodes(){

        // Before building nodes, the props of every selected device are pushed into the supported
        // device with the same uuid through updatePropList.
        deviceNodes.clear();
        //把新的属性刷到旧的设备内
        for(int i = 0; i < sceneActivity.selectedDeviceList.size(); i++){
            for(int j = 0; j < sceneActivity.supportDeviceList.size(); j++){
                if(sceneActivity.selectedDeviceList.get(i).uuid.equals(sceneActivity.supportDeviceList.get(j).uuid)){
                    sceneActivity.supportDeviceList.get(j).updatePropList(sceneActivity.selectedDeviceList.get(i).props);
                }
            }
        }

        // Ids start at 1 and are handed out in order, leaving 0 as the parent id of top-level
        // device nodes. For example, device A with a switch and two more props gets A=1, switch=2,
        // props=3,4, and the next device gets 5.
        int unexistid = 1;

        for(int i = 0; i < sceneActivity.supportDeviceList.size(); i++){
            SceneSupportDevice sceneSupportDevice = sceneActivity.supportDeviceList.get(i);
            //先属性排序
            sceneSupportDevice.sortProps();
            // A node is added for every supported device, even one without props, and it then has
            // no children.
            DeviceNode deviceNode = new DeviceNode(unexistid++, 0, sceneSupportDevice.nickName, sceneSupportDevice.logo, sceneSupportDevice.uuid);
            if(!TextUtils.isEmpty(deviceUuid) && deviceUuid.equals(sceneSupportDevice.uuid)){
                deviceNode.isExpand = true;
            }
            deviceNodes.add(deviceNode);
            if(sceneSupportDevice.props == null || sceneSupportDevice.props.size() == 0){
                logMessage("device props list is null, check server");
                continue;
            }
            // unexistid was just incremented for the device node, so this is that node's id and
            // the parent id for its property nodes.
            int deviceId = unexistid - 1;

            if(sceneSupportDevice.props != null){
                if(sceneSupportDevice.props.size() == 0){
                    continue;
                }

                int startIndex = 0;
                // When the device has a switch property, it is taken from props[0] after sortProps
                // and becomes a SwitchNode. The loop below then starts from index 1.
                if(sceneSupportDevice.haveSwitchProp()){
                    Props firstProp = sceneSupportDevice.props.get(0);
                    SwitchNode switchPropNode = null;
                    // When the switch is on, the selected value's name is used directly. When it
                    // is off, a -1 index gives an empty value text.
                    if(sceneSupportDevice.isSwitchOn()){
                        switchPropNode = new SwitchNode(unexistid++, deviceId, sceneSupportDevice.nickName, firstProp.attrName, firstProp.propertyValues.get(firstProp.selectPropertyValueIndex).name, sceneSupportDevice.uuid);
                    }else{
                        if(sceneSupportDevice.props.get(0).selectPropertyValueIndex == -1){
                            switchPropNode = new SwitchNode(unexistid++, deviceId, sceneSupportDevice.nickName, firstProp.attrName, "", sceneSupportDevice.uuid);
                        }else{
                            switchPropNode = new SwitchNode(unexistid++, deviceId, sceneSupportDevice.nickName, firstProp.attrName, firstProp.propertyValues.get(firstProp.selectPropertyValueIndex).name, sceneSupportDevice.uuid);
                        }
                    }
                    switchPropNode.setInstrctionid(sceneSupportDevice.props.get(0).id);
                    deviceNodes.add(switchPropNode);
                    startIndex = 1;
                }

                for(int j = startIndex; j < sceneSupportDevice.props.size(); j++){
                    DeviceNode deviceNode1 = null;
                    // -1 means no value is chosen, so the node shows an empty value. Any other
                    // index is looked up in propertyValues for its name.
                    if(sceneSupportDevice.props.get(j).selectPropertyValueIndex == -1){
                        deviceNode1 = new DeviceNode(unexistid++, deviceId, sceneSupportDevice.nickName, sceneSupportDevice.props.get(j).attrName, "", sceneSupportDevice.uuid);
                    }else{
                        int selectIndex = sceneSupportDevice.props.get(j).selectPropertyValueIndex;
                        deviceNode1 = new DeviceNode(unexistid++, deviceId, sceneSupportDevice.nickName, sceneSupportDevice.props.get(j).attrName, sceneSupportDevice.props.get(j).propertyValues.get(selectIndex).name, sceneSupportDevice.uuid);
                    }
                    deviceNode1.setInstrctionid(sceneSupportDevice.props.get(j).id);
                    deviceNodes.add(deviceNode1);
                }
            }
        }
        // The adapter is given the rebuilt list and then told to redraw.
        treeAdapter.resetNodeData(deviceNodes);
        treeAdapter.notifyDataSetChanged();
    }

    // Runs when the dialog's value text is tapped. It applies the wheel's current row to the
    // chosen prop, updates the tree and always dismisses the dialog.
    class PropValueClickListener implements View.OnClickListener{

        private String deviceUuid;

        private int propIndex;

        private int instrctionIndex;

        public PropValueClickListener(String deviceUuid, int propIndex, int instrctionIndex) {
            this.deviceUuid = deviceUuid;
            this.propIndex = propIndex;
            this.instrctionIndex = instrctionIndex;
        }
        
        @Override
        public void onClick(View v) {
            // showPropSelector returns before creating this listener when no prop matches, so in
            // practice propIndex is a real position.
            if(propIndex != -1){
                SceneSupportDevice sceneSupportDevice = SceneTimeUtils.getDeviceNodeByUuid(SceneSelectMissionFragment.getSceneActivity(SceneSelectMissionFragment.this).supportDeviceList, deviceUuid);
                if(sceneSupportDevice != null){
                    if(sceneSupportDevice.props != null){
                        if(propIndex < sceneSupportDevice.props.size()){
                            // The wheel's row 0 is the "不设置" entry, which maps to -1 (no value);
                            // other rows map to the propertyValues index recorded for them in
                            // showPropSelector.
                            int valueIndex = valueIndexes.get(wheelView.getCurrentItem());
                            // The write goes into the SceneSupportDevice held by SceneActivity, so
                            // it survives the dialog and is seen by later rebuilds and by the Back
                            // rollback.
                            sceneSupportDevice.props.get(propIndex).selectPropertyValueIndex = valueIndex;
                            //开关被关闭时，清除其余属性的选择
                            if(propIndex == 0 && sceneSupportDevice.haveSwitchProp() && !sceneSupportDevice.isSwitchOn()){
                                sceneSupportDevice.clearPropsSelect();
                            }

                            if(valueIndex != -1){
                                // Choosing a value for a non-switch prop turns the device's switch
                                // on and updates the switch node in the tree to the on value.
                                if(propIndex != 0){
                                    sceneSupportDevice.setSwtichProp(true);
                                    treeAdapter.setSwitchPropOn(instrctionIndex, sceneSupportDevice.getSwitchOnValue());
                                }
                                treeAdapter.resetInstrctionNodeValue(instrctionIndex, sceneSupportDevice.props.get(propIndex).propertyValues.get(valueIndex).name, sceneSupportDevice.props.get(propIndex).propertyValues.get(valueIndex).value);
                            }else{
                                // Reached when "不设置" is chosen. The node's value is blanked, and
                                // this branch also writes the error log line.
                                treeAdapter.resetInstrctionNodeValue(instrctionIndex, "", "");
                                logFromListener(SceneSelectMissionFragment.this, "get instrction error!");
                            }
                        }
                    }
                }
            }else{
                logFromListener(SceneSelectMissionFragment.this, "menu click: propIndex must not be -1");
            }
            // Dismissing here runs in every branch, so the dialog closes even when the device or
            // prop lookup fails.
            slideDialog.dismiss();
        }
    }

    private void logMessage(String msg){
        // Every message is logged at info level under logTag.
        ALog.i(logTag, msg);
    }
}

/*
 * Shows the possible values of one device property and lets the user pick one for a trigger,
 * condition or action of the automation held in the host activity's autoDetail. onViewCreated
 * calls three steps in order. readArguments resolves the property id, device, mode and value list
 * from the arguments, and toggles the empty view. setupTopBar titles the page from the property.
 * setupListView first marks values that clash with other parts of the automation as non-focusable,
 * then binds them. Tapping a focusable row writes the value into the device and updates autoDetail
 * for the current CreateType. It then pops fragments, and how many depends on fromEdit and the
 * activity's needsRefresh flag.
 */
package com.aliyun.alink.auto.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.data.condition.ConditionData;
import com.aliyun.alink.auto.data.trigger.BaseTrigger;
import com.aliyun.alink.auto.data.trigger.DeviceTrigger;
import com.aliyun.alink.auto.fragment.BaseAutoFragment.CreateType;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.adapter.SceneInstructionValueAdapter;
import com.aliyun.alink.scene.data.device.PropertyValues;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.data.scenedetail.PropertyMonitor;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.ResourceIds;

@InjectTBS(pageKey = "page-addAuto-AutoNormalInstructionValueListFragment", pageName = "page-addAuto-AutoNormalInstructionValueListFragment")
public class AutoNormalInstructionValueListFragment extends AFragment implements ATopBar.OnTopBarClickedListener {
  @InjectView("topbar_scene_instruction") ATopBar topBar;
  @InjectView("listview_scene_instruction") ListView listView;
  @InjectView("textview_scene_instruction_empty") TextView emptyView;

  private SceneInstructionValueAdapter adapter;
  /**
   * The same list object the adapter receives, so focusable flags set on its items before
   * setupListView builds the adapter show up in the rows.
   */
  private List<PropertyValues> propertyValuesList;
  private SceneSupportDevice sceneDevice;

  /**
   * Property whose values are listed; stays 0 when the argument is absent, and every lookup by
   * property id then uses 0.
   */
  private long propId = 0L;
  /**
   * Row highlighted by the adapter; -1 means none.
   */
  private int selectedIndex = -1;
  /**
   * True only when the SCENE_KEY_FROM argument equals "edit"; it selects both the pop depth and
   * whether an action device is appended.
   */
  private boolean fromEdit = false;


  private AutoActivity activity;
  private CreateType createType = CreateType.NONE;
  /**
   * Index into autoDetail.triggerList of the trigger being edited; -1 when no such argument was
   * passed.
   */
  int editPosition = -1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Cached here because readArguments and the mark methods read activity.autoDetail before any
    // click happens.
    activity = (AutoActivity) getActivity();

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run first: setupTopBar and setupListView read sceneDevice, propId and
    // propertyValuesList, which only readArguments fills.
    readArguments();
    setupTopBar();
    setupListView();
  }

  /**
   * For a new action, values are checked against the triggers and conditions. For every other
   * mode, values are checked against the action devices. Either way, a value already chosen on the
   * other side is disabled.
   */
  private void checkFocusable() {
    if (createType == CreateType.NEW_ACTION) {
      Log.d("ATO_VAULE_LIST_FRAGMENT","对ACTION进行互斥操作");
      markFocusableForTriggersAndConditions();
    } else {
      Log.d("ATO_VAULE_LIST_FRAGMENT", "对Trigger|Condition");
      markFocusableForDevices();
    }
  }

  /**
   * For each listed value, scans the non-geo action devices whose first selected prop is this
   * property and is enum or bool. It clears focusable when that prop's selected value has the same
   * id and, if sceneDevice is known, the same device uuid. Example: propId 5 on device A, an
   * action already set to value id 2, listing ids 1, 2 and 3 gives 2 disabled. Flags are only ever
   * cleared here.
   */
  private void markFocusableForDevices() {
    List<SceneSupportDevice> list = activity.autoDetail.getAutoDeviceList();
    if (list != null && list.size() > 0 && propertyValuesList != null) {
      // Skipped while propertyValuesList is still null, which happens when no device or property was
      // found.
      for (PropertyValues v : propertyValuesList) {
        for (SceneSupportDevice d : list) {
          if (!d.isGeoDevice()) {
            //唯一属性
            List<Props> props = d.getSelectedProps();
            // Only the first selected prop of each device is compared.
            if (props != null && props.size() > 0 && props.get(0).id == propId) {
              if (props.get(0).dataType.equals("enum") || props.get(0).dataType.equals("bool")) {
                PropertyValues pv = props.get(0).propertyValues.get(props.get(0).selectPropertyValueIndex);
                // Without a resolved device, any device with the same value id disables the row.
                if (sceneDevice != null) {
                  if (pv.id == v.id && sceneDevice.uuid.equals(d.uuid)) {
                    Log.d("ATO_VAULE_LIST_FRAGMENT", "Action 选中的属性与当前遍历的属性一至 进行互斥");
                    //设备属性 且 属性Value 与当前选中相等
                    v.focusable = false;
                  }
                } else {
                  if (pv.id == v.id) {
                    Log.d("ATO_VAULE_LIST_FRAGMENT", "Action 选中的属性与当前遍历的属性一至 进行互斥");
                    v.focusable = false;
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Clears focusable on values already chosen by a non-geo, non-step device trigger or by a
   * unify_status condition on the same property. The match uses value id and, when sceneDevice is
   * known, device uuid. Returns without changes when there is no value list.
   */
  private void markFocusableForTriggersAndConditions() {
    List<BaseTrigger> triggers = activity.autoDetail.triggerList;
    List<ConditionData> conditions = activity.autoDetail.getConditions();
    if (propertyValuesList == null) {
      return;
    }

    for (PropertyValues v : propertyValuesList) {

      if (triggers != null && triggers.size() > 0) {
        for (int i = 0; i < triggers.size(); i++) {
          if (triggers.get(i) instanceof DeviceTrigger) {//Trigger 为设备属性变化
            DeviceTrigger dt = (DeviceTrigger) triggers.get(i);
            if (!dt.isGeoTrigger()) {
              //NORMAL DEVICE
              Props props = dt.getSelectedProps();
              // Step properties are skipped, so their values never become disabled.
              if (!props.isStepProp() && propId == props.id) {
                //相同属性
                if (props.dataType.equals("enum") || props.dataType.equals("bool")) {
                  PropertyValues pv = props.propertyValues.get(props.selectPropertyValueIndex);
                  if (sceneDevice != null) {
                    if (pv.id == v.id && sceneDevice.uuid.equals(dt.deviceUuid)) {
                      //TRIGGER 选中的属性与与当前遍历的属性一至 进行互斥
                      Log.d("ATO_VAULE_LIST_FRAGMENT", "Trigger 选中的属性与当前遍历的属性一至 进行互斥");
                      v.focusable = false;
                    }

                  } else {
                    if (pv.id == v.id) {
                      //TRIGGER 选中的属性与与当前遍历的属性一至 进行互斥
                      Log.d("ATO_VAULE_LIST_FRAGMENT", "Trigger 选中的属性与当前遍历的属性一至 进行互斥");

                      v.focusable = false;
                    }
                  }
                }
              }
            }
          }
        }
      }

      if (conditions != null && conditions.size() > 0) {
        for (ConditionData cd : conditions) {
          // Only device-status conditions are compared; other condition types leave the values
          // untouched.
          if (cd.type.equals("unify_status")) {//Condition 是中的设备状态
            if (!cd.devProp.isGeoDevice()) {
              List<Props> props = cd.devProp.getSelectedProps();
              if (props != null && props.size() > 0 && props.get(0).id == propId) {
                Props p = props.get(0);
                if (!p.isStepProp() && (p.dataType.equals("enum") || p.dataType.equals("bool"))) {
                  PropertyValues pv = p.propertyValues.get(p.selectPropertyValueIndex);
                  if (sceneDevice != null) {
                    if (pv.id == v.id && sceneDevice.uuid.equals(cd.devProp.uuid)) {
                      Log.d("ATO_VAULE_LIST_FRAGMENT", "Condition 选中的属性与当前遍历的属性一至 进行互斥");
                      v.focusable = false;
                    }
                  } else {
                    if (pv.id == v.id) {
                      Log.d("ATO_VAULE_LIST_FRAGMENT", "Condition 选中的属性与当前遍历的属性一至 进行互斥");
                      v.focusable = false;
                    }
                  }

                }
              }
            }
          }
        }
      }

    }

  }

  private void setupListView() {
    // Must precede adapter creation so the first drawn rows already reflect disabled values.
    checkFocusable();
    adapter = new SceneInstructionValueAdapter(propertyValuesList, getActivity());
    adapter.selectedIndex = selectedIndex;
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on disabled rows are ignored silently; the row stays on screen.
        if (propertyValuesList.get(position).focusable) {
          updateSelectedPropByIndex(position);
        }
      }
    });
  }

  /**
   * Public entry point. Indexes outside the list, or a null list, do nothing at all, including no
   * pop. A valid tap stores the value in sceneDevice, applies it to autoDetail according to
   * createType, then leaves the page. NONE only pops.
   */
  public void updateSelectedPropByIndex(int position) {
    if (propertyValuesList != null && position >=0 && position < propertyValuesList.size()) {
      // The device is updated in place, so the trigger, condition or action update below sees the
      // new selection.
      if (sceneDevice != null && sceneDevice.haveProps()) {
        PropertyValues pv = propertyValuesList.get(position);
        sceneDevice.updateSelectPropValue(propId, pv.id);
      }

      switch (createType) {
        case NEW_TRIGGER:
          updateDeviceTrigger();
          break;
        case NEW_CONDITION:
          updateDeviceCondition();
          break;
        case NEW_ACTION:
          addDeviceToAutoList();
          break;
      }
      // Runs for every valid index, whatever createType is.
      popAfterSelection();
    }
  }

  /**
   * 将SceneSupportDevice 添加到场景中
   */
  private void addDeviceToAutoList() {
    // Appends only when adding; in edit mode the list is left as it is. No duplicate check is made
    // here.
    if (sceneDevice != null && !fromEdit) {
      List<SceneSupportDevice> list = activity.autoDetail.getAutoDeviceList();
      list.add(sceneDevice);
    }
  }

  /**
   *  更新DeviceTrigger
   *  如果是选中的是DeviceTrigger，调用activity.autoDetail.updateDeviceTrigger 更新
   */
  private void updateDeviceTrigger() {
    if (sceneDevice != null) {
      activity.autoDetail.updateDeviceTrigger(sceneDevice, propId);
    }
  }

  /**
   * Unlike updateDeviceTrigger, this passes sceneDevice through without testing it for null.
   */
  private void updateDeviceCondition() {
    activity.autoDetail.updateDeviceCondition(sceneDevice, propId);
  }



  /**
   * 是从添加页面还是从编辑页面 返回，pop的层数是不一样的
   * 编辑时只pop当前页面，添加时按needsRefresh pop 3层或4层
   */
  private void popAfterSelection() {
    if (fromEdit) {
      activity.popFragments(1);
    } else {
      // The flag is reset so it only affects this one return.
      if (activity.needsRefresh) {
        activity.needsRefresh = false;
        activity.popFragments(3);
      } else {
        activity.popFragments(4);
      }
    }
  }


  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                               Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Inflated without a parent; the fragment framework attaches the returned view.
    return inflater.inflate(ResourceIds.Layout.fragment_scene_instruction, null);
  }

  /**
   * 进行参数读取查找设备，对设备propList 进行处理
   */
  private void readArguments() {
    // Order matters: createType, propId and fromEdit must be read before the device lookup, which
    // takes all three.
    Bundle bundle = getArguments();
    if (bundle != null) {
      if (bundle != null && bundle.containsKey("AUTO_KEY_CONDITION_FLAG")) {
        // Left at NONE when absent; setupListView then checks values against action devices.
        createType = (CreateType) bundle.getSerializable("AUTO_KEY_CONDITION_FLAG");
      }
      if (bundle.containsKey("SCENE_KEY_SCENE_PROPID")) {
        propId = bundle.getLong("SCENE_KEY_SCENE_PROPID", 0L);
      }
      if (bundle.containsKey("SCENE_KEY_SCENE_SELECTED_INDEX")) {
        selectedIndex = bundle.getInt("SCENE_KEY_SCENE_SELECTED_INDEX", -1);
      }
      if (bundle.containsKey("SCENE_KEY_FROM")) {
        fromEdit = "edit".equals(bundle.getString("SCENE_KEY_FROM"));
      }
      if (bundle.containsKey("SCENE_KEY_DEVICE_UUID")) {
        String uuid = bundle.getString("SCENE_KEY_DEVICE_UUID");
        String channel = bundle.getString("SCENE_KEY_DEVICE_CHANNEL");
        // Only looked up when a uuid is passed; otherwise sceneDevice stays null and clash checks
        // match on value id alone.
        sceneDevice = activity.autoDetail.getSceneSupportDevice(fromEdit, createType, uuid, channel, propId);
      }

      if (bundle.containsKey("AUTO_KEY_EDIT_POSITION")) {
        editPosition =  bundle.getInt("AUTO_KEY_EDIT_POSITION", -1);
      }

      // Editing a geo trigger takes its value list from the trigger's own device. Precondition:
      // editPosition must index a DeviceTrigger in triggerList, or the cast fails.
      if (editPosition != -1 && fromEdit && createType == CreateType.NEW_TRIGGER ) {
          DeviceTrigger dt = (DeviceTrigger)activity.autoDetail.triggerList.get(editPosition);
          if (dt.isGeoTrigger()) {
          propertyValuesList = dt.devProp.getPropsByPropId(propId).propertyValues;
          // The selected row is found from the first property monitor's value, and the early
          // return skips the empty-view handling below.
          selectedIndex = dt.devProp.getPropsByPropId(propId).getIndexByGeoId(dt.data.getPropertyMonitor().get(0).value);
          return;
        }
      }

      if (sceneDevice != null) {
        Props p = sceneDevice.getPropsByPropId(propId);
        if (p != null) {
          propertyValuesList = p.propertyValues;
          selectedIndex = p.selectPropertyValueIndex;
        }
      }
      // A missing or empty list hides the list view; geo devices get their own empty message.
      if (propertyValuesList == null || propertyValuesList.isEmpty()) {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        if (sceneDevice != null && sceneDevice.isGeoDevice()) {
          //Geo 设备 GEO 属性 进行提示
          emptyView.setText(ResourceIds.StringIds.auto_empty_geo_device);
        } else {
          emptyView.setText(ResourceIds.StringIds.auto_empty_normal_device);
        }

      } else {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 对TopBar进行操作
   */
  private void setupTopBar() {
    // Default prompt, replaced by the property's attrName when the device and property resolve.
    String title = "请选择属性值";
    if (sceneDevice != null) {
      Props prop = sceneDevice.getPropsByPropId(propId);
      if (prop != null) {
        title = prop.attrName;
      }
    }

    topBar.setTitle(title);
    topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                   BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw),
                   null);
    topBar.setOnTopBarClickedListener(this);
  }

  @Override public boolean onMenuClicked(ATopBar.Type type, String title) {
    if (type == ATopBar.Type.Back) {
      // The back button pops only this fragment, leaving needsRefresh as it is.
      navigateBack(false);
    }
    return false;
  }

  /**
   * 返回上一层
   *
   * @param needPopSelf true 时按needsRefresh pop 3层或pop当前Fragment，false 时只pop当前Fragment
   */
  private void navigateBack(boolean needPopSelf) {
    if (activity != null) {
      if (needPopSelf) {
        if (activity.needsRefresh) {
          activity.needsRefresh = false;
          activity.popFragments(3);
        } else {
          activity.popFragment(this.getClass().getName());
        }

      } else {
        // Popping by class name removes this page whichever instance is on top.
        activity.popFragment(AutoNormalInstructionValueListFragment.class.getName());

      }
    }
  }

}

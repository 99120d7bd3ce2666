/*
 * Holds the editable model of one automation rule: its triggers, conditions and four kinds of
 * actions (scenes to run, other automations to switch, push messages and device commands), plus a
 * catalogue of devices the user can pick from. Raw trigger JSON is turned into typed triggers by
 * parseTriggers, UI edits then go through the update, add and delete methods, and
 * checkDeviceListFocusable marks catalogue properties already in use. prepareCaseData reads all
 * the lists and builds the JSON request body with fastjson. It calls name.trim(), so name must be
 * set first, for example by getAutoTitle, which never leaves it null.
 */
package com.aliyun.alink.auto.data.autodetail;

import android.content.Context;
import android.text.TextUtils;

import anet.channel.util.ALog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.auto.data.MessageData;
import com.aliyun.alink.auto.data.action.AutoConditionData;
import com.aliyun.alink.auto.data.condition.ConditionData;
import com.aliyun.alink.auto.data.condition.DeviceCondition;
import com.aliyun.alink.auto.data.condition.TimeCondition;
import com.aliyun.alink.auto.data.trigger.BaseTrigger;
import com.aliyun.alink.auto.data.trigger.DeviceTrigger;
import com.aliyun.alink.auto.data.trigger.ServiceTrigger;
import com.aliyun.alink.auto.data.trigger.TimeTrigger;
import com.aliyun.alink.auto.fragment.BaseAutoFragment;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.data.scenedetail.Actions;
import com.aliyun.alink.scene.data.scenedetail.PropertyMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ToastHelper;
import unnamed.AutoTriggerUtils;
import unnamed.SupportDeviceComparator;

public class AutoDetail {

    /**
     * Tag passed to ALog by checkCondition.
     */
    private static final String TAG = AutoDetail.class.getName();
    public String creator;
    public String description;
    public String type;
    /**
     * Raw JSON array text of triggers; parseTriggers turns it into triggerList, and
     * prepareCaseData sends triggerList rather than this string.
     */
    public String triggers;
    public String templateId;
    public String name;
    public String iconId;
    public String state;
    /**
     * Only the exact text "false" marks the rule as having an invalid action; null or any other
     * value counts as valid in haveInValidAction.
     */
    public String valid;
    public String id;
    public String managerNick;
    public String runStatus;
    /**
     * Read by cloneDevPropPropsList and haveActions only; prepareCaseData builds the outgoing
     * actions from the selected scene, automation, message and device lists instead.
     */
    public List<Actions> actions;
    /**
     * Each ConditionData keeps its condition as JSON text that parse() turns into a
     * DeviceCondition or TimeCondition; access goes through getConditions, which recreates the
     * list if it was set to null.
     */
    private List<ConditionData> conditions = new ArrayList<>();
    /**
     * Typed triggers, either parsed from triggers or added by the editor; device triggers hold one
     * monitored property each.
     */
    public List<BaseTrigger> triggerList = new ArrayList<>();
    private List<SceneSupportDevice> deviceList = new ArrayList<SceneSupportDevice>();//所有设备的列表，用于选择动作
    /**
     * Scenes offered as actions; only entries with isSelected set become scene_action entries in
     * prepareCaseData.
     */
    private List<SceneDataDetail> actionSceneList = new ArrayList<>();
    /**
     * Other automations offered as actions; only selected ones are sent, switched on or off by
     * their selectedStatus.
     */
    private List<AutoDataDetail> autoActionList = new ArrayList<>();
    /**
     * Push messages keyed by their index field, which addMessage keeps unique; the list is sent in
     * its stored order.
     */
    private List<MessageData> pushMessageList = new ArrayList<>();
    /**
     * Each device here becomes one unify_cmd action whose params are its props with a selection
     * other than -1.
     */
    private List<SceneSupportDevice> autoDeviceList = new ArrayList<SceneSupportDevice>();//用于记录自动化中选中设备的属性和动作

    public boolean haveInValidAction() {
        // The literal comes first, so a null valid yields false instead of throwing.
        return "false".equals(valid);
    }
    public boolean hasId() {
        return id != null && !TextUtils.isEmpty(id);
    }

    /**
     * Calls deepCloneProps on each action's devProp, skipping null actions and null devProps;
     * nothing happens when actions is null.
     */
    public void cloneDevPropPropsList() {
        if (actions != null) {
            for (Actions action : actions) {
                if (action != null && action.devProp != null) {
                    action.devProp.deepCloneProps();
                }
            }
        }
    }
    /**
     * 当前的自动化是否为空
     */
    public boolean isNull() {
        // Only the six editable collections are checked; actions and the deviceList catalogue do
        // not count, so a rule loaded with actions but no parsed lists is still reported as empty.
        if (triggerList.isEmpty() && actionSceneList.isEmpty() && autoActionList.isEmpty()
                && pushMessageList.isEmpty() && autoDeviceList.isEmpty() && conditions.isEmpty()) {
            return true;
        }
        return false;
    }
    /**
     * Stops at the first TimeTrigger; an empty or null trigger list gives false.
     */
    public boolean hasTimeTrigger() {
        boolean hasTimeTrigger = false;
        if (!isTriggerEmpty()) {//自动化有执行数据
            for (BaseTrigger baseTrigger : triggerList) {
                if (baseTrigger instanceof TimeTrigger) {
                    hasTimeTrigger = true;
                    break;
                }
            }
        }

        return hasTimeTrigger;
    }
    /**
     * Compares triggers by their Quartz string form, skipping the slot at itemIndex so an edited
     * trigger does not match itself. Example: list [timer A, device, timer A'] where A' has the
     * same Quartz string as A; checking A with itemIndex 0 skips slot 0 and matches slot 2, giving
     * true. An itemIndex that is not a valid position, such as -1, compares against every timer.
     */
    public boolean checkTimeTriggerExist(TimeTrigger timeTrigger, int itemIndex) {
        boolean hasExsit = false;

        String timeStrByTrigger = AutoTriggerUtils.getQuartzStringFromTimeTrigger(timeTrigger);
        if (!isTriggerEmpty()) {
            Iterator iterator = triggerList.iterator();
            while (iterator.hasNext()) {
                BaseTrigger baseTrigger = (BaseTrigger) iterator.next();
                if (baseTrigger instanceof TimeTrigger) {
                    TimeTrigger temp = (TimeTrigger) baseTrigger;
                    String existTimeStr = AutoTriggerUtils.getQuartzStringFromTimeTrigger(temp);
                    // Timers with no Quartz string cannot be compared and are skipped.
                    if (existTimeStr == null) {
                        continue;
                    }
                    // indexOf returns the first position holding an equal element, so the skip
                    // test uses that position for each trigger.
                    if (triggerList.indexOf(baseTrigger) == itemIndex) {
                        //相同位置的不比较
                        continue;
                    }
                    if (existTimeStr.equals(timeStrByTrigger)) {
                        hasExsit = true;
                        break;
                    }
                }
            }
        }
        return hasExsit;
    }
    /**
     * Returns the first DeviceTrigger on the same uuid and channel whose property matches propId,
     * or null. A non-GEO property matches when propId is among the trigger's selected props; a GEO
     * property matches when the trigger's first monitored property name equals the prop's attr,
     * ignoring case.
     */
    public DeviceTrigger getDeviceTriggerByUuidPropId(String uuid, String devChannel, long propId) {
        DeviceTrigger temp = null;
        if (triggerList != null) {
            for (BaseTrigger baseTrigger : triggerList) {
                if (baseTrigger instanceof DeviceTrigger) {
                    DeviceTrigger deviceTrigger = (DeviceTrigger) baseTrigger;
                    //找到目标设备
                    if (deviceTrigger.devProp.isSameDevice(uuid, devChannel)) {
                        boolean geoProp = deviceTrigger.devProp.getPropsByPropId(propId).isGeoProp();//当前的属性是否为GEO属性
                        //找到同名属性,
                        //1.如果不是GEO属性，则直接比对Id
                        //2.如果是GEO属性，则比对属性名
                        if (!geoProp && AutoTriggerUtils.findPropsById(deviceTrigger.devProp.getSelectedProps(), propId) != null) {
                            temp = deviceTrigger;
                            break;
                        } else if (geoProp && (new String(deviceTrigger.data.getPropertyMonitor().get(0).property).equalsIgnoreCase(new String(deviceTrigger.devProp.getPropsByPropId(propId).attr)))) {
                            temp = deviceTrigger;
                            break;
                        }
                    }
                }
            }
        }
        return temp;
    }
    /**
     * Reuses the matching trigger or appends a new one, then rebinds it to the given device object
     * so later edits to that object show through the trigger.
     */
    private DeviceTrigger generateDeviceTriggerByDevice(SceneSupportDevice device, long propId) {
        DeviceTrigger existDeviceTrigger = getDeviceTriggerByUuidPropId(device.uuid, device.devChannel, propId);
        DeviceTrigger deviceTrigger = null;
        if (existDeviceTrigger != null) {
            deviceTrigger = existDeviceTrigger;
        } else {
            deviceTrigger = new DeviceTrigger();//新的trigger
            addTrigger(deviceTrigger);
        }

        deviceTrigger.devProp = device;//保存改变后的设备属性对象
        deviceTrigger.deviceUuid = (device == null) ? "" : device.uuid;//记录当前的deviceuuid到DeviceTrigger对象内
        return deviceTrigger;
    }
    /**
     * The trigger is found or created for any propId, but its property monitor is updated only
     * when that prop exists and is among the device's selected props; a prop that is not selected
     * leaves the monitor as it was.
     */
    public void updateDeviceTrigger(SceneSupportDevice devicePp, long propId) {
        DeviceTrigger deviceTrigger = generateDeviceTriggerByDevice(devicePp, propId);
        Props props = devicePp.getPropsByPropId(propId);
        if (props != null && devicePp.getSelectedProps().contains(props)) {
            deviceTrigger.updatePropertyMonitor(props);
        }
    }

    /**
     * 判断是否是空的trigger
     *
     * @return true means empty, false means not empty
     */
    public boolean isTriggerEmpty() {
        return triggerList == null || triggerList.isEmpty();
    }

    /**
     * 添加一个新的trigger
     *
     * @param trigger
     */
    public List<BaseTrigger> addTrigger(BaseTrigger trigger) {
        // A null trigger is ignored; the returned list is the live triggerList, not a copy.
        if (trigger != null) {
            triggerList.add(trigger);
        }
        return triggerList;
    }

    /**
     * 获取指定位置的trigger
     *
     * @param index
     */
    public TimeTrigger getTimeTrigger(int index) {
        // Returns null when index is out of range or the trigger there is not a TimeTrigger, so
        // callers need no bounds check.
        return (triggerList != null && triggerList.size() > index && index >= 0 && triggerList.get(index) instanceof TimeTrigger) ? (TimeTrigger) triggerList.get(index) : null;
    }

    public void parseTriggers() {
        // A null or empty string returns at once and leaves the current triggerList in place.
        if (TextUtils.isEmpty(triggers)) {
            return;
        }
        JSONArray jsonArray = JSON.parseArray(triggers);

        if (jsonArray == null || jsonArray.size() == 0) {
            return;
        }

        // A non-empty string that parses to an empty array leaves triggerList untouched, so old
        // triggers survive. The result replaces the list outright. Elements without a trigger
        // type are skipped in parseTriggerByJsonObject, and other readers still check for null
        // through isTriggerEmpty.
        triggerList = parseTriggerByJsonObject(jsonArray);
    }

    /**
     * Dispatches each element on its triggerType: unify_status becomes DeviceTriggers, unify_timer
     * a TimeTrigger, unify_service a ServiceTrigger; any other type is dropped without notice.
     */
    private List<BaseTrigger> parseTriggerByJsonObject(JSONArray jsonArray) {
        List<BaseTrigger> list = new ArrayList<BaseTrigger>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject.containsKey("triggerType")) {
                String type = jsonObject.getString("triggerType");
                if ("unify_status".equals(type)) {
                    if (jsonObject.containsKey("data")) {
                        // The data member arrives as JSON text; it is parsed back into an object
                        // here so parseObject can bind it into DeviceTrigger.data.
                        jsonObject.put("data", JSONObject.parse(jsonObject.getString("data")));
                    }
                    DeviceTrigger trigger = JSONObject.parseObject(jsonObject.toJSONString(), DeviceTrigger.class);
                    // Fills the combined trigger's monitor list so the loop below can walk every
                    // monitored property.
                    trigger.parsePropertyMonitor();

                    //每个属性监听拆分为单独的trigger
                    for (PropertyMonitor monitor : trigger.data.getPropertyMonitor()) {
                        // Each monitor gets a fresh trigger parsed from the same JSON, then cut
                        // down to that one monitor. Example: an element monitoring three
                        // properties yields three DeviceTriggers with one monitor each; the
                        // combined trigger itself is not added.
                        DeviceTrigger temp = JSONObject.parseObject(jsonObject.toJSONString(), DeviceTrigger.class);
                        temp.data.getPropertyMonitor().clear();
                        temp.data.getPropertyMonitor().add(monitor);
                        temp.parsePropertyMonitor();
                        if (temp != null) {
                            list.add(temp);
                        }
                    }

                } else if ("unify_timer".equals(type)) {
                    TimeTrigger trigger = JSONObject.parseObject(jsonObject.toJSONString(), TimeTrigger.class);
                    // parseQuartzString runs on each TimeTrigger before it is added.
                    trigger.parseQuartzString();
                    if (trigger != null) {
                        list.add(trigger);
                    }
                } else if ("unify_service".equals(type)) {
                    // Service triggers are bound as they are, with no further parsing.
                    ServiceTrigger trigger = JSONObject.parseObject(jsonObject.toJSONString(), ServiceTrigger.class);
                    if (trigger != null) {
                        list.add(trigger);
                    }
                }
            } else {
                // An element that lacks "triggerType" is skipped. Elements already collected are
                // kept, and later elements are still read.
                continue;
            }
        }
        return list;
    }

    /**
     * 找到目标condition，如果找不到则新建一个，并获取到统一的序列数据
     *
     * @param device
     * @param propId
     * @return
     */
    public DeviceCondition generateDeviceConditionByDevice(SceneSupportDevice device, long propId) {
        //找到目标deviceCondition
        boolean propsHasFind = false;//是否找到该属性

        ConditionData oldcdata = null;
        DeviceCondition oldDeviceCondition = null;//查找到的目标deviceCondition
        // Walks the conditions, parsing each one's JSON and skipping those that are not
        // DeviceConditions; the first condition on the same uuid and channel whose selected props
        // include propId is reused.
        for (ConditionData cData : getConditions()) {
            ConditionData.FormatCondition formatCondition = cData.parse();
            boolean nowIsDeviceCondition = formatCondition instanceof DeviceCondition;//当前是否为正确的类型
            DeviceCondition someDeviceCondition = null;
            if (nowIsDeviceCondition) {
                someDeviceCondition = (DeviceCondition) formatCondition;
            } else {
                continue;//不是正确的类型，跳过
            }

            boolean finded = false;
            //如果目标一致，则查看属性
            if (AutoTriggerUtils.compareUuidAndChannelId(someDeviceCondition.devProp.uuid, someDeviceCondition.devProp.devChannel, device.uuid, device.devChannel)) {
                //查看是否包含目标属性
                propsHasFind = AutoTriggerUtils.findPropsById(someDeviceCondition.devProp.getSelectedProps(), propId) != null;
                finded = true;
            }

            if (finded && propsHasFind) {
                oldcdata = cData;
                oldDeviceCondition = someDeviceCondition;
                break;
            }
        }

        // With no match, a new ConditionData is appended to conditions at once, before any of its
        // fields are filled in below.
        if (oldcdata == null && oldDeviceCondition == null) {
            oldcdata = new ConditionData();
            getConditions().add(oldcdata);
            oldDeviceCondition = new DeviceCondition();
        }

        oldDeviceCondition.devProp = device;//保存改变后的设备属性对象
        String descriptionIn = "";
        if (device != null) {
            if (device.getSelectedProps() != null) {
                List<Props> selectedProps = device.getSelectedProps();
                if (!selectedProps.isEmpty()) {
                    // Only the first selected prop is described. Example: attrName "Temp" with a
                    // selected value described as "> 30" gives " Temp : > 30", with a leading
                    // space.
                    descriptionIn = " " + selectedProps.get(0).attrName + " : " + selectedProps.get(0).getSelectPropertyDescription();
                }
            }
        }
        oldcdata.description = descriptionIn;
        oldcdata.devProp = oldDeviceCondition.devProp;
        oldcdata.type = "unify_status";
        // The condition records the device uuid as its source.
        oldcdata.source = device.uuid;//记录当前的deviceuuid

        Props props = device.getPropsByPropId(propId);
        // As with triggers, the monitor changes only when the prop exists and is selected on the
        // device.
        if (props != null && device.getSelectedProps().contains(props)) {
            oldDeviceCondition.updatePropertyMonitor(props);
        }

        // The stored JSON is rebuilt after the monitor update, so later parse() calls see the new
        // state; without it the ConditionData would keep its old text.
        oldcdata.conditions = JSON.toJSONString(oldDeviceCondition);

        return oldDeviceCondition;
    }

    /**
     * 判断timeCondition中的开始时间与结束时间是否已经重复了
     *
     * @param timeCondition
     * @param itemIndex
     * @return
     */
    public boolean checkTimeConditionExist(TimeCondition timeCondition, int itemIndex) {
        boolean hasExsit = false;

        String timeStartStr = AutoTriggerUtils.getQuartzStringFromTimeCondition(timeCondition.beginTrigger);
        String timeEndStr = AutoTriggerUtils.getQuartzStringFromTimeCondition(timeCondition.endTrigger);
        for (int i = 0; i < getConditions().size(); i++) {
            ConditionData formatCondition = getConditions().get(i);
            ConditionData.FormatCondition formatCondition1 = formatCondition.parse();
            if (formatCondition1 instanceof TimeCondition) {
                TimeCondition temp = (TimeCondition) formatCondition1;
                String existTimeStartStr = AutoTriggerUtils.getQuartzStringFromTimeCondition(temp.beginTrigger);
                String existTimeEndStr = AutoTriggerUtils.getQuartzStringFromTimeCondition(temp.endTrigger);

                // Conditions whose begin or end time has no Quartz string are never counted as
                // duplicates.
                if (existTimeStartStr != null && i != itemIndex
                        && existTimeStartStr.equals(timeStartStr)) {
                    if (existTimeEndStr != null && i != itemIndex
                            && existTimeEndStr.equals(timeEndStr)) {
                        return true;
                    }
                }
            }
        }

        return hasExsit;
    }

    public void updateDeviceCondition(SceneSupportDevice devicePp, long propId) {
        // The returned DeviceCondition is not needed here; the change is already stored in
        // conditions.
        generateDeviceConditionByDevice(devicePp, propId);
    }



    /**
     * Lazily recreates the list, so callers never receive null.
     */
    public List<ConditionData> getConditions() {
        if (conditions == null) {
            conditions = new ArrayList<>();
        }
        return conditions;
    }

    public boolean hasConditionData() {
        return !getConditions().isEmpty();
    }

    /**
     * Parses every condition's JSON on each call and stops at the first TimeCondition.
     */
    public boolean hasSelectedTimeCondition() {
        for (ConditionData data : getConditions()) {
            if (data.parse() instanceof TimeCondition) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除选定的条件触发(时间除外)
     *
     * @param conditionData
     */
    public void deleteSelectedConditionDeviceProp(AutoConditionData conditionData) {
        // A null entry or one without props leaves the conditions unchanged.
        if (conditionData == null || conditionData.props == null) {
            return;
        }
        if (!hasConditionData() || getConditions().isEmpty()) {
            return;
        }
        // position indexes conditions directly and must be in range, or get throws
        // IndexOutOfBoundsException.
        ConditionData data = getConditions().get(conditionData.position);

        JSONObject jsonObject = JSON.parseObject(data.conditions);
        List<PropertyMonitor> propertyMonitor = null;
        // A condition without a propertyMonitor entry, or with an empty one, is left unchanged.
        if (jsonObject.containsKey("propertyMonitor")) {
            propertyMonitor = JSONArray.parseArray(
                    jsonObject.get("propertyMonitor").toString(), PropertyMonitor.class);
        }
        if (propertyMonitor != null && propertyMonitor.size() != 0) {
            Iterator<PropertyMonitor> monitorIterator = propertyMonitor.iterator();
            while (monitorIterator.hasNext()) {
                PropertyMonitor monitor = monitorIterator.next();
                // A monitor is removed only when both its property name and its ruleType match the
                // prop being deleted.
                if (monitor.property.equals(conditionData.props.attr) && monitor.ruleType.equals(conditionData.props.ruleType)) {
                    monitorIterator.remove();
                }
            }
            //清除选中的属性
            for (Props props : data.devProp.props) {
                if (props.attr.equals(conditionData.props.attr) && props.ruleType.equals(conditionData.props.ruleType)) {
                    // -1 marks a prop as unselected, the same value prepareDevicePropsParams skips
                    // and deleteSelectDeviceProp writes.
                    props.selectPropertyValueIndex = -1;
                }
            }

            jsonObject.put("propertyMonitor", propertyMonitor);
            // The JSON text is rewritten so parse() reflects the removal.
            data.conditions = jsonObject.toJSONString();

            if (propertyMonitor.isEmpty()) {
                // Once the last monitor is gone the whole condition is dropped; later conditions
                // shift down by one, so positions held for them change.
                getConditions().remove(conditionData.position);
            }
        }

    }
    public void addMessage(String content) {
        // The new index is the last message's index plus one, or 0 when the list is empty.
        // Example: indexes [0, 1, 4] give 5. It uses the last element, not the largest index.
        addMessage(pushMessageList.isEmpty()?0:pushMessageList.get(pushMessageList.size()-1).index + 1, content);
    }

    /**
     * Updates the content of the message with this index if one exists, otherwise appends a new
     * message, so each index appears once.
     */
    public void addMessage(int index,String content){
        int i = 0;
        for(;i<pushMessageList.size();i++){
            if(index == pushMessageList.get(i).index){
               break;
            }
        }
        if(i == pushMessageList.size()) {
            MessageData mes = new MessageData(index, content);
            pushMessageList.add(mes);
        }else{
            pushMessageList.get(i).content = content;
        }
    }

    public void deletePushMessage(int index){
        for(MessageData message : pushMessageList){
            if(message.index == index){
                // The break right after remove stops the for-each before it touches the changed
                // list, which would throw ConcurrentModificationException.
                pushMessageList.remove(message);
                break;
            }
        }
    }

    /**
     * Returns null when no message has this index.
     */
    public MessageData getMessageByIndex(int index) {
        MessageData data = null;
        for(MessageData message: pushMessageList){
            if(message.index == index){
                data = message;
                break;
            }
        }

        return data;
    }

    public List<MessageData> getPushMessage(){
        // Returns the live list, so callers' changes go straight into the rule.
        return pushMessageList;
    }

    /**
     * Removes only the first automation with this id; the break follows the removal at once.
     */
    public void deleteSelectedAuto(long autoId) {
        if (autoActionList != null && !autoActionList.isEmpty()) {
            for (int i = 0; i < autoActionList.size(); i++) {
                if (autoActionList.get(i).id == autoId) {
                    autoActionList.remove(i);
                    break;
                }
            }

        }
    }

    /**
     * An unparseable string and "0" both end as 0, which does nothing, so id 0 cannot be removed
     * through this overload.
     */
    public void deleteSelectedAuto(String autoId) {
        long temp = 0;
        try {
            temp = Long.parseLong(autoId);
        } catch (Exception e) {
            temp = 0;
        }
        if (temp != 0) {
            deleteSelectedAuto(temp);
        }
    }

    /**
     * Builds a new list each call; changes to it do not affect autoActionList.
     */
    public List<AutoDataDetail> getSelectedAutoList() {
        List<AutoDataDetail> list = new ArrayList<>();
        if (autoActionList != null && !autoActionList.isEmpty()) {
            for (AutoDataDetail auto : autoActionList) {
                if (auto.isSelected) {
                    list.add(auto);
                }
            }
        }
        return list;
    }

    /*
    判断是否至少有一个设备有选中的属性
    */
    public boolean hasSelectedAction() {
        // True as soon as one chosen device has a selected prop; devices that are present with
        // nothing selected do not count.
        if (autoDeviceList != null && !autoDeviceList.isEmpty()) {
            for (SceneSupportDevice device : autoDeviceList) {
                if (device.haveSelectedProps()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasAutoDevice() {
        if (autoDeviceList != null && !autoDeviceList.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public List<SceneSupportDevice> getAutoDeviceList() {
        // Recovers from setAutoDeviceList(null) by creating an empty list.
        if (autoDeviceList == null) {
            autoDeviceList = new ArrayList<SceneSupportDevice>();
        }
        return autoDeviceList;
    }

    /**
     * Replaces the list reference; the passed list becomes the one prepareCaseData sorts and
     * reads.
     */
    public void setAutoDeviceList(List<SceneSupportDevice> list) {
        autoDeviceList = list;
    }

    /**
     * Returns null when no automation has this id.
     */
    public AutoDataDetail getAutoById(long autoId) {
        AutoDataDetail detail = null;
        for (AutoDataDetail data : autoActionList) {
            if (data.id == autoId) {
                detail = data;
                break;
            }
        }
        return detail;
    }

    /**
     * Replaces the contents with the given list, copying isSelected and selectedStatus from old
     * entries with the same id into the new objects. Old entries with no counterpart are dropped;
     * a null or empty list leaves everything as it was. Example: old {7 selected}, new [7, 9]
     * gives 7 selected and 9 as it came.
     */
    public void updateAutoActionList(List<AutoDataDetail> list) {
        if (list != null && !list.isEmpty()) {
            // The copy is taken before clear, because clear empties the same list the loop below
            // reads from.
            List<AutoDataDetail> origin = new ArrayList<>(autoActionList);
            autoActionList.clear();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < origin.size(); j++) {
                    if (list.get(i).id == origin.get(j).id) {
                        list.get(i).isSelected = origin.get(j).isSelected;
                        list.get(i).selectedStatus = origin.get(j).selectedStatus;
                        break;
                    }
                }
            }
            autoActionList.addAll(list);
        }
    }

    public void deleteSelectedScene(String sceneId) {
        if (actionSceneList != null && !actionSceneList.isEmpty()) {
            for (int i = 0; i < actionSceneList.size(); i++) {
                // TextUtils.equals treats two null ids as equal and a null against a non-null as
                // different.
                if (TextUtils.equals(actionSceneList.get(i).id, sceneId)) {
                    actionSceneList.remove(i);
                    break;
                }
            }
        }
    }

    public List<SceneDataDetail> getSelectedSceneList() {
        List<SceneDataDetail> list = new ArrayList<>();
        if (actionSceneList != null && !actionSceneList.isEmpty()) {
            for (SceneDataDetail scene : actionSceneList) {
                if (scene.isSelected) {
                    list.add(scene);
                }
            }
        }
        return list;
    }

    /**
     * Same merge as updateAutoActionList, but only isSelected is carried over by id.
     */
    public void updateSceneList(List<SceneDataDetail> list) {
        if (list != null && !list.isEmpty()) {
            List<SceneDataDetail> origin = new ArrayList<>(actionSceneList);
            actionSceneList.clear();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < origin.size(); j++) {
                    if (TextUtils.equals(list.get(i).id, origin.get(j).id)) {
                        list.get(i).isSelected = origin.get(j).isSelected;
                        break;
                    }
                }
            }
            actionSceneList.addAll(list);
        }
    }

    public boolean haveActions() {
        // Null and empty both count as having no actions.
        if (actions == null || actions.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public List<SceneSupportDevice> getDeviceList() {
        return deviceList;
    }

    /**
     * Matches by uuid alone, ignoring the channel, and returns the first device found, or null.
     */
    public SceneSupportDevice getDeviceByUuid(String uuid) {
        if(deviceList != null) {
            for (SceneSupportDevice device : deviceList) {
                if (device.uuid.equals(uuid)) {
                    return device;
                }
            }
        }

        return null;
    }

    public void setDeviceList(List<SceneSupportDevice> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Unselects the prop on the chosen device and removes the device once none of its props are
     * selected; only the first device with this uuid that has propId selected is changed.
     */
    public void deleteSelectDeviceProp(String uuid, long propId) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        for (SceneSupportDevice device : getAutoDeviceList()) {
            if (uuid.equals(device.uuid)) {
                if (AutoTriggerUtils.findPropsById(device.getSelectedProps(), propId) != null) {
                    device.getPropsByPropId(propId).selectPropertyValueIndex = -1;
                    //如果当前该设备的所有属性都是未选择状态,则移除该设备
                    if (!device.haveSelectedProps()) {
                        getAutoDeviceList().remove(device);
                    }
                    // Breaking right after the possible removal keeps the for-each from reading
                    // the changed list.
                    break;
                }
            }
        }
    }

    /**
     * 获取该symbol的ruleType：">=" 为1，"<=" 为2，其它为0
     *
     * @param symbol
     * @return
     */
    private int getRuleTypeBySymbol(String symbol) {
        // The literals come first, so a null symbol gives 0.
        int ruleType = 0;
        if ("<=".equals(symbol)) {
            ruleType = 2;
        } else if (">=".equals(symbol)) {
            ruleType = 1;
        }
        return ruleType;
    }

    /**
     * 根据已选的触发、条件和动作，将设备列表中对应的属性设为不可选
     *
     * @param deleteAll
     */
    public void checkDeviceListFocusable(boolean deleteAll) {
        // Only ever sets focusable to false, never back to true, so marks from an earlier call
        // stay. Three passes mark catalogue props used by device triggers, by device conditions
        // and by chosen action devices; with a null deviceList nothing is marked.
        if (deviceList != null) {

            //遍历triggerList
            if (!isTriggerEmpty()) {
                for (BaseTrigger baseTrigger : triggerList) {
                    if (baseTrigger instanceof DeviceTrigger) {
                        DeviceTrigger deviceTrigger = (DeviceTrigger) baseTrigger;
                        for (SceneSupportDevice device : deviceList) {
                            if (device.isSameDevice(deviceTrigger.devProp.uuid, deviceTrigger.devProp.devChannel)) {
                                for (Props props : device.props) {
                                    // A GEO prop is blocked whenever its attr equals the trigger's
                                    // monitored property, whatever deleteAll is.
                                    if (props.isGeoProp() && props.attr.equals(deviceTrigger.data.getPropertyMonitor().get(0).property)) {
                                        //判断当前属性是否是GEO属性
                                        props.focusable = false;
                                    } else if (!deleteAll && AutoTriggerUtils.findPropsById(deviceTrigger.devProp.getSelectedProps(), props.id) != null) {
                                        //其它属性就只处理Id相等的属性
                                        props.focusable = false;
                                    } else if (deleteAll) {
                                        //枚举和bool类型的属性保持可选
                                        Props checkedProps2 = AutoTriggerUtils.findPropsById(deviceTrigger.devProp.getSelectedProps(), props.id);
                                        if (checkedProps2 != null && !checkedProps2.dataType.equals("enum")
                                                && !checkedProps2.dataType.equals("bool")) {
                                            props.focusable = false;
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }

            for (ConditionData data : getConditions()) {
                ConditionData.FormatCondition formatCondition = data.parse();
                if (formatCondition instanceof DeviceCondition) {
                    DeviceCondition deviceCondition = (DeviceCondition) formatCondition;
                    for (SceneSupportDevice device : deviceList) {
                        if (device.isSameDevice(deviceCondition.devProp.uuid, deviceCondition.devProp.devChannel)) {
                            for (Props props : device.props) {
                                // Same rule as for triggers, without the GEO case.
                                if (!deleteAll && AutoTriggerUtils.findPropsById(deviceCondition.devProp.getSelectedProps(), props.id) != null) {
                                    //其它属性就只处理Id相等的属性
                                    props.focusable = false;
                                } else if (deleteAll) {
                                    Props checkedProps2 = AutoTriggerUtils.findPropsById(deviceCondition.devProp.getSelectedProps(), props.id);
                                    //枚举和bool类型的属性保持可选
                                    if (checkedProps2 != null && !checkedProps2.dataType.equals("enum")
                                            && !checkedProps2.dataType.equals("bool")) {
                                        props.focusable = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //遍历已选动作中该设备的属性
            if (hasAutoDevice()) {
                // The rule is reversed for action devices: with deleteAll false selected props are
                // blocked unless enum or bool; with deleteAll true every selected prop is blocked.
                // Example: a selected bool "power" stays selectable with false but is blocked with
                // true.
                for (SceneSupportDevice temp : autoDeviceList) {
                    for (SceneSupportDevice devPorp : deviceList) {
                        if (devPorp.isSameDevice(temp.uuid, temp.devChannel)) {
                            for (Props props : devPorp.props) {
                                Props checkedProps = AutoTriggerUtils.findPropsById(temp.getSelectedProps(), props.id);
                                if (!deleteAll && checkedProps != null) {
                                    //枚举和bool类型的属性保持可选
                                    if (checkedProps != null && !checkedProps.dataType.equals("enum")
                                            && !checkedProps.dataType.equals("bool")) {
                                        props.focusable = false;
                                    }
                                } else if (deleteAll && checkedProps != null) {
                                    props.focusable = false;
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    private void refreshAutoTitle() {
        // The title comes from the first trigger only; a ServiceTrigger, or a null first entry,
        // leaves name as it is.
        if (!isTriggerEmpty()) {
            BaseTrigger trigger = triggerList.get(0);
            if (trigger == null) {
                return;
            }

            if (trigger instanceof TimeTrigger) {
                TimeTrigger timeTrigger = (TimeTrigger) trigger;
                name = timeTrigger.getTimerTriggerDescription();
            } else if (trigger instanceof DeviceTrigger) {
                DeviceTrigger deviceTrigger = (DeviceTrigger) trigger;
                name = deviceTrigger.getDeviceTriggerDescription();
            }
        }
    }
    /**
     * With isForce true and an empty name refreshAutoTitle runs twice; the second run gives the
     * same result.
     */
    public String getAutoTitle(boolean isForce) {
        if (isForce) {
            refreshAutoTitle();
        }
        if (TextUtils.isEmpty(name)) {
            refreshAutoTitle();
        }
        // The title is cut to 15 characters. With isForce, it is always rebuilt from the first
        // trigger. An empty name is rebuilt as well, and a name still null after that step
        // becomes empty.
        if (name == null) {
            name = "";
        }
        // The length test uses the trimmed name but the cut is made on the untrimmed one, so
        // leading spaces use up part of the 15 characters before the final trim.
        if (name.trim().length() >= 15) {
            name = name.substring(0, 15);
        }
        return name.trim();
    }
    /**
     * 包含信息：1 trigger; 2 operation
     */
    public String prepareCaseData() {
        // Builds a plain map that fastjson serialises at the end; keys with no value, such as id
        // for a new rule, are left out rather than sent empty.
        Map<String, Object> params = new HashMap<>();
        // name must not be null here; getAutoTitle guarantees that.
        params.put("name", name.trim());
        if (!isTriggerEmpty()) {
            // The icon id follows the first trigger's type; other trigger types send no iconId.
            if (triggerList.get(0) instanceof TimeTrigger) {
                params.put("iconId", "0013");
            } else if (triggerList.get(0) instanceof DeviceTrigger) {
                params.put("iconId", "0012");
            }
        }
        // An empty or null state is sent as "1".
        if (!TextUtils.isEmpty(state)) {
            params.put("state", state);
        } else {
            params.put("state", "1");
        }

        params.put("type", "unify_cloud");//固定为unify_cloud

        // id is sent only for an existing rule, so a new rule gets none.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        ArrayList<Map<String, Object>> actionList = new ArrayList<>();
        String description = "";
        //parse scene
        List<SceneDataDetail> sceneList = getSelectedSceneList();
        // Actions are appended in a fixed order: scenes, then automations, then push messages,
        // then devices, and the description text follows the same order.
        if (!sceneList.isEmpty()) {
            for (SceneDataDetail scene : sceneList) {
                HashMap<String, Object> reqParams = new HashMap<>();
                reqParams.put("type", "scene_action");
                HashMap<String, Object> param = new HashMap<>();
                param.put("creator", scene.creator);
                param.put("sceneId", scene.id + "");
                param.put("action", "run");
                reqParams.put("params", param);
                actionList.add(reqParams);

                description += "执行场景 : " + scene.name + "; ";
            }
        }
        //parse auto
        List<AutoDataDetail> autoList = getSelectedAutoList();
        if (autoList != null) {
            for (AutoDataDetail auto : autoList) {
                HashMap<String, Object> reqParams = new HashMap<>();
                reqParams.put("type", "scene_action");
                HashMap<String, Object> param = new HashMap<>();
                param.put("creator", auto.creator);
                param.put("sceneId", auto.id + "");
                // selectedStatus 0 sends "on"; any other value sends "off".
                param.put("action", auto.selectedStatus == 0 ? "on" : "off");
                reqParams.put("params", param);
                actionList.add(reqParams);

                description += "自动化 : " + auto.name + " :";
            }
        }
        //parse push message
        List<MessageData> messageList = getPushMessage();
        if (!messageList.isEmpty()) {
            description += "向手机推送消息 : ";
            for (int i = 0;i<messageList.size();i++) {
                HashMap<String, Object> reqParams = new HashMap<>();
                reqParams.put("type", "message_action");
                HashMap<String, Object> param = new HashMap<>();
                param.put("msg_type", "text");
                param.put("content", messageList.get(i).content);
                reqParams.put("params", param);
                actionList.add(reqParams);
                description += messageList.get(i).content + " ;";
            }
            // Drops the last message's trailing ';', so a single message "hi" ends the message
            // part as "hi " before device text is appended.
            if (description.charAt(description.length() - 1) == ';') {
                description = description.substring(0, description.length() - 1);
            }
        }
        //parse device
        List<SceneSupportDevice> devList = getAutoDeviceList();
        if (devList != null && !devList.isEmpty()) {
            // Sorts autoDeviceList in place, so the stored order changes as a side effect of
            // building the request.
            Collections.sort(devList, new SupportDeviceComparator());
            for (SceneSupportDevice device : devList) {
                HashMap<String, Object> sceneAction = new HashMap<>();//执行动作数据
                sceneAction.put("deviceUuid", device.uuid);
                Map<String, Object> param = prepareDevicePropsParams(device);
                sceneAction.put("params", param);
                sceneAction.put("type", "unify_cmd");
                actionList.add(sceneAction);
                description += device.getDeviceName() + " : " + device.getSelectedPropDescription() + " ;";
            }
        }
        // The empty check keeps charAt from being called with -1 on an empty description; the
        // final trailing ';' is dropped.
        if (!TextUtils.isEmpty(description) && description.charAt(description.length() - 1) == ';') {
            description = description.substring(0, description.length() - 1);
        }
        params.put("description", description);
        //put actions
        if (!actionList.isEmpty()) {
            // With no actions the key is left out entirely; the trigger and condition lists that
            // follow are put as objects and serialised by fastjson along with the map.
            params.put("actions", actionList);
        }
        //put triggers
        params.put("triggers", triggerList);
        //put conditions
        params.put("conditions", conditions);

        // creator and templateId are sent only when set.
        if (!TextUtils.isEmpty(creator)) {
            params.put("creator", creator);
        }
        if (!TextUtils.isEmpty(templateId)) {
            params.put("templateId", templateId);
        }
        return JSON.toJSONString(params);
    }
    /**
     * Maps each prop's attr to its selected value in the props' order, skipping props at -1;
     * returns null when the device or its props are null. Step props take their value from
     * getSelectedStepPropValue; others take propertyValues at the selected index. Example: a prop
     * with selectPropertyValueIndex 1 sends propertyValues.get(1).value under its attr.
     */
    private Map<String, Object> prepareDevicePropsParams(SceneSupportDevice device) {
        Map<String, Object> param = null;
        if (device != null && device.props != null) {
            param = new LinkedHashMap<>();//执行动作数据
            for (int i = 0; i < device.props.size(); i++) {
                int selectIndex = device.props.get(i).selectPropertyValueIndex;
                if (selectIndex != -1) {
                    if (device.props.get(i).isStepProp()) {//步长类型的键值对处理,value的下标被忽略
                        String selectedStepPropValue = device.props.get(i).getSelectedStepPropValue();
                        param.put(device.props.get(i).attr, selectedStepPropValue);
                    } else {
                        param.put(device.props.get(i).attr, device.props.get(i).propertyValues.get(selectIndex).value);
                    }
                }
            }
        }
        return param;
    }
    /**
     * Needs at least one trigger and at least one action of any of the four kinds; conditions are
     * optional and not checked.
     */
    public boolean haveAllConditionOK() {
        if (isTriggerEmpty() || (!hasSelectedAction() && getSelectedSceneList().isEmpty() && getPushMessage().isEmpty()
                && getSelectedAutoList().isEmpty())) {
            return false;
        } else {
            return true;
        }
    }
    //检测当前条件是否正确，供onMenuClicked方法使用
    public void checkCondition(Context context) {
        // Runs the same checks as haveAllConditionOK and shows a toast and a log line for the
        // first failing check only; when both pass nothing happens.
        if (isTriggerEmpty()) {//触发条件
            new ToastHelper().toast(context, "请先选择触发条件");
            ALog.d(TAG, "onMenuClicked(): no trigger, this is impossible", null);
        } else if (!hasSelectedAction() && getSelectedSceneList().isEmpty() && getPushMessage().isEmpty()
                && getSelectedAutoList().isEmpty()) {//执行动作是空的
            new ToastHelper().toast(context, "请先选择一个可执行动作");
            ALog.d(TAG, "onMenuClicked(): no action list, need to select action first", null);
        }
    }

    /**
     * Outside a delete, returns the catalogue device with this uuid and channel. For a delete,
     * searches the list that createType names (triggers, conditions or action devices) for the
     * device that has propId selected. Every path that finds nothing returns null.
     */
    public SceneSupportDevice getSceneSupportDevice(boolean isFromDeleteOperation, BaseAutoFragment.CreateType createType, String uuid, String devChannel, long propId) {
        //查当前查看的属性是否存在
        if (!isFromDeleteOperation) {//不是删除操作
            List<SceneSupportDevice> deviceList = getDeviceList();
            if (TextUtils.isEmpty(uuid) || deviceList == null || deviceList.isEmpty()) {
                return null;
            }
            for (SceneSupportDevice device : deviceList) {
                if (device.isSameDevice(uuid, devChannel)) {
                    return device;
                }
            }
            return null;
        } else {//删除操作
            switch (createType) {
                case NEW_TRIGGER:
                    if (!isTriggerEmpty()) {
                        for (BaseTrigger baseTrigger : triggerList) {
                            if (baseTrigger instanceof DeviceTrigger) {
                                DeviceTrigger deviceTrigger = (DeviceTrigger) baseTrigger;
                                //找到目标设备
                                if (deviceTrigger.devProp.isSameDevice(uuid, devChannel)) {
                                    //找到目标属性
                                    //根据属性attr获取是否为geo属性，如果是geo属性则根据attr进行比较，如果不是则根据Id进行比较,
                                    boolean geoProp = deviceTrigger.devProp.getPropsByPropAttr(deviceTrigger.data.getPropertyMonitor().get(0).property).isGeoProp();
                                    if (geoProp) {
                                        if (deviceTrigger.data.getPropertyMonitor().get(0).property.equals(deviceTrigger.devProp.getPropsByPropId(propId).attr)) {
                                            return deviceTrigger.devProp;
                                        }
                                    } else {
                                        //如果不是GEO属性，则直接比对Id
                                        if (!geoProp && AutoTriggerUtils.findPropsById(deviceTrigger.devProp.getSelectedProps(), propId) != null) {
                                            return deviceTrigger.devProp;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return null;
                case NEW_CONDITION:
                    List<ConditionData> list = getConditions();
                    for (ConditionData data : list) {
                        ConditionData.FormatCondition formatCondition = data.parse();
                        if (formatCondition instanceof DeviceCondition) {
                            DeviceCondition condition = (DeviceCondition) formatCondition;
                            // A condition matches only when it is on the same device and has
                            // propId among its selected props.
                            if (condition.devProp.isSameDevice(uuid, devChannel) && (AutoTriggerUtils.findPropsById(condition.devProp.getSelectedProps(), propId) != null)) {
                                return condition.devProp;
                            }
                        }
                    }
                    return null;
                case NEW_ACTION:
                    if (hasAutoDevice()) {
                        for (SceneSupportDevice temp : getAutoDeviceList()) {
                            // Null entries in the action device list are skipped.
                            if (temp != null && temp.isSameDevice(uuid, devChannel) && (AutoTriggerUtils.findPropsById(temp.getSelectedProps(), propId) != null)) {
                                return temp;
                            }
                        }
                    }
                    return null;
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Lists only creator, description, type, triggers, name, state, id, runStatus and the raw
        // actions; the parsed lists are not included.
        return "SceneDetail{" +
                "creator='" + creator + '\'' +
                ", description='" + description + '\'' +
                ", type='" + type + '\'' +
                ", triggers=" + (triggers == null ? "null" : triggers) +
                ", name='" + name + '\'' +
                ", state='" + state + '\'' +
                ", id=" + id +
                ", runStatus='" + runStatus + '\'' +
                ", actions=" + (actions == null ? "null" : actions) +
                '}';
    }
}

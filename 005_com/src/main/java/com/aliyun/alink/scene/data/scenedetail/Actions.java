/*
 * Holds one action of a scene, whose details come in params, a JSON string that is read in one of
 * two ways. parseSceneParams fills the scene_ fields for scene and message actions, and
 * isSceneAction, isAutoAction, isMessageAction, getAutoDetail and getPushMessage only read those
 * fields, so it must run first. parseParams splits params into parallel command and value lists
 * and, when devProp is set beforehand, marks the matching prop values on devProp as selected.
 * getSceneDetail and getAutoDetail turn a parsed action into detail objects marked as selected.
 */
package com.aliyun.alink.scene.data.scenedetail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.data.device.PropertyValues;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Actions {
    public String creator;
    public String description;

    public String deviceType;
    public String deviceTypeName;
    public String deviceUuid;
    public String type;
    public String params;
    public String valid;

    public String iconId;
    public long id;
    public String name;
    public long sceneId;

    private String TAG = "Actions";

    //从params字段解析出的字段
    public List<String> commandList = new ArrayList<>();
    public List<String> valueList = new ArrayList<>();
    /**
     * Gets one name for each command whose value matched a non-step prop value, so its indexes
     * need not line up with commandList.
     */
    public List<String> valueNameList = new ArrayList<>();

    //action配置的设备属性信息
    public SceneSupportDevice devProp;
    public boolean hasAction;       //是否有action

    //从type = scene 的params中提取的字段
    public String scene_action;
    public String scene_runningStatus;
    public String scene_sceneId;

    public String scene_content;    //推送中解析出的content字段

    public String scene_msg_type;
    public String scene_creator;

    /**
     * 是否有效
     *
     * @return true 有效
     */
    public boolean isValid() {

        if ("false".equals(valid)) {
            return false;
        }

        return true;
    }

    /**
     * 解析action类型 （type = scene）
     */
    public void parseSceneParams() {

        // Any other type leaves the scene_ fields untouched.
        if ("scene_action".equals(type) || "message_action".equals(type)) {
            JSONObject jsonObject = JSONObject.parseObject(params);

            scene_action = jsonObject.getString("action");
            scene_creator = jsonObject.getString("creator");
            scene_sceneId = jsonObject.getString("sceneId");
            scene_runningStatus = jsonObject.getString("runningStatus");

            // description is only replaced when the key exists, so a value set earlier is kept
            // otherwise.
            if (jsonObject.containsKey("description")) {
                description = jsonObject.getString("description");
            }

            scene_msg_type = jsonObject.getString("msg_type");
            scene_content = jsonObject.getString("content");
        }
    }

    /**
     * 是否是联动动作
     *
     * @return 联动动作：true
     */
    public boolean isSceneAction() {
        // "run" marks running a manual scene, while "on" and "off", checked by isAutoAction, mark
        // switching an automation.
        if ("scene_action".equals(type) && "run".equals(scene_action)) {
            return true;
        }

        return false;
    }

    public boolean isAutoAction() {
        if ("scene_action".equals(type) &&
                ("on".equals(scene_action) || "off".equals(scene_action))) {
            return true;
        }

        return false;
    }

    /**
     * 是否为消息推送动作
     *
     * @return 消息推送动作：true
     */
    public boolean isMessageAction() {
        if ("message_action".equals(type) && "text".equals(scene_msg_type)) {
            return true;
        }
        return false;
    }

    /**
     * 获取 场景 对象
     *
     * @return 联动对象，非场景返回null
     */
    public SceneDataDetail getSceneDetail() {

        SceneDataDetail scene = null;
        // Built for every scene_action, including on and off, not only run; hasAction is copied as
        // it stands.
        if ("scene_action".equals(type)) {
            scene = new SceneDataDetail();
            scene.id = scene_sceneId;
            scene.creator = scene_creator;
            scene.icon = iconId;
            scene.name = name;
            scene.runningStatus = scene_runningStatus;
            scene.hasAction = hasAction;
            scene.isSelected = true;
        }

        return scene;
    }

    public AutoDataDetail getAutoDetail() {
        AutoDataDetail autoDataDetail = null;

        if (isAutoAction()) {
            autoDataDetail = new AutoDataDetail();
            // A scene_sceneId that is null or not a number makes parseLong throw, and the id keeps
            // whatever default AutoDataDetail gives it.
            try {
                autoDataDetail.id = Long.parseLong(scene_sceneId);
            } catch (Exception e) {
                // 无效id时保留默认值
            }

            autoDataDetail.creator = scene_creator;
            autoDataDetail.icon = iconId;
            autoDataDetail.name = name;
            autoDataDetail.isSelected = true;
            autoDataDetail.description = description;

            // "on" maps to selectedStatus 0 and "off" to 1.
            if ("on".equals(scene_action)) {
                autoDataDetail.selectedStatus = 0;
            } else if ("off".equals(scene_action)) {
                autoDataDetail.selectedStatus = 1;
            }
        }
        return autoDataDetail;
    }

    /**
     * 获取推送消息内容，非推送动作返回空串
     *
     * @return 推送消息内容
     */
    public String getPushMessage() {

        if (isMessageAction()) {
            return scene_content;
        } else {
            return "";
        }
    }

    public void parseParams() {

        if (!TextUtils.isEmpty(params)) {
            // Each top-level key goes to commandList and its value's toString to valueList; for
            // params {"a":1} the lists become ["a"] and ["1"].
            Map<String, Object> map = JSON.parseObject(params);
            Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
            Map.Entry<String, Object> entry;

            while (it.hasNext()) {
                entry = it.next();
                commandList.add(entry.getKey());
                valueList.add(entry.getValue().toString());
            }

            if (devProp != null && devProp.props != null) {
                // Precision is resolved first so that step props compare values in the same form.
                devProp.resolveStepPrecision();
                for (int i = 0; i < commandList.size(); i++) {
                    for (int j = 0; j < devProp.props.size(); j++) {
                        // Each command is matched to the first prop whose attr equals it; the
                        // break below ends the search after that prop, even when no value matched.
                        if (commandList.get(i).equals(devProp.props.get(j).attr)) {
                            if (devProp.props.get(j).isStepProp()) {
                                // setStepSelectedIndexByValue works out the step index from the
                                // value text.
                                devProp.props.get(j).setStepSelectedIndexByValue(valueList.get(i));
                            } else {
                                if (devProp.props.get(j).propertyValues != null) {
                                    List<PropertyValues> propertyValues = devProp.props.get(j).propertyValues;
                                    for (int k = 0; k < propertyValues.size(); k++) {
                                        // Values compare as strings, so the number 1 read as "1"
                                        // matches a property value "1"; the first match sets the
                                        // selection index and adds its name.
                                        if (valueList.get(i).equals(propertyValues.get(k).value)) {
                                            valueNameList.add(propertyValues.get(k).name);
                                            devProp.props.get(j).selectPropertyValueIndex = k;
                                            break;
                                        }
                                    }
                                } else {
                                    ALog.i(TAG, "propertyValue must not be null");
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "Actions{" +
                "deviceUuid='" + deviceUuid + '\'' +
                ", creator='" + creator + '\'' +
                ", sceneId=" + sceneId +
                ", id=" + id +
                ", params='" + params + '\'' +
                ", commandList=" + (commandList == null ? "null" : commandList.toString()) +
                ", valueList=" + (valueList == null ? "null" : valueList.toString()) +
                ", devProp=" + devProp +
                '}';
    }
}

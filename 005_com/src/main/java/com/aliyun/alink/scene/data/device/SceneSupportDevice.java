/*
 * Describes a device that can take part in a scene, automation or push rule, together with its
 * list of Props, and tracks per prop which value the user has picked through
 * selectPropertyValueIndex, where -1 means nothing is picked. The lookup, selection, clearing,
 * sorting and description methods all work on that one props list in place, so a change made by
 * one method is seen by the next. getFormatPropsList and deepCloneProps use clone() results, while
 * getSelectedProps and the lookups return the very Props objects held in the list.
 */
package com.aliyun.alink.scene.data.device;

import android.text.TextUtils;

import com.aliyun.alink.scene.data.scenedetail.PropertyMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SceneSupportDevice {
    public String account;
    public String nickName;
    public String displayName;
    public String uuid;
    public String model;
    public String logo;
    public String deviceType;
    public List<Props> props;
    public long roomId;
    public String roomName;
    public String name;
    public String devChannel;
    public String locationId;
    public boolean focusable = true;    //设备是否可聚焦

    /**
     * Kept as a string; only the exact text "false" makes isValid return false, so null or any
     * other text counts as valid.
     */
    public String valid;
    /**
     * -1 means no type has been chosen yet; a chosen value is one of the TYPE_ constants below.
     */
    public int type = -1; //选择设备类型，待保存

    public static final int TYPE_SCENE = 0;  //场景（手动联动）
    public static final int TYPE_AUTO = 1;   //自动化
    public static final int TYPE_PUSH = 2;   //消息推送

    /**
     * Null and empty both come back as "", so callers can concatenate or compare without a null
     * check.
     */
    public String getDevChannel() {
        return TextUtils.isEmpty(devChannel) ? "" : devChannel;
    }

    public boolean isValid() {
        if ("false".equals(valid)) {
            return false;
        }

        return true;
    }

    /**
     * True as soon as any prop has the given id; a null or empty list gives false.
     */
    public boolean isValidProp(long id) {
        if (props != null && !props.isEmpty()) {
            for (Props prop : props) {
                if (prop.id == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps a prop if it has a non-empty propertyValues list, or is a step prop, or is a geo prop,
     * and adds its clone() result rather than the prop itself. Returns null when props is null or
     * empty, but an empty list when props exist and none qualify.
     */
    public List<Props> getFormatPropsList() {
        List<Props> propsList = null;
        if (props != null && !props.isEmpty()) {
            propsList = new ArrayList<>();
            for (Props prop : props) {
                if (prop.propertyValues != null && !prop.propertyValues.isEmpty()) {
                    propsList.add(prop.clone());
                } else if (prop.isStepProp()) {
                    propsList.add(prop.clone());
                } else if (prop.isGeoProp()) {
                    propsList.add(prop.clone());
                }
            }
        }

        return propsList;
    }

    public Props getPropsByPropId(long id) {
        if (haveProps()) {
            for (Props prop : props) {
                if (prop.id == id) {
                    return prop;
                }
            }
        }
        return null;
    }

    /**
     * attr must not be null while props is non-empty, because equals is called on it; the first
     * prop whose attr matches is returned.
     */
    public Props getPropsByPropAttr(String attr) {
        if (haveProps()) {
            for (Props prop : props) {
                if (attr.equals(prop.attr)) {
                    return prop;
                }
            }
        }
        return null;
    }

    /**
     * Finds the prop whose attr equals the monitor's property, then the value whose id, turned
     * into a string, equals the monitor's value; for example id 3 matches a monitor value of "3"
     * but not "03". The first match wins, and null means nothing matched.
     */
    public PropertyValues getGeoPropertyValueByPropertyMonitor(PropertyMonitor propertyMonitor) {
        if (propertyMonitor == null) {
            return null;
        }

        if (props != null && !props.isEmpty()) {
            for (Props prop : props) {
                if (prop.attr.equals(propertyMonitor.property)) {
                    for (PropertyValues propertyValues : prop.propertyValues) {
                        if (String.valueOf(propertyValues.id).equals(propertyMonitor.value)) {
                            return propertyValues;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * 更新设备属性上选择项的值
     *
     * @param propId      属性id
     * @param selectIndex 选择项
     */
    public void updateSelectPropValue(long propId, long selectIndex) {
        if (haveProps()) {
            // Inside this loop props names the current element, not the field; the loop source is
            // still the field list. The break means only the first prop with propId is changed.
            for (Props props : props) {
                if (props.id == propId) {
                    // Step props keep the raw index, narrowed to int; other props are handed to
                    // updateIndexPropValueId, which decides how selectIndex is applied.
                    if (props.isStepProp()) {
                        props.selectPropertyValueIndex = (int) selectIndex;
                    } else {
                        props.updateIndexPropValueId(selectIndex);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 是否地理围栏设备
     *
     * @return 地理围栏设备：true
     */
    public boolean isGeoDevice() {
        // True only when props is non-empty and every prop is a geo prop; one non-geo prop, or no
        // props at all, gives false.
        if (haveProps()) {
            for (Props prop : props) {
                if (!prop.isGeoProp()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 是否有选择的属性
     */
    public boolean haveSelectedProps() {
        if (haveProps()) {
            for (Props prop : props) {
                if (prop.selectPropertyValueIndex != -1) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Like the no-argument form but limited to the prop with this id: true only if that prop
     * exists and has a selection.
     */
    public boolean haveSelectedProps(long id) {
        if (haveProps()) {
            for (Props prop : props) {
                if (prop.selectPropertyValueIndex != -1 && prop.id == id) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 获取选择属性的描述信息
     */
    public String getSelectedPropDescription() {
        // Builds "description[unit] | " for each selected prop. For two selections "On" and "25"
        // with unit "°C" the text is "On | 25°C | "; dropping the last two characters gives "On |
        // 25°C " and trim leaves "On | 25°C".
        String propDesc = "";
        if (haveSelectedProps()) {
            for (Props prop : props) {
                if (prop.selectPropertyValueIndex == -1) {
                    continue;
                }
                if (TextUtils.isEmpty(prop.unitName)) {
                    propDesc += prop.getSelectPropertyDescription() + " | ";
                } else {
                    propDesc += prop.getSelectPropertyDescription() + prop.unitName + " | ";
                }
            }
        }

        // With no selection the text stays empty and a fixed failure message is returned instead.
        if (TextUtils.isEmpty(propDesc)) {
            propDesc = "设备属性获取失败";
        } else {
            propDesc = propDesc.substring(0, propDesc.length() - 2).trim();
        }
        return propDesc;
    }

    /**
     * 获取设备名称（ 优先取本地名称或官方/开发者名称）
     */
    public String getDeviceName() {
        // Picks the first non-empty of nickName, displayName and name, in that order, and falls
        // back to a fixed failure message when all three are empty.
        String uniformName = "";
        if (!TextUtils.isEmpty(nickName)) {
            uniformName = nickName;
        } else if (!TextUtils.isEmpty(displayName)) {
            uniformName = displayName;
        } else if (!TextUtils.isEmpty(name)) {
            uniformName = name;
        } else {
            uniformName = "设备名称获取失败";
        }
        return uniformName;
    }

    /**
     * 更新props里的选项
     *
     * @param sceneSupportDevice 更新源
     */
    public void updateSelectedProps(SceneSupportDevice sceneSupportDevice) {
        // The source device must not be null; when either props list is null or empty nothing is
        // copied.
        if (props == null || props.isEmpty() || sceneSupportDevice.props == null || sceneSupportDevice.props.isEmpty()) {
            return;
        }

        for (int i = 0; i < props.size(); i++) {
            for (int j = 0; j < sceneSupportDevice.props.size(); j++) {
                // Props are paired by id only. The inner loop has no break, so if the source holds
                // the same id twice, the later one's selection and symbolType win.
                if (props.get(i).id == sceneSupportDevice.props.get(j).id) {
                    props.get(i).selectPropertyValueIndex = sceneSupportDevice.props.get(j).selectPropertyValueIndex;
                    props.get(i).symbolType = sceneSupportDevice.props.get(j).symbolType;
                }
            }
        }
    }

    /**
     * 将属性排序，开关属性始终排第一位
     */
    public void sortProps() {
        // Moves only the first switch prop to the front, and the rest keep their order, so [A, S,
        // B] becomes [S, A, B]; props must be a list that allows remove and add.
        if (props == null || props.size() == 0) {
            return;
        }

        int index = -1;
        for (int i = 0; i < props.size(); i++) {
            if (props.get(i).isSwitchProp()) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            Props itemTemp = props.get(index);
            props.remove(index);
            props.add(0, itemTemp);
        }
    }

    /**
     * 清空所有选择项（自动化使用)
     */
    public void clearPropsSelectForce() {
        // Both the selection and symbolType go back to -1 for every prop, the unset state that the
        // selection checks test for.
        if (props != null) {
            for (int i = 0; i < props.size(); i++) {
                props.get(i).selectPropertyValueIndex = -1;
                props.get(i).symbolType = -1;
            }
        }
    }

    /**
     * Resets the selection and symbolType of the first prop with this id only; other props keep
     * their state.
     */
    public void clearPropsSelectByPropId(long propId) {
        if (props != null) {
            for (int i = 0; i < props.size(); i++) {
                if (props.get(i).id == propId) {
                    props.get(i).selectPropertyValueIndex = -1;
                    props.get(i).symbolType = -1;
                    break;
                }
            }
        }
    }

    /**
     * 处理数字类型精度
     */
    public void resolveStepPrecision() {
        // Each prop adjusts its own precision through resolvePrecision; Actions.parseParams calls
        // this before it matches step values.
        if (props != null && props.size() > 0) {
            for(Props prop : props){
                prop.resolvePrecision();
            }
        }
    }

    /**
     * 获取已选择属性
     *
     * @return 已选择属性列表，无选择时返回null
     */
    public List<Props> getSelectedProps() {
        // Returns the same Props objects held in props, so edits to them change this device; the
        // result is null, not an empty list, when nothing is selected.
        List<Props> selectedProps = null;
        if (haveSelectedProps()) {
            selectedProps = new ArrayList<>();
            for (Props prop : props) {
                if (prop.selectPropertyValueIndex != -1) {
                    selectedProps.add(prop);
                }
            }
        }
        return selectedProps;
    }

    /**
     *判断props是否为空
     *
     * @return 存在属性：true
     */
    public boolean haveProps() {
        if (props != null && !props.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 用各属性的副本替换props列表
     */
    public void deepCloneProps() {
        // After this call props is never null: a null list becomes a new empty list, and every
        // element is replaced by its clone() result, so Props objects held elsewhere are no longer
        // part of this device.
        List<Props> newList = new ArrayList<>();
        if (props != null) {
            for (int i = 0; i < props.size(); i++) {
                newList.add(props.get(i).clone());
            }
        }

        props = newList;
    }

    /**
     * 判断是否空列表
     */
    private <T> boolean isEmptyList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 仅复制线上拉取数据
     * @param dest 目标设备
     */
    public void softClone(SceneSupportDevice dest) {
        // Copies from this device into dest; displayName, props and valid are not copied, so dest
        // keeps its own values for them.
        dest.nickName = nickName;
        dest.account = account;
        dest.uuid = uuid;
        dest.model = model;
        dest.logo = logo;
        dest.deviceType = deviceType;
        dest.roomId = roomId;
        dest.roomName = roomName;
        dest.name = name;
        dest.devChannel = devChannel;
        dest.locationId = locationId;
        dest.focusable = focusable;
        dest.type = type;
    }

    public boolean isSameDevice(String uuid, String channel) {
        // A null channel counts as "", so uuid "a" with channel null matches a device with uuid
        // "a" and a null or empty devChannel; a null uuid becomes the text "null" through
        // concatenation.
        String input = uuid + (channel == null ? "" : channel);
        String source = this.uuid + (this.devChannel == null ? "" : this.devChannel);

        return input.equals(source);
    }

    @Override
    public String toString() {
        return "SceneSupportDevice{" +
                "nickName='" + nickName + '\'' +
                ", account='" + account + '\'' +
                ", uuid='" + uuid + '\'' +
                ", model='" + model + '\'' +
                ", logo='" + logo + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", props=" + (props == null ? "null" : props.toString()) +
                ", roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", name='" + name + '\'' +
                ", devChannel='" + devChannel + '\'' +
                ", locationId='" + locationId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

/*
 * Holds one trigger of a scene, with its condition kept as text in data. For property triggers,
 * updateDevPropFromData reads the propertyMonitor list from data, marks the watched values on
 * devProp and records the matched property name for a hint. For timing triggers, getTAData parses
 * data through SceneUtils and attaches the trigger's time zone.
 */
package com.aliyun.alink.scene.data.scenedetail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.scene.data.device.PropertyValues;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.data.timing.TimingAppointmentTimeDetail;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.SceneUtils;

public class Triggers {
    public String creator;
    public String data;
    public SceneSupportDevice devProp;
    public long sceneId;
    public String timeZone;
    public long id;
    public String state; //1 open ,0 close
    public String triggerType;
    public String deviceUuid;

    /**
     * Set to true by updateDevPropFromData once any prop attr matches a monitored property, even
     * when no value then matches; nothing here resets it.
     */
    public boolean isHintPropery = false;
    public String hintProperyNameOrDesc = "";

    private List<PropertyMonitor> getPropertyMonitorList(){
        List<PropertyMonitor> propertyMonitorList = null;
        if(!TextUtils.isEmpty(data)){
            try {
                // A missing propertyMonitor key makes getString return null and toString throw;
                // that and any parse error are caught, so the method yields null.
                String dataString = JSONObject.parseObject(data).getString("propertyMonitor").toString();
                propertyMonitorList = JSONObject.parseArray(dataString, PropertyMonitor.class);
            }catch (Exception e){
                // 解析失败时返回null
            }
        }
        return propertyMonitorList;
    }

    /**
     * 更新提示语属性描述和设备选中属性值,返回为是否更新成功
     * @return false、更新失败，true更新成功
     */
    public boolean updateDevPropFromData(){
        List<PropertyMonitor> propertyMonitorList = null;
        // A null list ends the update with false and leaves devProp and the hint fields unchanged.
        if((propertyMonitorList= getPropertyMonitorList()) == null){
            ALog.i("Triggers", "get propertyMonitorList null , return ");
            return false;
        }
        boolean getHintProperyInfoStatus = false;
        if(devProp != null && !TextUtils.isEmpty(devProp.uuid)){
            if(devProp.props != null && devProp.props.size() > 0){
                for(int i = 0 ; i < devProp.props.size(); i++){
                    for(int j = 0; j < propertyMonitorList.size(); j++){
                        // Every prop is compared with every monitor; each attr match overwrites
                        // the hint name, so the last matching prop supplies it.
                        if(devProp.props.get(i).attr.equals(propertyMonitorList.get(j).property)){
                            isHintPropery = true;
                            hintProperyNameOrDesc = devProp.props.get(i).attrName;
                            if(devProp.props.get(i).propertyValues != null && devProp.props.get(i).propertyValues.size() > 0){
                                List<PropertyValues> values = devProp.props.get(i).propertyValues;
                                for(int k = 0; k < values.size(); k++){
                                    // There is no break, so if several values equal the monitored
                                    // value the last index k is kept; the result becomes true once
                                    // any value matches.
                                    if(values.get(k).value.equals(propertyMonitorList.get(j).value)){
                                        devProp.props.get(i).selectPropertyValueIndex = k;
                                        getHintProperyInfoStatus = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }else{
                ALog.i("Triggers", "devprop.props can not be empty");
            }
        } else {
            ALog.i("Triggers", "devprop or device uuid is empty ,return ");
        }

        return getHintProperyInfoStatus;
    }

    public boolean isOpen() {
        // Only "1" counts as open; "0", null or any other text means closed.
        if ("1".equals(state)) {
            return true;
        }
        return false;
    }


    public TimingAppointmentTimeDetail getTAData(){
        // When parsing yields null, null is returned and no time zone is set.
        TimingAppointmentTimeDetail timingAppointmentTimeDetail = SceneUtils.parseQuartzString(data);
        if(timingAppointmentTimeDetail != null){
            timingAppointmentTimeDetail.timezone = timeZone;
        }
        return timingAppointmentTimeDetail;
    }

    @Override
    public String toString() {
        return "Triggers{" +
                "creator='" + creator + '\'' +
                ", data='" + data + '\'' +
                ", sceneId=" + sceneId +
                ", timeZone='" + timeZone + '\'' +
                ", id=" + id +
                ", state='" + state + '\'' +
                ", triggerType='" + triggerType + '\'' +
                '}';
    }
}

/*
 * One scene action on a device: the raw params JSON plus lists derived from it. parseParams splits
 * the JSON into matching command and value lists. When devProp carries props, it also looks up a
 * display name for each command and each value and records the selected value index on the
 * matching prop. Instances are passed as Parcelables, and the parcel includes the TAG string and
 * all derived lists.
 */
package com.aliyun.alink.page.home3.scene.data.scenedetail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.home3.scene.business.data.PropertyValues;
import com.aliyun.alink.page.home3.scene.business.data.SceneSupportDevice;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Actions implements Parcelable {
    /**
     * This field is not final and is written to the parcel, so a parcelled copy carries whatever
     * TAG the sender had.
     */
    private String TAG = "Actions";

    public String deviceUuid;
    public String creator;
    public long sceneId;
    public long id;
    public String params;
    public String deviceType;//设备类型
    public String deviceTypeName;
    /**
     * Filled by parseParams. commandList and valueList share positions, with one entry per params
     * key.
     */
    public List<String> commandList = new ArrayList<>();
    public List<String> valueList = new ArrayList<>();
    public List<String> commandNameList = new ArrayList<>();
    public List<String> valueNameList = new ArrayList<>();
    public SceneSupportDevice devProp;

    public Actions() {

    }

    /**
     * Field order must mirror writeToParcel exactly, TAG first and devProp last; devProp is read
     * with the class loader of SceneSupportDevice.
     */
    protected Actions(Parcel in) {
        TAG = in.readString();
        deviceUuid = in.readString();
        creator = in.readString();
        sceneId = in.readLong();
        id = in.readLong();
        params = in.readString();
        deviceType = in.readString();
        deviceTypeName = in.readString();
        commandList = in.createStringArrayList();
        valueList = in.createStringArrayList();
        commandNameList = in.createStringArrayList();
        valueNameList = in.createStringArrayList();
        devProp = in.readParcelable(SceneSupportDevice.class.getClassLoader());
    }

    public static final Creator<Actions> CREATOR = new Creator<Actions>() {
        @Override
        public Actions createFromParcel(Parcel in) {
            return new Actions(in);
        }

        @Override
        public Actions[] newArray(int size) {
            return new Actions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TAG);
        dest.writeString(deviceUuid);
        dest.writeString(creator);
        dest.writeLong(sceneId);
        dest.writeLong(id);
        dest.writeString(params);
        dest.writeString(deviceType);
        dest.writeString(deviceTypeName);
        dest.writeStringList(commandList);
        dest.writeStringList(valueList);
        dest.writeStringList(commandNameList);
        dest.writeStringList(valueNameList);
        dest.writeParcelable(devProp, flags);
    }

    @Override
    public String toString() {
        return "Actions{" +
                "deviceUuid='" + deviceUuid + '\'' +
                ", creator='" + creator + '\'' +
                ", sceneId=" + sceneId +
                ", id=" + id +
                ", params='" + params + '\'' +
                ", commandList=" + commandList +
                ", valueList=" + valueList +
                ", devProp=" + devProp +
                '}';
    }

    /**
     * Null or empty params returns with the lists unchanged. Entries are appended and never
     * cleared, so a second call repeats them. Example: params {"k":"1"} adds k to commandList and
     * 1 to valueList; if a prop has attr k and its propertyValues hold value 1 at index 2, the
     * prop's attrName and that value's name are appended and both selected indexes are set to 2.
     */
    public void parseParams() {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(params);
        Set<Map.Entry<String, Object>> entrySet = jsonObject.entrySet();
        // Keys come in the order the parsed JSONObject iterates them. Each value is stored through
        // toString, so numbers and booleans become strings.
        for (Map.Entry<String, Object> entry : entrySet) {
            commandList.add(entry.getKey());
            valueList.add(entry.getValue().toString());
        }
        if (devProp == null || devProp.props == null) {
            return;
        }
        devProp.generatorTemperaturePropertyValues("");
        //select command name &&  value name
        for (int i = 0; i < commandList.size(); i++) {
            for (int j = 0; j < devProp.props.size(); j++) {
                if (commandList.get(i).equals(devProp.props.get(j).attr)) {
                    commandNameList.add(devProp.props.get(j).attrName);

                    // A prop without propertyValues still gets its attrName added, but no value
                    // name.
                    if (devProp.props.get(j).propertyValues != null) {
                        List<PropertyValues> propertyValues = devProp.props.get(j).propertyValues;
                        for (int k = 0; k < propertyValues.size(); k++) {
                            if (valueList.get(i).equals(propertyValues.get(k).value)) {
                                valueNameList.add(propertyValues.get(k).name);
                                devProp.props.get(j).selectPropertyValueIndex = k;
                                devProp.props.get(j).selectPropertyValueIndexCache = k;
                                break;
                            }
                        }
                    } else {
                        ALog.i(TAG, "propertyValue must not be null");
                    }
                    break;
                }
            }
        }
    }

}

/*
 * Describes one device property used in a scene: its metadata, its list of allowed values, and
 * which of those values is selected. It can also hold an optional numeric range (min, max, step)
 * kept as strings. The selection is an index into propertyValues, with -1 meaning none. A second,
 * cached index lets callers save and restore the selection, as SceneSupportDevice does across all
 * its props. A switch property is one whose attr equals "switch" ignoring case; its on and off
 * entries are those whose value is "1" and "0". For range properties,
 * generatorTemperaturePropertyValues expands min to max by step into value entries.
 */
package com.aliyun.alink.page.home3.scene.business.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.SceneTimeUtils;

public class Props implements Parcelable {

    /**
     * min, max and step stay as text; getMin, getMax and getStep parse them and yield -1 when a
     * value is empty or not an integer.
     */
    public String max;

    public String min;

    public String step;
    public Props(){}
    // 当前选中的data
    public int selectPropertyValueIndex = -1;


    // 选中项的缓存，用于恢复
    public int selectPropertyValueIndexCache = -1;
    /**
     * SceneSupportDevice.updatePropList matches replacement Props by this id.
     */
    public long id;
    // 该条数据创建时间
    public String gmtCreate;
    // 该条数据更新时间
    public String gmtModified;
    // 设备的属性标识
    public String attr;
    // 设备的类型
    public String deviceType;
    // 设备属性的描述或名称
    public String attrName;
    // 属性的读写标志
    public String rwFlag;
    // 属性值的数据类型
    public String dataType;
// 该数据是否被删除
    public boolean delete;
    // 是否必须
    public boolean require;
    // 该属性的所有可能值
    public List<PropertyValues> propertyValues;

    /**
     * Field order must mirror writeToParcel exactly; the selection index and the range strings
     * come after the value list, so a new field must be added at the same position on both sides.
     */
    protected Props(Parcel in) {
        id = in.readLong();
        gmtCreate = in.readString();
        gmtModified = in.readString();
        attr = in.readString();
        deviceType = in.readString();
        attrName = in.readString();
        rwFlag = in.readString();
        dataType = in.readString();
        delete = in.readByte() != 0;
        require = in.readByte() != 0;
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        propertyValues = in.createTypedArrayList(PropertyValues.CREATOR);
        selectPropertyValueIndex = in.readInt();
        min = in.readString();
        max = in.readString();
        step = in.readString();
        selectPropertyValueIndexCache = in.readInt();
    }

    public static final Creator<Props> CREATOR = new Creator<Props>() {
        @Override
        public Props createFromParcel(Parcel in) {
            return new Props(in);
        }

        @Override
        public Props[] newArray(int size) {
            return new Props[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(gmtCreate);
        dest.writeString(gmtModified);
        dest.writeString(attr);
        dest.writeString(deviceType);
        dest.writeString(attrName);
        dest.writeString(rwFlag);
        dest.writeString(dataType);
        dest.writeByte((byte) (delete ? 1 : 0));
        dest.writeByte((byte) (require ? 1 : 0));
        dest.writeTypedList(propertyValues);
        dest.writeInt(selectPropertyValueIndex);
        dest.writeString(min);
        dest.writeString(max);
        dest.writeString(step);
        dest.writeInt(selectPropertyValueIndexCache);
    }

    public int getMin(){
        return getIntValue(min);
    }

    public int getMax(){
        return getIntValue(max);
    }

    public int getStep(){
        return getIntValue(step);
    }

    /**
     * Example: "26" gives 26; null, "" and "abc" all give -1. A stored "-1" is therefore
     * indistinguishable from a missing or bad value.
     */
    private int getIntValue(String value){
        int dataValue = -1;
        if(!TextUtils.isEmpty(value)){
            try{
                dataValue = Integer.parseInt(value);
            }catch (Exception e){

            }
        }
        return dataValue;
    }

    /**
     * The loop does not stop at a match, so if several entries share the value, the last one's
     * index wins. If nothing matches, the previous selection is kept.
     */
    public void updateIndexByCommand(String value) {
        if(!SceneTimeUtils.isEmptyList(propertyValues)){
            for(int i = 0; i < propertyValues.size();i ++){
                if(propertyValues.get(i).value.equals(value)){
                    selectPropertyValueIndex = i;
                }
            }
        }
    }


    /**
     * Gives the display name of the entry whose value is "1", but only while the switch is
     * currently on; in every other case it returns "".
     */
    public String getSwitchOnValue(){
            if(isSwitchOn()){
            if(propertyValues == null || propertyValues.size() == 0){
                return "";
            }
            for(int i = 0; i < propertyValues.size(); i ++){
                PropertyValues data = propertyValues.get(i);
                if("1".equals(data.value)){
                    return propertyValues.get(i).name;
                }
            }
            return "";
        }
        return "";
    }

    /**
     * true selects the first entry with value "1", false the first with value "0". If attr is not
     * a switch or no entry matches, the index is left unchanged.
     */
    public void setSwtichProp(boolean b) {
        if(isSwitchProp()){
            if (propertyValues==null)
                return;
            for(int i = 0; i < propertyValues.size(); i ++){
                if(b){
                    if("1".equals(propertyValues.get(i).value)){
                        selectPropertyValueIndex = i;
                        return;
                    }
                }else{
                    if("0".equals(propertyValues.get(i).value)){
                        selectPropertyValueIndex = i;
                        return;
                    }
                }
             }
        }
    }

    /**
     * Appends generated entries to any existing list and, if currentTemperatureValue equals one of
     * them, selects it in both the live and cached index. Example: min "16", max "20", step "3",
     * current "19", empty list: the loop adds 16 and 19 (selecting index 1), stops at 22, then
     * adds 20.
     */
    public void generatorTemperaturePropertyValues(String currentTemperatureValue){
        if(TextUtils.isEmpty(this.min) || TextUtils.isEmpty(this.max) || TextUtils.isEmpty(this.step)){
            return;
        }
        int dataValue = getIntValue(currentTemperatureValue);
        int min = getMin();
        int max = getMax();
        int step = getStep();
        // 步长无效时无法生成取值
        if(step <= 0){
            return;
        }
        if(this.propertyValues == null){
            this.propertyValues = new ArrayList<>();
        }
        // The loop stops before max, and max is appended separately afterwards, so it is always
        // the last entry even when max minus min is not a multiple of step.
        for(int i = min; i < max;){
           PropertyValues dataValues =  new PropertyValues();
           dataValues.name = i + "";
           dataValues.value= i + "";
           this.propertyValues.add(dataValues);
           if(dataValue == i){
               this.selectPropertyValueIndex = this.propertyValues.size() - 1;
               // Setting the cache too means restoreSelectIndex comes back to this generated
               // selection.
               this.selectPropertyValueIndexCache = this.selectPropertyValueIndex;
           }
           i = i + step;
        }
        PropertyValues dataValues =  new PropertyValues();
        dataValues.name = max + "";
        dataValues.value= max + "";
        this.propertyValues.add(dataValues);
        if(dataValue == max){
            this.selectPropertyValueIndex = this.propertyValues.size() - 1;
            this.selectPropertyValueIndexCache = this.selectPropertyValueIndex;
        }
    }

    public boolean isSwitchProp() {
        return "switch".equalsIgnoreCase(attr);
    }

    /**
     * Returns false for a non-switch attr, for no selection, or for an empty list; otherwise it
     * reports whether the selected entry's value is "1".
     */
    public boolean isSwitchOn(){
        if("switch".equalsIgnoreCase(attr)){
            if(selectPropertyValueIndex == -1){
                return false;
            }
            if(propertyValues != null && propertyValues.size() > 0){
                return "1".equals(propertyValues.get(selectPropertyValueIndex).value);
            }

        }
        return false;
    }

    @Override
    public String toString() {
        return "Props{" +
                "id=" + id +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", gmtModified='" + gmtModified + '\'' +
                ", attr='" + attr + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", attrName='" + attrName + '\'' +
                ", rwFlag='" + rwFlag + '\'' +
                ", dataType='" + dataType + '\'' +
                ", delete=" + delete +
                ", require=" + require +
                ", min='" + min + '\'' +
                ", max='" + max + '\'' +
                ", step='" + step + '\'' +
                ", propertyValues=" + propertyValues +
                ", selectPropertyValueIndex=" + selectPropertyValueIndex +
                '}';
    }
}

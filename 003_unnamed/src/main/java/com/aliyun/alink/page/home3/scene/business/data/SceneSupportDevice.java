/*
 * Represents a device that can take part in a scene, with identity fields, an icon and its list of
 * Props, and carries it across Android components as a Parcelable. Several methods treat
 * props.get(0) as the switch property. sortProps moves the first switch prop to the front, and
 * haveSwitchProp, isSwitchOn, getSwitchOnValue and setSwtichProp then look only at index 0, so
 * sortProps should run before them. Other methods act on every Props: applying reported values by
 * attr name, clearing or caching and restoring selections, expanding numeric ranges, and replacing
 * props by id.
 */
package com.aliyun.alink.page.home3.scene.business.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.SceneTimeUtils;

public class SceneSupportDevice implements Parcelable {
     public String nickName;
     public String account;
     public String uuid;
     public String model;
     // 设备图标
     public String logo;
     // 设备类型
     public String deviceType;

     public List<Props> props;
    public SceneSupportDevice(){}
    /**
     * Reads in the same order writeToParcel writes, and the Props parcel layout is nested inside
     * through the typed list.
     */
    protected SceneSupportDevice(Parcel in) {
        nickName = in.readString();
        account = in.readString();
        uuid = in.readString();
        model = in.readString();
        logo = in.readString();
        deviceType = in.readString();
        props = in.createTypedArrayList(Props.CREATOR);
    }

    public static final Creator<SceneSupportDevice> CREATOR = new Creator<SceneSupportDevice>() {
        @Override
        public SceneSupportDevice createFromParcel(Parcel in) {
            return new SceneSupportDevice(in);
        }

        @Override
        public SceneSupportDevice[] newArray(int size) {
            return new SceneSupportDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(account);
        dest.writeString(uuid);
        dest.writeString(model);
        dest.writeString(logo);
        dest.writeString(deviceType);
        dest.writeTypedList(props);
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
                ", props=" + props +
                '}';
    }

    /**
     * The two lists are parallel: name i goes with value i. If their sizes differ, nothing is
     * applied. Example: names ["switch","temp"] with values ["1","24"] calls
     * updateIndexByCommand("1") on each prop whose attr is "switch", and
     * updateIndexByCommand("24") on each whose attr is "temp".
     */
    public void updatePropsIndex(List<String> nameList,List<String> propValueList) {
        if(SceneTimeUtils.isEmptyList(this.props) || SceneTimeUtils.isEmptyList(nameList) || SceneTimeUtils.isEmptyList(propValueList)){
            return;
        }
        if(nameList.size() == propValueList.size()){
            for(int i = 0; i < nameList.size(); i ++){
                for(int j = 0; j < this.props.size(); j ++){
                    if(this.props.get(j).attr.equals(nameList.get(i))){
                        this.props.get(j).updateIndexByCommand(propValueList.get(i));
                    }
                }
            }
        }
    }


    /**
     * Only the first switch prop moves; the others keep their relative order. Example: [temp,
     * mode, switch] becomes [switch, temp, mode].
     */
    public void sortProps() {
        if(this.props == null || this.props.size() == 0){
            return;
        }
        int index = -1;
        for(int i = 0; i < this.props.size(); i ++){
            if(props.get(i).isSwitchProp()){
                index = i;
                break;
            }
        }
        if(index != -1){
            Props props = this.props.get(index);
            this.props.remove(index);
            this.props.add(0,props);
        }
    }

    /**
     * Resets every prop's selection to -1 except a switch prop at index 0, which keeps its current
     * selection, because the inner branch assigns -1 only when the index is already -1.
     */
    public void clearPropsSelect() {
            if (props != null) {
                for(int i = 0; i < props.size(); i ++){
                    if(i == 0 && props.get(0).isSwitchProp()){

                        if(props.get(0).selectPropertyValueIndex == -1){
                            props.get(i).selectPropertyValueIndex = -1;
                        }
                    }else{
                        props.get(i).selectPropertyValueIndex = -1;
                    }

                }
            }
    }

    // 保存当前选中项
    public void saveCacheSelect() {
        // Copies each live index into its cache; restoreSelectIndex copies them back, so saving
        // before an edit lets the edit be rolled back.
        if(this.props == null || this.props.size() == 0){
            return;
        }
        for(int i = 0; i < this.props.size(); i ++){
            this.props.get(i).selectPropertyValueIndexCache = this.props.get(i).selectPropertyValueIndex;
        }
    }

    /**
     * A prop that was never saved or generated falls back to its initial cache of -1.
     */
    public void restoreSelectIndex(){
        if(this.props == null || this.props.size() == 0){
            return;
        }
        for(int i = 0; i < this.props.size(); i ++){
            this.props.get(i).selectPropertyValueIndex = this.props.get(i).selectPropertyValueIndexCache;
        }
    }

    /**
     * Every prop gets the same current value; Props itself skips any prop lacking min, max or
     * step.
     */
    public void generatorTemperaturePropertyValues(String currentTemperatureValue){
        if(this.props == null || this.props.size() <= 0){
            return;
        }
        for(Props props : this.props){
            props.generatorTemperaturePropertyValues(currentTemperatureValue);
        }
    }

    /**
     * Acts only when haveSwitchProp confirms index 0 is a switch with values.
     */
    public void setSwtichProp(boolean b){
        if(haveSwitchProp()){
            if(props == null || props.size() == 0){
                return;
            }
            props.get(0).setSwtichProp(b);
        }
    }

    /**
     * For each existing prop, the first element of propsList with the same id takes its slot as
     * that same object. Unmatched props are kept, and entries of propsList with no matching id are
     * not added.
     */
    public void updatePropList(List<Props> propsList){
        if(this.props == null || propsList == null){
            return;
        }
        for(int i= 0; i < this.props.size(); i ++){
            for(int j = 0; j < propsList.size(); j ++){
                if(this.props.get(i).id == propsList.get(j).id){
                    this.props.set(i,propsList.get(j));
                    break;
                }
            }
        }

    }

    public String getSwitchOnValue(){
        if (haveSwitchProp())
            return props.get(0).getSwitchOnValue();
        return "";
    }
    /**
     * True only when the first prop is a switch with at least one value. A switch elsewhere in the
     * list is not found unless sortProps has moved it to the front.
     */
    public boolean haveSwitchProp() {
        if(this.props == null || this.props.size() == 0){
            return false;
        }
        return "switch".equalsIgnoreCase(props.get(0).attr) && props.get(0).propertyValues != null && props.get(0).propertyValues.size() > 0;
    }

    /**
     * Delegates to the index 0 prop, and is false whenever haveSwitchProp is.
     */
    public boolean isSwitchOn(){
        return haveSwitchProp() ? props.get(0).isSwitchOn() : false;
    }
}

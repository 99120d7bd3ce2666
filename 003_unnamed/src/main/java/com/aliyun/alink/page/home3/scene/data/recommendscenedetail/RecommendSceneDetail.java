/*
 * Parcelable detail of a recommended scene template: metadata strings, trigger and action lists,
 * and the devices that can run it. Parcelling writes and reads the fields in one fixed order, with
 * type placed after the two lists, so both sides must change together. Once the device list is
 * attached with setSupportDeviceList, updateSupportDeviceList parses each action's params and
 * passes the resulting command and value lists to every support device of the same deviceType.
 */
package com.aliyun.alink.page.home3.scene.data.recommendscenedetail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.aliyun.alink.page.home3.scene.business.data.SceneSupportDevice;
import com.aliyun.alink.page.home3.scene.data.scenedetail.Actions;
import com.aliyun.alink.page.home3.scene.data.scenedetail.Triggers;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.SceneTimeUtils;

public class RecommendSceneDetail implements Parcelable {

    public long template_id;
    public String gmt_create;
    public String gmt_modified;
    public String name;
    public String description;
    public String iocn;
    public String pic;
    public String type;
    public List<Triggers> triggers;
    public List<Actions> actions;
    public List<SceneSupportDevice> supportDeviceList;

    public RecommendSceneDetail() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; a list written as null with
     * writeTypedList comes back as null from createTypedArrayList.
     */
    protected RecommendSceneDetail(Parcel in) {
        template_id = in.readLong();
        gmt_create = in.readString();
        gmt_modified = in.readString();
        name = in.readString();
        description = in.readString();
        iocn = in.readString();
        pic = in.readString();
        triggers = in.createTypedArrayList(Triggers.CREATOR);
        actions = in.createTypedArrayList(Actions.CREATOR);
        type = in.readString();
        supportDeviceList = in.createTypedArrayList(SceneSupportDevice.CREATOR);
    }

    public static final Creator<RecommendSceneDetail> CREATOR = new Creator<RecommendSceneDetail>() {
        @Override
        public RecommendSceneDetail createFromParcel(Parcel in) {
            return new RecommendSceneDetail(in);
        }

        @Override
        public RecommendSceneDetail[] newArray(int size) {
            return new RecommendSceneDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(template_id);
        dest.writeString(gmt_create);
        dest.writeString(gmt_modified);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(iocn);
        dest.writeString(pic);
        dest.writeTypedList(triggers);
        dest.writeTypedList(actions);
        dest.writeString(type);
        dest.writeTypedList(supportDeviceList);
    }



    /**
     * Joins the non-empty deviceType of each action with commas and strips the last comma. For
     * example, the types a, empty and b give "a,b". Duplicates are kept, and null or empty actions
     * give the empty string.
     */
    public String getSupportDeviceType() {
        String supportDeviceTypeResult = "";
        if (actions != null && actions.size() > 0) {
            for (int i = 0; i < actions.size(); i++) {
                if (!TextUtils.isEmpty(actions.get(i).deviceType)) {
                    supportDeviceTypeResult += actions.get(i).deviceType + ",";
                }
            }
            if (!TextUtils.isEmpty(supportDeviceTypeResult)) {
                supportDeviceTypeResult = supportDeviceTypeResult.substring(0, supportDeviceTypeResult.length() - 1);
            }
        }
        return supportDeviceTypeResult;
    }

    /**
     * Appends to the current list rather than replacing it, and creates the list on first use. A
     * null argument is ignored, so repeated calls add more devices.
     */
    public void setSupportDeviceList(List<SceneSupportDevice> supportDeviceResponseParams) {
        if (supportDeviceResponseParams != null) {
            if (this.supportDeviceList == null) {
                this.supportDeviceList = new ArrayList<>();
            }
            this.supportDeviceList.addAll(supportDeviceResponseParams);
        }
    }

    /**
     * Does nothing when SceneTimeUtils.isEmptyList reports either list as empty.
     */
    public void updateSupportDeviceList() {
        if (SceneTimeUtils.isEmptyList(supportDeviceList) || SceneTimeUtils.isEmptyList(actions)) {
            return;
        }
        // Every action's params are parsed before matching so that commandList and valueList are
        // filled. parseParams appends, so calling this method again adds the parsed entries a
        // second time.
        for (Actions action : actions) {
            action.parseParams();
        }
        for (SceneSupportDevice supportDevice : supportDeviceList) {
            if (!TextUtils.isEmpty(supportDevice.deviceType)) {
                // Every action with an equal deviceType is applied, so a device matched by two
                // actions gets updatePropsIndex twice, in action order.
                for (int i = 0; i < actions.size(); i++) {
                    if (supportDevice.deviceType.equals(actions.get(i).deviceType)) {
                        supportDevice.updatePropsIndex(actions.get(i).commandList, actions.get(i).valueList);
                    }
                }
            } else {
                ALog.i("RecommendSceneDetail", "TemplateScene Data deviceType is empty,Sercice data get wrong");
            }
        }
    }

}

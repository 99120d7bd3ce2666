/*
 * Carries one room's data (id, online value, name, background image URL and a list of attribute
 * entries) and lets it cross Android component boundaries through Parcel. Both types write their
 * strings in a fixed order and read them back in that same order, so the parcel constructor and
 * writeToParcel of each class must be changed together. The outer class writes its attribute list
 * with writeTypedList and rebuilds it through RoomAttribute.CREATOR, so each nested entry is
 * flattened inside the room's own parcel.
 */
package com.aliyun.alink.page.home3.roomlist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomInfoModel implements Parcelable {
    public String roomId;
    public String online;
    public String roomName;
    public String bgImgUrl;
    public List<RoomAttribute> attrs;

    public RoomInfoModel() {

    }

    /**
     * Reads in the order writeToParcel writes, which differs from the field declaration order:
     * online comes fourth here. If attrs was written as null, createTypedArrayList returns null
     * rather than an empty list.
     */
    protected RoomInfoModel(Parcel in) {
        roomId = in.readString();
        roomName = in.readString();
        bgImgUrl = in.readString();
        online = in.readString();
        attrs = in.createTypedArrayList(RoomAttribute.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(bgImgUrl);
        dest.writeString(online);
        dest.writeTypedList(attrs);
    }

    /**
     * Zero because neither class writes file descriptors into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomInfoModel> CREATOR = new Creator<RoomInfoModel>() {
        @Override
        public RoomInfoModel createFromParcel(Parcel in) {
            return new RoomInfoModel(in);
        }

        @Override
        public RoomInfoModel[] newArray(int size) {
            return new RoomInfoModel[size];
        }
    };


    /**
     * Lists roomId, roomName, bgImgUrl and attrs, and the list prints through each RoomAttribute's
     * own toString.
     */
    @Override
    public String toString() {
        return "RoomInfoModel{" +
                "roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", bgImgUrl='" + bgImgUrl + '\'' +
                ", attrs=" + attrs +
                '}';
    }

    public static class RoomAttribute implements Parcelable {
        public String unit;
        public String iconFont;
        public String valueName;
        public String value;
        public String attr;
        public String attrType;

        public RoomAttribute() {

        }

        /**
         * Reads six strings in the exact order writeToParcel emits them: unit, iconFont,
         * valueName, value, attr, attrType. Swapping any pair would shift values into the wrong
         * fields.
         */
        protected RoomAttribute(Parcel in) {
            unit = in.readString();
            iconFont = in.readString();
            valueName = in.readString();
            value = in.readString();
            attr = in.readString();
            attrType = in.readString();
        }

        @Override
        public String toString() {
            return "RoomAttribute{" +
                    "unit='" + unit + '\'' +
                    ", iconFont='" + iconFont + '\'' +
                    ", valueName='" + valueName + '\'' +
                    ", value='" + value + '\'' +
                    ", attr='" + attr + '\'' +
                    ", attrType='" + attrType + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(unit);
            dest.writeString(iconFont);
            dest.writeString(valueName);
            dest.writeString(value);
            dest.writeString(attr);
            dest.writeString(attrType);
        }

        public static final Creator<RoomAttribute> CREATOR = new Creator<RoomAttribute>() {
            @Override
            public RoomAttribute createFromParcel(Parcel in) {
                return new RoomAttribute(in);
            }

            @Override
            public RoomAttribute[] newArray(int size) {
                return new RoomAttribute[size];
            }
        };


    }
}

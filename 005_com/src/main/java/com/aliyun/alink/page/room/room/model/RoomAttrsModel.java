/*
 * Holds one room's header data, its attribute list and its device list, and flattens all of it to
 * an Android Parcel and back. Each class writes its fields in writeToParcel and reads them in its
 * Parcel constructor in exactly the same order, so the two methods must always change together.
 * The nested RoomAttribute and DeviceData lists travel through their own CREATOR objects.
 * getDataType tags the object as ROOM_ATTR for the IViewData consumer that renders it.
 */
package com.aliyun.alink.page.room.room.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomAttrsModel implements Parcelable, IViewData {

    public String roomName;
    public String roomNameEn;
    public String bgImgUrl;
    /**
     * Count and online state are kept as strings, exactly as they are written to and read from the
     * parcel; nothing here parses them.
     */
    public String deviceCount;
    public String online;
    public boolean otherRoom;

    /**
     * RoomAttrsViewHolder.update changes des, desColor and value on these entries in place, so a
     * later writeToParcel writes the changed values.
     */
    public List<RoomAttribute> attrs;

    public List<DeviceData> deviceList;

    public RoomAttrsModel() {
    }

    public static class DeviceData implements Parcelable {

        public String uuid;
        public String nickName;
        public String channel;
        public String status;

        public DeviceData() {
        }

        /**
         * Reads the four strings in the order writeToParcel wrote them; swapping any two would
         * silently put one field's text into another.
         */
        protected DeviceData(Parcel in) {
            uuid = in.readString();
            nickName = in.readString();
            channel = in.readString();
            status = in.readString();
        }

        public static final Creator<DeviceData> CREATOR = new Creator<DeviceData>() {
            @Override
            public DeviceData createFromParcel(Parcel in) {
                return new DeviceData(in);
            }

            @Override
            public DeviceData[] newArray(int size) {
                return new DeviceData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            dest.writeString(nickName);
            dest.writeString(channel);
            dest.writeString(status);
        }
    }

    public static class RoomAttribute implements Parcelable {

        public String unit;
        public String iconFont;
        public String valueName;
        public String value;
        public String attr;
        public String des;
        public String status;
        public String attrType;
        /**
         * ARGB text color for des, half-transparent white, unless RoomAttrsViewHolder picks
         * another color for a known description.
         */
        public int desColor = 0x80FFFFFF;

        public RoomAttribute() {

        }

        /**
         * Field order matches writeToParcel below, with desColor as the final int after the eight
         * strings.
         */
        protected RoomAttribute(Parcel in) {
            unit = in.readString();
            iconFont = in.readString();
            valueName = in.readString();
            value = in.readString();
            attr = in.readString();
            des = in.readString();
            status = in.readString();
            attrType = in.readString();
            desColor = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(unit);
            dest.writeString(iconFont);
            dest.writeString(valueName);
            dest.writeString(value);
            dest.writeString(attr);
            dest.writeString(des);
            dest.writeString(status);
            dest.writeString(attrType);
            dest.writeInt(desColor);
        }

        @Override
        public int describeContents() {
            return 0;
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

    protected RoomAttrsModel(Parcel in) {
        roomName = in.readString();
        roomNameEn = in.readString();
        bgImgUrl = in.readString();
        deviceCount = in.readString();
        online = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        otherRoom = in.readByte() != 0;
        // attrs is read before deviceList because writeToParcel writes them in that order; a null
        // list written by writeTypedList reads back as null.
        attrs = in.createTypedArrayList(RoomAttribute.CREATOR);
        deviceList = in.createTypedArrayList(DeviceData.CREATOR);
    }

    public static final Creator<RoomAttrsModel> CREATOR = new Creator<RoomAttrsModel>() {
        @Override
        public RoomAttrsModel createFromParcel(Parcel in) {
            return new RoomAttrsModel(in);
        }

        @Override
        public RoomAttrsModel[] newArray(int size) {
            return new RoomAttrsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomName);
        dest.writeString(roomNameEn);
        dest.writeString(bgImgUrl);
        dest.writeString(deviceCount);
        dest.writeString(online);
        dest.writeByte((byte) (otherRoom ? 1 : 0));
        dest.writeTypedList(attrs);
        dest.writeTypedList(deviceList);
    }

    @Override
    public String toString() {
        // The lists print through each element's default Object.toString, since RoomAttribute and
        // DeviceData do not override it.
        return "RoomAttrsModel{" +
                "roomName='" + roomName + '\'' +
                ", roomNameEn='" + roomNameEn + '\'' +
                ", bgImgUrl='" + bgImgUrl + '\'' +
                ", deviceCount='" + deviceCount + '\'' +
                ", online='" + online + '\'' +
                ", otherRoom=" + otherRoom +
                ", attrs=" + attrs +
                ", deviceList=" + deviceList +
                '}';
    }

    @Override
    public Type getDataType() {
        return Type.ROOM_ATTR;
    }
}

/*
 * Holds the data for a room detail screen: name, area text, background URL, a device count,
 * display flags and two device lists. WorkDevice and SensorDevice are non-static inner classes, so
 * creating one directly needs an enclosing RoomDetailModel instance.
 */
package com.aliyun.alink.page.room.roomdetail.model;

import java.util.List;

public class RoomDetailModel {

    /**
     * Kept as text; RoomInfoViewHolder appends the unit and shows 0 when this is null or empty.
     */
    public String area;

    public String bgImgUrl;

    public String name;

    public String otherRoomId;

    public int deviceCount;

    public List<WorkDevice> workList;

    public List<SensorDevice> sensorList;
    /**
     * isOwner starts false and otherRoom starts true until something overwrites them.
     */
    public boolean isOwner = false;
    public boolean otherRoom = true;
    public boolean showDeviceCount;

    /**
     * Prints only the two lists, not the room's own fields.
     */
    @Override
    public String toString() {
        return "RoomDetailModel{" +
                "workList=" + workList +
                ", sensorList=" + sensorList +
                '}';
    }

    public class WorkDevice {

        public String uuid;

        public String deviceName;

        public String status;

        public String channel;

        @Override
        public String toString() {
            return "WorkDevice{" +
                    "uuid='" + uuid + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", status='" + status + '\'' +
                    ", channel='" + channel + '\'' +
                    '}';
        }
    }

    public class SensorDevice {

        public String uuid;

        public String deviceName;

        public String status;

        /**
         * Starts at -1 rather than 0 when never assigned.
         */
        public int electricity = -1; // 默认值

        @Override
        public String toString() {
            return "SensorDevice{" +
                    "uuid='" + uuid + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", status=" + status +
                    ", electricity=" + electricity +
                    '}';
        }
    }
}

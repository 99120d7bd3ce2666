package com.aliyun.alink.page.upgradeguide.business.pojo;

import java.io.Serializable;
import java.util.Comparator;

/** A device of the user's that no home holds yet, as the upgrade guide lists it; its room is the one the user picks for it. */
public class UnllocatedDevice implements Serializable {
    private String uuid;
    private String roomId;
    private String displayName;
    private String nickName;
    private String image;

    public String getUuid() {
        return uuid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImage() {
        return image;
    }

    /** The devices of one room first, then those in no room, then those of other rooms. */
    public static class RoomIdComparator implements Comparator<UnllocatedDevice> {
        private final String roomId;

        public RoomIdComparator(String roomId) {
            this.roomId = roomId;
        }

        private int rank(UnllocatedDevice device) {
            String room = device.getRoomId();
            return null != room && room.equals(roomId) ? 0 : (null == room || room.isEmpty() ? 1 : 2);
        }

        @Override
        public int compare(UnllocatedDevice a, UnllocatedDevice b) {
            return rank(a) - rank(b);
        }
    }
}

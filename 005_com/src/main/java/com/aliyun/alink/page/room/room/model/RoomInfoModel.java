/*
 * Identifies a room by roomId alone: two instances are equal when the argument's roomId is
 * non-empty and matches this one, and a null or empty argument roomId never matches another
 * instance.
 */
package com.aliyun.alink.page.room.room.model;

import android.text.TextUtils;

public class RoomInfoModel {

    public String roomId;
    public String roomName;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof RoomInfoModel)) {
            return false;
        }
        RoomInfoModel that = (RoomInfoModel) obj;
        if (TextUtils.isEmpty(that.roomId)) {
            return false;
        } else {
            return that.roomId.equals(roomId);
        }
    }
}

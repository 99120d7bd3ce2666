/*
 * Holds a device identifier with its related rooms, each carrying an id, name, selection value and
 * edit/delete flags.
 */
package com.aliyun.alink.page.room.devicechangeroom;

import java.util.List;

public class DeviceRelatedRoomModel {
    /**
     * Starts null rather than empty, so callers must null-check before iterating.
     */
    public List<RelatedRoomInfo> relatedRoomInfos = null;
    public String deviceUuid;

    public static class RelatedRoomInfo {
        public String roomId;
        public String name;
        public String selected;
        public boolean editable = false;
        public boolean delete = false;
    }
}

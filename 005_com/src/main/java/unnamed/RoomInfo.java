/*
 * Mutable room record with an id, a name, a device count starting at zero and an other-room flag,
 * compared by value.
 */
package unnamed;

import java.util.Objects;

public class RoomInfo {
    private String roomId;
    private String roomName;
    private int deviceNum = 0;
    private boolean otherRoom;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public boolean isOtherRoom() {
        return otherRoom;
    }

    public void setOtherRoom(boolean otherRoom) {
        this.otherRoom = otherRoom;
    }

    /**
     * Equal only when all four fields match, with ids and names compared null-safely; hashCode
     * hashes the same four fields, so equal rooms hash equally, and two rooms sharing an id but
     * differing in device count are distinct keys.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof RoomInfo) {
            RoomInfo other = (RoomInfo)object;
            if (Objects.equals(other.getRoomId(), getRoomId())
                    && Objects.equals(other.getRoomName(), getRoomName())
                    && other.getDeviceNum() == getDeviceNum()
                    && other.isOtherRoom() == isOtherRoom())
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(roomId, roomName, deviceNum, otherRoom);
    }
}

/*
 * RoomDetail holds one room's name, integer size, ID and a set flag. The constructors fill subsets
 * of these fields: name is null and size 0 unless given, the flag defaults to false, and roomId
 * defaults to the empty string.
 */
package com.aliyun.alink.page.guide.data;

public class RoomDetail {
    private String name;
    private int size;
    private boolean isSetted = false;
    private String roomId = "";


    public RoomDetail() {
        super();
    }

    public RoomDetail(String roomName, int roomSize) {
        name = roomName;
        size = roomSize;
    }

    public RoomDetail(String roomName, int roomSize, boolean flag) {
        name = roomName;
        size = roomSize;
        isSetted = flag;
    }

    /**
     * The only constructor that sets roomId; the others leave it as the empty string.
     */
    public RoomDetail(String ID, String roomName, int roomSize, boolean flag) {
        roomId = ID;
        name = roomName;
        size = roomSize;
        isSetted = flag;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String id) {
        this.roomId = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String n) {
        name = n;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int s) {
        size = s;
    }

    /**
     * Parses decimal text, so "12" gives 12; null or non-numeric text throws NumberFormatException
     * and leaves size unchanged.
     */
    public void setSize(String s) {
        size = Integer.parseInt(s);
    }

    public boolean isSetted() {
        return isSetted;
    }

    public void setIsSetted(boolean flag) {
        isSetted = flag;
    }

    /**
     * Quotes name and roomId, so a null name prints as 'null' and an unset ID prints as ''.
     */
    @Override
    public String toString() {
        String str = "RoomDetail{" +
                "name='" + name + '\'' +
                ", size=" + size +
                ", isSetted=" + isSetted +
                ", roomId='" + roomId + '\'' +
                '}';
        return str;
    }
}

/*
 * Value holder for one room: name, integer size, a set-or-not flag and an id. Constructors fill
 * growing subsets of the fields; unfilled ones keep their defaults, so roomId is "" and isSetted
 * is false unless given, and name is null after the no-argument constructor.
 */
package com.aliyun.alink.page.map.mapguide.data;

public class RoomDetail{
    private String name;
    private int size;
    private boolean isSetted = false;
    private String roomId = "";

    public RoomDetail() {
    }
    public RoomDetail(String name,int size){
        this.name = name;
        this.size = size;
    }
    public RoomDetail(String name,int size, boolean isSetted){
        this.name = name;
        this.size = size;
        this.isSetted = isSetted;
    }
    public RoomDetail(String Id, String name, int size, boolean isSetted){
        this.roomId = Id;
        this.name = name;
        this.size = size;
        this.isSetted = isSetted;
    }
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
    /**
     * Parses a decimal string: "12" gives size 12, while null or text such as "12m" throws
     * NumberFormatException and leaves size unchanged.
     */
    public void setSize(String _size) {
        this.size = Integer.parseInt(_size);
    }
    public boolean isSetted() {
        return isSetted;
    }

    public void setIsSetted(boolean isSetted) {
        this.isSetted = isSetted;
    }
    @Override
    public String toString() {
        // Quotes name and roomId, so a null name prints as 'null' and the default id as ''.
        return "RoomDetail{" +
                "name='" + name + '\'' +
                ", size=" + size +
                ", isSetted=" + isSetted +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}

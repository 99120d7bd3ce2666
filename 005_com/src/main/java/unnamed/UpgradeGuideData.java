/*
 * Keeps shared static lists of unallocated devices and rooms, looks up rooms in the room list, and
 * deep-copies lists through Java serialization.
 */
package unnamed;

import com.aliyun.alink.page.upgradeguide.business.pojo.UnllocatedDevice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class UpgradeGuideData {
    public static List<UnllocatedDevice> unallocatedDevices = new ArrayList<>();
    public static List<RoomInfo> roomList = new ArrayList<>();

    public static RoomInfo getOtherRoom () {
        // The field is public and can be set to null, so this check returns null instead of
        // throwing.
        if (roomList != null) {
            for (RoomInfo room : roomList) {
                // The first room flagged this way wins, and the method returns null if no room is
                // flagged.
                if (room.isOtherRoom()) {
                    return room;
                }
            }
        }

        return null;
    }

    public static String getRoomNameById(String id) {
        String name = null;
        for (RoomInfo room : roomList) {
            // A null id throws NullPointerException; the first matching room supplies the name,
            // and no match yields null.
            if (id.equals(room.getRoomId())) {
                name = room.getRoomName();
                break;
            }
        }
        return name;
    }

    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);

        // Every element must be Serializable, or NotSerializableException is thrown.
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());

        ObjectInputStream in = new ObjectInputStream(byteIn);
        // Reading back builds a new object graph, so changes to the copy never reach the source
        // list.
        List<T> dest = (List<T>) in.readObject();

        return dest;
    }
}

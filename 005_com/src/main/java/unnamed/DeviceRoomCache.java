/*
 * Keeps rooms and unallocated devices in static lists shared by every caller. It also provides
 * lookups over the rooms and a generic deep copy, so a caller can edit a copy of a list without
 * touching the cached one.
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

public class DeviceRoomCache {
    public static List<UnllocatedDevice> unallocatedDevices = new ArrayList<>();
    public static List<RoomInfo> rooms = new ArrayList<>();

    /**
     * Returns the first room whose isOtherRoom() is true, or null when there is none or rooms is
     * null.
     */
    public static RoomInfo getOtherRoom() {
        if (rooms != null) {
            for (RoomInfo r : rooms) {
                if (r.isOtherRoom())
                    return r;
            }
        }
        return null;
    }

    /**
     * roomId must be non-null and rooms must be set. The first matching room's name wins, and the
     * result is null when nothing matches.
     */
    public static String getRoomNameById(String roomId) {
        for (RoomInfo o : rooms) {
            if (roomId.equals(o.getRoomId())) {
                return o.getRoomName();
            }
        }
        return null;
    }

    /**
     * Copies through a Java serialization round trip, so every element must be Serializable or
     * writeObject throws an IOException. The returned list holds newly created objects, separate
     * from those in src.
     */
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);

        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in =new ObjectInputStream(byteIn);
        @SuppressWarnings("unchecked")
        List<T> dest = (List<T>) in.readObject();
        return dest;
    }
}

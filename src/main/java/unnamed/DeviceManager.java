package unnamed;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The smart plugs that the phone knows, and the reading of their answers: an answer to a search
 * (type 0x02010001) carries the plug's MAC.
 */
public class DeviceManager {
    private static final List<SmartDevice> devices = new CopyOnWriteArrayList<>();

    public static List<SmartDevice> getSmartDeviceList() {
        return devices;
    }

    public static final int MSG_SEARCH_ANSWER = 0x02010001;

    /** The six MAC bytes that follow the message type of a search answer, or null. */
    public static byte[] getNewDeviceMac(byte[] data) {
        if (data == null || data.length < 10 || ByteBuffer.wrap(data).getInt() != MSG_SEARCH_ANSWER) {
            return null;
        }
        byte[] mac = new byte[6];
        System.arraycopy(data, 4, mac, 0, 6);
        return mac;
    }
}

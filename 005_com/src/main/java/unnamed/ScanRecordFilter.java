/*
 * Decides whether a BLE advertisement matches by finding its first manufacturer-specific AD
 * structure, reversing that block and checking two bytes near its end; enable gates use by a
 * version string.
 */
package unnamed;

import com.aliyun.alink.bluetooth.BluetoothLePlugin;
import com.pnf.dex2jar4;

public class ScanRecordFilter implements BluetoothLePlugin.BlueToothADFilter {

    /**
     * True only for "1" or "1.0"; null gives false since equals is called on the literals.
     */
    public static boolean enable(String version) {
        return "1".equals(version) || "1.0".equals(version);
    }

    @Override
    public boolean filter(String name, String mac, byte[] scanRecord) {
        dex2jar4.mark(dex2jar4.check() ? 1 : 0);
        boolean isMatch = false;
        byte[] scanRecord_packet = null;
        boolean isHave_Manufacturer = false;
        // Each AD structure is a length byte, then that many bytes starting with the type; zero
        // length bytes are stepped over singly.
        for (int i = 0; i < scanRecord.length; ) {
            int length = scanRecord[i] & 0xff;
            if (length != 0) {
                if (i + 1 >= scanRecord.length) {
                    break;
                }
                // 0xff marks the manufacturer specific data block
                if ((scanRecord[i + 1] & 0xff) == 255) {
                    // Stops when the declared length would overrun the record, keeping the copy in
                    // bounds.
                    if (length > scanRecord.length - (i + 1)) {
                        break;
                    }
                    scanRecord_packet = new byte[length];
                    // The copy starts at the type byte, so the packet holds 0xff plus length-1
                    // data bytes.
                    i++;
                    System.arraycopy(scanRecord, i, scanRecord_packet, 0, scanRecord_packet.length);
                    isHave_Manufacturer = true;
                    break;
                } else {
                    // Skips the body; the increment below lands on the next length byte.
                    i = i + length;
                }
            }
            i++;
        }
        if (isHave_Manufacturer) {
            if (scanRecord_packet != null && scanRecord_packet.length >= 11) {
                byte[] scanRecordData = new byte[scanRecord_packet.length];
                for (int i = 0; i < scanRecord_packet.length; i++) {
                    scanRecordData[i] = scanRecord_packet[scanRecord_packet.length - 1 - i];
                }
                String str = "";
                // Decimal values join without separator, so reversed bytes 9 and 10 of 11 and 68
                // give "1168".
                str = str + (scanRecordData[9] & 0xff);
                str = str + (scanRecordData[10] & 0xff);
                // match the expected vendor id in the reversed manufacturer data
                if (str.equals("1168")) {
                    isMatch = true;
                }
            }
        }
        return isMatch;
    }
}

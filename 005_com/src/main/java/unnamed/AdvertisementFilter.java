/*
 * Accepts a BLE scan record only when its manufacturer-specific AD structure, type 0xFF, is at
 * least 11 bytes long and two bytes counted from its end, each written in decimal and joined, read
 * "1168". enable returns true only for "1" or "1.0".
 */
package unnamed;

import com.aliyun.alink.bluetooth.BluetoothLePlugin;

public class AdvertisementFilter implements BluetoothLePlugin.BlueToothADFilter {

    public static boolean enable(String name){
        if ("1".equals(name) || "1.0".equals(name)){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean filter(String properties, String productCode, byte[] scanRecord) {
        byte[] value = null;
        boolean found = false;
        // walk the AD structures until the manufacturer specific one (type 0xFF)
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length != 0) {
                // Stops if the structure's last byte, at i + length, would lie past the record.
                if (i + length >= scanRecord.length) {
                    break;
                }
                int type = scanRecord[i + 1] & 0xFF;
                if (type == 0xff) {
                    found = true;
                    // Copies the type byte and its data, so value[0] is 0xFF.
                    value = new byte[length];
                    System.arraycopy(scanRecord, i + 1, value, 0, length);
                    break;
                }
                i += length;
            }
            i++;
        }
        if(found&&value!=null&&value.length>=11) {
            byte[] rev = new byte[value.length];
            for (int j = 0; j < value.length; j++) {
                rev[j] = value[value.length - 1 - j];
            }
            // rev[9] and rev[10] are value[length-10] and value[length-11]; with 14 bytes,
            // value[4] then value[3].
            String temp = "" + (rev[9] & 0xFF) + (rev[10] & 0xFF);
            if (temp.equals("1168")) {
                return true;
            }
        }
        return false;
    }
}

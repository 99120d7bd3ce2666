/*
 * Static helpers that report phone details to the health features: serial number, MAC address, a
 * device model string that depends on the MTop environment, and whether step counting is
 * supported. getGPSCoorSet builds a list of Coordinate objects from a bundled asset file.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.aliyun.alink.AConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HealthDeviceInfo {
    public static String getDeviceSN(){
        return Build.SERIAL;
    }
    public static String getUploadImageBizCode() {
        return "alink";
    }

    /**
     * The Daily environment gets its own model string, and every other environment gets the
     * default string.
     */
    public static String getDeviceModel(AConfigure.MTopEnv env) {
        String modifyDeviceModel = "ALISMART_LIVING_MOBILEPHONE_ANDROID";
        if (env == AConfigure.MTopEnv.Daily){
            modifyDeviceModel = "ALISMART_LIVING_MOBILEPHONE_1";
        }
        return modifyDeviceModel;
    }

    public static String getMacAddress(Context context) {
        return DeviceUtils.getMacAddress(context);
    }

    public static String uuidKey = "uuid";


    /**
     * Each line of the gps.txt asset is split on commas, and its first two fields are parsed as
     * doubles into a Coordinate. For example, "30.1,120.2" gives Coordinate(30.1, 120.2). An empty
     * line or a line with one field gives an array of length 1 and is skipped. A non-numeric field
     * throws NumberFormatException to the caller.
     */
    public static List getGPSCoorSet(Context context) throws IOException {
        List list = new ArrayList();

        InputStream inputStream = context.getResources().getAssets().open("gps.txt");
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String s;
        while ((s = br.readLine()) != null) {
            String[] ss = s.split(",");
            if(ss == null || ss.length <=1)
                continue;
            Coordinate coordinate = new Coordinate(Double.parseDouble(ss[0]), Double.parseDouble(ss[1]));
            list.add(coordinate);
        }
        if (br != null) {
            br.close();
        }
        return list;
    }

    /**
     * Step support starts at API level 19 (KITKAT).
     */
    public static boolean isSupportStep(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

/*
 * Static helpers that describe this phone for device registration: serial, MAC address, a model
 * name chosen by server environment, and whether step counting is supported. getGPSCoorSet loads a
 * GPS track from the app's gps.txt asset.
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

public class DeviceInfoUtils {

    static public String uuidKey = "uuid";

    public static String getDeviceSN() {
        return Build.SERIAL;
    }

    public static String getUploadImageBizCode() {
        return "alink";
    }

    public static String getDeviceModel(AConfigure.MTopEnv env) {
        // Only the Daily environment gets its own model name; every other MTopEnv shares the
        // Android one.
        if (env == AConfigure.MTopEnv.Daily) {
            return "ALISMART_LIVING_MOBILEPHONE_1";
        }
        return "ALISMART_LIVING_MOBILEPHONE_ANDROID";
    }

    public static String getMacAddress(Context context) {
        return DebugUtils.getMacAddress(context);
    }

    /**
     * Each line is read as "lat,lng", and fields after the second are ignored. For example,
     * "30.1,120.2" adds GpsPoint(30.1, 120.2), while a line with fewer than two fields adds
     * nothing.
     */
    public static List getGPSCoorSet(Context context) throws IOException {
        List pointSet = new ArrayList();
        InputStream fis = context.getResources().getAssets().open("gps.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] strs = line.split(",");
                if (strs != null && strs.length > 1) {
                    // A non-numeric field throws NumberFormatException; the reader is still
                    // closed below.
                    pointSet.add(new GpsPoint(Double.parseDouble(strs[0]), Double.parseDouble(strs[1])));
                }
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return pointSet;
    }

    public static boolean isSupportStep() {
        // Step counter sensors arrived with API level 19, so older releases report no support.
        return Build.VERSION.SDK_INT >= 19;
    }
}

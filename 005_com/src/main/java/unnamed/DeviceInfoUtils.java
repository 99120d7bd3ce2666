/*
 * Static helpers that report facts about the phone and load reference data. They cover the
 * hardware serial, a fixed upload business code, a model name chosen by environment, the MAC
 * address, GPS coordinates read from a bundled asset, and whether the OS version allows step
 * counting. None of the methods share state, so they can be called in any order.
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
    /**
     * Public, static and not final, so any code can reassign this key at runtime.
     */
    public static String uuidKey = "uuid";

    public static String getDeviceSN() {
        // Comes straight from the platform's Build.SERIAL; nothing here caches or checks it.
        return Build.SERIAL;
    }

    public static String getUploadImageBizCode(){
        return "alink";
    }

    /** @description  根据环境获取设备模型名或品类
     */
    public static String getDeviceModel(AConfigure.MTopEnv env){
        // Only the Daily environment gets the "_1" name; every other value, including null, falls
        // through to the Android name.
        if(AConfigure.MTopEnv.Daily == env) {
            return "ALISMART_LIVING_MOBILEPHONE_1";
        }
        return "ALISMART_LIVING_MOBILEPHONE_ANDROID";
    }

    public static String getMacAddress(Context context) {
        // Passes straight through to HealthDeviceInfo, so any null or failure behaviour comes from
        // there.
        return HealthDeviceInfo.getMacAddress(context);
    }

    /**
     * Reads "x,y" lines from the gps.txt asset; lines with fewer than two fields are skipped. A
     * non-numeric field throws, and the reader is still closed.
     */
    public static List getGPSCoorSet(Context context) throws IOException {
        List gpsCoorSet = new ArrayList<Coordinate>();
        InputStream is = context.getResources().getAssets().open("gps.txt");

        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        try {
            String line;
            while ((line = br.readLine()) != null) {
                // process the line.
                String[] coor = line.split(",");
                if (coor != null && coor.length > 1) {
                    gpsCoorSet.add(new Coordinate(Double.parseDouble(coor[0]), Double.parseDouble(coor[1])));
                }
            }
        } finally {
            br.close();
        }
        return gpsCoorSet;

    }

    /**
     * 是否支持室内计步
     */
    public static boolean isSupportStep(){
        // KITKAT is API level 19, so this is true on API 19 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

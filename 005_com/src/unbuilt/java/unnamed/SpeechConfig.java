/*
 * Holds process-wide static speech state: the server host chosen by MTop environment, a random
 * success phrase, the busy flags for device queries and operations, the cached device list, the
 * current control data, an error-code table loaded lazily from resources, and two bitmaps.
 */
package unnamed;

import android.graphics.Bitmap;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.speech.data.ControlData;
import com.aliyun.alink.page.speech.data.DeviceData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SpeechConfig {

    public static String getSpeechServerUrl() {
        // Host, port and path without a scheme; this local address is used for every environment
        // except Online and PreRelease.
        String host = "10.218.129.125:80/websocket";
        if (AConfigure.getMTopEnv() == AConfigure.MTopEnv.Online) {
            host = "voice.example:443/websocket";
        } else if (AConfigure.getMTopEnv() == AConfigure.MTopEnv.PreRelease) {
            host = "voice-staging.example:443/websocket";
        }
        ALog.i("SpeechConfig", "url:" + host);
        return host;
    }

    public static String[] successTexts = new String[]{"操作成功!", "好了，已经搞定!", "没问题，已经好了!"};

    public static String getSuccessText() {
        Random ran = new Random();
        // The remainder lies in -2 to 2, so its absolute value indexes one of the three texts; the
        // 3 must match the array length.
        int index = Math.abs(ran.nextInt() % 3);
        return SpeechConfig.successTexts[index];
    }

    public static volatile boolean queryInProgress = false;

    public static volatile boolean operateInProgress = false;

    public static List<DeviceData> deviceList = new ArrayList<>();

    public static volatile boolean isSpeaking = false;

    //指令执行调用的控制数据结构
    public static ControlData controlData = null;

    public static Map<String, String> errorCodeTable;

    /**
     * Pairs codes[i] with values[i] by position, so the value array must be at least as long as
     * the key array; a repeated key keeps its last value.
     */
    public static void initErrorCodeTable() {
        errorCodeTable = new HashMap<>();
        String[] codes = AlinkApplication.getInstance().getResources().getStringArray(R.array.speech_error_code_key);
        String[] values = AlinkApplication.getInstance().getResources().getStringArray(R.array.speech_error_code_value);
        for (int i = 0; i < codes.length; i++) {
            errorCodeTable.put(codes[i], values[i]);
        }
    }

    /**
     * Loads the table on first use from the application's resources.
     */
    public static Map<String, String> getErrorCodeTable() {
        if (errorCodeTable == null) {
            initErrorCodeTable();
        }
        return errorCodeTable;
    }

    public static Bitmap bitmapNormal = null;

    public static Bitmap bitmapActive = null;
}

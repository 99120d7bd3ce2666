/*
 * Process-wide static state shared by the speech screen, the server client and the animations:
 * busy flags, the last parsed command, the device cache and the reset flag. Helpers configure the
 * recognizer, pick the gateway address, choose a random success phrase and build the error-code
 * table on first use.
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

    public static String[] successTexts = new String[] { "操作成功!", "好了，已经搞定!", "没问题，已经好了!" };
    /**
     * DeviceQueryClient sets these before each request and its callbacks clear them; volatile
     * makes a flag written on one thread visible on another.
     */
    public static volatile boolean queryingDevices = false;
    public static volatile boolean operatingDevice = false;

    /**
     * Filled by SpeechControlUtil.addDeviceDataListToCache, which clears and refills this same
     * list object.
     */
    public static List<DeviceData> deviceDataCache = new ArrayList<>();
    /**
     * Written by DeviceQueryClient.queryDeviceList and read by operatingDevice; null until a
     * lookup has been accepted.
     */
    public static ControlData controlData = null;

    /**
     * Set by ResetDataRunnable; while it is true, TextVisibilityListener hides the action text
     * when a show animation ends or is cancelled.
     */
    public static volatile boolean dataReset = false;

    public static void initMRecongnizer() {

        String appKey = "objectCallNlpAlink";
        String sign = "11111111112222222222333333333344";

        AConfigure.MTopEnv mTopEnv = AConfigure.getMTopEnv();
        // Any environment other than Online uses the pretest app key, for both configure and
        // initWithAppKey.
        if (mTopEnv != AConfigure.MTopEnv.Online) {
            appKey = "pretest";
        }

        SpeechRecognizer.configure(AlinkApplication.getInstance(), "nlp", new String[] { appKey }, new String[] { sign });

        SpeechRecognizer.openLog(true);

        /** 必须是之前配置了的appkey */
        SpeechRecognizer.initWithAppKey(appKey);

    }

    public static String getSpeechServerUrl() {
        AConfigure.MTopEnv mTopEnv = AConfigure.getMTopEnv();
        String url = "";

        // Online gets the public gateway; every other environment gets the fixed internal address.
        if (mTopEnv == AConfigure.MTopEnv.Online) {
            url = "speech-gateway.example/websocket";
        } else {
            url = "10.218.129.125:80/websocket";
        }
        ALog.i("SpeechConfig", "url:" + url);
        return url;
    }

    public static String getSuccessText() {
        // nextInt can be negative, so the remainder lies in -2..2 and Math.abs maps it to an index
        // 0..2; for example -7 % 3 is -1, which gives index 1.
        int ret = new Random().nextInt() % 3;
        return successTexts[Math.abs(ret)];
    }

    public static Map<String, String> errorCodeTable = null;

    public static void initErrorCodeTable() {
        errorCodeTable = new HashMap<>();

        String[] codes = AlinkApplication.getInstance().getResources().getStringArray(ResourceIds3.ResIds.errorCodes);
        String[] msgs = AlinkApplication.getInstance().getResources().getStringArray(ResourceIds3.ResIds.errorMessages);
        // Pairs the two string arrays by position; msgs needs at least as many entries as codes,
        // or the loop throws.
        for (int i = 0; i < codes.length; i++) {
            errorCodeTable.put(codes[i], msgs[i]);
        }

    }

    public static Map<String, String> getErrorCodeTable() {

        // Builds the table on the first call and returns the same map afterwards.
        if (errorCodeTable == null) {
            initErrorCodeTable();
        }
        return errorCodeTable;
    }

    public static Bitmap backgroundBitmap = null;
    public static Bitmap foregroundBitmap = null;

}

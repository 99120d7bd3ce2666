/*
 * Holds message-screen state in static fields shared by every caller in the process, and reads or
 * writes three notification settings in the app's shared preferences. The lists and flags are
 * plain static fields with no locking; only the query flag is volatile. The preference methods
 * reopen the same preference file on each call, and the setters write with commit, which blocks
 * until the value is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.LongSparseArray;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.message.data.DevicesDTO;
import com.aliyun.alink.page.message.data.MessageDTO;
import com.aliyun.alink.page.message.data.UserDevicePushConfigDTO;

import java.util.ArrayList;
import java.util.List;

public class MessageCache {

    /**
     * 设备红包信息
     */
    public static ArrayList<MessageDTO> redEnvelopeMessages = new ArrayList<MessageDTO>();
    public static ArrayList<MessageDTO> selectedDeviceMessages = new ArrayList<MessageDTO>();
    public static ArrayList<MessageDTO> otherMessages = new ArrayList<MessageDTO>();

    /**
     * 还未加载的消息
     */
    public static ArrayList<MessageDTO> pendingMessages = new ArrayList<MessageDTO>();
    /**
     *设备列表,序号对应设备tab位置
     */
    public static LongSparseArray<DevicesDTO> deviceList = new LongSparseArray<DevicesDTO>();
    /**
     *设备推送的配置列表
     */
    public static List<UserDevicePushConfigDTO> pushConfigList = new ArrayList<UserDevicePushConfigDTO>();

    /**
     * 通知开关
     */
    public static boolean notifyEnabled = true;

    /**
     * 消息请求锁
     */
    public static volatile boolean queryRunning = false;

    public static boolean messageLoaded = true;
    /**
     * 是否还有更多消息需要加载
     */
    public static boolean hasMoreMessages = true;

    /**
     * Tab index as MessageUtil reads it: 0 is the all-messages tab, 1 the red envelope tab, 2
     * onward map to the device entry at selectedTab - 2, and the tab just past the last device is
     * the other-messages tab.
     */
    public static int selectedTab = 0;

    public static String currentUuid = "";

    /**
     * Both notify flags default to true when the key has never been written, so sound and shake
     * stay on until a setter stores false.
     */
    public static boolean getAllowSoundNotifyFlag(){
        SharedPreferences preferences = AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Context.MODE_MULTI_PROCESS);
        return preferences.getBoolean("KEY_ALLOW_SOUND_NOTIFY", true);
    }

    public static void setAllowSoundNotifyFlag (boolean value) {
        SharedPreferences preferences = AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Context.MODE_MULTI_PROCESS);
        (preferences.edit()).putBoolean("KEY_ALLOW_SOUND_NOTIFY", value).commit();
    }

    public static boolean getAllowShakeNotifyFlag(){
        SharedPreferences preferences = AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Context.MODE_MULTI_PROCESS);
        return preferences.getBoolean("KEY_ALLOW_SHAKE_NOTIFY", true);
    }

    public static void setAllowShakeNotifyFlag (boolean value) {
        SharedPreferences preferences = AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Context.MODE_MULTI_PROCESS);
        (preferences.edit()).putBoolean("KEY_ALLOW_SHAKE_NOTIFY", value).commit();
    }

    /**
     * Returns an empty string when nothing has been stored; the text is whatever
     * setDeviceNotifyList last received, and no format is checked here.
     */
    public static String getDeviceNotifyList(){
        SharedPreferences preferences = AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Context.MODE_MULTI_PROCESS);
        return preferences.getString("KEY_DEVICE_NOFITY", "");
    }

    public static void setDeviceNotifyList(String deviceList){
        SharedPreferences preferences = AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Context.MODE_MULTI_PROCESS);
        (preferences.edit()).putString("KEY_DEVICE_NOFITY",deviceList).commit();
    }

}

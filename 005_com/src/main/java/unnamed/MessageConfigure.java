/*
 * Holds the message center's process-wide state as mutable static fields and wraps a few persisted
 * switches in SharedPreferences. The request manager and the response listeners read and write the
 * lists, flags and indices here, and MessageUtils derives the chosen device and the cache status
 * from them, so all these classes share one state without passing it around. messageFilterType
 * decides which list a query fills: 0 fills messageList, 5 fills selectMessageList, and any other
 * value fills otherMessageList. Each preference method opens APP_DATA_FILE and reads or writes a
 * single key.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.message.data.DevicesDTO;
import com.aliyun.alink.page.message.data.MessageDTO;
import com.aliyun.alink.page.message.data.UserDevicePushConfigDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心模块的静态配置类
 * 静态变量来存放临时的数据
 */

public class MessageConfigure {
    // 消息缓存队列
    public static ArrayList<MessageDTO> messageList = new ArrayList<MessageDTO>();
    /**
     * Cache for the single-device view (filter type 5); checkCache reuses it only when its first
     * message's uuid matches the device selected now.
     */
    public static ArrayList<MessageDTO> selectMessageList = new ArrayList<MessageDTO>();

    // 上一次的分类列表
    public static int lastType = 0;
    /**
     * Cache for the other categories (filter types besides 0 and 5); checkCache reuses it only
     * while lastType still equals messageFilterType, and clears it otherwise.
     */
    public static ArrayList<MessageDTO> otherMessageList = new ArrayList<MessageDTO>();

    /**
     * Devices keyed by long; MessageUtils checks an index against size() and then passes that
     * index to get.
     */
    public static LongSparseArray<DevicesDTO> deviceMap = new LongSparseArray<DevicesDTO>();
    /**
     * Push settings per device, replaced as a whole by QueryUserConfigListener when a query
     * returns a non-empty list.
     */
    public static List<UserDevicePushConfigDTO> userConfigList = new ArrayList<UserDevicePushConfigDTO>();

    /*服务器端是否有更多的消息*/
    public static boolean hasMore = true;

    /*标记当前是否正在查询消息*/
    public static volatile boolean isQuerying = false;
    /**
     * In-memory switches that default to true; unlike the preference getters below they are not
     * stored, so each new process starts them at true again.
     */
    public static boolean notifyEnabled = true;
    public static boolean shakeEnabled = true;
    public static boolean soundEnabled = true;
    // 旧版首页的消息分类: 0 全部, 1..n deviceMap 的设备, n+1 其他
    public static int selectedCategory = 0;
    // 旧版首页消息页记下的上次登录的用户
    public static String lastUserId = "";

    /**
     * MessageUtils checks this against deviceMap.size() and returns an empty uuid or name when it
     * is out of range.
     */
    public static int selectedDeviceIndex = 0;
    /**
     * 0 means the full list, 5 one chosen device, and any other value an other category;
     * queryAllMessage, checkCache and isOtherMsg all branch on these values.
     */
    public static int messageFilterType = 0;
    public static String pendingUuid = "";

    // 消息通知
    public static boolean getAllowNotifyFlag() {
        // If the key was never written, notifications count as allowed.
        return AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Activity.MODE_MULTI_PROCESS).
                getBoolean("KEY_ALLOW_NOTIFY", true);
    }

    public static void setAllowNotifyFlag(boolean flag) {
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Activity.MODE_MULTI_PROCESS)
                .edit().putBoolean("KEY_ALLOW_NOTIFY", flag).commit();
    }

    // 声音提示
    public static boolean getAllowSoundNotifyFlag() {
        return AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Activity.MODE_MULTI_PROCESS).
                getBoolean("KEY_ALLOW_SOUND_NOTIFY", true);
    }

    public static void setAllowSoundNotifyFlag(boolean flag) {
        AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Activity.MODE_MULTI_PROCESS)
                .edit().putBoolean("KEY_ALLOW_SOUND_NOTIFY", flag).commit();
    }

    // 震动提示
    public static boolean getAllowShakeNotifyFlag() {
        return AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Activity.MODE_MULTI_PROCESS).
                getBoolean("KEY_ALLOW_SHAKE_NOTIFY", true);
    }

    public static void setAllowShakeNotifyFlag(boolean flag) {
        AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Activity.MODE_MULTI_PROCESS)
                .edit().putBoolean("KEY_ALLOW_SHAKE_NOTIFY", flag).commit();
    }

    // 设备设置通知列表
    public static String getDeviceNotifyList() {

        // Returns an empty string when nothing was stored; the string is kept exactly as
        // setDeviceNotifyList received it, with no parsing here.
        return AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Activity.MODE_MULTI_PROCESS).
                getString("KEY_DEVICE_NOFITY", "");
    }

    public static void setDeviceNotifyList(String list) {
        AlinkApplication.getInstance().
                getSharedPreferences("APP_DATA_FILE", Activity.MODE_MULTI_PROCESS)
                .edit().putString("KEY_DEVICE_NOFITY", list).commit();
    }

    /**
     * 标记禁止显示消息中心提示标语
     */
    public static void hideMessageHint() {
        // apply updates the in-memory value at once and writes the file in the background; this
        // method opens the file with MODE_PRIVATE instead of the multi-process mode used above.
        AlinkApplication.getInstance().getSharedPreferences("APP_DATA_FILE", Activity.MODE_PRIVATE)
                .edit().putBoolean("KEY_HINT", false).apply();
    }

    /**
     * 是否显示消息提示标语，默认显示
     */
    public static boolean needShowHint() {
        // Defaults to true, so the hint shows until hideMessageHint has stored false.
        return AlinkApplication.getInstance().getSharedPreferences("APP_DATA_FILE", Activity.MODE_PRIVATE).
                getBoolean("KEY_HINT", true);
    }
}

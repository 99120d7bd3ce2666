/*
 * Helpers for the message center that read the shared state in MessageConfigure. They merge a
 * fresh page with a cached list, clear or check the caches for the current filter, resolve the
 * chosen device's uuid or name, and format and parse small values. QueryHistoryMsgListener calls
 * filterMessage on first-page reloads to keep only the messages newer than the head of a cache.
 * checkCache and the device getters branch on messageFilterType the same way queryAllMessage does
 * (0, 5, anything else), which keeps each list matched to its filter. The rest posts system
 * notifications with a rising id and pulls a link out of message text.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.message.data.DevicesDTO;
import com.aliyun.alink.page.message.data.MessageDTO;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 工具类
 * 1、通知栏的显示等功能
 * 2、过滤过滤的数据的筛选
 */

public class MessageUtils {

    /**
     * 从新数据进行筛选
     *
     * @param msgList 原来的消息
     * @param newList 新来的消息
     */
    public static ArrayList<MessageDTO> filterMessage(List<MessageDTO> msgList, List<MessageDTO> newList) {
        // 如果原来的数据为空，新消息可以特殊处理
        ArrayList<MessageDTO> list = null;


        // A null return means no merge is possible; the listener then replaces the cache with the
        // new page instead of merging.
        if (msgList == null || msgList.size() == 0
                || newList == null || newList.size() == 0) {
            return list;
        }

        // 取最后一条进行查询，如果存在，则直接返回
        MessageDTO lastDto = newList.get(newList.size() - 1);
        // The new page's last entry is compared with the cached list's first entry. If even that
        // entry is at or after the cache head, null is returned, so the caller replaces the cache.
        long lastTimeStamp = lastDto.time.getTime();
        long orgTime = msgList.get(0).time.getTime();
        if (lastTimeStamp >= orgTime) {
            return list;
        } else {
            list = new ArrayList<MessageDTO>();
            for (int i = 0; i < newList.size(); i++) {
                long temp = newList.get(i).time.getTime();
                // Strict > drops entries with the same time as the cache head. For example, with a
                // cache head at 100 and a page of 120, 110, 95, the last entry 95 is below 100, so
                // the result is [120, 110].
                if (temp > orgTime) {
                    list.add(newList.get(i));
                }
            }
            return list;
        }
    }

    /**
     * 清除多有消息的缓存队列
     */
    public static void clearCache() {
        // The lists are cleared in place rather than replaced, so anything holding the same list
        // objects also sees them empty.
        if (MessageConfigure.messageList != null) {
            MessageConfigure.messageList.clear();
        }

        if (MessageConfigure.selectMessageList != null) {
            MessageConfigure.selectMessageList.clear();
        }

        if (MessageConfigure.otherMessageList != null) {
            MessageConfigure.otherMessageList.clear();
        }

        if (MessageConfigure.deviceMap != null) {
            MessageConfigure.deviceMap.clear();
        }

        if (MessageConfigure.userConfigList != null) {
            MessageConfigure.userConfigList.clear();
        }
    }


    /**
     * 检查是否有缓存
     */
    public static boolean checkCache() {


        ALog.i("MsgActivityPage", "MsgConfigure.mMessageList:" + MessageConfigure.messageList.size());
        ALog.i("MsgActivityPage", "MsgConfigure.mSelectMessageList:" + MessageConfigure.selectMessageList.size());
        ALog.i("MsgActivityPage", "MsgConfigure.mOtherMessageList:" + MessageConfigure.otherMessageList.size());
        //在最顶层的消息中心
        if (MessageConfigure.messageFilterType == 0) {

            // Top-level view: a non-empty messageList counts as cached.
            if (MessageConfigure.messageList != null && MessageConfigure.messageList.size() > 0) {
                return true;
            }
        } else if (MessageConfigure.messageFilterType == 5) {
            // 选择了设备
            if (MessageConfigure.selectMessageList == null || MessageConfigure.selectMessageList.size() == 0) {
                return false;
            } else {
                // The device cache counts only if it was filled for the device now selected,
                // checked through the first message's uuid.
                String uuid = getSelectedDeviceUUid();

                if (MessageConfigure.selectMessageList.get(0).uuid.equals(uuid)) {
                    return true;
                } else {
                    return false;
                }
            }

        } else {
            // 判断是否缓存了非第一次

            if (MessageConfigure.lastType == MessageConfigure.messageFilterType &&
                    (MessageConfigure.otherMessageList != null && MessageConfigure.otherMessageList.size() > 0)) {
                // Other categories: the cache counts only while the last queried category is still
                // the current one.
                return true;
            }

            // Clearing before returning false means the next first-page addAll starts from an
            // empty list instead of appending to another category's messages.
            MessageConfigure.otherMessageList.clear();
            return false;
        }
        return false;
    }

    /**
     * 是否是其它分类的消息
     */
    public static boolean isOtherMsg() {
        // True for every filter except the full list (0) and a chosen device (5), matching how
        // queryAllMessage sets isOtherMsg on its listener.
        return MessageConfigure.messageFilterType != 0 &&
                MessageConfigure.messageFilterType != 5;
    }

    /**
     * 从DTO实例中获取日期字符串
     */
    public static String getDates(MessageDTO dto) {
        Date date = dto.time;
        // Day-level key in the default time zone; a new formatter is made per call because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFm = new SimpleDateFormat("yyyyMMdd");
        return dateFm.format(date);
    }

    public static Date getDateFromString(String timestamp) {
        Date date;
        // Text that fails to parse yields the current time instead of an exception, so callers
        // cannot tell a bad timestamp from now.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        try {
            date = sdf.parse(timestamp);
        } catch (ParseException e) {
            date = new Date();
        }
        return date;
    }

    /**
     * The stored reference moment: passing true, or the first call, stores the current time, and
     * later calls with false keep returning that same Date.
     */
    public static Date lastRelativeDate = null;

    /**
     * 获取相对时间
     *
     * @param relative 是否重置
     */
    public static Date getRelativeDate(boolean relative) {
        if (relative || lastRelativeDate == null) {
            lastRelativeDate = new Date();
        }
        return lastRelativeDate;
    }


    /**
     * notificationId++ gives each notification its own id, so earlier ones are not replaced; the
     * counter lives only in memory and starts from 0 in a new process.
     */
    public static int notificationId = 0;

    /**
     * 创建通知栏提示消息
     */
    @Deprecated
    public static void createNofity(Context context, String ticker, String title, String content) {
        Notification notify = new Notification.Builder(context)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.msg_image_default)
                .build();

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId++, notify);
    }

    @Deprecated
    public static void createNofifyFromList(List<MessageDTO> msgList) {
        for (int i = 0; i < msgList.size(); i++) {
            // Posts one notification per message, using the message text as both ticker and body.
            createNofity(AlinkApplication.getInstance(), msgList.get(i).msg, "您的设备有新消息", msgList.get(i).msg);
        }
    }

    public static String getSelectedDeviceUUid() {
        // 在选择了具体设备的情况
        if (MessageConfigure.messageFilterType == 5) {
            if (MessageConfigure.deviceMap == null || MessageConfigure.deviceMap.size() == 0) {
                return "";
            }

            if (MessageConfigure.selectedDeviceIndex < 0 ||
                    MessageConfigure.selectedDeviceIndex >= MessageConfigure.deviceMap.size()) {
                return "";
            }

            // The index has passed the range check against deviceMap.size() before it is handed to
            // get.
            return MessageConfigure.deviceMap.get(MessageConfigure.selectedDeviceIndex).uuid;
        }
        return "";
    }

    public static String getSelectedDeviceName() {
        // 在选择了具体设备的情况
        if (MessageConfigure.messageFilterType == 5) {
            if (MessageConfigure.deviceMap == null || MessageConfigure.deviceMap.size() == 0) {
                return "";
            }

            if (MessageConfigure.selectedDeviceIndex < 0 ||
                    MessageConfigure.selectedDeviceIndex >= MessageConfigure.deviceMap.size()) {
                return "";
            }

            // Falls back to name when displayName is null or empty.
            return TextUtils.isEmpty(MessageConfigure.deviceMap.get(MessageConfigure.selectedDeviceIndex).displayName) ?
                    MessageConfigure.deviceMap.get(MessageConfigure.selectedDeviceIndex).name :
                    MessageConfigure.deviceMap.get(MessageConfigure.selectedDeviceIndex).displayName;
        }
        return "";
    }

    /**
     * 旧版首页消息页所选分类的设备 (selectedCategory: 0 全部, 1..n deviceMap 的设备, n+1 其他); 非设备时为 null
     */
    private static DevicesDTO getCategoryDevice() {
        // selectedCategory 0 gives index -1 and n+1 gives index n, both out of range, so those
        // categories yield null; for example, with three devices, category 2 maps to index 1.
        int index = MessageConfigure.selectedCategory - 1;
        return index >= 0 && index < MessageConfigure.deviceMap.size() ? MessageConfigure.deviceMap.get(index) : null;
    }

    public static String getCategoryDeviceUuid() {
        DevicesDTO device = getCategoryDevice();
        return device == null ? "" : device.uuid;
    }

    public static String getCategoryDeviceName() {
        DevicesDTO device = getCategoryDevice();
        // Same displayName-then-name fallback as getSelectedDeviceName.
        return device == null ? "" : TextUtils.isEmpty(device.displayName) ? device.name : device.displayName;
    }

    /**
     * 获取子字符串，为了美化，如果超过某个指数的字符串，需要截断
     *
     * @param orgString 原字符串
     * @param length    需要截断的长度
     */
    public static String getSubString(String orgString, int length) {
        if (TextUtils.isEmpty(orgString)) {
            return "";
        }
        // The ellipsis is added after the cut, so the result can be length + 3 chars long; for
        // example, ("abcdef", 4) gives "abcd...", while ("abcd", 4) comes back unchanged.
        if (orgString.length() > length) {
            return orgString.substring(0, length) + "...";
        }

        return orgString;
    }

    /**
     * 获取是第一个为未读消息的位置
     */
    public static int getFirstUnReadMessageIndex(List<MessageDTO> list) {
        if (list == null || list.size() == 0) {
            return -1;
        }

        int i;
        for (i = 0; i < list.size(); i++) {
            // Only status "0" counts as unread; a null status is simply skipped, because the
            // constant sits on the left of equals.
            if ("0".equals(list.get(i).status)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 打印 Map 集合
     *
     * @param map java 集合
     * @param <T> key
     * @param <R> value
     */
    public static <T, R> void printMap(Map<T, R> map) {
        // Logs every entry at info level; a null map logs nothing.
        if (map != null) {
            Set<Map.Entry<T, R>> set = map.entrySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                Map.Entry m = (Map.Entry) it.next();
                ALog.i("CommonUtil", "key:" + m.getKey() + " value:" + m.getValue());
            }
        }
    }

    /**
     * 获取url地址，根据 Java String 进行分析
     *
     * @param text 文本信息
     * @return url
     */
    public static String getUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // An "http" occurrence wins even if "alink" appears earlier in the text; "alink" is
        // searched only when no "http" exists.
        int index = text.indexOf("http");
        if (index < 0) {
            index = text.indexOf("alink");
        }

        if (index < 0) {
            return null;
        }

        text = text.substring(index);

        if (TextUtils.isEmpty(text)) {
            return null;
        }

        text = text.trim();

        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // The link ends at the first plain space, and tabs or newlines do not end it; for example,
        // "open X now", where X starts with http, yields X.
        int spaceIndex = text.indexOf(' ');

        if (spaceIndex >= 0) {
            text = text.substring(0, spaceIndex);
        }

        // The candidate is returned only if URL.isValid accepts it; otherwise null, as for every
        // other case with no link.
        if (URL.isValid(text)) {
            return text;
        }

        return null;
    }
}

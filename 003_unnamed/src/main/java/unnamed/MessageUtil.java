/*
 * Helpers for the message screens that read the shared state in MessageCache and MessageConfigure.
 * They map the selected tab to a device, the other-messages tab or the red envelope tab, check
 * whether the list for that tab is already cached, and keep only fetched messages newer than the
 * cache. The tab helpers rely on the layout 0 = all, 1 = red envelopes, 2 to deviceMap size + 1 =
 * devices, deviceMap size + 2 = other messages. Others format dates and text, pull a link out of
 * message text, and post system notifications with an increasing id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.message.data.MessageDTO;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MessageUtil {

    /**
     * 过滤已经刷新的消息
     */

    public static ArrayList<MessageDTO> filterMessage(List<MessageDTO> oldMessages, List<MessageDTO> newMessages) {
        // Null, not an empty list, is returned when either input is empty or even the oldest new
        // message is newer than the cache; callers then replace the cache with the new messages.
        ArrayList<MessageDTO> resultMessages = null;
        if (oldMessages == null || oldMessages.size() == 0) {
            return resultMessages;
        }
        if (newMessages == null || newMessages.size() == 0) {
            return resultMessages;
        }
        //过滤后已经没有新的消息了
        if (newMessages.get(newMessages.size()-1).time.getTime() >= oldMessages.get(0).time.getTime()) {
            return resultMessages;
        } else {
            //过滤后还有新的消息
            resultMessages = new ArrayList<MessageDTO>();
            for (int i = 0; i < newMessages.size(); i++) {
                if (newMessages.get(i).time.getTime() > oldMessages.get(0).time.getTime()) {
                    resultMessages.add(newMessages.get(i));
                }
            }
            return resultMessages;
        }
    }

    /**
     * 清空消息缓存
     */
    public static void clearCache() {
        if (MessageCache.redEnvelopeMessages != null) {
            MessageCache.redEnvelopeMessages.clear();
        }
        if (MessageCache.selectedDeviceMessages != null) {
            MessageCache.selectedDeviceMessages.clear();
        }
        if (MessageCache.otherMessages != null) {
            MessageCache.otherMessages.clear();
        }
    }

    public static boolean isOtherMsg() {
        // Example with three devices: tabs 2 to 4 are devices and tab 5 is other messages, since 3
        // + 2 = 5; with no devices, tab 2 is the other-messages tab.
        if ((MessageCache.selectedTab == 2 &&
                MessageConfigure.deviceMap != null &&
                MessageConfigure.deviceMap.size() == 0) ||
                (MessageConfigure.deviceMap != null &&
                        MessageConfigure.deviceMap.size() + 2 == MessageCache.selectedTab)) {
            return true;
        }
        return false;
    }

    public static boolean isRedEnvelopesMsg() {
        if (MessageCache.selectedTab == 1) {
            return true;
        }
        return false;
    }

    /**
     * 根据 message 的 time 来生成 date string
     */
    public static String getDates(MessageDTO messageDTO) {
        Date date = messageDTO.time;
        // A new formatter is built per call and keeps only year, month and day, so messages from
        // the same day give equal strings.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(date);
    }
    /**
     * 根据 日期 string 生成 date
     */
    public static Date getDateFromString(String dateString) {
        Date date;
        // A string that fails to parse falls back to the current time instead of null, so callers
        // always get a Date.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            date = new Date();
        }
        return date;
    }

    public static Date lastDate;
    /**
     * Returns the same Date until reset is true or none exists yet; reset replaces it with the
     * current time.
     */
    public static Date getRelativeDate(boolean reset) {
        if (reset || lastDate == null) {
            lastDate = new Date();
        }
        return lastDate;
    }

    public static int notificationId = 0;

    @Deprecated
    public static void createNofity(Context context, String ticker, String title, String content) {
        Notification notification = new Notification.Builder(context)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(ResourceIds3.Drawable2.notificationIcon).build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The post-increment gives each notification its own id, so a later one does not replace
        // an earlier one.
        notificationManager.notify(notificationId++, notification);
    }

    @Deprecated
    public static void createNofifyFromList(List<MessageDTO> messageDTOs){
        for(int i = 0; i < messageDTOs.size(); i++){
            createNofity(AlinkApplication.getInstance(),messageDTOs.get(i).msg,
                    "您的设备有新消息", messageDTOs.get(i).msg );
        }
    }

    public static String getSelectedDeviceUUid() {

        // Tabs 0 and 1 are not device tabs and give an empty string; tab n from 2 up reads the
        // device entry at n - 2. Example: with two devices, tab 3 reads entry 1, while tab 4 fails
        // the size check and also gives "".
        if (MessageCache.selectedTab <= 1) {
            return "";
        }
        if (MessageConfigure.deviceMap == null || MessageConfigure.deviceMap.size() == 0) {
            return "";
        }
        if (MessageConfigure.deviceMap.size() <= (MessageCache.selectedTab - 2)) {
            return "";
        }
        return MessageConfigure.deviceMap.get(MessageCache.selectedTab - 2).uuid;
    }

    public static String getSelectedDeviceName() {
        if (MessageCache.selectedTab <= 1) {
            return "";
        }
        if (MessageConfigure.deviceMap == null ||
                MessageConfigure.deviceMap.size() == 0 ||
                MessageConfigure.deviceMap.size() < (MessageCache.selectedTab - 1)) {
            return "";
        }
        // Example with three devices: tab 5 gives 3 == 3 and the fixed other-messages label; tab 4
        // reads entry 2 and prefers its displayName, falling back to name when that is empty.
        if (MessageConfigure.deviceMap.size() == (MessageCache.selectedTab - 2)) {
            return "其他消息";
        } else {
            if (TextUtils.isEmpty(MessageConfigure.deviceMap.get(MessageCache.selectedTab - 2).displayName)) {
                return MessageConfigure.deviceMap.get(MessageCache.selectedTab - 2).name;
            } else {
                return MessageConfigure.deviceMap.get(MessageCache.selectedTab - 2).displayName;
            }
        }
    }

    public static boolean checkCache() {
        // Tab 0 counts as cached when the full list is non-empty, the other-messages tab when its
        // list is non-empty; any other tab only when the selection list is non-empty and its first
        // entry's uuid equals the selected device's uuid, so a list left over from another device
        // is not reused.
        if (MessageCache.selectedTab == 0) {
            if (MessageConfigure.messageList != null && MessageConfigure.messageList.size() != 0) {
                return true;
            }
        } else if (MessageUtil.isOtherMsg()
                && (MessageConfigure.otherMessageList != null) && (MessageConfigure.otherMessageList.size() > 0)) {
            return true;
        } else {
            if (MessageConfigure.selectMessageList != null && MessageConfigure.selectMessageList.size() != 0) {
                return MessageConfigure.selectMessageList.get(0).uuid.equals(getSelectedDeviceUUid());
            }
        }
        return false;
    }

    /**
     * Example: "abcdef" with length 4 gives "abcd..."; null or empty gives "", and a string no
     * longer than length comes back unchanged.
     */
    public static String getSubString(String origin, int length){
        if (TextUtils.isEmpty(origin)) {
            origin = "";
        } else if (origin.length() > length) {
            origin = origin.substring(0, length) + "...";
        }
        return origin;
    }

    public static int getFirstUnReadMessageIndex(List<MessageDTO> messageDTOList){
        if(messageDTOList == null || messageDTOList.size() == 0){
            return -1;
        }
        for(int i =0; i<messageDTOList.size(); i++){
            if("0".equals(messageDTOList.get(i).status)){
                return i;
            }
        }
        return -1;
    }

    public static <T, R> void printMap(Map<T,R> map){
        if (map == null)
            return;
        Iterator<Map.Entry<T, R>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<T, R> entry = iterator.next();
            ALog.i("CommonUtil", "key:" + entry.getKey() + " value:" + entry.getValue());
        }

    }

    /**
     * Starts at the first "http", or at the other marker when there is none, trims, cuts at the
     * first space, and returns null unless URL.isValid accepts the result; text with neither
     * marker also gives null.
     */
    public static String getUrl(String data) {
        String url = null;
        if (!TextUtils.isEmpty(data)) {
            int index = data.indexOf("http");
            if (index < 0)
                index = data.indexOf("alink");
            if (index >= 0) {
                url = data.substring(index);
                if (!TextUtils.isEmpty(url)) {
                    url = url.trim();
                    if (!TextUtils.isEmpty(url)) {
                        int indexBlank = url.indexOf(" ");
                        if (indexBlank >= 0) {
                            url = url.substring(0, indexBlank);
                        }
                        if (!URL.isValid(url)) {
                            url = null;
                        }
                    } else {
                        url = null;
                    }
                } else {
                    url = null;
                }
            }
        }
        return url;
    }

}

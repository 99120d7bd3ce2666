/*
 * Static helpers for the chat client. They cover time labels computed around UTC+8 midnight,
 * presence-polling intervals by network, message preview text by subtype, storage, process, screen
 * and foreground checks, self/other markers on item URLs, fetching prefix rules from a server
 * chosen by environment, rendering a TextView into a drawable, and unit conversions. Both time
 * formatters rely on getTodayStartTime, getSpecialItemUrl relies on removeItemFlags, and the two
 * drawable builders rely on convertViewToBitmap. The date formats and the main-thread Handler are
 * class-wide state shared by all callers.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.httpmodel.NetWorkState;
import com.alibaba.mobileim.lib.model.message.ProfileCardMessage;
import com.alibaba.mobileim.lib.model.message.ShareMessage;
import com.alibaba.mobileim.lib.model.message.TemplateMessage;
import com.alibaba.mobileim.lib.presenter.account.IIMConfig;
import com.alibaba.tcms.env.EnvManager;
import com.alibaba.tcms.env.TcmsEnvType;
import com.alibaba.wxlib.util.SysUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMUtil {

    /**
     * Bound to the main Looper so that toasts requested from any thread, such as the one waiting
     * on the blocking request in getPrefixFromServer, are shown on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once with the device default locale and timezone; the patterns carry Chinese month and
     * day suffixes.
     */
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    private static SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static SimpleDateFormat monthDayHourMinuteFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    private static void showToast(final String toastStr){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(YWChannelManager.getApplication(), toastStr, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Labels jk relative to the UTC+8 midnight that starts nowTime's day. The result is today,
     * yesterday or the day before, each as a prefix to HH:mm; anything else becomes MM-dd HH:mm. A
     * jk of zero or less gives an empty string.
     */
    public static String getFormatTimeNew(long jk,long nowTime){
        String formatTime ="";

        if(jk>0){
        	java.util.Date jkdate=new java.util.Date(jk);
        	
        	long startTime = getTodayStartTime(nowTime);
        	// between is how far jk lies before that midnight. For example, nowTime at 15:00 and
        	// jk at 09:00 the same day gives a negative between, so the label is the today prefix
        	// plus 09:00. A jk one full day or more past midnight falls outside the range.
        	long between = startTime - jk;   
        	if(between <= 2*24*3600*1000 && between > -1*1*24*3600*1000){
        		//今天、昨天或前天
            	formatTime = hourMinuteFormat.format(jkdate);
            	if(between <= 0){
            		formatTime = "今天"+formatTime;
            	}else if(between <= 1*24*3600*1000){
            		formatTime = "昨天"+formatTime;
            	}else if(between <= 2*24*3600*1000){
            		formatTime = "前天"+formatTime;
            	}
        	}else{
        		//其他日期
                formatTime = monthDayHourMinuteFormat.format(new java.util.Date(jk));
        	}
        }
        return formatTime;
        
    }
    
    /**
     * Uses the same day ranges as getFormatTimeNew, but computes the hour and minute
     * arithmetically in UTC+8 rather than through the device timezone, and adds no prefix for
     * today. Dates outside the range print as month/day or year/month/day.
     */
    public static String getFormatTime(long jk,long nowTime){
            String formatTime ="";
            if(jk>0){
                long startTime = getTodayStartTime(nowTime);
                
                long between=(startTime-jk);
                if(between<=2*24*3600*1000 && between>-1*1*24*3600*1000){
                    //今天、昨天或前天，按东八区计算时分
                    long day=(jk+1000*8*3600)%(24*3600*1000)/(3600*1000);

                    long minut=(jk+1000*8*3600)%(3600*1000)/(60*1000);
                    StringBuilder sb=new StringBuilder();
                    sb.append(day);
                    sb.append(":");
                    if(minut<10){
                        sb.append("0");
                        sb.append(minut);
                    }else{
                        sb.append(minut);
                    }
                    formatTime=sb.toString();
                    // between of zero or less means jk falls within today, which keeps the bare
                    // time.
                    if(between>0){
                        if(between<=1*24*3600*1000){
                            formatTime= "昨天"+formatTime;
                            //1天之内
                        }else if(between<=2*24*3600*1000){
                            //2天之内
                            formatTime= "前天"+formatTime;
                        }
                    }
                }else{
                    // Starts from the current instant in GMT, not nowTime. With a lenient
                    // Calendar, day 0 of January resolves to the last day of the previous December
                    // at the current time of day, and any jk after that point is formatted as this
                    // year.
                    java.util.Calendar ca=java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"));
                    long year=nowTime;
                    if(ca!=null){
                        ca.set(java.util.Calendar.DAY_OF_MONTH,0);
                        ca.set(java.util.Calendar.MONTH,0);
                        year=ca.getTimeInMillis();
                    }
                    java.util.Date jkdate=new java.util.Date(jk);

                    if(year-jk<0){
                        //今年
                        formatTime=monthDayFormat.format(jkdate);
                    }else{
                        //往年
                        formatTime=yearMonthDayFormat.format(jkdate);
                    }
                }
            }
            return formatTime;
    }
    /**
     * Polling interval in ms: 10 s on Wi-Fi and 10 min on other networks. With no network it
     * returns Integer.MAX_VALUE ms, about 24.8 days.
     */
    public static long getWWOnlineInterval(){
        NetWorkState netWorkState = YWChannelManager.getInstance().getNetWorkState();
        long onlineInterval = Integer.MAX_VALUE;
        if (!netWorkState.isNetWorkNull()) {
            if (netWorkState.isWifiNetWork()) {
                // wifi的情况,10秒间隔
                onlineInterval = 10 * 1000;
            } else {
                // 非wifi,10分钟间隔
                onlineInterval = 10 * 60 * 1000;
            }
        }
        return onlineInterval;
    }
    
    /**
     * Reads a seconds value from common preferences, picking the key by whether a chat dialog is
     * open, and converts it to ms. No network gives Integer.MAX_VALUE, as in the overload above.
     */
    public static long getWWOnlineInterval(boolean isInChatting, IIMConfig iimConfig){
        NetWorkState netWorkState = YWChannelManager.getInstance().getNetWorkState();
        long onlineInterval = Integer.MAX_VALUE;
        if (!netWorkState.isNetWorkNull()) {
                if(isInChatting){
                    onlineInterval = iimConfig.getCommonIntPrefs(IMChannel.getApplication(), "StatusInChattingDlgInterval") * 1000;
                }else{
                    onlineInterval = iimConfig.getCommonIntPrefs(IMChannel.getApplication()
                            , "StatusInMsgListInterval") * 1000;
                }
        }
        return onlineInterval;
    }
    
    
    
    /**
     * Truncates nowTime down to midnight in UTC+8 by removing hours, then minutes, then seconds
     * and milliseconds in turn.
     */
    private static long getTodayStartTime(long nowTime) {
        // Example: nowTime = 72,000,000 (20:00 UTC on day 0) plus 8 h is 28 h. Removing 4 h and
        // the zero minutes and seconds leaves 24 h, and subtracting 8 h gives 57,600,000, which is
        // midnight of day 1 in UTC+8.
        long startTime=nowTime+1000*8*3600;
        startTime=startTime-(startTime%(24*3600*1000)/(3600*1000))*3600*1000;
        startTime=startTime-(startTime%(3600*1000)/(60*1000))*60*1000;
        startTime=startTime-(startTime%(60*1000));
        startTime-=1000*8*3600;
        return startTime;
    }

    /*
     * 删除linkedHashSet里面的旧的键值对，使其只保存规定的数量
     */
    public static void removeLinkedHashSet(Set set, int savedSize) {
        // A null set, or one already at or below savedSize, is left untouched.
        if (set != null && set.size() > savedSize) {
            //用来存储需要删除的key值。
            Object[] removedKey = new Object[set.size() - savedSize];
            int size = 0;
            for (Object i : set) {
                if (size >= removedKey.length) {
                    break;
                }
                removedKey[size++] = i;
            }

            for (Object key : removedKey) {
                set.remove(key);
            }
        }
    }

    /**
     * Builds a message's preview text from its subtype. Summary-based subtypes use the body
     * summary, and media subtypes use fixed bracketed labels. Share, template, profile-card and
     * coupon subtypes are parsed to build their text. Any other subtype gets a fixed fallback
     * string, and a null message gives an empty string.
     */
    public static String getContent(YWMessage message, String mUserId, YWConversationType mConversationType) {

        String content = "";
        if (message != null) {
            // 按消息子类型生成摘要
            switch (message.getSubType()) {
                case 0:
                case -1:
                    content = message.getMessageBody().getSummary();
                    break;
                case 1:
                    content = "[图片]";
                    break;
                case 2:
                    content = "[语音]";
                    break;
                case 8:
                    content = "[位置]";
                    break;
                case 9:
                    content = "[宝贝信息]";
                    break;
                case 56:
                    content = "[订单信息]";
                    break;
                case 20:
                    content = "[贺卡]";
                    break;
                case 55:
                    // When the message is not already a ShareMessage, its raw body content is
                    // unpacked into a fresh ShareMessage so that the sns, feed, subtype, text and
                    // title fields can be read.
                    ShareMessage shareMessage = new ShareMessage();

                    if (message instanceof ShareMessage) {
                        shareMessage = (ShareMessage) message;
                    } else {
                        shareMessage.setContent(message.getMessageBody().getContent());
                        ShareMsgUnpacker unpacker = new ShareMsgUnpacker(shareMessage);
                        unpacker.unpackData(message.getMessageBody().getContent());
                    }

                    String mSns = shareMessage.getSnsId();
                    String mFeed = shareMessage.getFeedId();

                    // The bracketed prefix is added only when both ids are non-empty and not "0".
                    // A share subtype other than 9, 10 or 11 replaces the whole title with the
                    // fallback string, dropping that prefix.
                    String shareTitle = (!TextUtils.isEmpty(mSns) && !"0".equals(mSns) && !TextUtils.isEmpty(mFeed) && !"0".equals(mFeed)) ? "[微淘]" : "";
                    switch (shareMessage.getShareMsgSubtype()) {
                        case 9:
                            shareTitle += shareMessage.getText();
                            break;
                        case 10:
                        case 11:
                            shareTitle += shareMessage.getTitle();
                            break;
                        default:
                            shareTitle = "\u60a8\u7684\u8f6f\u4ef6\u7248\u672c\u8f83\u8001\uff0c\u4e0d\u652f\u6301\u5bf9\u65b9\u53d1\u9001\u7684\u6d88\u606f\uff0c\u8bf7\u5347\u7ea7\u540e\u67e5\u770b\u8be5\u6d88\u606f\u3002";
                            break;
                    }
                    content = shareTitle;
                        break;
                case 65:
                    // A message of this subtype that is not a TemplateMessage leaves content
                    // empty. Otherwise the summary is used, falling back to the title when the
                    // summary is empty.
                    if (message instanceof TemplateMessage) {
                        TemplateMessage templateMessage = (TemplateMessage) message;
                        content = templateMessage.getSummary();
                        if (TextUtils.isEmpty(content)) {
                            String title = templateMessage.getTitle();
                            if (!TextUtils.isEmpty(title)) {
                                content = title;
                            }
                        }
                    }
                    break;
                case 52:
                    ProfileCardMessage profileCardMessage = new ProfileCardMessage();
                    if (message instanceof ProfileCardMessage) {
                        profileCardMessage = (ProfileCardMessage) message;
                    } else {
                        profileCardMessage.setContent(message.getMessageBody().getContent());
                        ProfileMsgUnpacker unpacker = new ProfileMsgUnpacker(profileCardMessage);
                        unpacker.unpackData(message.getMessageBody().getContent());
                    }
                    String profileCardShowName;
                    // Profile type 1 shows the card's display name; every other type shows the
                    // card owner's short user id.
                    if (profileCardMessage.getProfileType() == 1) {
                        profileCardShowName = profileCardMessage.getProfileCardShowName();
                    } else {
                        profileCardShowName = UserIdUtil.getShortUserID(profileCardMessage.getProfileCardUserId());
                    }
                    // The wording depends on the author. The current user sees what they
                    // recommended, to the group or to the conversation partner; other users see
                    // who recommended what to them. The group wording always uses the short user
                    // id, even for profile type 1.
                    if (TextUtils.equals(message.getAuthorUserId(), mUserId)) {
                        if (mConversationType == YWConversationType.Tribe) {
                            content = String.format("你向该群推荐了%1$s", UserIdUtil.getShortUserID(profileCardMessage.getProfileCardUserId()));
                        } else {
                            content = String.format("你向%1$s推荐了%2$s", UserIdUtil.getShortUserID(message.getConversationId()), profileCardShowName);
                        }
                    } else {
                        String authorUserName = message.getAuthorUserName();
                        // When the author name is missing, the author's short user id is shown
                        // instead.
                        if (TextUtils.isEmpty(authorUserName)) {
                            authorUserName = UserIdUtil.getShortUserID(message.getAuthorUserId());
                        }
                        content = String.format("%1$s向你推荐了%2$s", authorUserName, profileCardShowName);
                    }
                    break;
                case 17:
                    content = message.getMessageBody().getSummary();
                    break;
                case 66:
                    content = message.getMessageBody().getSummary();
                    break;
                case 4:
                case 6:
                    content = "[图片]";
                    break;
                case -4: // 优惠券消息
                    StringBuilder sb = new StringBuilder();
                    String messageContyent = message.getMessageBody().getContent();
                    // The coupon body is JSON holding drawed_num and has_drawable_ticket, and the
                    // four combinations pick the text. For example, 2 drawn with more available
                    // gives the drawn-count text plus the new-coupon note. A parse failure or a
                    // missing key leaves content empty.
                    try {
                        JSONObject jsonObject = new JSONObject(messageContyent);
                        Integer drawedNum = jsonObject.getInt("drawed_num");
                        boolean hasDrawable = jsonObject.getBoolean("has_drawable_ticket");

                        if (drawedNum > 0 && hasDrawable) {
                            sb.append(String.format("已领%d张优惠券", drawedNum)).append(",").append("有新优惠券可领").append("!");
                        }
                        else if (drawedNum > 0 && !hasDrawable) {
                            sb.append(String.format("已领%d张优惠券", drawedNum));
                        }
                        else if (drawedNum <= 0 && hasDrawable) {
                            sb.append("有新优惠券可领");
                        }
                        else {
                            sb.append("当前无优惠券信息");
                        }
                    } catch (JSONException e) {
                    }
                    content = sb.toString();
                    break;
                default:
                    content = "\u60a8\u7684\u8f6f\u4ef6\u7248\u672c\u8f83\u8001\uff0c\u4e0d\u652f\u6301\u5bf9\u65b9\u53d1\u9001\u7684\u6d88\u606f\uff0c\u8bf7\u5347\u7ea7\u540e\u67e5\u770b\u8be5\u6d88\u606f\u3002";
                    break;
            }
        }
        return content;
    }

    /**
     * 获取data分区的可用空间，单位字节
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public static long getDataAvailable(Context mContext) {
        // Available bytes on the data partition, computed as available blocks times block size.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        int blockCount = stat.getAvailableBlocks();
        return (blockCount * blockSize);
    }

    public static void checkProcess() {
        // Checks only when IMChannel.a_4 is set. A process name containing ':', the form Android
        // uses for secondary processes, then throws.
        if (IMChannel.a_4) {
                String processName = SysUtil.getCurProcessName(SysUtil.sApp);
                // 如果是其他进程，则抛出异常
                if (processName != null && processName.contains(":")) {
                    throw new RuntimeException("不能在其他进程调用:" + processName);
                }
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 获取sd卡的空闲容量
     *
     * @return .M
     */
    public static long getSDFreeSize() {
        // Returns whole megabytes: available blocks times block size, divided by 1024 twice with
        // integer division, so 3,000,000 bytes gives 2. Storage that is not mounted gives 0.
        long nSDFreeSize = 0;
        String sd1 = android.os.Environment.getExternalStorageState();
        if (android.os.Environment.MEDIA_MOUNTED.equals(sd1)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            nSDFreeSize = availCount * blockSize / 1024 / 1024;
        }

        return nSDFreeSize;
    }

    public static String getMobileNumFromString(String content) {
        // Matches 11 digits starting with 13, 15 or 18, optionally preceded by 86, with no digit
        // directly before or after. Only the first match is returned, or null if there is none;
        // for example, "call 8613812345678 now" returns 8613812345678.
        Pattern p = Pattern.compile("(?<!\\d)(?:(?:1[358]\\d{9})|(?:861[358]\\d{9}))(?!\\d)");
        Matcher m = p.matcher(content);
        if (m.find()) {
            return m.group();
        } else {
            return null;
        }
    }

    public static String getPageName(int InteractivePcType) {
        // Returns the same page name for every input.
        return "WangXin_Chat";
    }

    /*
    * 从Throwable获取错误堆栈信息
    */
    public static String getErrorInfoFromException(Throwable t) {
        // Writes the full stack trace, including causes, into a string. A failure while writing,
        // including a null t, returns null.
        try {
            java.io.StringWriter sw = new java.io.StringWriter();
            java.io.PrintWriter pw = new java.io.PrintWriter(sw);
            t.printStackTrace(pw);
            return sw.toString();
        } catch (Throwable e2) {
            return null;
        }
    }

    /**
     * 返回mItemUrl，里面包含是否是自己的标志
     *
     * @param url
     * @param isSelfMessage 是否是自己的
     * @return
     */
    public static String getSpecialItemUrl(String url, boolean isSelfMessage) {
        // Any existing self or other marker is stripped before the current one is appended, so
        // repeated calls never stack markers. For example, a url ending in the OTHER marker with
        // isSelfMessage true ends up with only the SELF marker. An empty or null url gives an
        // empty string.
        String itemUrl = "";
        if (!TextUtils.isEmpty(url)) {
            itemUrl = removeItemFlags(url);
            if (isSelfMessage) {
                itemUrl += "&!@#wxSelfFlag_SELF";
            } else {
                itemUrl += "&!@#wxSelfFlag_OTHER";
            }
            return itemUrl;
        }
        return itemUrl;
    }

    private static String removeItemFlags(String url) {
        String itemUrl = "";
        if (TextUtils.isEmpty(url)) {
            itemUrl = "";
        } else {
            itemUrl = url.replace("&!@#wxSelfFlag_SELF", "");
            itemUrl = itemUrl.replace("&!@#wxSelfFlag_OTHER", "");
        }
        return itemUrl;
    }
    /**
     * 返回是否是自己的item
     *
     * @param itemUrl
     * @return 是否是自己的item
     */
    public static boolean isSelfItemUrl(String itemUrl) {
        boolean isSelf = false;
        if (!TextUtils.isEmpty(itemUrl)
                && itemUrl.indexOf("&!@#wxSelfFlag_SELF") != -1) {
            isSelf = true;
        }
        return isSelf;
    }
    
    
    
    
    /**
     * 从服务器获取appKey对应的前缀规则
     *
     * @param appKey
     * @return
     */
    public static Map<String,String> getPrefixFromServer(String appKey) {
        // Picks a base address by the current environment type and appends the getapprule query
        // for appKey. It then waits on a synchronous GET. The returned map holds appKey to its
        // prefix when that prefix is non-empty, APPID_FROM_SRV to the appid, and each rule's
        // appkey to its prefix.
        String mTcmsServerSite = "http://prefix-server.example/";
        TcmsEnvType env = EnvManager.getInstance().getCurrentEnvType(YWChannelManager.getApplication());
        if (env == TcmsEnvType.DAILY) {
            mTcmsServerSite = "http://10.125.198.31:7011/";
        } else if (env == TcmsEnvType.PRE) {
            mTcmsServerSite = "http://prefix-server.example/";
        } else if (env == TcmsEnvType.SANDBOX) {
            mTcmsServerSite = "http://203.0.113.94/";
        } else if (env == TcmsEnvType.TEST) {
            mTcmsServerSite = "http://10.125.58.107:7011/";
        }

        mTcmsServerSite = mTcmsServerSite + "getapprule?";
        String url = mTcmsServerSite + "appkey=" + appKey;
        LogUploader2.i("IMUtil", "start getPrefix appkey=" + appKey + " url=" + url);
        // A null result means the request failed; the map is then returned empty.
        byte[] bResult = HttpChannel.getInstance().syncGetRequest(url, null);
        Map<String,String> prefixMapping = new HashMap<String,String>();
        try {
            if (bResult == null) {
                LogUploader2.e("IMUtil", "get prefix http fail " + url+" ---请确认网络是否正常，比如有无设置代理");
                // The failure is always logged, but it is toasted only when IMChannel.a_4 is set.
                if(IMChannel.a_4){
                    showToast("获取前缀失败"+url);
                }
            } else {
                JSONObject result = new JSONObject(new String(bResult,
                        "utf-8"));
                String prefix = "";
                if (result.has("prefix")) {
                    prefix = result.getString("prefix");
                }
                if(!TextUtils.isEmpty(prefix)){
                    prefixMapping.put(appKey, prefix);
                }
                if (result.has("appid")) {
                    prefixMapping.put("APPID_FROM_SRV", result.getString("appid"));
                } else {
                    LogUploader2.e("IMUtil", "get appid http fail " + url);
                    if(IMChannel.a_4){
                        showToast("获取appid失败"+url);
                    }
                }
                // rules--解析json
                JSONArray rule = null;
                // getString throws when "rules" is absent. That exception is caught below and the
                // entries added so far are still returned. The string check skips a JSON null or
                // empty value before the array is read.
                String ruleStr = result.getString("rules");
                if (!TextUtils.isEmpty(ruleStr) && !ruleStr.equals("null")) {
                    rule = result.getJSONArray("rules");
                }
                if (rule != null && rule.length() > 0) {
                    for (int i = 0; i < rule.length(); i++) {
                        JSONObject json = rule.getJSONObject(i);
                        // Each rule overwrites any earlier entry with the same appkey, including
                        // the top-level entry for appKey.
                        if (json != null && json.getString("appkey") != null) {
                            prefixMapping.put(json.getString("appkey"), json.getString("prefix"));
                        }
                    }
                }
                LogUploader2.i("IMUtil", " end getPrefix prefix=" + prefix);
            }
            // On this path the finally block logs before the return completes. Only encoding and
            // JSON errors reach the return below.
            return prefixMapping;
        } catch (UnsupportedEncodingException e) {
            LogUploader2.w("IMUtil", e);
        } catch (JSONException e) {
            LogUploader2.w("IMUtil", e);
        } finally {
            LogUploader2.i("IMUtil", " end getPrefix appKey=" + appKey);
        }
        
        LogUploader2.w("IMUtil", "prefix is emptry :" + url);
        return prefixMapping;
    }


    /*
     * 判断应用是否处于前台
     */
    public static boolean isForegroud(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The app's main process is checked for foreground importance.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list is treated as background.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only a foreground process whose name equals the package name counts, so a
                // secondary process in the foreground returns false.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && context.getPackageName().equals(process.processName)) {
                    LogUploader2.d("ForegroundCheck", "foreground process:" + process.processName + " packagename:" + context.getPackageName());
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isScreenOn() {
        boolean ret = false;
        // With no application context the screen is reported off. isScreenOn is called through
        // reflection, and any failure is logged and leaves the result false.
        if (IMChannel.getApplication() == null) {
            ret = false;
        } else {
            try {
                PowerManager pm = (PowerManager) IMChannel.getApplication().getSystemService(Context.POWER_SERVICE);
                Method method = PowerManager.class.getMethod("isScreenOn");
                ret = ((Boolean) method.invoke(pm)).booleanValue();

            } catch (Exception ex) {
                LogUploader2.d("IMUtil", "API < 7," + ex);
            }
        }
        return ret;
    }

    public static final boolean isScreenLocked() {
        // With no application context the screen is reported locked, the opposite default to
        // isScreenOn.
        if (IMChannel.getApplication() == null) {
            return true;
        } else {
            KeyguardManager mKeyguardManager = (KeyguardManager) IMChannel.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
            return mKeyguardManager.inKeyguardRestrictedInputMode();
        }
    }

    /**
     * 判断是否只是英文字母
     * @param character
     * @return 是true，否false
     */
    public static final boolean isEnglishOnly(char character){
        // Only ASCII letters pass; accented or full-width letters return false.
        if( (character <= 'z' && character >= 'a') || (character <= 'Z' && character >= 'A') ){
            return true;
        }else{
            return false;
        }
    }

    
    
    /**
     * Return bitmap with respond to the view layout(with real character number contained)
     * @param view With customized TextView inside, which should been as the drawable for span
     * @param textLength The character number should be contained, could not exactly that number
     * @return A bitmap of the generated TextView
     */
    public static Bitmap convertViewToBitmap(View view, int textLength){
        // Measuring with UNSPECIFIED specs lets the view take its natural size. It is laid out at
        // that size, and its drawing cache is returned as the bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int charMinWidth = 40; //In dip
        
        //Estimate width
        int widthSpec = textLength * charMinWidth;
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        
        //Generate bitmap
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        
        return bitmap;
    }
    
    /**
     * Return drawable with respond to the view layout
     * @param drawingTextColor Text placed before the text
     * @param drawingTextSize Text placed after the text
     * @param text The character to be placed into the customized TextView
     * @param textView The view to render
     * @return
     */
    public static Drawable generateDrawableByText(String drawingTextColor, String drawingTextSize, String text, 
            TextView textView) {
        int realCharCount = text.length();
        // The two string arguments are joined before and after text and set as the view's text
        // as-is.
        StringBuilder htmlBuilder = new StringBuilder(drawingTextColor);
        htmlBuilder.append(text).append(drawingTextSize);
        
        textView.setText(htmlBuilder.toString());
        // A transparent background leaves the bitmap with no fill behind the text.
        textView.setBackgroundDrawable(new ColorDrawable(0));
        
        Bitmap bitmap = convertViewToBitmap(textView, realCharCount);

        //Generate drawable by bitmap
        return new BitmapDrawable(bitmap);
    }
    
    /**
     * Alike above, but for avoiding too large sub-text exceed screen
     * @param maxWidth (In pixel) Max width of the text view
     * @return the drawable with words contained
     */
    public static Drawable generateDrawableByText(String drawingTextColor, String drawingTextSize, String text, 
            TextView textView, int maxWidth) {
        
        int realCharCount = text.length();
    
        //Max width limits the size of drawable
        StringBuilder htmlBuilder = new StringBuilder(drawingTextColor);
        htmlBuilder.append(text).append(drawingTextSize);
        
        textView.setText(htmlBuilder.toString());
        // One line capped at maxWidth pixels, with overflow ellipsised in the middle, keeps the
        // drawable no wider than maxWidth.
        textView.setMaxWidth(maxWidth);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        
        Bitmap bitmap = convertViewToBitmap(textView, realCharCount);
        
        //Generate drawable by bitmap
        return new BitmapDrawable(bitmap);
    }
    
    public static String bytes2KOrM(long bytes) {
        // Divides by 1 MiB, rounding up to two decimals, and uses megabytes only when the result
        // is above 1. For example, 1,572,864 bytes gives 1.5M, while 1,048,576 gives exactly 1.0,
        // which is not above 1, so it becomes 1024.0K.
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
        if (returnValue > 1) 
            return (returnValue + "M");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP).floatValue();
        return (returnValue + "K");
    }
    
    /** 
     * sp转px方法 
     */  
    public static int sp2px(Context context, float spValue) {  
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;  
        // Adding 0.5 before the int cast rounds positive values to the nearest whole pixel; for
        // example, 15 sp at scale 1.5 gives 22.5 + 0.5, so 23.
        return (int) (spValue * scale + 0.5f);  
    }  
    
    /** 
     * dip转pix. 
     * 
     * @param context 
     * @param dipValue 
     * @return 
     */  
    public static int dip2px(Context context, float dipValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // For example, 10 dip at density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dipValue * scale + 0.5f);  
    }  
    
    /** 
     * px转dip. 
     * 
     * @param context 
     * @param pxValue 
     * @return 
     */  
    public static int px2dip(Context context, float pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // For example, 100 px at density 3 gives 33.33 + 0.5, truncated to 33 dip.
        return (int) (pxValue / scale + 0.5f);  
    }  
}

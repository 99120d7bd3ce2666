/*
 * Turns agoo push messages into system notifications. onMessage passes each non-empty JSON body to
 * showNotification. showNotification first asks checkNotifyPolicy whether to drop the message. It
 * then picks the tap intent from the url field, sets the priority, dialog buttons, vibration and
 * sound, and posts through NotificationBusiness. When the message carries an image, posting is
 * deferred to the image loader's success or failure listener, and both post the same builder. The
 * vibration, sound and per-device settings are read from the APP_DATA_FILE shared preferences.
 */
package com.aliyun.alink;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.taobao.windvane.webview.ParamsParcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.notification.NotificationBusiness;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.taobao.agoo.TaobaoBaseIntentService;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.BitmapUtils;
import unnamed.ImageUrlUtils;
import unnamed.ImageLoader3;
import unnamed.NotificationBuilder;
import unnamed.ResourceIds;
import unnamed.ResultEvent;
import unnamed.ImageSuccessEvent;

public class TaobaoIntentService extends TaobaoBaseIntentService {

    @Override
    public void onCreate() {
        super.onCreate();
        ALog.d("TaobaoIntentService", "onCreate()");
        AConfigure.init();
    }

    @Override
    protected void onError(Context context, String errorId) {
        ALog.d("TaobaoIntentService", "onError: " + errorId);
    }

    @Override
    protected void onRegistered(Context context, String msg) {
        ALog.d("TaobaoIntentService", "onRegistered: " + msg);
    }

    @Override
    protected void onUnregistered(Context context, String msg) {
        ALog.d("TaobaoIntentService", "onUnregistered: " + msg);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        // A null intent, or a null or empty body, skips both the notification and the AGOO_MSG_GET
        // broadcast.
        String stringExtra = "";
        if (intent != null) {
            stringExtra = intent.getStringExtra("body");
        }
        ALog.d("TaobaoIntentService", "onMessage(): [" + stringExtra + "]");
        if (!TextUtils.isEmpty(stringExtra)) {
            showNotification(context, stringExtra);
            // Sent after showNotification returns, which also happens when the policy drops the
            // message or the image is still loading.
            sendBroadcast(new Intent().setAction("AGOO_MSG_GET"));
        }
    }


    /**
     * -1: 不通知
     * 1:    根据用户手机业务开关
     * 0:   通知
     */
    private int checkNotifyPolicy(JSONObject exts) {

        // Null exts yields 1. A type or level of "2" yields 0 and skips the device list. Otherwise
        // the result is -1 only when uuid is non-empty and the stored list maps it to true. For
        // example, with stored {"abc":true}, uuid abc gives -1 and uuid xyz gives 1.
        if (exts != null) {
            if (TextUtils.equals("2", exts.getString("type")) ||
                    TextUtils.equals("2", exts.getString("level"))) {
                return 0;
            } else {
                // 检查设备的通知设置
                String uuid = exts.getString("uuid");

                Map<String, Boolean> notifyList = new HashMap<>();

                if (!TextUtils.isEmpty(uuid)) {
                    // The stored value is a JSON object from device uuid to Boolean; the empty
                    // default leaves notifyList empty.
                    String listStr = getDeviceNotifyList();
                    if (!TextUtils.isEmpty(listStr)) {
                        JSONObject jsonObject = JSON.parseObject(listStr);
                        if (jsonObject.size() > 0) {
                            Set<Map.Entry<String, Object>> entries = jsonObject.entrySet();
                            for (Map.Entry<String, Object> entry : entries) {
                                notifyList.put(entry.getKey(), (Boolean) entry.getValue());
                            }
                        }
                    }

                    if (notifyList.containsKey(uuid)) {
                        boolean notify = notifyList.get(uuid);
                        if (notify) {
                            return -1;
                        }
                    }
                }
            }
        }

        return 1;
    }

    private final void showNotification(Context context, String pushBody) {
        JSONObject json = JSONObject.parseObject(pushBody);
        JSONObject exts = json.getJSONObject("exts");
        /// 消息权限策略
        int policy = checkNotifyPolicy(exts);

        // Only -1 drops the message; 0 and 1 differ later only in how vibration and sound are
        // chosen.
        if (policy == -1) {
            return;
        }

        String title = json.getString("title");
        String sumContent = json.getString("text");
        String mUrl = json.getString("url");
        String mImg = json.getString("img");

        /// 跳转Intent （默认进入通知页）
        Intent nf = new Intent();
        nf.setAction(Long.toString(System.currentTimeMillis()));
        // An empty url opens the local message page. A valid url goes through ARouterUtil first.
        // If that yields no intent, an h5device url is rewritten onto the web router, and an http
        // or https url opens through the web navigation action. Any other valid url, and any
        // invalid url, falls back to the app center page.
        if (TextUtils.isEmpty(mUrl)) {
            // default
            nf.setData(Uri.parse("alink://local/home3/msg.html"));
            nf.setAction("com.aliyun.alink.action.navigation");
        } else {
            String params = mUrl.trim();
            if (URL.isValid(params)) {
                Intent resultIntent = ARouterUtil.generateIntent(context.getApplicationContext(), params);
                if (resultIntent != null) {
                    nf = resultIntent;
                } else {
                    // The prefix check ignores case, but the query comes from the original string,
                    // so for an h5device url with query ?id=7, in any case, "?id=7" is appended to
                    // the router base.
                    if (params.toLowerCase().startsWith("alink://h5device?")) {
                        String h5Path = "https://open.aliplus.com/common/router" +
                                params.substring(params.indexOf("?"));
                        nf = new Intent("com.aliyun.alink.action.navigation.web", Uri.parse(h5Path));
                    } else if (params.startsWith("http://") || params.startsWith("https://")) {
                        nf = new Intent("com.aliyun.alink.action.navigation.web", Uri.parse(params));
                    } else {
                        nf.setData(Uri.parse("https://h5.m.taobao.com/app/alinkcenter/app.html"));
                        nf.setAction("com.aliyun.alink.action.navigation");
                    }
                }
            } else {
                nf.setData(Uri.parse("https://h5.m.taobao.com/app/alinkcenter/app.html"));
                nf.setAction("com.aliyun.alink.action.navigation");
            }
            // The web view parameters are attached only when a url was given: JS bridge on,
            // loading indicator and nav bar off.
            ParamsParcelable paramsParcelable = new ParamsParcelable();
            paramsParcelable.setJsbridgeEnabled(true);
            paramsParcelable.setShowLoading(false);
            paramsParcelable.setNavBarEnabled(false);
            nf.putExtra("PARAMS", paramsParcelable);
        }

        /// 消息通知优先级
        int notifyPriority = 1;
        // Level "2" sets priority 10 and anything else sets 1; without exts the priority stays 1.
        if (exts != null) {
            notifyPriority = TextUtils.equals("2", exts.getString("level")) ?
                    10 : 1;

            // For AppUpdate messages with a url, the tap intent becomes a plain ACTION_VIEW of the
            // raw url, which drops the routed intent and its PARAMS extra.
            if (TextUtils.equals("AppUpdate", exts.getString("type"))) {
                if (!TextUtils.isEmpty(json.getString("url"))) {
                    nf = new Intent(Intent.ACTION_VIEW, Uri.parse(json.getString("url")));
                }
            }
        }

        NotificationBuilder notificationBuilder = NotificationBuilder.build(notifyPriority, title, sumContent);

        notificationBuilder.context = context;

        int sdkVersion = Build.VERSION.SDK_INT;
        // The flag depends on SDK level: 26 and up use getActivities with FLAG_CANCEL_CURRENT,
        // below 19 use FLAG_UPDATE_CURRENT, and the rest use FLAG_CANCEL_CURRENT. For example, SDK
        // 23 takes the last branch and SDK 18 the middle one. Each uses request code 0.
        if (sdkVersion >= 26) {
            PendingIntent stackBuilderIntent = PendingIntent.getActivities(this, 0, new Intent[]{nf},
                    PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setIntent(stackBuilderIntent);
        } else if (sdkVersion < 19 && sdkVersion != 20) {
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, nf, flag);
            notificationBuilder.setIntent(contentIntent);
        } else {
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, nf, PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setIntent(contentIntent);
        }

        // Read from the key tricker as it stands, and set only when non-empty.
        if (!TextUtils.isEmpty(json.getString("tricker"))) {
            notificationBuilder.setTicker(json.getString("tricker"));
        }

        // 用户交互消息
        if (notificationBuilder.getPriority() >= 10) {
            notificationBuilder.setDialogButton(DialogInterface.BUTTON_POSITIVE,
                    getString(ResourceIds.StringIds.push_dialog_button_positive),
                    nf);

            notificationBuilder.setDialogButton(DialogInterface.BUTTON_NEGATIVE,
                    getString(ResourceIds.StringIds.push_dialog_button_negative), null);
        }

        // 设备通知消息一直通知
        if (policy == 0) {
            notificationBuilder.setVibrate();
            notificationBuilder.setUri();
        } else {
            //通知是否震动
            if (getAllowShakeNotifyFlag()) {
                notificationBuilder.setVibrate();
            }
            //通知是否有声音
            if (getAllowSoundNotifyFlag()) {
                notificationBuilder.setUri();
            }
        }

        // The image url is processed for a valid width derived from 140, and the listeners post
        // the notification instead of this method.
        if (!TextUtils.isEmpty(mImg)) {
            int width = ImageUrlUtils.getValidImageSize(140, true);
            ImageLoader3.instance()
                        .with(context)
                        .load(ImageUrlUtils.picUrlProcessWithQX(mImg, width, "100"))
                        .succListener(new ImageSuccessListener(notificationBuilder, context))
                        .failListener(new ImageFailureListener(notificationBuilder, context))
                        .fetch();
        } else {
            NotificationBusiness.notify(context, notificationBuilder);
        }
    }

    /**
     * MODE_MULTI_PROCESS is used so values written by another process are reloaded; a missing key
     * reads as true here and in the sound flag, and as an empty string for the device list.
     */
    public static boolean getAllowShakeNotifyFlag() {
        return AlinkApplication.getInstance()
                               .getSharedPreferences("APP_DATA_FILE", Context.MODE_MULTI_PROCESS)
                               .getBoolean("KEY_ALLOW_SHAKE_NOTIFY", true);
    }

    public static boolean getAllowSoundNotifyFlag() {
        return AlinkApplication.getInstance()
                               .getSharedPreferences("APP_DATA_FILE", Context.MODE_MULTI_PROCESS)
                               .getBoolean("KEY_ALLOW_SOUND_NOTIFY", true);
    }

    public static String getDeviceNotifyList() {
        return AlinkApplication.getInstance()
                               .getSharedPreferences("APP_DATA_FILE", Context.MODE_MULTI_PROCESS)
                               .getString("KEY_DEVICE_NOFITY", "");
    }

    /**
     * Posts the notification whether or not a drawable arrives. The icon is rounded with radius 90
     * and set as the large icon only when rounding returns a bitmap, and only then does the method
     * return true.
     */
    public class ImageSuccessListener implements IPhenixListener<ImageSuccessEvent> {

        final NotificationBuilder notificationBuilder;
        public Context            context;

        public ImageSuccessListener(NotificationBuilder builder, Context context) {
            this.notificationBuilder = builder;
            this.context = context;
        }

        @Override
        public boolean onHappen(ImageSuccessEvent event) {
            boolean result = false;
            BitmapDrawable bitmapDrawable = null;
            if (event != null) {
                bitmapDrawable = event.getDrawable();
            }
            if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
                Bitmap roundedCornerBitmap = BitmapUtils.getRoundedCornerBitmap(bitmapDrawable.getBitmap(), 90);
                if (roundedCornerBitmap == null) {
                    NotificationBusiness.notify(context, notificationBuilder);
                } else {
                    notificationBuilder.largeIcon = roundedCornerBitmap;
                    NotificationBusiness.notify(context, notificationBuilder);
                    result = true;
                }
            } else {
                NotificationBusiness.notify(context, notificationBuilder);
            }
            return result;
        }

    }

    /**
     * Posts the notification without a large icon and always returns false.
     */
    public class ImageFailureListener implements IPhenixListener<ResultEvent> {
        final NotificationBuilder notificationBuilder;
        public Context            context;

        public ImageFailureListener(NotificationBuilder builder, Context context) {
            this.notificationBuilder = builder;
            this.context = context;
        }

        @Override
        public boolean onHappen(ResultEvent failureEvent) {
            NotificationBusiness.notify(context, notificationBuilder);
            return false;
        }
    }
}

/*
 * Static front end for page tracking over HTTP. init builds a tracking id from the app key's
 * prefix and the user id and keeps it in a static field. updateExtraInfo, addTrack and
 * reportTrackTime refuse to send until that id exists. addTrack also remembers the last title it
 * sent; a repeated title is skipped, and the last title is later attached to reportTrackTime. Each
 * request's reply is checked by a wrapper callback before the caller's own callback hears of it.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashMap;
import java.util.Map;

public class TrackUtil {
    /**
     * Set by init before the server answers, and a failed init reply does not clear it.
     */
    private static String trackUid;
    /**
     * Last title sent by addTrack; it stays null until the first one, and until then
     * reportTrackTime sends a null title.
     */
    private static String lastTitle;

    public static void init(String userId, String appKey, IWxCallback callback){
        if(TextUtils.isEmpty(userId)) {
            Logger3.e("YWTrackUtil", "userId 不能为空");
            if(callback != null)
                callback.onError(-1, "userId 不能为空");
            return;
        }
        if(TextUtils.isEmpty(appKey)) {
            Logger3.e("YWTrackUtil", "appKey 不能为空");
            if(callback != null)
                callback.onError(-1, "appKey 不能为空");
            return;
        }
        // prepareTargetKey is called with the same key before getPrefix reads its prefix. An empty
        // prefix means the key is rejected, and trackUid keeps any earlier value.
        AppKeyUtil.prepareTargetKey(appKey);
        String prefix = AppKeyUtil.getPrefix(appKey);
        if(TextUtils.isEmpty(prefix)){
            Logger3.e("YWTrackUtil", "appKey错误，请确认您的appKey是否有效，appKey= " + appKey);
            if(callback != null)
                callback.onError(-1, "appKey错误，请确认您的appKey是否有效，appKey= " + appKey);
        }else {
            // The prefix and user id are joined with no separator; for example, prefix "ab" with
            // user "u1" gives "abu1".
            trackUid = prefix + userId;
            HttpChannel.getInstance().initTrackInfo(trackUid, new InitCallback(callback));
        }
    }

    public static void updateExtraInfo(String extra_ui, String extra_param, IWxCallback callback){
        if(TextUtils.isEmpty(trackUid)){
            Logger3.e("YWTrackUtil", "updateExtraInfo fail, 请先调用init()方法");
            if(callback != null)
                callback.onError(-1, "updateExtraInfo fail, 请先调用init()方法");
            return;
        }
        if(TextUtils.isEmpty(extra_ui)&&TextUtils.isEmpty(extra_param)){
            Logger3.e("YWTrackUtil", "extra_ui 和 extra_param 不能都为空");
            if(callback != null)
                callback.onError(-1, "extra_ui 和 extra_param 不能都为空");
            return;
        }
        HttpChannel.getInstance().updateExtraInfo(trackUid, extra_ui, extra_param, new UpdateExtraInfoCallback(callback));
    }

    public static void addTrack(String title, String url, IWxCallback callback){
        if(TextUtils.isEmpty(trackUid)){
            Logger3.e("YWTrackUtil", "addTrack fail, 请先调用init()方法");
            if(callback != null)
                callback.onError(-1, "addTrack fail, 请先调用init()方法");
            return;
        }
        if(TextUtils.isEmpty(title)) {
            Logger3.e("YWTrackUtil", "addTrack fail, title不能为空！");
            if(callback != null)
                callback.onError(-1, "addTrack fail, title不能为空！");
            return;
        }
        // A repeated title returns without sending a request and without calling the callback, so
        // the caller gets no reply for it.
        if(title.equals(lastTitle)){
            Logger3.d("YWTrackUtil", "title = mTitle, won't addTrack");
            return;
        }
        lastTitle = title;
        final Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("uid", trackUid);
        parameters.put("title", lastTitle);
        parameters.put("url", url);
        HttpChannel.getInstance().addTrack(parameters, new AddTrackCallback(callback));
    }

    public static void reportTrackTime(long duration, IWxCallback callback){
        if(TextUtils.isEmpty(trackUid)){
            Logger3.e("YWTrackUtil", "reportTrackTime fail, 请先调用init()方法");
            if(callback != null)
                callback.onError(-1, "reportTrackTime fail, 请先调用init()方法");
            return;
        }
        Logger3.i("YWTrackUtil", "duration = " + duration + "ms");
        final Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("uid", trackUid);
        parameters.put("title", lastTitle);
        parameters.put("duration", String.valueOf(duration));
        HttpChannel.getInstance().reportTrackTime(parameters, new ReportTrackTimeCallback(callback));
    }
}

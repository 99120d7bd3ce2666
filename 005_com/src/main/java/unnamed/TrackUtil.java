/*
 * Keeps one track user id and the last added title in static fields and sends track requests
 * through HttpChannel. init must first pass its local checks, because it builds trackUid from the
 * appKey prefix plus userId, and updateExtraInfo, addTrack and reportTrackTime each refuse to run
 * while trackUid is empty. Every request wraps the caller's callback in an adapter that parses the
 * first reply value as JSON. The adapter treats only code 0 as success and maps other codes and
 * parse failures to onError. addTrack records currentTitle, and reportTrackTime reports durations
 * against that title.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 足迹工具：先调用init()，之后可更新用户信息、增加足迹访问并上报访问时长
 */
public class TrackUtil {

    /**
     * Holds the prefix for the appKey followed by the user id. It stays null until init passes its
     * checks, and the other three methods refuse to send while it is empty.
     */
    private static String trackUid;
    /**
     * The title most recently accepted by addTrack. addTrack uses it for its duplicate check, and
     * every reportTrackTime sends it. It stays null until a first addTrack call passes its checks.
     */
    private static String currentTitle;

    /**
     * 初始化足迹
     *
     * @param userId   用户id
     * @param appKey   appKey
     * @param callback 回调接口
     */
    public static void init(String userId, String appKey, final IWxCallback callback) {
        // Each failed check logs, reports code -1 with the same message to callback when one is
        // given, and returns without contacting the server.
        if (TextUtils.isEmpty(userId)) {
            LogUploader2.e("YWTrackUtil", "userId 不能为空");
            if (null != callback) {
                callback.onError(-1, "userId 不能为空");
            }
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            LogUploader2.e("YWTrackUtil", "appKey 不能为空");
            if (null != callback) {
                callback.onError(-1, "appKey 不能为空");
            }
            return;
        }
        // The target key is prepared before its prefix is looked up. An empty prefix means the
        // appKey is rejected.
        AccountStore.prepareTargetKey(appKey);
        String prefix = AccountStore.getPrefix(appKey);
        if (TextUtils.isEmpty(prefix)) {
            LogUploader2.e("YWTrackUtil", "appKey错误，请确认您的appKey是否有效，appKey= " + appKey);
            if (null != callback) {
                callback.onError(-1, "appKey错误，请确认您的appKey是否有效，appKey= " + appKey);
            }
            return;
        }
        // Assigned before the server request, so later calls pass their init check whatever
        // initTrackInfo replies. For example, prefix "p" and userId "42" give "p42".
        trackUid = prefix + userId;

        // The reply goes to the adapter below, which turns the channel's result into calls on the
        // caller's callback.
        HttpChannel.getInstance().initTrackInfo(trackUid, new IWxCallback() {
            @Override
            public void onSuccess(Object... var) {
                if (var != null && var.length > 0) {
                    try {
                        JSONObject res = new JSONObject(var[0].toString());
                        // A response without a "code" field falls through silently; a JSON parse
                        // failure below is reported through onError.
                        if (res.has("code")) {
                            int code = res.getInt("code");
                            if (code == 0) {
                                LogUploader2.i("YWTrackUtil", "init Success!");
                                if (null != callback) {
                                    // The caller receives the raw reply array, not the parsed
                                    // object.
                                    callback.onSuccess(var);
                                }
                            } else {
                                // Calls the adapter's own onError, which logs and forwards. desc
                                // becomes null when it is absent, so {"code":5} reaches callback
                                // as onError(5, null).
                                onError(code, res.has("desc") ? res.getString("desc") : null);
                            }
                        }
                    } catch (JSONException e) {
                        LogUploader2.w("YWTrackUtil", e.toString());
                        onError(-1, e.toString());
                    }
                } else {
                    LogUploader2.w("YWTrackUtil", "init Fail, result = null");
                }
            }

            // Progress updates from the channel are ignored here and in every adapter below, so
            // the caller's callback never receives onProgress.
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int code, String info) {
                // Reached from the channel and from onSuccess for non-zero codes and parse errors.
                // It logs at info level and forwards code and info unchanged.
                LogUploader2.i("YWTrackUtil", "init Fail, code = " + code + ", info = " + info);
                if (null != callback) {
                    callback.onError(code, info);
                }
            }
        });
    }

    /**
     * 更新用户信息
     *
     * @param extraUi    用户展示信息，可以为null
     * @param extraParam 自定义参数，可以为null（两者不能都为空）
     * @param callback   回调接口
     */
    public static void updateExtraInfo(String extraUi, String extraParam, final IWxCallback callback) {
        // The same empty-trackUid guard opens addTrack and reportTrackTime. It only shows that
        // init got past its local checks, not that the server accepted the init request.
        if (TextUtils.isEmpty(trackUid)) {
            LogUploader2.e("YWTrackUtil", "updateExtraInfo fail, 请先调用init()方法");
            if (null != callback) {
                callback.onError(-1, "updateExtraInfo fail, 请先调用init()方法");
            }
            return;
        }
        // At least one of the two values must be non-empty; either one alone may be null or empty.
        if (TextUtils.isEmpty(extraUi) && TextUtils.isEmpty(extraParam)) {
            LogUploader2.e("YWTrackUtil", "extra_ui 和 extra_param 不能都为空");
            if (null != callback) {
                callback.onError(-1, "extra_ui 和 extra_param 不能都为空");
            }
            return;
        }
        HttpChannel.getInstance().updateExtraInfo(trackUid, extraUi, extraParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... var) {
                if (var != null && var.length > 0) {
                    //回调结果转换包装
                    try {
                        JSONObject res = new JSONObject(var[0].toString());
                        // A missing "code", unparsable JSON or an empty result reaches the caller
                        // through onError.
                        if (res.has("code")) {
                            int code = res.getInt("code");
                            if (code == 0) {
                                LogUploader2.i("YWTrackUtil", "updateExtraInfo Success!");
                                if (null != callback) {
                                    callback.onSuccess(var);
                                }
                            } else {
                                onError(code, res.has("desc") ? res.getString("desc") : null);
                            }
                        } else {
                            onError(-1, "updateExtraInfo reply has no code");
                        }
                    } catch (JSONException e) {
                        LogUploader2.w("YWTrackUtil", e.toString());
                        onError(-1, e.toString());
                    }
                } else {
                    LogUploader2.w("YWTrackUtil", "updateExtraInfo Fail, result = null");
                    onError(-1, "updateExtraInfo result = null");
                }
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int code, String info) {
                LogUploader2.i("YWTrackUtil", "updateExtraInfo Fail, code = " + code + ", info = " + info);
                if (null != callback) {
                    callback.onError(code, info);
                }
            }
        });
    }

    /**
     * 增加一个足迹访问，与上一次标题相同时不会重复添加
     *
     * @param title    标题，不能为空
     * @param url      访问的页面的Url地址（可以不填）
     * @param callback 回调接口
     */
    public static void addTrack(String title, String url, final IWxCallback callback) {
        if (TextUtils.isEmpty(trackUid)) {
            LogUploader2.e("YWTrackUtil", "addTrack fail, 请先调用init()方法");
            if (null != callback) {
                callback.onError(-1, "addTrack fail, 请先调用init()方法");
            }
            return;
        }
        if (TextUtils.isEmpty(title)) {
            LogUploader2.e("YWTrackUtil", "addTrack fail, title不能为空！");
            if (null != callback) {
                callback.onError(-1, "addTrack fail, title不能为空！");
            }
            return;
        }
        // Consecutive calls with the same title are dropped without any callback. A different
        // title in between resets the check, so the titles A, A, B, A send A, B, A.
        if (title.equals(currentTitle)) {
            LogUploader2.d("YWTrackUtil", "title = mTitle, won't addTrack");
            return;
        }
        // The title is recorded before the request is sent, so the duplicate check and
        // reportTrackTime see it whatever the server replies.
        currentTitle = title;
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", trackUid);
        params.put("title", currentTitle);
        // url may be null; HashMap stores a null value under the key.
        params.put("url", url);
        HttpChannel.getInstance().addTrack(params, new IWxCallback() {
            @Override
            public void onSuccess(Object... var) {
                if (var != null && var.length > 0) {
                    try {
                        // var[0] is turned into text and parsed as a JSON object. Text that is not
                        // a JSON object throws and is reported through onError with code -1.
                        JSONObject res = new JSONObject(var[0].toString());
                        if (res.has("code")) {
                            int code = res.getInt("code");
                            if (code == 0) {
                                LogUploader2.i("YWTrackUtil", "addTrack Success!");
                                if (null != callback) {
                                    callback.onSuccess(var);
                                }
                            } else {
                                onError(code, res.has("desc") ? res.getString("desc") : null);
                            }
                        }
                    } catch (JSONException e) {
                        LogUploader2.w("YWTrackUtil", e.toString());
                        onError(-1, e.toString());
                    }
                } else {
                    LogUploader2.w("YWTrackUtil", "addTrack Fail, result = null");
                }
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int code, String info) {
                LogUploader2.i("YWTrackUtil", "addTrackFail, code = " + code + ", info = " + info);
                if (null != callback) {
                    callback.onError(code, info);
                }
            }
        });
    }

    /**
     * 上报当前标题页面的访问时长,单位毫秒
     *
     * @param duration 访问时长
     * @param callback 回调接口
     */
    public static void reportTrackTime(long duration, final IWxCallback callback) {
        if (TextUtils.isEmpty(trackUid)) {
            LogUploader2.e("YWTrackUtil", "reportTrackTime fail, 请先调用init()方法");
            if (null != callback) {
                callback.onError(-1, "reportTrackTime fail, 请先调用init()方法");
            }
            return;
        }
        LogUploader2.i("YWTrackUtil", "duration = " + duration + "ms");
        // Neither duration nor currentTitle is checked. The title is whatever addTrack last
        // recorded, or null before any addTrack.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", trackUid);
        params.put("title", currentTitle);
        params.put("duration", String.valueOf(duration));   //单位ms
        HttpChannel.getInstance().reportTrackTime(params, new IWxCallback() {
            @Override
            public void onSuccess(Object... var) {
                if (var != null && var.length > 0) {
                    try {
                        JSONObject res = new JSONObject(var[0].toString());
                        // A missing "code", unparsable JSON or an empty result reaches the caller
                        // through onError.
                        if (res.has("code")) {
                            int code = res.getInt("code");
                            if (code == 0) {
                                LogUploader2.i("YWTrackUtil", "reportTrackTime Success!");
                                if (null != callback) {
                                    callback.onSuccess(var);
                                }
                            } else {
                                onError(code, res.has("desc") ? res.getString("desc") : null);
                            }
                        } else {
                            onError(-1, "reportTrackTime reply has no code");
                        }
                    } catch (JSONException e) {
                        LogUploader2.w("YWTrackUtil", e.toString());
                        onError(-1, e.toString());
                    }
                } else {
                    LogUploader2.w("YWTrackUtil", "reportTrackTime Fail, result = null");
                    onError(-1, "reportTrackTime result = null");
                }
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int code, String info) {
                LogUploader2.i("YWTrackUtil", "reportTrackTime Fail, code = " + code + ", info = " + info);
                if (null != callback) {
                    callback.onError(code, info);
                }
            }
        });
    }
}

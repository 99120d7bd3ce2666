/*
 * JavaScript bridge plugin, registered as "WVAlinkVCRPlayer", that drives a native video player
 * placed over the web view. Each execute method wraps an action name, the raw JSON params and the
 * JS callback into a VCREvent and posts it on this plugin's bus channel. The bus delivers the
 * event to onAEventVCR, which passes it on to the UI thread. There the inner PlayerController
 * creates, places, sizes and controls one VCRPlayer view and answers the callback with success, a
 * parameter error or a failure. initialize must run before any execute call so the channel exists,
 * and onDestroy detaches the channel and tears the player down.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.page.h5.VCREvent;
import com.aliyun.alink.page.ipc.view.VCRPlayer;
import com.aliyun.alink.utils.ALog;

import org.json.JSONObject;

public class VCRPlayerPlugin extends PluginBase {

    PlayerController player;
    /**
     * Events are both posted and listened for on this id; it is 0 before initialize and after
     * onDestroy.
     */
    private int channelId;


    @Override
    public void initialize(Context context, IWVWebView wvWebView) {
        super.initialize(context, wvWebView);
        // The channel id is generated before the listener is attached, because the attach call
        // needs it.
        channelId = AApplication.getInstance().generateChannelID();
        // The bus calls the method named "onAEventVCR" with VCREvent payloads sent on this
        // channel.
        AApplication.getInstance().getBus().attachListener(channelId, this, "onAEventVCR", VCREvent.class);
        player = new PlayerController();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached before the player is torn down, so later posts on the old channel no longer
        // reach this plugin.
        AApplication.getInstance().getBus().detachListener(channelId, this);
        channelId = 0;

        if (null != player) {
            player.destroy();
            player = null;
        }

    }


    @Override
    public void register(PluginManager pluginManager) {
        pluginManager.registerPlugin("WVAlinkVCRPlayer", this);
    }

    /**
     * 显示,params: {}
     */
    public boolean executeShow(String params, WVCallBackContext wvCallBackContext) {
        // Every execute method returns true as soon as the event is posted; the real outcome comes
        // back later through the callback.
        AlinkApplication.postEvent(channelId, new VCREvent("show", params, wvCallBackContext));

        return true;
    }

    /**
     * 隐藏,params: {}
     */
    public boolean executeHide(String params, WVCallBackContext wvCallBackContext) {
        AlinkApplication.postEvent(channelId, new VCREvent("hide", params, wvCallBackContext));
        return true;
    }

    /**
     * 销毁,params: {}
     */
    public boolean executeDestroy(String params, WVCallBackContext wvCallBackContext) {
        AlinkApplication.postEvent(channelId, new VCREvent("destroy", params, wvCallBackContext));
        return true;
    }

    /**
     * 播放视频,params: {url:视频的URL}
     */
    public boolean executePlay(String params, WVCallBackContext wvCallBackContext) {
        AlinkApplication.postEvent(channelId, new VCREvent("play", params, wvCallBackContext));
        return true;
    }

    /**
     * 停止当前播放,params: {}
     */
    public boolean executeStop(String params, WVCallBackContext wvCallBackContext) {
        AlinkApplication.postEvent(channelId, new VCREvent("stop", params, wvCallBackContext));
        return true;
    }

    /**
     * 暂停播放,params: {}
     */
    public boolean executePause(String params, WVCallBackContext wvCallBackContext) {
        AlinkApplication.postEvent(channelId, new VCREvent("pause", params, wvCallBackContext));
        return true;
    }

    /**
     * 继续播放,params: {}
     */
    public boolean executeContinue(String params, WVCallBackContext wvCallBackContext) {
        AlinkApplication.postEvent(channelId, new VCREvent("continue", params, wvCallBackContext));
        return true;
    }

    /**
     * 设置播放视窗尺寸,params: {"width":宽度, "height":高度}
     */
    public boolean executeSetSize(String params, WVCallBackContext wvCallBackContext) {
        AlinkApplication.postEvent(channelId, new VCREvent("setSize", params, wvCallBackContext));
        return true;
    }

    /**
     * 设置播放视窗位置,params: {"x":横坐标, "y":纵坐标}
     */
    public boolean executeSetPosition(String params, WVCallBackContext wvCallBackContext) {
        AlinkApplication.postEvent(channelId, new VCREvent("setPosition", params, wvCallBackContext));
        return true;
    }

    public void onAEventVCR(final VCREvent event){
        // The bus may deliver on any thread, and the player is a View, so the event is moved to
        // the UI thread.
        ThreadUtils.runOnUiThread(new VCREventRunnable(this, event));
    }

    /**
     * Owns the single VCRPlayer view and turns each action into a result code that is then
     * reported to the callback.
     */
    class PlayerController {
        /**
         * The three codes map, in order, to success, WVResult.RET_PARAM_ERR and WVResult.RET_FAIL.
         */
        private final int resultSuccess = 0, resultParamError = 1, resultFailure = 2;
        /**
         * Null until a "show" creates it; destroy() sets it back to null, so every other action
         * fails until the next show.
         */
        private VCRPlayer player;

        public void onVCREvent(VCREvent event) {
            if (event == null)
                return;

            ALog.d("WVVCRPlayerPlugin", "onVCREvent(): " + event.params);

            // An unknown action matches no branch and is still reported as success; for example,
            // "foo" gives success.
            int resultStatus = resultSuccess;
            if ("show".equals(event.action)) {
                /**
                 * 显示,params: {}
                 */
                resultStatus = showWithParams(event.params);
            } else if ("hide".equals(event.action)) {
                /**
                 * 隐藏,params: {stop:true/false}, stop为true的时候，会停止正在播放的流
                 */
                if (null != player) {
                    // The view is hidden first, and the stream is stopped only when params parse
                    // and "stop" is "true" in any case; params that are missing or invalid just
                    // hide the view.
                    player.show(View.GONE);
                    // 尝试停止当前流
                    JSONObject jsonObject = parseParams(event.params);
                    if (null != jsonObject && "true".equalsIgnoreCase(jsonObject.optString("stop", "false"))) {
                        stopPlayer();
                    }
                } else {
                    resultStatus = resultFailure;
                }
            } else if ("destroy".equals(event.action)) {
                /**
                 * 销毁
                 */
                resultStatus = destroy();
            } else if ("play".equals(event.action)) {
                /**
                 * 播放视频,params: {url:视频的URL}
                 */
                resultStatus = playWithParams(event.params);
            } else if ("stop".equals(event.action)) {
                /**
                 * 停止当前播放
                 */
                resultStatus = stopPlayer();
            } else if ("pause".equals(event.action)) {
                /**
                 * 暂停播放
                 */
                resultStatus = setPaused(true);
            } else if ("continue".equals(event.action)) {
                /**
                 * 继续播放
                 */
                resultStatus = setPaused(false);
            } else if ("setSize".equals(event.action)) {
                /**
                 * 设置播放窗口尺寸,params: {"width":宽度, "height":高度}
                 */
                resultStatus = applySize(event.params);
            } else if ("setPosition".equals(event.action)) {
                /**
                 * 设置播放窗口位置,params: {"x":横坐标,"y":纵坐标}
                 */
                resultStatus = applyPosition(event.params);
            }

            // With no callback the result is dropped; the switch covers all three codes.
            if (null != event.cb) {
                switch (resultStatus) {
                    case resultSuccess:
                        event.cb.success();
                        break;
                    case resultParamError:
                        event.cb.error(WVResult.RET_PARAM_ERR);
                        break;
                    case resultFailure:
                        event.cb.error(WVResult.RET_FAIL);
                        break;
                }
            }

        }

        ViewGroup getContainer() {
            // The player is laid over the web view by adding it to the web view's parent; if the
            // web view is not a View, this returns null and the player is never attached.
            return (mWebView instanceof View ? (ViewGroup) ((View) mWebView).getParent() : null);
        }

        /**
         * Succeeds even when there is no player, so repeated destroys are harmless.
         */
        public int destroy() {
            if (player != null) {
                ViewGroup vg = getContainer();
                if (null != vg)
                    vg.removeView(player);
                player.show(View.GONE);
                player.destroy();
                player = null;
            }
            return resultSuccess;
        }

        private int showWithParams(String params) {
            int result = resultSuccess;
            if (null == player) {
                player = createPlayer();
            }

            if (null == player) {
                result = resultFailure;
            } else {
                // 各步骤的结果不影响显示的返回值
                applySize(params);
                applyPosition(params);
                player.show(View.VISIBLE);
                playWithParams(params);
            }

            return result;
        }

        private VCRPlayer createPlayer() {
            VCRPlayer pl = player;
            // Checks the field, not pl, so an existing player is returned as is without being
            // added again.
            if (null == player) {
                pl = new VCRPlayer(mContext);

                int w = ViewGroup.LayoutParams.MATCH_PARENT;
                int h = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Full width of the container, and height as tall as the content, until applySize
                // changes it.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);
                ViewGroup vg = getContainer();
                if (null != vg)
                    vg.addView(pl, lp);
                // Brought to the front so the player draws above the web view, and made clickable
                // so touches on it are consumed rather than passed to views beneath.
                pl.bringToFront();
                pl.setClickable(true);
            }

            return pl;
        }

        private int playWithParams(String params) {
            // Starts as a parameter error, so empty params, invalid JSON or a missing "url" key
            // all return resultParamError.
            int result = resultParamError;

            ALog.d("WVVCRPlayerPlugin", "play(): " + params);

            if (player == null) {
                result = resultFailure;
            } else if (!TextUtils.isEmpty(params)) {
                JSONObject jsonObject = parseParams(params);
                if (null != jsonObject && jsonObject.has("url")) {
                    // Made visible again, so a play after a hide shows the player.
                    player.show(View.VISIBLE);
                    // 开始播放
                    player.play(jsonObject.optString("url", null));
                    result = resultSuccess;
                }
            }
            return result;
        }

        private int stopPlayer() {
            int result;
            if (player == null) {
                result = resultFailure;
            } else {
                player.stop();
                result = resultSuccess;
            }
            return result;
        }

        private int setPaused(boolean paused) {
            int result;
            if (player == null) {
                result = resultFailure;
            } else {
                player.pause(paused);
                result = resultSuccess;
            }
            return result;
        }

        private int applySize(String params) {
            int result;
            if (player == null) {
                result = resultFailure;
            } else {
                JSONObject szObj = parseParams(params);
                if (null == szObj) {
                    result = resultParamError;
                } else {
                    int w, h;
                    try {

                        // -1 is the default and is passed on unconverted; it equals
                        // ViewGroup.LayoutParams.MATCH_PARENT. For example, {"width":100} gives a
                        // width of dp-to-px of 100 and a height of -1, while {"width":100.5}
                        // yields the text "100.5", parseInt throws, and the result is
                        // resultParamError.
                        String wStr = szObj.optString("width", "-1");
                        String hStr = szObj.optString("height", "-1");
                        int wInt = Integer.parseInt(wStr);
                        int hInt = Integer.parseInt(hStr);
                        w = wInt;
                        if (-1 != wInt)
                            w = (int) DisplayUtils.convertDp2Px(mContext, wInt);
                        h = hInt;
                        if (-1 != hInt)
                            h = (int) DisplayUtils.convertDp2Px(mContext, hInt);
                    } catch (Exception e) {
                        ALog.w("WVVCRPlayerPlugin", "setSize(): Exception: " + (null != e ? e.getMessage() : ""));
                        return resultParamError;
                    }
                    player.setSize(w, h);
                    result = resultSuccess;
                }
            }
            return result;
        }

        private int applyPosition(String params) {
            int result;
            if (player == null) {
                result = resultFailure;
            } else {
                JSONObject szObj = parseParams(params);
                if (null == szObj) {
                    result = resultParamError;
                } else {
                    int x, y;
                    try {

                        // Missing coordinates default to 0, and both values are always converted
                        // from dp to px, so 0 stays 0.
                        String xStr = szObj.optString("x", "0");
                        String yStr = szObj.optString("y", "0");
                        int xInt = Integer.parseInt(xStr);
                        int yInt = Integer.parseInt(yStr);
                        x = (int) DisplayUtils.convertDp2Px(mContext, xInt);
                        y = (int) DisplayUtils.convertDp2Px(mContext, yInt);
                    } catch (Exception e) {
                        ALog.w("WVVCRPlayerPlugin", "setPosition(): Exception: " + (null != e ? e.getMessage() : ""));
                        return resultParamError;
                    }
                    player.setPosition(x, y);
                    result = resultSuccess;
                }
            }
            return result;
        }

        private JSONObject parseParams(String params) {
            JSONObject jsonObject;
            try {
                // Any failure, such as malformed text or text that is not a JSON object, is logged
                // and turned into a null result, which the callers treat as a parameter error.
                jsonObject = new JSONObject(params);
            } catch (Exception e) {
                ALog.e("WVVCRPlayerPlugin", "parseJSONObject(): " + e.getMessage());
                jsonObject = null;
            }
            return jsonObject;
        }

    }
}

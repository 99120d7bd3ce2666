/*
 * Bridge plugin that lets a web page drive a native video player view placed beside the web view.
 * The execute methods do no work themselves: each posts an event carrying an action name, the raw
 * parameter string and the page callback on the plugin's own bus channel. The bus calls
 * onAEventVCR, which moves the event to the UI thread for the player controller. The controller
 * dispatches on the action, creates or updates the player view, and answers the callback with
 * success, parameter error or failure. initialize must run first, because it creates the channel
 * and the controller; onDestroy detaches from the bus and tears the player down.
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

/**
 * define jssdk interface, addapt from web
 */
public class VCRPlayerPlugin extends BaseJsBridgePlugin {
    /**
     * Created in initialize and set to null in onDestroy.
     */
    PlayerController controller;
    /**
     * Bus channel owned by this plugin; it is reset to 0 after detaching.
     */
    private int      channelId;

    @Override
    public void initialize(Context context, IWVWebView iwvWebView) {
        super.initialize(context, iwvWebView);

        // The execute methods post on this same channel, and the listener attached here receives
        // those events through the method named onAEventVCR, which the bus looks up by name.
        channelId = AApplication.getInstance().generateChannelID();
        AApplication.getInstance().getBus().attachListener(channelId, this, "onAEventVCR", VCREvent.class);

        controller = new PlayerController();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listener is detached before the channel is cleared, so the id passed is the one that
        // was attached.
        AApplication.getInstance().getBus().detachListener(channelId, this);
        channelId = 0;

        // The null check lets onDestroy run safely even if initialize never ran or the controller
        // was already destroyed.
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    /**
     * Registers this instance under the bridge name that pages use to reach it.
     */
    public void register(PluginRegistry pluginRegistry) {
        pluginRegistry.registerPlugin("WVAlinkVCRPlayer", this);
    }

    /**
     * Always returns true at once. The real result reaches the page later through the callback,
     * after the event has run on the UI thread. The other execute methods follow the same pattern
     * with their own action names.
     */
    public boolean executeShow(String param, WVCallBackContext callback) {
        AlinkApplication.postEvent(channelId, new VCREvent("show", param, callback));
        return true;
    }

    public boolean executeHide(String param, WVCallBackContext callback) {
        AlinkApplication.postEvent(channelId, new VCREvent("hide", param, callback));
        return true;
    }

    public boolean executeDestroy(String param, WVCallBackContext callback) {
        AlinkApplication.postEvent(channelId, new VCREvent("destroy", param, callback));
        return true;
    }

    public boolean executePlay(String param, WVCallBackContext callback) {
        AlinkApplication.postEvent(channelId, new VCREvent("play", param, callback));
        return true;
    }

    public boolean executeStop(String param, WVCallBackContext callback) {
        AlinkApplication.postEvent(channelId, new VCREvent("stop", param, callback));
        return true;
    }

    public boolean executePause(String param, WVCallBackContext callback) {
        AlinkApplication.postEvent(channelId, new VCREvent("pause", param, callback));
        return true;
    }

    public boolean executeContinue(String param, WVCallBackContext callback) {
        AlinkApplication.postEvent(channelId, new VCREvent("continue", param, callback));
        return true;
    }

    public boolean executeSetSize(String param, WVCallBackContext callback) {
        AlinkApplication.postEvent(channelId, new VCREvent("setSize", param, callback));
        return true;
    }

    public boolean executeSetPosition(String param, WVCallBackContext callback) {
        AlinkApplication.postEvent(channelId, new VCREvent("setPosition", param, callback));
        return true;
    }

    /**
     * View work has to run on the UI thread, so the event is wrapped in a runnable and passed
     * there instead of being handled here.
     */
    public void onAEventVCR(VCREvent event) {
        ThreadUtils.runOnUiThread(new VCREventRunnable(this, event));
    }

    /**
     * Owns the single player view. It is created on the first show and removed on destroy, so at
     * most one exists at a time, and every action returns one of the three result codes below.
     */
    class PlayerController {
        /**
         * The three codes are turned into a success callback, a parameter-error callback and a
         * failure callback in onVCREvent.
         */
        private final int       okCode      = 0;
        private final int       paramErrCode = 1;
        private final int       failCode    = 2;
        private VCRPlayer       player      = null;       // APP播放器视图对象

        private PlayerController() {
        }

        /**
         * The player is added to the web view's parent, next to the web view. This returns null
         * when the web view is unset or is not a View.
         */
        ViewGroup getParentGroup() {
            ViewGroup viewGroup = (ViewGroup) ((null != mWebView && (mWebView instanceof View))
                    ? ((View) mWebView).getParent() : null);
            return viewGroup;
        }

        /**
         * Detaches the view from the parent, hides it, destroys it and clears the field. With no
         * player, nothing happens and the result is still success.
         */
        public int destroy() {
            if (null != player) {
                ViewGroup viewGroup = getParentGroup();
                if (null != viewGroup) {
                    viewGroup.removeView(player);
                }
                player.show(View.GONE);
                player.destroy();
                player = null;
            }
            return okCode;
        }

        /**
         * An unknown action leaves the code at okCode and so reports success. Hide keeps the
         * player but makes it gone, and it also stops playback when the params hold "stop" equal
         * to "true" ignoring case, for example {"stop":true}, because optString turns the boolean
         * into text.
         */
        public void onVCREvent(VCREvent event) {
            if (null == event) {
                return;
            }

            ALog.d("WVVCRPlayerPlugin", "onVCREvent(): " + event.params);

            int errCode = okCode;
            if ("show".equals(event.action)) {
                errCode = show(event.params);
            } else if ("hide".equals(event.action)) {
                if (null != player) {
                    player.show(View.GONE);
                    JSONObject obj = parseJsonObject(event.params);
                    if (null != obj) {
                        String flag = obj.optString("stop", "false");
                        if ("true".equalsIgnoreCase(flag)) {
                            stop();
                        }
                    }
                } else {
                    errCode = failCode;
                }
            } else if ("destroy".equals(event.action)) {
                errCode = destroy();
            } else if ("play".equals(event.action)) {
                errCode = play2(event.params);
            } else if ("stop".equals(event.action)) {
                errCode = stop();
            } else if ("pause".equals(event.action)) {
                errCode = setPaused(true);
            } else if ("continue".equals(event.action)) {
                errCode = setPaused(false);
            } else if ("setSize".equals(event.action)) {
                errCode = setSize2(event.params);
            } else if ("setPosition".equals(event.action)) {
                errCode = setPosition2(event.params);
            }

            if (null != event.cb) {
                switch (errCode) {
                    case okCode:
                        event.cb.success();
                        break;
                    case paramErrCode:
                        event.cb.error(WVResult.RET_PARAM_ERR);
                        break;
                    case failCode:
                        event.cb.error(WVResult.RET_FAIL);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Sets the size and position, shows the view and plays, all from the same params. Their
         * result codes are discarded, so show still reports success when the url is missing or the
         * size is invalid.
         */
        private int show(String params) {
            int errCode = okCode;

            if (null == player) {
                player = createPlayer();
            }

            if (null != player) {
                /**
                 * 设置播放器尺寸和位置
                 */
                setSize2(params);
                setPosition2(params);

                /**
                 * 启动播放
                 */
                player.show(View.VISIBLE);
                play2(params);
            } else {
                errCode = failCode;
            }

            return errCode;
        }

        /**
         * The new player is added at full width and content height to the web view's parent and
         * brought to the front. If there is no parent it is still created, but it is not attached.
         * Making it clickable lets it handle its own touches.
         */
        private VCRPlayer createPlayer() {
            VCRPlayer vcrPlayer = null;
            if (null != player) {
                return player;
            } else {
                vcrPlayer = new VCRPlayer(mContext);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ViewGroup viewGroup = getParentGroup();
                if (null != viewGroup) {
                    viewGroup.addView(vcrPlayer, params);
                }

                vcrPlayer.bringToFront();
                vcrPlayer.setClickable(true);
            }
            return vcrPlayer;
        }

        /**
         * Needs a JSON object with a "url" key. An empty string, text that does not parse, or a
         * missing key gives paramErrCode; no player gives failCode.
         */
        private int play2(String params) {
            int errCode = okCode;

            ALog.d("WVVCRPlayerPlugin", "play(): " + params);

            if (null == player) {
                errCode = failCode;
            } else {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject obj = parseJsonObject(params);
                    if (null == obj || !obj.has("url")) {
                        errCode = paramErrCode;
                    } else {
                        player.show(View.VISIBLE);
                        player.play(obj.optString("url", null));
                    }
                } else {
                    errCode = paramErrCode;
                }
            }

            return errCode;
        }

        private int stop() {
            int errCode = okCode;
            if (null != player) {
                player.stop();
            } else {
                errCode = failCode;
            }
            return errCode;
        }

        /**
         * true pauses playback and false resumes it.
         */
        private int setPaused(boolean b) {
            int errCode = okCode;
            if (null != player) {
                player.pause(b);
            } else {
                errCode = failCode;
            }
            return errCode;
        }

        /**
         * Width and height are in dp and converted to px. -1, which is also the default for a
         * missing key, is passed through unconverted. Example: {"width":"200"} converts the width
         * and leaves the height at -1. A non-numeric value throws, and the method returns
         * paramErrCode without resizing.
         */
        private int setSize2(String params) {
            int errCode = okCode;
            if (null == player) {
                errCode = failCode;
            } else {
                JSONObject obj = parseJsonObject(params);
                if (null != obj) {
                    int width = -1;
                    int height = -1;
                    try {
                        int widthDp = Integer.parseInt(obj.optString("width", "-1"));
                        int heightDp = Integer.parseInt(obj.optString("height", "-1"));

                        width = -1 == widthDp ? widthDp : (int) DisplayUtils.convertDp2Px(mContext, widthDp);
                        height = -1 == heightDp ? heightDp : (int) DisplayUtils.convertDp2Px(mContext, heightDp);
                    } catch (Exception e) {
                        errCode = paramErrCode;
                        ALog.w("WVVCRPlayerPlugin", "setSize(): " + "Exception: " + (null != e ? e.getMessage() : ""));
                        return errCode;
                    }

                    player.setSize(width, height);
                } else {
                    errCode = paramErrCode;
                }
            }
            return errCode;
        }

        /**
         * Same as setSize2, but missing keys default to 0 and both values are always converted. A
         * non-numeric value returns paramErrCode without moving the view.
         */
        private int setPosition2(String params) {
            int errCode = okCode;
            if (null == player) {
                errCode = failCode;
            } else {
                JSONObject obj = parseJsonObject(params);
                if (null != obj) {
                    int x;
                    int y;
                    try {
                        int xDp = Integer.parseInt(obj.optString("x", "0"));
                        int yDp = Integer.parseInt(obj.optString("y", "0"));

                        x = (int) DisplayUtils.convertDp2Px(mContext, xDp);
                        y = (int) DisplayUtils.convertDp2Px(mContext, yDp);
                    } catch (Exception e) {
                        errCode = paramErrCode;
                        ALog.w("WVVCRPlayerPlugin", "setPosition(): " + "Exception: " + (null != e ? e.getMessage() : ""));
                        return errCode;
                    }

                    player.setPosition(x, y);
                } else {
                    errCode = paramErrCode;
                }
            }
            return errCode;
        }

        /**
         * Catches any exception from bad or missing input and returns null. Callers treat null as
         * a parameter error.
         */
        private JSONObject parseJsonObject(String params) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(params);
            } catch (Exception e) {
                ALog.e("WVVCRPlayerPlugin", "parseJSONObject(): " + e.getMessage());
            }
            return obj;
        }
    }
}

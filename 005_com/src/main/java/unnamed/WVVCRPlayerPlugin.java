/*
 * A web-view bridge plugin registered as "WVAlinkVCRPlayer" that lets page scripts control a
 * native video player. Each executeX call posts a VCREvent with an action name onto the app event
 * bus under this plugin's channel. onAEventVCR receives the event and hands it to the inner
 * controller on the UI thread. The controller creates, positions and drives a VCRPlayer view added
 * next to the web view, and reports success, a parameter error or a failure through the event's
 * callback. The channel and controller exist from initialize until onDestroy.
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

public class WVVCRPlayerPlugin extends PluginBase {

    /**
     * Bus channel set in initialize for this plugin's events. It is reset to 0 once the listener
     * is detached.
     */
    private int channelId;

    @Override
    public void initialize(Context context, IWVWebView webView) {
        super.initialize(context, webView);

        // Registers onAEventVCR on a fresh channel for VCREvent, so events posted by this plugin
        // reach only this plugin.
        channelId = AApplication.getInstance().generateChannelID();
        AApplication.getInstance().getBus().attachListener(channelId, this, "onAEventVCR", VCREvent.class);

        // The listener is attached before the controller is created. Events handled in between
        // find a null controller and are ignored by the check in onAEventVCR.
        vcrPlayerController = new VCRPlayerController();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches from the bus before the player is torn down, so no new events reach a
        // controller that has been released.
        AApplication.getInstance().getBus().detachListener(channelId, this);
        channelId = 0;

        if (vcrPlayerController != null) {
            vcrPlayerController.destroy();
            vcrPlayerController = null;
        }
    }

    @Override
    public void register(PluginManager pluginManager) {
        pluginManager.registerPlugin("WVAlinkVCRPlayer", this);
    }

    /**
     * Every executeX method returns true as soon as its event is posted. The real outcome reaches
     * the page later through the callback carried in the event.
     */
    public boolean executeShow(String params, WVCallBackContext cb) {

        AlinkApplication.postEvent(channelId, new VCREvent("show", params, cb));
        return true;
    }

    public boolean executeHide(String params, WVCallBackContext cb) {

        AlinkApplication.postEvent(channelId, new VCREvent("hide", params, cb));
        return true;
    }

    public boolean executeDestroy(String params, WVCallBackContext cb) {

        AlinkApplication.postEvent(channelId, new VCREvent("destroy", params, cb));
        return true;
    }

    public boolean executePlay(String params, WVCallBackContext cb) {

        AlinkApplication.postEvent(channelId, new VCREvent("play", params, cb));
        return true;
    }

    public boolean executeStop(String params, WVCallBackContext cb) {

        AlinkApplication.postEvent(channelId, new VCREvent("stop", params, cb));
        return true;
    }

    public boolean executePause(String params, WVCallBackContext cb) {

        AlinkApplication.postEvent(channelId, new VCREvent("pause", params, cb));
        return true;
    }

    public boolean executeContinue(String params, WVCallBackContext cb) {

        AlinkApplication.postEvent(channelId, new VCREvent("continue", params, cb));
        return true;
    }

    public boolean executeSetSize(String params, WVCallBackContext cb) {

        AlinkApplication.postEvent(channelId, new VCREvent("setSize", params, cb));
        return true;
    }

    public boolean executeSetPosition(String params, WVCallBackContext cb) {

        AlinkApplication.postEvent(channelId, new VCREvent("setPosition", params, cb));
        return true;
    }

    // bus events are not delivered on the UI thread
    public void onAEventVCR(final VCREvent event) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The controller may have been released by onDestroy before this runnable runs, so
                // a null controller is skipped.
                if (vcrPlayerController != null) {
                    vcrPlayerController.onVCREvent(event);
                }
            }
        });
    }

    /**
     * Created in initialize and set to null in onDestroy. It is read only on the UI thread,
     * through onAEventVCR.
     */
    private VCRPlayerController vcrPlayerController;

    class VCRPlayerController {

        /**
         * Result codes shared by the action handlers. onVCREvent maps them to the callback's
         * success, RET_PARAM_ERR or RET_FAIL.
         */
        private final int resultSuccess = 0;
        private final int resultParamError = 1;
        private final int resultFailure = 2;

        /**
         * Created on first "show" and cleared by destroy. Every other action reports failure while
         * it is null.
         */
        private VCRPlayer player = null;
        private VCRPlayerController() {
        }

        /**
         * Runs one event's action and answers its callback once. An action name that matches none
         * of the branches leaves the result at success, so the page still gets a success.
         */
        public void onVCREvent(VCREvent event) {
            if (event == null) {
                return;
            }
            ALog.d("WVVCRPlayerPlugin", "onVCREvent(): " + event.params);
            int result = resultSuccess;
            if ("show".equals(event.action)) {
                result = showPlayer(event.params);
            } else if ("hide".equals(event.action)) {
                // Hiding only makes the player invisible. It is also stopped when the params hold
                // "stop" set to "true", for example {"stop":"true"}. Hiding with no player is a
                // failure.
                if (player != null) {
                    player.show(View.GONE);

                    JSONObject jsonParams = parseParams(event.params);
                    if ( jsonParams != null && "true".equalsIgnoreCase(jsonParams.optString("stop", "false"))) {
                        stopPlayer();
                    }
                } else {
                    result = resultFailure;
                }
            } else if ("destroy".equals(event.action)) {
                result = destroy();
            } else if ("play".equals(event.action)) {
                result = playUrl(event.params);
            } else if ("stop".equals(event.action)) {
                result = stopPlayer();
            } else if ("pause".equals(event.action)) {
                result = pausePlayer(true);
            } else if ("continue".equals(event.action)) {
                result = pausePlayer(false);
            } else if ("setSize".equals(event.action)) {
                result = applySize(event.params);
            } else if ("setPosition".equals(event.action)) {
                result = applyPosition(event.params);
            }

            if (event.cb != null) {
                switch (result) {
                    case resultSuccess:
                        event.cb.success();
                        break;
                    case resultParamError:
                        event.cb.error(WVResult.RET_PARAM_ERR);
                        break;
                    case resultFailure:
                        event.cb.error(WVResult.RET_FAIL);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * The player is placed in the web view's parent, so it can be shown only when the web view
         * is a View that has a parent.
         */
        ViewGroup getParentView() {
            return (mWebView instanceof View) ? (ViewGroup) (((View) mWebView).getParent()) : null;
        }

        /**
         * Removes the player from the layout, hides it and releases it. It succeeds even when
         * there is no player, so a repeated destroy does no harm.
         */
        public int destroy () {
            if (player != null) {
                ViewGroup parent = getParentView();
                if (parent != null) {
                    parent.removeView(player);
                }

                player.show(View.GONE);

                player.destroy();
                player = null;
            }
            return resultSuccess;
        }

        /**
         * A missing player is created and stored in the field. Then size and position are applied,
         * the player is shown, and the url is played from the same params. The results of size,
         * position and play are ignored, so a show with bad params still reports success.
         */
        private int showPlayer(String jsonParams) {
            int result = resultSuccess;

            if (player != null || (player = ensurePlayer()) != null) {
                applySize(jsonParams);
                applyPosition(jsonParams);

                player.show(View.VISIBLE);

                playUrl(jsonParams);
            } else {
                result = resultFailure;
            }
            return result;
        }

        /**
         * Returns the existing player or a new one added to the web view's parent. It does not
         * store the new player; showPlayer stores it in the field.
         */
        private VCRPlayer ensurePlayer() {
            VCRPlayer player = this.player;

            if (player == null) {
                player = new VCRPlayer(mContext);

                // fill parent
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup parent = getParentView();
                if (parent != null) {
                    parent.addView(player, lp);
                }

                // bring player above browser
                player.bringToFront();
                player.setClickable(true);
            }

            return player;
        }

        /**
         * Starts from a parameter error. With no player the result is a failure. Empty params,
         * params that fail to parse, or params without a "url" key stay a parameter error. For
         * example, {"url":"x"} makes the player visible, plays x and returns success.
         */
        private int playUrl(String jsonParams) {
            int result = resultParamError;

            ALog.d("WVVCRPlayerPlugin", "play(): " + jsonParams);
            if (player == null) {
                result = resultFailure;
            } else if (!TextUtils.isEmpty(jsonParams)) {
                JSONObject paramsJson = parseParams(jsonParams);
                if (paramsJson != null && paramsJson.has("url")) {
                    player.show(View.VISIBLE);
                    player.play(paramsJson.optString("url", null));
                    result = resultSuccess;
                }
            }

            return result;
        }

        private int stopPlayer() {

            int result = resultSuccess;
            if (player == null) {
                result = resultFailure;
            } else {
                player.stop();
            }

            return result;
        }

        private int pausePlayer(boolean pause) {

            int result = resultSuccess;
            if (player == null) {
                result = resultFailure;
            } else {
                player.pause(pause);
            }

            return result;
        }

        /**
         * Width and height are read as integer strings in dp. A missing key gives -1, which is
         * passed through unchanged, while any other value is converted to pixels. For example,
         * {"width":"200"} converts 200 dp and leaves height at -1. A non-integer value such as
         * "12.5" makes parseInt throw, and the method returns a parameter error.
         */
        private int applySize(String jsonParams) {
            int result = resultSuccess;

            if (player == null) {
                result = resultFailure;
            } else {
                JSONObject paramsJson = parseParams(jsonParams);
                if (paramsJson == null) {
                    result = resultParamError;
                } else {
                    int width;
                    int height;
                    try {
                        width = Integer.parseInt(paramsJson.optString("width", "-1"));
                        height = Integer.parseInt(paramsJson.optString("height", "-1"));

                        if (-1 != width) {
                            width = (int) DensityUtils.convertDp2Px(mContext, width);
                        }

                        if (-1 != height) {
                            height = (int) DensityUtils.convertDp2Px(mContext, height);
                        }
                    } catch (Exception e) {
                        ALog.w("WVVCRPlayerPlugin", "setSize(): Exception: " + (e != null ? e.getMessage() : ""));
                        return resultParamError;
                    }

                    player.setSize(width, height);
                }
            }

            return result;
        }

        /**
         * x and y default to 0 and are always converted from dp to pixels, so {"x":"10"} places
         * the player at 10 dp across and 0 down. A non-integer value gives a parameter error.
         */
        private int applyPosition(String jsonParams) {
            int result = resultSuccess;

            if (player == null) {
                result = resultFailure;
            } else {
                JSONObject paramsJson = parseParams(jsonParams);
                if (paramsJson == null) {
                    result = resultParamError;
                } else {
                    int x;
                    int y;
                    try {
                        x = Integer.parseInt(paramsJson.optString("x", "0"));
                        y = Integer.parseInt(paramsJson.optString("y", "0"));

                        x = (int) DensityUtils.convertDp2Px(mContext, x);
                        y = (int) DensityUtils.convertDp2Px(mContext, y);
                    } catch (Exception e) {
                        ALog.w("WVVCRPlayerPlugin", "setPosition(): Exception: " + (e != null ? e.getMessage() : ""));
                        return resultParamError;
                    }

                    player.setPosition(x, y);
                }
            }

            return result;
        }

        /**
         * Any exception while parsing, including malformed text, is logged and gives null. Callers
         * treat null as a parameter error or as no params.
         */
        private JSONObject parseParams(String params) {
            JSONObject result = null;
            try {
                result = new JSONObject(params);
            } catch (Exception e) {
                ALog.e("WVVCRPlayerPlugin", "parseJSONObject(): " + e.getMessage());
            }
            return result;
        }
    }
}

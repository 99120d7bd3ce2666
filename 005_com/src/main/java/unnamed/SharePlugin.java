/*
 * Implements the "AlinkShare" bridge plugin. show opens a bottom sheet of share platforms, and the
 * chosen platform goes to a ShareHandler that performs the share and answers the page's callback.
 * shareParams carries the parsed JSON from show to afterGetPlatform and is cleared when the share
 * ends. shareDialog and shareHandler hold the current dialog and share, so that hide and
 * onActivityResult can reach them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.share.ShareListener;
import com.aliyun.alink.page.share.ShareDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SharePlugin extends PluginBase {
    private ShareDialog shareDialog;
    private ShareHandler shareHandler;
    private Map<String, Object> shareParams;

    @Override
    public void register(PluginManager pluginManager) {
        pluginManager.registerPlugin("AlinkShare", this);
    }

    public boolean executeShow(String param, final WVCallBackContext callbackContext) {
        // ShareDialog and the later Activity cast need an Activity, so any other context fails the
        // call at once, though it still returns true.
        if (!(mContext instanceof Activity)) {
            callbackContext.error();
            return true;
        }
        shareParams = JSON.parseObject(param);
        // The listener captures this local copy and writes it back on a pick. A chosen platform
        // therefore shares this call's parameters even if another show has replaced shareParams
        // since.
        final Map<String, Object> params = shareParams;
        ShareDialog shareDialog = new ShareDialog(mContext);
        shareDialog.setShareListener(generatePlatforms(mContext), new ShareDialog.SharePlatformSelectedListener() {
            @Override
            public void onPlatformListener(SharePlatform sharePlatform) {
                SharePlugin.this.shareDialog = null;
                // A null platform counts as cancellation and is reported as an error with the
                // message "cancelled".
                if (sharePlatform == null) {
                    callbackContext.error("{\"message\":\"cancelled\"}");
                } else {
                    shareParams = params;
                    afterGetPlatform(sharePlatform, callbackContext);
                }
            }
        });
        shareDialog.showAtBottom();
        this.shareDialog = shareDialog;
        return true;
    }

    public boolean executeHide(String param, WVCallBackContext callbackContext) {
        if (this.shareDialog != null && this.shareDialog.isShowing()) {
            this.shareDialog.dismiss();
            this.shareDialog = null;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while a share is pending; success and error both clear the
        // handler.
        if (this.shareHandler != null) {
            this.shareHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void afterGetPlatform(SharePlatform platform, final WVCallBackContext callbackContext) {
        ShareHandler shareHandler = new ShareHandler();
        // Relies on mContext being an Activity, which executeShow checks before any platform can
        // be chosen.
        shareHandler.share((Activity) mContext, platform, this.shareParams, new ShareListener() {
            @Override
            public void onShareSuccess(String platform) {
                SharePlugin.this.shareHandler = null;
                shareParams = null;
                callbackContext.success(String.format(Locale.ENGLISH, "{\"platform\":\"%s\",\"message\":\"success\"}", platform));
            }

            @Override
            public void onShareError(String platform, int reason) {
                SharePlugin.this.shareHandler = null;
                shareParams = null;
                // The reason goes in as a bare number; platform "p" with reason 3 gives
                // {"platform":"p","message":"failed","code":3}.
                callbackContext.error(String.format(Locale.ENGLISH, "{\"platform\":\"%s\",\"message\":\"failed\",\"code\":%d}", platform, Integer.valueOf(reason)));
            }
        });
        this.shareHandler = shareHandler;
    }

    public static List<SharePlatform> generatePlatforms(Context context) {
        // Returns three platforms in this fixed order, each prepared with the context before it is
        // added.
        List<SharePlatform> list = new ArrayList<>(3);
        SharePlatform weiXinCircleShare = new WeiXinCircleShare();
        weiXinCircleShare.prepare(context);
        list.add(weiXinCircleShare);
        SharePlatform weiXinShare = new WeiXinShare();
        weiXinShare.prepare(context);
        list.add(weiXinShare);
        SharePlatform sinaShare = new SinaShare();
        sinaShare.prepare(context);
        list.add(sinaShare);
        return list;
    }
}

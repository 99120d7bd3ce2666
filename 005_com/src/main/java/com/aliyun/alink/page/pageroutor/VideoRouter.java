/*
 * Opens a video player for addresses that begin with a fixed alink prefix, treating the rest of
 * the address as the video's location. isValidURL checks the prefix. generateIntent(String) builds
 * a ModelBean of type ALINK and passes its uri to the overload, which picks a MIME type from the
 * file extension.
 */
package com.aliyun.alink.page.pageroutor;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.aliyun.alink.page.pageroutor.bean.ModelBean;
import com.aliyun.alink.page.pageroutor.bean.RouterResult;

public class VideoRouter implements ISubRouter {
    public static final String NAME = "VideoRouter";
    private static final String TAG = NAME;
    private static final String VIDEO_URL = "alink://p.player.example/play_video?url=";

    @Override
    public boolean isValidURL(String uri) {
        // The prefix test is case-sensitive.
        if (!TextUtils.isEmpty(uri) && uri.startsWith(VIDEO_URL)) {
            return true;
        }
        return false;
    }


    @Override
    public RouterResult generateIntent(String uri) {
        RouterResult result = null;
        if (!isValidURL(uri)) {
            return result;
        }
        result = new RouterResult();
        result.modelBean = getOldModelBean(uri);
        result.intent = generateIntent(result.modelBean.uri, result.modelBean.type);
        return result;
    }

    public Intent generateIntent(String uri, String type) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        // replace removes every occurrence of the prefix, leaving the embedded video address.
        String videoUrl = uri.replace(VIDEO_URL, "");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Extensions are compared in lower case, so a path ending in .MP4 gets video/mp4. An
        // address with anything after the extension, such as a query, matches no branch and yields
        // null, though generateIntent(String) still returns a non-null result holding that null.
        if (videoUrl.toLowerCase().endsWith(".mp4")) {
            intent.setDataAndType(Uri.parse(videoUrl), "video/mp4");
        } else if (videoUrl.toLowerCase().endsWith(".3gp")) {
            intent.setDataAndType(Uri.parse(videoUrl), "video/3gp");
        } else if (videoUrl.toLowerCase().endsWith(".mov")) {
            intent.setDataAndType(Uri.parse(videoUrl), "video/mov");
        } else if (videoUrl.toLowerCase().endsWith(".wmv")) {
            intent.setDataAndType(Uri.parse(videoUrl), "video/wmv");
        } else {
            return null;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static ModelBean getOldModelBean(String uri) {
        ModelBean bean = new ModelBean();
        bean.uri = uri;
        bean.type = "ALINK";
        bean.pt = -1;
        return bean;
    }
}

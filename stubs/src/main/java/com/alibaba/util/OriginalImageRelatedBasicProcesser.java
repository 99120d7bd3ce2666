// Stand-in for the instant-messaging SDK utilities: only the members this project calls.
package com.alibaba.util;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.mobileim.lib.model.message.Message;

import java.util.Map;

/**
 * Tags pictures sent at original size: the upload gets "original"="1" and the message's extra
 * data gets "originalPic":1. Pictures are sent at original size when
 * {@link IMUtilConfig#sSendOriginalImage} is on.
 */
public class OriginalImageRelatedBasicProcesser {
    public static void uploadFileAddParamIfIsOriginalImage(Object imageMsg, Map<String, String> params) {
        if (imageMsg != null && params != null && IMUtilConfig.sSendOriginalImage) {
            params.put("original", "1");
        }
    }

    public static void generateExtDataToTagOriginalPicMessage(Object msg, JSONObject extData) throws JSONException {
        if (msg != null && extData != null && IMUtilConfig.sSendOriginalImage) {
            extData.put("originalPic", 1);
        }
    }

    /** A network picture whose address asks for the original: "original=1" in its query. */
    public static boolean isURLAndMeansWantToShowOriginal(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"))
                && url.matches(".*[?&]original=1(&.*)?");
    }

    /**
     * Fits a picture message to the send resolution: sent at original size, its preview is the
     * full picture itself.
     */
    public static void reworkImageMessageBySendImageResolutionType(Object sentMsg, Message target) {
        if (sentMsg != null && target != null && IMUtilConfig.sSendOriginalImage
                && target.getContent() != null) {
            target.setPreviewUrl(target.getContent());
        }
    }

    /** The thumbnail address for a picture shown at the given size: "thumb_width"/"thumb_height" added. */
    public static String generateNewSizeThumnailImageUrl(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "thumb_width=" + width + "&thumb_height=" + height;
    }
}

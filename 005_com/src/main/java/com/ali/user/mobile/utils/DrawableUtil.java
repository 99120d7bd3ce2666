/*
 * Downloads an image from a URL and decodes it into a Drawable, returning null for an empty URL or
 * when opening or decoding fails.
 */
package com.ali.user.mobile.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import unnamed.ClassRefAnchor;
import unnamed.CommitReporter;

public class DrawableUtil {

    public DrawableUtil() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public static Drawable getDrawableFromUrl(String url) {
        Drawable drawable = null;
        if (!TextUtils.isEmpty(url)) {
            InputStream inputStream = null;
            try {
                // The stream is opened on the calling thread, so this call blocks until the
                // network responds or fails.
                inputStream = new URL(url).openStream();
                drawable = Drawable.createFromStream(inputStream, "");
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure is printed and then reported as a failed image check-code fetch
                // through both the analytics event and the commit reporter, after which null is
                // returned.
                Utils.sendUT("Event_RefreshImgCheckCodeFail", null);
                CommitReporter.instance.commitFail("Page_EmailReg", "getImgCheckCode",
                    "checkcode_500", "图形验证码获取失败");
            } finally {
                // The stream is closed even after a failure; an error while closing is only
                // printed and does not change the result.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return drawable;
    }

}

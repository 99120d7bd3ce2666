// Stand-in for the single sign-on SDK: only the members this project calls.
package com.taobao.android.ssologinwrapper.remote;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/** Fetches an account's photo. */
public class RemoteImageRequest {
    /** The picture at the URL, or null when it can't be had. */
    public Bitmap getBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Holds a static timestamp, lastPushTime, which starts at 0 and is shared by all callers. It also
 * declares two callbacks that report either a String message or a List on success, or a throwable
 * on failure.
 */
package com.galsaza.service;

import java.util.List;

public class MusicPushHelper
{
    public static long lastPushTime = 0L;

    public static abstract interface IDownloadToastMessageListener {
        void onSuccess(String message);

        void onFailed(Throwable throwable);
    }

    public static abstract interface OnGetKeyMappingListener {
        void onSuccess(List list);

        void onFailed(Throwable throwable);
    }
}

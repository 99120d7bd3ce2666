/*
 * Receives MTOP xcommand events, logs each non-null event's value, and hands the event to a
 * ConfigXcmdTask on the global scheduled executor, so onEvent itself does no further work. The
 * task gets this listener along with the event, and parseValue turns a value string into an
 * XcmdValue holding a cdn URL, md5 and resource id.
 */
package com.taobao.orange.xcmd;

import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.taobao.orange.util.OLog;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.xcommand.NewXcmdEvent;
import mtopsdk.mtop.xcommand.NewXcmdListener;

import unnamed.ClassRefAnchor;
import unnamed.ConfigXcmdTask;
import unnamed.GlobalExecutors;

public class ConfigXcmdListener implements IMTOPDataObject, NewXcmdListener {


    private static final String XCMD_VALUE_SEPARATE = "&";
    private static final String TAG = "ConfigXcmdListener";

    public ConfigXcmdListener() {
        // never taken; only keeps a reference to the anchor class
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    public void onEvent(NewXcmdEvent event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if(event == null){
            OLog.e(TAG, "oXcmd null");
            return;
        }

        OLog.i(TAG,null,"onEvent",event.getValue());

        // The event is handled off the calling thread; the task holds both this listener and the
        // event.
        GlobalExecutors.getScheduledExecutor().execute(new ConfigXcmdTask(this,event));

    }


    /**
     * Returns null for a null or empty value; otherwise splits on '&' and keeps, for each piece,
     * the text after the first '=' (the whole piece if it has no '='). E.g. "cdn=a&md5=b" gives
     * cdnUrl "a", md5 "b", resourceId null.
     */
    public final XcmdValue parseValue(String value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        XcmdValue xcmdValue = null;
        if (TextUtils.isEmpty(value)) {

            OLog.e(TAG, "parseValue value null");
        } else {
            String[] split = value.split(XCMD_VALUE_SEPARATE);
            if (split != null) {
                xcmdValue = new XcmdValue();
                for (String str : split) {
                    if (str != null) {
                        String substring = str.substring(str.indexOf("=") + 1);
                        // Keys are matched by prefix, so "cdnX=a" also sets cdnUrl, and a later
                        // piece with the same key overwrites an earlier one.
                        if (str.startsWith("cdn")) {
                            xcmdValue.cdnUrl = substring;
                        } else if (str.startsWith("md5")) {
                            xcmdValue.md5 = substring;
                        } else if (str.startsWith("resourceId")) {
                            xcmdValue.resourceId = substring;
                        }
                    }
                }


            }
        }
        return xcmdValue;
    }

    public static class XcmdValue {
        public String cdnUrl;
        public String resourceId;
        public String md5;

        XcmdValue() {
            // never taken; only keeps a reference to the anchor class
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }

        @Override
        public String toString() {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            StringBuilder stringBuilder = new StringBuilder();

            // No separator goes between fields, giving e.g. cdn=aresourceId=nullmd5=b.
            stringBuilder.append("cdn").append("=").append(this.cdnUrl);

            stringBuilder.append("resourceId").append("=").append(this.resourceId);

            stringBuilder.append("md5").append("=").append(this.md5);

            return stringBuilder.toString();
        }
    }
}

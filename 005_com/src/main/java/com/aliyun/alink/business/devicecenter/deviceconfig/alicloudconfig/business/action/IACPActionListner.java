/*
 * Callback interface for named actions, their status changes and events, with two enums that map
 * statuses and identifier kinds to lowercase strings; only the identifier kind can be parsed back
 * from its string.
 */
package com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.action;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public interface IACPActionListner {
    public enum ACPActionStatus {
        onExecution,
        onComplete,
        onFailed;
        /**
         * Passing null throws NullPointerException from the switch; note that onFailed maps to
         * "fail", not "failed".
         */
        public static String getString(ACPActionStatus status) {
            String strStatus = null;
            switch (status) {
                case onExecution:
                    strStatus = "execution";
                    break;
                case onComplete:
                    strStatus = "complete";
                    break;
                case onFailed:
                    strStatus = "fail";
                    break;
            }
            return strStatus;
        }
    }

    public enum ACPEventCompleteType {
        UUID,
        MAC,
        SN;
        /**
         * A null type throws NullPointerException, as in ACPActionStatus.getString.
         */
        public static String getString(ACPEventCompleteType type) {
            String strType = null;
            switch (type) {
                case UUID:
                    strType = "uuid";
                    break;
                case MAC:
                    strType = "mac";
                    break;
                case SN:
                    strType = "sn";
                    break;
            }
            return strType;
        }
        /**
         * Inverse of getString using exact, case-sensitive matching, so "UUID", an unknown string,
         * an empty string or null all yield null rather than an exception.
         */
        public static ACPEventCompleteType getType(String strType) {
            ACPEventCompleteType type = null;
            if(!TextUtils.isEmpty(strType)) {
                if (strType.equals("uuid")) {
                    type =  UUID;
                } else if (strType.equals("mac")) {
                    type = MAC;
                } else if (strType.equals("sn")) {
                    type = SN;
                }
            }
            return type;
        }
    }

    /**
     * Reports a named action's progress; obj is passed through untyped.
     */
    public void onAction(String actionName, ACPActionStatus status, Object obj);
    public void onActionEvent(String eventName, JSONObject jresult, Object callbackObject);
    /**
     * Delivers the identifier's kind together with its value.
     */
    public void onCompleteEvent(ACPEventCompleteType type,String id);




}

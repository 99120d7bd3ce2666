/*
 * Event that either asks the manager to run an action or reports that provisioning completed,
 * depending on which constructor builds it; type records which one. Action events fill actionID,
 * params and extParams, while completion events fill completeType and completeResult and leave the
 * rest null. The nested enums convert these types to and from the strings used in the config and
 * result JSON.
 */
package com.aliyun.alink.business.provision.alicloudconfig.business;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import unnamed.BaseEvent;

public class ACPEventEvent extends BaseEvent {
    public String actionID = null;
    public String completeResult = null;
    public ACPEventCompleteType completeType = null;
    public Object extParams = null;
    public JSONObject params = null;
    public ACPEventType type = null;

    public enum ACPEventType {
        ACTION,
        COMPLETE;

        /**
         * Returns the same uppercase names that appear as "event" values in an action's status
         * JSON.
         */
        public static String getString(ACPEventType type) {
            String str = null;
            switch (type) {
                case ACTION:
                    str = "ACTION";
                    break;
                case COMPLETE:
                    str = "COMPLETE";
                    break;
            }
            return str;
        }
    }

    public enum ACPEventCompleteType {
        UUID,
        MAC,
        SN;

        /**
         * Gives the lowercase key used both in an action's completion JSON and in the final
         * success JSON.
         */
        public static String getString(ACPEventCompleteType type) {
            String str = null;
            switch (type) {
                case UUID:
                    str = "uuid";
                    break;
                case MAC:
                    str = "mac";
                    break;
                case SN:
                    str = "sn";
                    break;
            }
            return str;
        }

        /**
         * Inverse of getString for exact lowercase matches only; null, empty or any other string,
         * such as "MAC", yields null.
         */
        public static ACPEventCompleteType getType(String str) {
            ACPEventCompleteType localCompleteType = null;
            if (!TextUtils.isEmpty(str)) {
                if (str.equals("uuid")) {
                    localCompleteType = UUID;
                } else if (str.equals("mac")) {
                    localCompleteType = MAC;
                } else if (str.equals("sn")) {
                    localCompleteType = SN;
                }
            }
            return localCompleteType;
        }
    }

    /**
     * Action request: actionID names the configured action to run, params are merged into its
     * params, and extParams replaces its extras when non-null.
     */
    public ACPEventEvent(String actionID, JSONObject params, Object extParams) {
        this.type = ACPEventType.ACTION;
        this.actionID = actionID;
        this.params = params;
        this.extParams = extParams;
    }

    /**
     * Completion: completeResult is the value reported under the key named by type.
     */
    public ACPEventEvent(ACPEventCompleteType type, String completeResult) {
        this.type = ACPEventType.COMPLETE;
        this.completeType = type;
        this.completeResult = completeResult;
    }
}

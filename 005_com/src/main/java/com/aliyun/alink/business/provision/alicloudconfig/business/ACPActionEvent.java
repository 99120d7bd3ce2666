/*
 * Event carrying an action's id, its lifecycle status and an optional extra object. getString maps
 * each status to the lowercase key ("execution", "complete", "fail") under which an action's
 * status JSON lists its follow-up events.
 */
package com.aliyun.alink.business.provision.alicloudconfig.business;

import unnamed.BaseEvent;

public class ACPActionEvent extends BaseEvent {
    public Object extObj;
    public String id;
    public ACPActionStatus status;

    public enum ACPActionStatus {
        onExecution,
        onComplete,
        onFailed;

        /**
         * A null type throws in the switch rather than returning null.
         */
        public static String getString(ACPActionStatus type) {
            String str = null;
            switch (type) {
                case onExecution:
                    str = "execution";
                    break;
                case onComplete:
                    str = "complete";
                    break;
                case onFailed:
                    str = "fail";
                    break;
            }
            return str;
        }
    }

    public ACPActionEvent(String id, ACPActionStatus status, Object extObj) {
        this.id = id;
        this.status = status;
        this.extObj = extObj;
    }
}

/*
 * String codes that name what to do with a call's result: success, alert, toast, H5 page, check
 * code or other.
 */
package com.ali.user.mobile.rpc;

import unnamed.ClassRefAnchor;

public class ResultActionType {
    public final static String SUCCESS = "SUCCESS";

    public final static String ALERT = "ALERT";

    public final static String TOAST = "TOAST";

    public final static String H5 = "H5";

    /**
     * The value is CHECKCODE, with no underscore, so compare against this constant rather than a
     * typed-out name.
     */
    public final static String CHECK_CODE = "CHECKCODE";

    public final static String OTHER = "OTHER";

    public ResultActionType() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

}

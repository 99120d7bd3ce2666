// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.channel;

/** Kinds the IM SDK names. */
public class YWEnum {
    /** Which resolution of an image message is shown. */
    public enum ShowImageResolutionType {
        ORIGINAL_IMAGE
    }

    /** Which resolution of an image is sent. */
    public enum SendImageResolutionType {
        ORIGINAL_IMAGE
    }
}

// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.channel;

/** Enumerations of the IM layer. */
public class YWEnum {

    /** Which resolution of an image message to show. */
    public enum ShowImageResolutionType {
        ORIGINAL_IMAGE
    }
}

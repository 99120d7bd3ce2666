// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** The body of an app-defined message; a transparent one (flag 1) is data for the app, not shown to the user. */
public class YWCustomMessageBody extends YWMessageBody {
    private int transparentFlag;

    public int getTransparentFlag() {
        return transparentFlag;
    }

    public void setTransparentFlag(int transparentFlag) {
        this.transparentFlag = transparentFlag;
    }
}

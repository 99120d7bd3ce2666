package com.aliyun.alink.page.guide.event;

/**
 * Whether a device's model takes feedback (its support page), or the error message of the query.
 */
public class GuideFeedBackEvent extends GuideBaseEvent {
    private boolean supportFlag;

    public GuideFeedBackEvent() {
    }

    public GuideFeedBackEvent(String msg) {
        super(msg);
    }

    public boolean isSupportFlag() {
        return supportFlag;
    }

    public void setSupportFlag(boolean supportFlag) {
        this.supportFlag = supportFlag;
    }
}

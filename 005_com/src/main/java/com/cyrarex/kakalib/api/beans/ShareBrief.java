/*
 * Stores a share id, a time string and a type string exactly as given; nothing is parsed,
 * validated or defaulted.
 */
package com.cyrarex.kakalib.api.beans;

import java.io.Serializable;

/**
 * 分享摘要信息
 */
public class ShareBrief implements Serializable {
    private static final long serialVersionUID = 3456231553793196546L;
    private String shareId;
    /**
     * Text rather than a date type, so comparing times requires parsing it first.
     */
    private String gmtTime;
    private String type;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getGmtTime() {
        return gmtTime;
    }

    public void setGmtTime(String gmtTime) {
        this.gmtTime = gmtTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}

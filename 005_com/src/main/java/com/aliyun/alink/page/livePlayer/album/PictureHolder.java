/*
 * Serializable record for one picture: its id, full and thumbnail URLs, a timestamp and a mutable
 * selection flag, all kept in public fields.
 */
package com.aliyun.alink.page.livePlayer.album;

import java.io.Serializable;

public final class PictureHolder implements Serializable {
    public PictureHolder(
            final String id,
            final String url,
            final String thUrl,
            final long timeStamp) {
        // Pictures built without a selection flag start unselected.
        this(id,url,thUrl,timeStamp,false);
    }
    public PictureHolder(
            final String id,
            final String url,
            final String thUrl,
            final long timeStamp,final boolean selected) {
        this.id = id;
        this.url = url;
        this.thumbnailUrl = thUrl;
        this.timeStamp = timeStamp;
        this.selected = selected;
    }

    public boolean selected;
    public String id;
    public String url;
    public String thumbnailUrl;
    public long timeStamp;
}

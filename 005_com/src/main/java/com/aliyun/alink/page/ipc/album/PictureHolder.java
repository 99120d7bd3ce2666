/*
 * Holds one album picture's URL, id, thumbnail URL, timestamp, selection flag and optional
 * encryption fields as a serializable value with public, mutable fields. The four-argument
 * constructor delegates to the full one, so every instance is filled through a single path.
 */
package com.aliyun.alink.page.ipc.album;

import java.io.Serializable;

public final class PictureHolder implements Serializable {
    public String url;
    public String id;
    public String thumbnailUrl;
    public long timeStamp;
    /**
     * Set to false whenever the four-argument constructor is used.
     */
    public boolean selected;
    // 用于多媒体消息加密.
    public String encryptVersion;
    public String encryptKey;
    public String encryptIv;
    public String encryptBytes;

    public PictureHolder(final String id, final String url, final String thumbnailUrl, final long timeStamp, final boolean selected,
                         final String encryptVersion, final String encryptKey, final String encryptIv, final String encryptBytes) {
        this.id = id;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.timeStamp = timeStamp;
        this.encryptVersion = encryptVersion;
        this.encryptKey = encryptKey;
        this.encryptIv = encryptIv;
        this.encryptBytes = encryptBytes;
        this.selected = selected;
    }

    public PictureHolder(final String id, final String url, final String thumbnailUrl, final long timeStamp) {
        // Delegates with selected as false and all four encryption fields as null.
        this(id, url, thumbnailUrl, timeStamp, false, null, null, null, null);
    }

}

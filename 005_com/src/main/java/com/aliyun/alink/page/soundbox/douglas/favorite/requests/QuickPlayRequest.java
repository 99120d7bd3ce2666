/*
 * Builds a DRequest with sub-method quickPlay that carries an item id, a collection id, an
 * audition type and a uuid. Each chainable setter writes one paramMap entry.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;

public class QuickPlayRequest extends DRequest {
    /**
     * Candidate values for setAuditionType, which stores whatever int it is given without checking
     * it against these.
     */
    public static final int AUDITION_TYPE_AUDIO = 3;
    public static final int AUDITION_TYPE_SINGLES = 4;
    public static final int AUDITION_TYPE_MUSIC_ALBUM = 1;
    public static final int AUDITION_TYPE_MUSIC_COLLECTION = 1;

    {
        setSubMethod("quickPlay");
    }

    public QuickPlayRequest setItemId(long value) {
        paramMap.put("itemId", value);
        return this;
    }

    public QuickPlayRequest setCollectionId(long value) {
        paramMap.put("collectionId", value);
        return this;
    }

    public QuickPlayRequest setAuditionType(int type) {
        paramMap.put("auditionType", type);
        return this;
    }

    public QuickPlayRequest setUUID(String uuid) {
        paramMap.put("uuid", uuid);
        return this;
    }
}

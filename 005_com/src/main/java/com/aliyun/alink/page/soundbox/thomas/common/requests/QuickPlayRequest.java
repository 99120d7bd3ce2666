/*
 * Builds a quickPlay request. Chainable setters write the item id, collection id, audition type
 * and device uuid into the inherited parameter map.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.pnf.dex2jar2;

public class QuickPlayRequest extends TRequest {
    public static final int AUDITION_TYPE_AUDIO = 3;
    public static final int AUDITION_TYPE_SINGLES = 4;
    public static final int AUDITION_TYPE_MUSIC_ALBUM = 1;
    public static final int AUDITION_TYPE_MUSIC_COLLECTION = 1;
    public static final int AUDITION_TYPE_MUSIC_RADIO = 5;

    public QuickPlayRequest() {
        setSubMethod("quickPlay");
    }

    public QuickPlayRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);
        return this;
    }

    public QuickPlayRequest setCollectionId(long collectionId) {
        paramMap.put("collectionId", collectionId);
        return this;
    }

    /**
     * Stores the type as given, with no range check, so callers pass one of the AUDITION_TYPE_
     * constants above.
     */
    public QuickPlayRequest setAuditionType(int type) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("auditionType", type);
        return this;
    }

    public QuickPlayRequest setUUID(String uuid) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("uuid", uuid);
        return this;
    }
}

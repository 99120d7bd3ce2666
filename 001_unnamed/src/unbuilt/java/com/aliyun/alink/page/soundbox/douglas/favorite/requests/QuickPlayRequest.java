/*
 * Builds a quickPlay request whose chained setters each store one value in paramMap under itemId,
 * collectionId, auditionType or uuid, without checks. A later call to the same setter overwrites
 * the earlier value, and keys never set are simply absent.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;

public class QuickPlayRequest extends DRequest {

    public static final int AUDITION_TYPE_MUSIC_COLLECTION = 1;
    public static final int AUDITION_TYPE_MUSIC_ALBUM = 1;
    public static final int AUDITION_TYPE_AUDIO = 3;
    public static final int AUDITION_TYPE_SINGLES = 4;

    public QuickPlayRequest() {
        setSubMethod("quickPlay");
    }

    public QuickPlayRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);
        return this;
    }
    public QuickPlayRequest setCollectionId(long collctionId){
        paramMap.put("collectionId",collctionId);
        return this;
    }

    /**
     * @param auditionType 见 AUDITION_TYPE_* 常量
     */
    public QuickPlayRequest setAuditionType(int auditionType) {
        paramMap.put("auditionType",auditionType);
        return this;
    }

    /**
     * 设置 uuid
     */
    public QuickPlayRequest setUUID(String uuid){
        paramMap.put("uuid",uuid);
        return this;
    }

}

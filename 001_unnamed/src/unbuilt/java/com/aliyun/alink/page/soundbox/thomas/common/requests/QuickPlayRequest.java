/*
 * Builds a quickPlay sub-request. Its chaining setters write itemId, collectionId, auditionType
 * and uuid straight into the inherited paramMap, and each call overwrites that key's earlier
 * value.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

public class QuickPlayRequest extends TRequest{

    /**
     * Values intended for setAuditionType.
     */
    public static final int AUDITION_TYPE_MUSIC_ALBUM=1;   //音乐专辑试听
    public static final int AUDITION_TYPE_MUSIC_COLLECTION = 1;   //音乐audio集合试听
    public static final int AUDITION_TYPE_AUDIO=3;   //非音乐检索
    public static final int AUDITION_TYPE_SINGLES=4;   //音乐搜索的Singles
    public static final int AUDITION_TYPE_MUSIC_RADIO =5;//音乐电台搜索

    public QuickPlayRequest() {
        setSubMethod("quickPlay");
    }

    public QuickPlayRequest setItemId(long id) {
        paramMap.put("itemId", id);
        return this;
    }

    public QuickPlayRequest setCollectionId(long id) {
        paramMap.put("collectionId", id);
        return this;
    }

    public QuickPlayRequest setAuditionType(int id) {
        paramMap.put("auditionType", id);
        return this;
    }

    public QuickPlayRequest setUUID(String uuid) {
        paramMap.put("uuid", uuid);
        return this;
    }

}

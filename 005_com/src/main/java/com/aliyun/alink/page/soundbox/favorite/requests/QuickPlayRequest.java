package com.aliyun.alink.page.soundbox.favorite.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;

/**
 * 音频快速播放
 */
public class QuickPlayRequest extends DRequest {

    public static final int AUDITION_TYPE_MUSIC_ALBUM = 1;
    /**
     * This has the same value as AUDITION_TYPE_MUSIC_ALBUM, so the server cannot tell the two
     * apart.
     */
    public static final int AUDITION_TYPE_MUSIC_COLLECTION = 1;
    public static final int AUDITION_TYPE_AUDIO = 3;
    public static final int AUDITION_TYPE_SINGLES = 4;

    public QuickPlayRequest() {
        setSubMethod("quickPlay");
    }

    /**
     * 音频 id
     * @param itemId id
     * @return  self
     */
    public QuickPlayRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);
        return this;
    }

    /**
     * 专辑Id
     * @param collectionId id
     * @return  self
     */
    public QuickPlayRequest setCollectionId(long collectionId) {
        paramMap.put("collectionId", collectionId);
        return this;
    }

    /**
     * 音频类型
     * @param auditionType type
     * @return  self
     */
    public QuickPlayRequest setAuditionType(int auditionType) {
        // Expected to be one of the AUDITION_TYPE constants; the value is not checked.
        paramMap.put("auditionType", auditionType);
        return this;
    }

    /**
     * 设备唯一标识
     * @param uuid uuid
     * @return  self
     */
    public QuickPlayRequest setUUID(String uuid) {
        // A null uuid is stored as given.
        paramMap.put("uuid", uuid);
        return this;
    }
}

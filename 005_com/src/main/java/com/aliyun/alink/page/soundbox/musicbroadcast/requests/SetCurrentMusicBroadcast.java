/*
 * Chainable request under the setCurrentMusicBroadcast sub-method that picks the current broadcast
 * by id and provider. A play value of 1 is always among its parameters.
 */
package com.aliyun.alink.page.soundbox.musicbroadcast.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;

public class SetCurrentMusicBroadcast extends DRequest {
    public SetCurrentMusicBroadcast() {
        setSubMethod("setCurrentMusicBroadcast");
        // Every new request already carries play=1, so callers need not call setPlay.
        setPlay();
    }

    public SetCurrentMusicBroadcast setId(long id) {
        this.paramMap.put("id", id);
        return this;
    }

    public SetCurrentMusicBroadcast setProvider(long provider) {
        this.paramMap.put("provider", provider);
        return this;
    }

    public SetCurrentMusicBroadcast setPlay() {
        this.paramMap.put("play", 1);
        return this;
    }
}

/*
 * Builds a setCurrentMusicBroadcast request whose parameters go into paramMap through setters that
 * return this for chaining.
 */
package com.aliyun.alink.page.soundbox.douglas.musicbroadcast.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.pnf.dex2jar2;

public class SetCurrentMusicBroadcast extends DRequest {
    public SetCurrentMusicBroadcast() {
        this.setSubMethod("setCurrentMusicBroadcast");
        // Calling setPlay here means each new request already carries play=1 before id or provider
        // are added.
        this.setPlay();
    }

    public SetCurrentMusicBroadcast setId(long id) {
        paramMap.put("id", id);
        return this;
    }

    /**
     * The argument is stored under the provider key, not the id key, despite its name.
     */
    public SetCurrentMusicBroadcast setProvider(long id) {
        paramMap.put("provider", id);
        return this;
    }

    public SetCurrentMusicBroadcast setPlay() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("play", 1);
        return this;
    }
}

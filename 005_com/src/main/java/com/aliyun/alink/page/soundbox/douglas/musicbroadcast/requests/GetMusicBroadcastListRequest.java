/*
 * Builds a request for the getMusicBroadcastList sub-method and names MusicBroadcastList as its
 * context, with an optional provider filter written into the inherited paramMap.
 */
package com.aliyun.alink.page.soundbox.douglas.musicbroadcast.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.modules.MusicBroadcastList;
import com.pnf.dex2jar2;

public class GetMusicBroadcastListRequest extends DRequest {
    public GetMusicBroadcastListRequest() {
        this.setSubMethod("getMusicBroadcastList");
        this.setContext(MusicBroadcastList.class);
    }

    /**
     * A null provider sends the literal "all" rather than an id, so the key is present after any
     * call; it is absent only when this method is never called.
     */
    public GetMusicBroadcastListRequest setProvider(Provider provider) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (null != provider) {
            paramMap.put("provider", provider.getId());
        } else {
            paramMap.put("provider", "all");
        }
        return this;
    }
}

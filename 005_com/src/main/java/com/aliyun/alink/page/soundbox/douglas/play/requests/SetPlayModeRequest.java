/*
 * Builds a setPlayMode request through three chained setters, each putting one parameter (channel
 * id, item id or play mode) into paramMap and returning this.
 */
package com.aliyun.alink.page.soundbox.douglas.play.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.pnf.dex2jar2;

public class SetPlayModeRequest extends DRequest {

    public SetPlayModeRequest() {
        this.setSubMethod("setPlayMode");
    }

    public SetPlayModeRequest setChannelId(long channelId) {
        this.paramMap.put("channelId", channelId);
        return this;
    }

    public SetPlayModeRequest setItemId(long itemId) {
        this.paramMap.put("itemId", itemId);
        return this;
    }

    /**
     * playMode is stored as the given int, and this method checks no range.
     */
    public SetPlayModeRequest setPlayMode(int playMode) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        this.paramMap.put("playMode", playMode);
        return this;
    }
}

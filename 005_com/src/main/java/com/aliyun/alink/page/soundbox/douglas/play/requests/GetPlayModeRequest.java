/*
 * Builds a getPlayMode request whose parameters come from a RunningItem: the constructor sets the
 * sub-method, and setItem then fills the parameters.
 */
package com.aliyun.alink.page.soundbox.douglas.play.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RunningItem;
import com.pnf.dex2jar2;

public class GetPlayModeRequest extends DRequest {

    public GetPlayModeRequest() {
        super();
        this.setSubMethod("getPlayMode");
    }

    /**
     * Copies channel id, item id, collection id and item type from the item into paramMap, then
     * returns this for chaining; a null item throws NullPointerException.
     */
    public GetPlayModeRequest setItem(RunningItem item) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("channelId", item.getChannelId());
        paramMap.put("itemId", item.getId());
        paramMap.put("collectionId", item.getCollectionId());
        paramMap.put("itemType", item.getItemType());
        return this;
    }
}

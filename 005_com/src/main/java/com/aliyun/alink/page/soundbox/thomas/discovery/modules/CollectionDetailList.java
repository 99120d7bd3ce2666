/*
 * Holds one page of collection detail entries along with the channel id and user-channel flag that
 * go with them.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;

import java.util.List;

public class CollectionDetailList extends TModuleList {
    public List<CollectionDetail> datas;
    public long channelId;
    public boolean isUserChannel;

    /**
     * Returns the datas field itself as the generic module list, so the result is null until datas
     * is assigned.
     */
    @Override
    public List<? extends TModule> getData() {
        return datas;
    }
}

/*
 * Holds a list of collection entries together with the direct, provider-code and tag-code strings.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;

import java.util.List;

public class CollectionList extends TModuleList{
    public List<Collection> datas;

    public String direct;
    public String provider; // provider code
    public String tag; // tag code;

    /**
     * Returns the datas field itself as the generic module list, so the result is null until datas
     * is assigned.
     */
    @Override
    public List<? extends TModule> getData() {
        return datas;
    }
}

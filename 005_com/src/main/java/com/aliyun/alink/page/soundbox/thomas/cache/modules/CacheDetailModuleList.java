/*
 * Carries a list of cache entries and hands it out through getData as the generic module list.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;

import java.util.List;

public class CacheDetailModuleList extends TModuleList {
    public List<CacheDetail> datas;

    /**
     * Returns the field itself, so the result is null when datas was never set.
     */
    @Override
    public List<? extends TModule> getData() {
        return datas;
    }
}

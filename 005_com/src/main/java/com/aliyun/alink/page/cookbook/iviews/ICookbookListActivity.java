/*
 * Callback interface that receives cookbook list results: a fresh list, an appended next page, the
 * model config, page config, filter data, and the separate load-failure and bad-network signals.
 */
package com.aliyun.alink.page.cookbook.iviews;

import com.aliyun.alink.page.cookbook.models.CookbookFilterModel;
import com.aliyun.alink.page.cookbook.models.CookbookItemModel;
import com.aliyun.alink.page.cookbook.models.CookbookListPageConfigModel;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;

import java.util.List;

public interface ICookbookListActivity {
    void refreshList(List<CookbookItemModel> dataList);

    void addNextPageData(List<CookbookItemModel> dataList);

    void loadModelConfigSucc(CookbookModelConfig model);

    void loadPageConfigResult(CookbookListPageConfigModel config);

    void refreshFilterData(CookbookFilterModel filters);

    void loadFail();

    void badNet();
}

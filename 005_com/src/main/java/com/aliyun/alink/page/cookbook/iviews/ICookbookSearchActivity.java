/*
 * Callback interface for search results with a total count, further search pages, and default
 * lists of hot items, recent items and recent keywords.
 */
package com.aliyun.alink.page.cookbook.iviews;

import com.aliyun.alink.page.cookbook.models.CookbookItemModel;

import java.util.List;

public interface ICookbookSearchActivity {
    void searchActionResult(boolean suc, List<CookbookItemModel> models, int total);

    void searchNextPageResult(boolean suc, List<CookbookItemModel> models);

    void refreshDefaultList(boolean suc, List<CookbookItemModel> hotModels, List<CookbookItemModel> recentModels, List<String> recentKeywords);
}

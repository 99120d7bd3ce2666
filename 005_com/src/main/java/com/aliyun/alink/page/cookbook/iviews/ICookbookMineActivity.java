/*
 * Callback interface for loading a personal cookbook list by type, paging with a hasNext flag, and
 * reporting the outcome of a deletion.
 */
package com.aliyun.alink.page.cookbook.iviews;

import com.aliyun.alink.page.cookbook.models.CookbookMineItemModel;

import java.util.List;

public interface ICookbookMineActivity {
    void loadDataWithTypeResult(boolean success, List<CookbookMineItemModel> models, boolean hasNext);

    void nextPageResult(boolean success, List<CookbookMineItemModel> models, boolean hasNext);

    void deleteCBResult(boolean success, CookbookMineItemModel model);
}

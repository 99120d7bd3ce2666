/*
 * Callback interface with ten methods for handing detail-page results to an implementer: the
 * parsed detail and comment models, operation banner links, the running state, whether
 * customization is allowed, the model config, favorite mark and unmark outcomes, login state, load
 * failure and scheduling parameters.
 */
package com.aliyun.alink.page.cookbook.iviews;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.page.cookbook.models.sns.CookbookDetailCommentModel;

public interface ICookbookDetailActivity {
    void refreshUI(CookbookDetailModel model);
    void refreshCommentUI(CookbookDetailCommentModel model);
    void refreshOperationUI(String imgUrl,String jumpUrl);
    void runResult(boolean isRunning);
    void toCustomize(boolean customize, String productKey, String deviceName, String icon);
    void loadModelConfigSucc(CookbookModelConfig model);

    void markFavoriteAppResult(boolean favorite);
    void unMarkFavoriteAppResult(boolean favorite);
    void getUserContextResult(boolean isLogin);
    void loadFail();
    void getAppSchedulingParamsResult(boolean success, int counts, long lastModifyTime, long scheduleTime);
}

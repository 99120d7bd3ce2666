/*
 * Callback interface through which a caller receives four kinds of result: a loaded model config,
 * a running state, scheduling parameters and the adjustable attribute list.
 */
package com.aliyun.alink.page.cookbook.iviews;

import com.aliyun.alink.page.cookbook.models.CookbookDetailAdjustAttr;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;

import java.util.List;

public interface ICookbookAdjustActivity {

    void loadModelConfigSucc(CookbookModelConfig model);

    void runResult(boolean isRunning);

    void getAppSchedulingParamsResult(boolean success, int counts, long lastModifyTime, long scheduleTime);

    void getAppAdjustableAttributeResult(List<CookbookDetailAdjustAttr> attrs);
}

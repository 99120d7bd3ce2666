/*
 * Declares the calls that other code makes on an upgrade guide screen: drawing house layouts or
 * tips, reporting a data migration outcome, showing errors, toasts and loading state, and
 * navigating onward.
 */
package com.aliyun.alink.page.upgradeguide;

import com.aliyun.alink.page.upgradeguide.viewdata.HouseViewData;

import java.util.List;

public interface IUpgradeGuideView {
    void renderingEditHouseLayout();
    void renderingHouseListLayout(List<HouseViewData> houseList);
    void renderingTips(String tips);
    /**
     * Receives the data migration outcome together with a group id and an inner flag.
     */
    void onDataMigrationResult(boolean success, String groupId, boolean inner);
    void showErrorLayout(String message);
    void showToast(String message);
    void skip2GuideRoomActivity(String groupId);
    void skipUpgradeGuide();
    void setIsFinish(boolean isFinish);
    void setLoading(boolean loading);
}

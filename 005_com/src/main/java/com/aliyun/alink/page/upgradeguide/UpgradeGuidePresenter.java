/*
 * Drives the upgrade guide screen: it checks whether the home data was already upgraded, and if so
 * skips the guide. Otherwise it loads the house list and shows either that list or a form to
 * create a house. It then creates a house or migrates devices into a group, reporting each result
 * back to the attached view. attcah must run first, because every request method checks
 * upgradeBusiness, which only attcah creates. State kept across calls is the created houseId,
 * which later createHouse calls reuse, and hasHouses, which decides how a failed migration is
 * shown.
 */
package com.aliyun.alink.page.upgradeguide;

import android.text.TextUtils;

import com.aliyun.alink.page.upgradeguide.business.UpgradeGuideCallBack;
import com.aliyun.alink.page.upgradeguide.business.pojo.UnllocatedDevice;
import com.aliyun.alink.page.upgradeguide.viewdata.HouseViewData;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.DeviceRoomCache;
import unnamed.UpgradeGuideBusiness;

/**
 * Callbacks read view through the outer instance when the result arrives, so they act on whichever
 * view is attached at that moment, not the one present when the request started.
 */
public class UpgradeGuidePresenter {

    private IUpgradeGuideView view;
    private UpgradeGuideBusiness upgradeBusiness;
    /**
     * Stays empty until createHouse gets a non-empty id back; from then on createHouse skips the
     * network call.
     */
    private String houseId;
    /**
     * Starts true and becomes false only when the house list comes back empty;
     * bindBatchDeviceToGroup uses it to choose between a toast and the error layout on failure.
     */
    private boolean hasHouses = true;

    /**
     * The business object is created only once, so attaching a new view keeps the same
     * UpgradeGuideBusiness.
     */
    public void attcah(IUpgradeGuideView view) {
        ALog.i("UpgradeGuidePresenter", "attcah: ");
        this.view = view;
        if (upgradeBusiness == null) {
            upgradeBusiness = new UpgradeGuideBusiness();
        }
    }

    public void requestHomeUpdateState() {
        ALog.d("UpgradeGuidePresenter", "requestHomeUpdateState: ");
        if (upgradeBusiness != null) {
            view.setLoading(true);
            upgradeBusiness.checkHomeUpdate(new UpgradeGuideCallBack<Boolean>() {
                @Override
                public void onResult(boolean success, Boolean data, String message) {
                    UpgradeGuidePresenter.this.view.setLoading(false);
                    // A null result counts as not upgraded: data null gives false, which leads to
                    // requestHistoryHouseData.
                    boolean updateState = data != null ? data : false;
                    // True means the home data is already upgraded, so the guide is skipped and no
                    // house list is requested.
                    if (updateState) {
                        if (UpgradeGuidePresenter.this.view != null) {
                            UpgradeGuidePresenter.this.view.skipUpgradeGuide();
                        }
                    } else {
                        requestHistoryHouseData();
                    }
                }
            });
        }
    }

    /**
     * The result goes into the shared DeviceRoomCache.unallocatedDevices, which GuideRoomPresenter
     * later reads for room counts and for the upgrade request.
     */
    public void requestFindUnallocated() {
        if (upgradeBusiness != null) {
            view.setLoading(true);
            upgradeBusiness.requestUnllocated(new UpgradeGuideCallBack<List<UnllocatedDevice>>() {
                @Override
                public void onResult(boolean success, List<UnllocatedDevice> data, String message) {
                    ALog.d("UpgradeGuidePresenter", "requestFindUnallocated callback");
                    UpgradeGuidePresenter.this.view.setLoading(false);

                    // On failure the cache keeps its previous value and setIsFinish is not called
                    // at all.
                    if (success) {
                        DeviceRoomCache.unallocatedDevices = data;
                        // A null or empty list marks the guide finished, because there is nothing
                        // left to assign; one or more devices gives false.
                        if (DeviceRoomCache.unallocatedDevices == null
                                || DeviceRoomCache.unallocatedDevices.size() == 0) {
                            UpgradeGuidePresenter.this.view.setIsFinish(true);
                        } else {
                            UpgradeGuidePresenter.this.view.setIsFinish(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * The callback receives the success flag and whether the message equals "already_done"; a null
     * callback only clears the loading state.
     */
    public void requestHouseReload(String groupId, final OnReloadDone callback) {
        if (upgradeBusiness != null) {
            view.setLoading(true);
            upgradeBusiness.requestHouseReload(groupId, new UpgradeGuideCallBack<List<UnllocatedDevice>>() {
                @Override
                public void onResult(boolean success, List<UnllocatedDevice> data, String message) {
                    ALog.d("UpgradeGuidePresenter", "requestFindUnallocated callback");
                    UpgradeGuidePresenter.this.view.setLoading(false);
                    if (callback != null) {
                        callback.callback(success, "already_done".equals(message));
                    }

                }
            });
        }
    }


    /**
     * 请求历史家庭数据
     */
    public void requestHistoryHouseData() {
        ALog.i("UpgradeGuidePresenter", "requestHistoryHouseData: ");
        if (upgradeBusiness != null) {
            view.setLoading(true);
            upgradeBusiness.requestHouseList(new UpgradeGuideCallBack<List<HouseViewData>>() {
                @Override
                public void onResult(boolean success, List<HouseViewData> data, String message) {

                    //回调时候判断是否被释放
                    // The view is read into a local before the loading call, so a view released
                    // during the request ends the callback here.
                    IUpgradeGuideView view = UpgradeGuidePresenter.this.view;
                    if (view == null) {
                        return;
                    }
                    view.setLoading(false);

                    // Three outcomes: a failure shows the error layout with the message; an empty
                    // or null list clears hasHouses and shows the create form, because a house
                    // must be made; otherwise the list is rendered.
                    if (!success) {
                        view.showErrorLayout(message);
                    } else if (data == null || data.size() == 0) {
                        hasHouses = false;
                        //没有家庭，必须新建
                        view.renderingEditHouseLayout();
                    } else {
                        view.renderingHouseListLayout(data);
                    }
                }
            });
        }
    }

    /**
     * 创建家庭，带有加入过家庭的判断
     *
     * @param name 家庭名称
     */
    public void createHouse(final String name) {
        ALog.i("UpgradeGuidePresenter", "createHouse: name = " + name);
        view.setLoading(true);
        // With no cached houseId a creation request is sent; with one, for example after an
        // earlier success, the room screen opens at once with that id.
        if (TextUtils.isEmpty(houseId)) {
            if (upgradeBusiness != null) {
                upgradeBusiness.createHouse(name, new UpgradeGuideCallBack<String>() {
                    @Override
                    public void onResult(boolean success, String data, String message) {
                        UpgradeGuidePresenter.this.view.setLoading(false);
                        // Success alone is not enough: a successful call with an empty id falls
                        // into the failure branch.
                        if (success && !TextUtils.isEmpty(data)) {
                            UpgradeGuidePresenter.this.houseId = data;
                            UpgradeGuidePresenter.this.view.skip2GuideRoomActivity(houseId);
                        } else {
                            if (UpgradeGuidePresenter.this.view != null) {
                                // houseId is still unset here, since this branch only runs when no
                                // id was cached; the already-done flag is taken from data, not
                                // message.
                                UpgradeGuidePresenter.this.view.onDataMigrationResult(success, houseId, "already_done".equals(data));//创建失败了 就回调没有完成
                                UpgradeGuidePresenter.this.view.showToast("创建家失败");
                            }
                        }
                    }
                });
            }
        } else {
            view.setLoading(false);
            view.skip2GuideRoomActivity(houseId);
        }
    }

    /**
     * Sends the group together with the cached unallocated devices, so requestFindUnallocated
     * should have filled the cache; the already-done flag comes from data.
     */
    public void upgradeWithRoom(final String groupId) {
        ALog.i("UpgradeGuidePresenter", "upgradeWithRoom");
        if (upgradeBusiness != null) {
            view.setLoading(true);
            upgradeBusiness.upgradewithroom(groupId, DeviceRoomCache.unallocatedDevices, new UpgradeGuideCallBack<String>() {
                @Override
                public void onResult(boolean success, String data, String message) {
                    UpgradeGuidePresenter.this.view.setLoading(false);
                    if (UpgradeGuidePresenter.this.view != null) {
                        UpgradeGuidePresenter.this.view.onDataMigrationResult(success, groupId, "already_done".equals(data));
                    }
                }
            });
        }
    }


    /**
     * 将绑定的设备批量归并至对应的分组下
     */
    public void bindBatchDeviceToGroup(final String groupId) {
        ALog.i("UpgradeGuidePresenter", "bindBatchDeviceToGroup: ");
        if (upgradeBusiness != null) {
            // No loading state is toggled here. After reporting the result, a failure is shown as
            // a toast when houses existed, and as the error layout when the house list was empty.
            upgradeBusiness.updateHomeData(groupId, new UpgradeGuideCallBack<String>() {
                @Override
                public void onResult(boolean success, String data, String message) {
                    if (UpgradeGuidePresenter.this.view != null) {
                        UpgradeGuidePresenter.this.view.onDataMigrationResult(success, groupId, "already_done".equals(data));

                        if (!success && hasHouses) {
                            UpgradeGuidePresenter.this.view.showToast(message);
                        } else if (!success) {
                            UpgradeGuidePresenter.this.view.showErrorLayout(message);
                        }
                    }
                }
            });
        }
    }


    /**
     * state is true when the reload message equals "already_done".
     */
    public interface OnReloadDone {
        void callback(boolean success, boolean state);
    }
}

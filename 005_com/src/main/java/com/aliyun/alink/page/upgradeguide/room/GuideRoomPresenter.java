/*
 * Loads the group's rooms through an mtop request tagged with context 1 and parses the response
 * into RoomInfo objects kept in DeviceRoomCache.rooms. It counts the cached unallocated devices
 * per room and pushes the tips and room list to the view. upgradeWithRoom hands the migration
 * result back to the UI thread. destroy drops the activity, the view and the mtop listener.
 */
package com.aliyun.alink.page.upgradeguide.room;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.upgradeguide.business.UpgradeGuideCallBack;
import com.aliyun.alink.page.upgradeguide.business.pojo.UnllocatedDevice;

import java.util.List;

import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeRoomListRequest;

import unnamed.DeviceRoomCache;
import unnamed.ThreadUtils;
import unnamed.UpgradeGuideBusiness;
import unnamed.RoomInfo;

public class GuideRoomPresenter implements MTopBusiness.IListener {


    private UpgradeGuideBusiness upgradeBusiness;

    public interface IGuideRoomActivityManager {
        void setRoomList(List<RoomInfo> roomInfos);

        void setLoading(boolean state);

        void setTips(int num);

        void onDataMigrationResult(boolean success, String groupId, boolean alreadyDone);
    }

    Activity activity;
    IGuideRoomActivityManager view;
    String groupId;


    private MTopBusiness mtopBusiness = null;

    /**
     * The room request starts inside the constructor, so the view must be ready to take setLoading
     * and setRoomList calls before this returns.
     */
    public GuideRoomPresenter(Activity act, IGuideRoomActivityManager v) {
        activity = act;
        view = v;

        mtopBusiness = new MTopBusiness(this);

        if (upgradeBusiness == null) {
            upgradeBusiness = new UpgradeGuideBusiness();
        }
        loadGroupId();
        initData();
    }

    private void loadGroupId() {
        groupId = activity.getIntent().getStringExtra("group_id");
    }

    private void initData() {
        requestRoomList();
    }

    /**
     * Does nothing until unallocatedDevices is cached. Example: devices with room ids "", "r1" and
     * "r1" and rooms r1 and r2 give tips of 1, r1 with 2 devices and r2 with 0.
     */
    public void calculateData() {
        if (DeviceRoomCache.unallocatedDevices != null) {

            int fackRoomNum = 0;
            for (UnllocatedDevice unllocatedDevice : DeviceRoomCache.unallocatedDevices) {
                if (TextUtils.isEmpty(unllocatedDevice.getRoomId())) {
                    fackRoomNum++;
                }
            }
            view.setTips(fackRoomNum);
            if (DeviceRoomCache.rooms != null) {
                for (RoomInfo roomInfo : DeviceRoomCache.rooms) {
                    int num = 0;
                    for (UnllocatedDevice unllocatedDevice : DeviceRoomCache.unallocatedDevices) {

                        // A device whose room id is null never matches, because equals(null) is
                        // false.
                        if (roomInfo.getRoomId().equals(unllocatedDevice.getRoomId())) {
                            num++;
                        }
                    }
                    roomInfo.setDeviceNum(num);
                }
                // Before the room response arrives, rooms is null and only the tips are updated.
                view.setRoomList(DeviceRoomCache.rooms);
            }
        }

    }


    private void requestRoomList() {
        view.setLoading(true);
        MtopAlinkHomeRoomListRequest room_list_request = new MtopAlinkHomeRoomListRequest();
        room_list_request.setGroupId(groupId);
        // The 1 passed here is the request context that onSuccess switches on.
        mtopBusiness.request(room_list_request, 1);
    }

    private void handleRoomListResponse(MTopResponse mTopResponse) {
        // A response missing data leaves the cache and the view unchanged.
        if (mTopResponse != null && mTopResponse.data != null && mTopResponse.data.data != null) {
            DeviceRoomCache.rooms = JSONArray.parseArray(mTopResponse.data.data.toString(), RoomInfo.class);
            view.setRoomList(DeviceRoomCache.rooms);
            // calculateData then fills in the device counts and, when unallocated devices are
            // cached, pushes the list a second time.
            calculateData();
        }
    }


    public void upgradeWithRoom(final String groupId) {
        if (upgradeBusiness != null) {
            view.setLoading(true);
            upgradeBusiness.upgradewithroom(groupId, DeviceRoomCache.unallocatedDevices, new UpgradeGuideCallBack<String>() {
                @Override
                public void onResult(final boolean success, final String data, String message) {
                    // The result is posted to the UI thread before the view is touched, and the
                    // null check skips it after destroy.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (GuideRoomPresenter.this.view != null) {
                                GuideRoomPresenter.this.view.setLoading(false);
                                GuideRoomPresenter.this.view.onDataMigrationResult(success, groupId, "already_done".equals(data));
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        view.setLoading(false);
        // Only context 1, the room list request, is handled; any other tag only clears loading.
        switch ((Integer) mTopResponse.reqContext) {

            case 1:
                handleRoomListResponse(mTopResponse);
                break;
        }
    }


    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        // A failure only hides the loading indicator; no message is shown.
        view.setLoading(false);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    /**
     * Afterwards the presenter no longer holds the activity or view, and it is detached as the
     * mtop listener.
     */
    public void destroy() {
        activity = null;
        view = null;
        mtopBusiness.setListener(null);
        mtopBusiness = null;
    }
}

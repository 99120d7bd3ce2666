/*
 * Screen for the room-assignment step: it reads the group_id extra, shows the group's rooms in a
 * three-column grid, and starts the upgrade when the confirm button is pressed. GuideRoomPresenter
 * fetches and counts the data and calls back through IGuideRoomActivityManager. On success the
 * screen records a per-user flag in preferences, stores the group id, navigates onward and
 * finishes itself. The back key is swallowed, so the user leaves only through a finished upgrade.
 */
package com.aliyun.alink.page.upgradeguide.room;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.HomeGroupStore;
import unnamed.ResourceIds;
import unnamed.RoomInfo;

public class GuideRoomActivity extends AActivity implements View.OnClickListener, GuideRoomPresenter.IGuideRoomActivityManager {


    @InjectView("upgrade_guide_room_house_list")
    RecyclerView roomListView;

    GuideRoomListAdapter adapter;
    @InjectView("upgrade_guide_room_loading")
    ALoadView2 loadingView;

    @InjectView("upgrade_guide_guide_room_confirm")
    View confirmButton;

    @InjectView("upgrade_guide_guide_room_tips")
    TextView tipsView;

    GuideRoomPresenter presenter;

    String groupId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(ResourceIds.layout.activity_upgrade_guide_room);
        super.onCreate(savedInstanceState);
        // initRoomList runs before initPresenter because the presenter's constructor starts the
        // room request, and its later setRoomList call needs the adapter.
        loadGroupId();
        initRoomList();
        initPresenter();

    }


    private void loadGroupId() {
        groupId = getIntent().getStringExtra("group_id");
    }

    /**
     * Device counts are recomputed from the shared cache each time the screen returns, which also
     * covers the first display after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            presenter.calculateData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view reference means a late upgrade callback finds a null view
        // and does not reach this finished activity.
        presenter.destroy();
    }


    private void initPresenter() {
        presenter = new GuideRoomPresenter(this, this);
    }

    private void initRoomList() {
        if (adapter == null) {
            adapter = new GuideRoomListAdapter(this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            roomListView.setLayoutManager(gridLayoutManager);
            roomListView.setAdapter(adapter);
            roomListView.addItemDecoration(new GuideRoomItemDecoration());
        }
        confirmButton.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.id.upgrade_guide_guide_room_confirm) {
            //开始升级
            presenter.upgradeWithRoom(groupId);
        }
    }


    @Override
    public void setRoomList(List<RoomInfo> roomInfos) {
        adapter.setRoomList(roomInfos);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setLoading(boolean state) {
        if (loadingView != null) {
            if (state) {
                loadingView.showLoading();
            } else {
                loadingView.hide();
            }
        }
    }

    @Override
    public void setTips(int num) {
        if (tipsView != null) {
            // num is the number of cached devices without a room id, as counted by
            // GuideRoomPresenter.calculateData.
            tipsView.setText(getString(ResourceIds.string.guide_device_room_tips, num));
        }
    }

    @Override
    public void onDataMigrationResult(boolean success, String groupId, boolean alreadyDone) {

        // A result that arrives while the activity is finishing is ignored.
        if (isFinishing()) {
            return;
        }


        if (success) {
            // alreadyDone only suppresses the success toast; the flag is still written, the group
            // is still saved, and the screen still navigates away.
            if (!alreadyDone) {
                showToast("数据迁移成功");
            }
            // Writes "true" under KEY_DATA_UPDATE_ plus the user id, skipped when no user id is
            // available. An exception is only logged, so navigation still happens.
            String userId = LoginBusiness.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                try {
                    SharedPreferences sharedPref = getSharedPreferences("KEY_SHARE_FILENAME", MODE_PRIVATE);
                    if (sharedPref != null) {
                        sharedPref.edit().putString("KEY_DATA_UPDATE_" + userId, "true").commit();
                    }
                } catch (Exception e) {
                    ALog.e("GuideRoomActivity", "onDeviceBindResult: ", e);
                }
            }
            // The group id is set in the static store and persisted before navigating, so the next
            // page sees it.
            HomeGroupStore.groupId = groupId;
            HomeGroupStore.saveCurrentGroupId(this, groupId);
            ARouter.navigate(GuideRoomActivity.this, "https://h5.m.taobao.com/app/alinkcenter/app.html");
            finish();

        } else {
            // On failure the screen stays open, so confirm can be pressed again.
            showToast("数据迁移失败，请重新尝试");


        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}

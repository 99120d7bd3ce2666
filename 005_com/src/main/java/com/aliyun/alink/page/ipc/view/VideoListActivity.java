/*
 * Shows a device's recorded videos in two tabs, a cloud list and a TF list, for the device whose
 * "uuid" comes in the launching intent; an empty uuid closes the screen at once. Both list
 * fragments are built in onCreate, but only the cloud one is put into the container here. One
 * VideoListClickListener2 gets every click and works on the activity through the static accessors
 * at the bottom of the class. Two separate markers hold the selected tab: cloudTabSelected, set by
 * selectTab and checked by setRightButtonVisibility, and selectedTabId, set only through
 * setSelectedTabId and checked by dispatchChooseEvent.
 */
package com.aliyun.alink.page.ipc.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.ipc.video.BaseVideoListFragment;
import com.aliyun.alink.page.ipc.video.CloudVideoListFragment;
import com.aliyun.alink.page.ipc.video.TFVideoListFragment;

import unnamed.ResourceIds.Color2;
import unnamed.ResourceIds.Drawable2;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.StringIds;
import unnamed.ResourceIds.ViewIds;
import unnamed.VideoListClickListener2;

public class VideoListActivity extends CommonActivity implements BaseVideoListFragment.Host {

    /**
     * 设备的uuid
     */
    private String uuid;
    /**
     * 设备的拉流宽高
     */
    private String ratio;

    /**
     * True only while index 0 was the last index applied by selectTab; while it is false,
     * setRightButtonVisibility does nothing.
     */
    private boolean cloudTabSelected = true;

    private BaseVideoListFragment cloudVideoFragment;
    private BaseVideoListFragment tfVideoFragment;

    private View cloudVideoTab;
    private View tfVideoTab;

    /**
     * Holds a view id, not a tab index; it starts on the cloud tab id to match the selectTab(0)
     * call at the end of onCreate.
     */
    private int selectedTabId = ViewIds.ipc_cloud_video_tab;

    //标记云闪播视频列表点击编辑按钮后进入编辑模式
    private boolean editMode;

    /**
     * Also serves the back and right buttons, not only the two tabs.
     */
    private View.OnClickListener tabClickListener = new VideoListClickListener2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is attached before super.onCreate runs; the inherited actionBarReturn,
        // rightButton and titleView are used only after that call.
        setContentView(Layout.ipc_history_videolist);
        super.onCreate(savedInstanceState);

        cloudVideoTab = findViewById(ViewIds.ipc_cloud_video_tab);
        tfVideoTab = findViewById(ViewIds.ipc_TF_video_tab);

        editMode = false;

        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        ratio = intent.getStringExtra("ratio");

        // A missing or empty uuid returns before any listener or fragment is set up, so both
        // fragment fields stay null; a null ratio is passed on as it is.
        if (TextUtils.isEmpty(uuid)) {
            finish();
            return;
        }

        actionBarReturn.setOnClickListener(tabClickListener);
        // 列表选择
        rightButton.setOnClickListener(tabClickListener);
        titleView.setText(StringIds.ipc_video_list);

        cloudVideoFragment = CloudVideoListFragment.newInstance(uuid, ratio);
        // The TF fragment is not shown yet; the click listener can reach it through
        // getRightFragment.
        tfVideoFragment = TFVideoListFragment.newInstance(uuid);

        tfVideoTab.setOnClickListener(tabClickListener);
        cloudVideoTab.setOnClickListener(tabClickListener);

        // The first fragment replaces anything restored in the container; later tab switches also
        // use replace on the same container.
        getFragmentManager()
                .beginTransaction()
                .replace(ViewIds.ipc_video_container, cloudVideoFragment)
                .commitAllowingStateLoss();

        selectTab(0);
    }

    /**
     * Index 1 selects the TF tab and hides the right button with INVISIBLE, so it keeps its space;
     * index 0 selects the cloud tab and shows the button with the select text. Any other index
     * changes nothing. The selected tab gets white text on its selected background, and the other
     * tab gets color_00C7B2 text.
     */
    private void selectTab(int index) {
        if (index == 1) {
            cloudTabSelected = false;

            rightButton.setVisibility(View.INVISIBLE);

            cloudVideoTab.setBackgroundResource(Drawable2.ipc_left_tab_background);
            ((TextView) cloudVideoTab).setTextColor(getResources().getColor(Color2.color_00C7B2));

            tfVideoTab.setBackgroundResource(Drawable2.ipc_right_tab_selected_background);
            ((TextView) tfVideoTab).setTextColor(Color.WHITE);
        } else if (index == 0) {
            cloudTabSelected = true;

            rightButton.setText(StringIds.ipc_album_select);
            rightButton.setVisibility(View.VISIBLE);

            cloudVideoTab.setBackgroundResource(Drawable2.ipc_left_tab_selected_background);
            ((TextView) cloudVideoTab).setTextColor(Color.WHITE);

            tfVideoTab.setBackgroundResource(Drawable2.ipc_right_tab_background);
            ((TextView) tfVideoTab).setTextColor(getResources().getColor(Color2.color_00C7B2));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void dispatchChooseEvent(boolean editMode) {
        // Only the cloud fragment receives choose events; which tab counts is decided by
        // selectedTabId, not by cloudTabSelected.
        if (selectedTabId == ViewIds.ipc_cloud_video_tab) {
            cloudVideoFragment.handleVideoChooseEvent(editMode);
        } else if (selectedTabId == ViewIds.ipc_TF_video_tab) {
        }
    }

    /**
     * 修改右边按钮可见性(VISIBLE,INVISIBLE隐藏但占空间GONE),
     * 防止用户使用视频列表多选时，右上角被点击后被隐藏编辑和完成还保留着视频多选状态
     */
    public void setRightButtonVisibility(int visibility) {
        // Only the three View visibility constants are accepted, and only while the cloud tab is
        // selected. Each accepted call resets the button text and sends false to the cloud
        // fragment, which ends its multi-select state; the editMode field is left as it is.
        if ((visibility == View.VISIBLE || View.INVISIBLE == visibility || View.GONE == visibility)
                && cloudTabSelected) {
            rightButton.setText(StringIds.ipc_album_select);
            rightButton.setVisibility(visibility);
            dispatchChooseEvent(false);
        }
    }

    /**
     * These static accessors take the activity as an argument so that code outside the class can
     * read and set its private state.
     */
    public static int getSelectedTabId(VideoListActivity activity) {
        return activity.selectedTabId;
    }

    public static void setSelectedTabId(VideoListActivity activity, int value) {
        activity.selectedTabId = value;
    }

    public static BaseVideoListFragment getLeftFragment(VideoListActivity activity) {
        return activity.cloudVideoFragment;
    }

    public static BaseVideoListFragment getRightFragment(VideoListActivity activity) {
        return activity.tfVideoFragment;
    }

    public static boolean isEditMode(VideoListActivity activity) {
        return activity.editMode;
    }

    public static void setEditMode(VideoListActivity activity, boolean value) {
        activity.editMode = value;
    }

    /**
     * This only restyles the tabs; it does not swap the fragment in the container.
     */
    public static void setCurrentPage(VideoListActivity activity, int index) {
        activity.selectTab(index);
    }

    public static void notifyEditMode(VideoListActivity activity, boolean editMode) {
        activity.dispatchChooseEvent(editMode);
    }
}

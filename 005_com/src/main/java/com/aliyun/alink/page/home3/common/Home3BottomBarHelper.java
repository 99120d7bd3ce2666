/*
 * Drives the home screen's bottom bar. init finds the bar container in the activity, gives every
 * HomeBarItemView child the same click listener, marks the requested item selected, and, for
 * AActivity hosts, subscribes to FirmwareUpgradeEvent on the application bus under a newly
 * generated channel id. Each event is posted to the UI thread, where the market item's count view
 * shows or hides a red dot. onResume shows or hides the room list item based on login and group
 * state. onDestory unsubscribes and clears the activity so later events are dropped. init must run
 * before onResume, because updateRoomBtn uses the activity and room item it stores.
 */
package com.aliyun.alink.page.home3.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.page.home3.mine.event.FirmwareUpgradeEvent;
import com.aliyun.alink.page.home3.view.HomeBarItemView;

import unnamed.DensityUtils;
import unnamed.FirmwareUpgradeBusiness;
import unnamed.HomeGroupStore;
import unnamed.ResourceIds;
import unnamed.ThreadUtils;

/**
 * 主界面底部条帮助类
 */

public class Home3BottomBarHelper {
    /**
     * Null before init or after onDestory; the guarded methods return early while it is null.
     */
    private Activity activity = null;
    private int barContainerId = 0;
    private HomeBarItemView roomListItem;
    /**
     * Shared by the bus subscription and FirmwareUpgradeBusiness; it must still hold the
     * subscribing id when onDestory detaches.
     */
    private int channelId;
    private FirmwareUpgradeBusiness busHelper;

    public Home3BottomBarHelper() {
    }

    /**
     * If activity is null nothing is stored, so every guarded method stays a no-op.
     */
    public void init(Activity activity, int barContainerId, int curSelItemId, View.OnClickListener listener) {
        if (activity == null) {
            return;
        }

        this.activity = activity;
        this.barContainerId = barContainerId;
        ViewGroup container = (ViewGroup) activity.findViewById(barContainerId);
        // Cached here for updateRoomBtn, which toggles it without looking it up again.
        roomListItem = (HomeBarItemView) container.findViewById(ResourceIds.ViewIds.home3_homebaritem_room_list);

        bindClickListeners(container, listener);
        setSelectedBarItem(activity, barContainerId, curSelItemId);

        // Generated before both the bus subscription and the business object so that both use the
        // same channel.
        channelId = AlinkApplication.getInstance().generateChannelID();
        if (activity instanceof AActivity) {
            // 监听固件升级事件
            AApplication app = AApplication.getInstance();
            // The handler is named by a string, so it must keep matching the method
            // onFirmwareUpgradeEvent below.
            app.getBus().attachListener(channelId, this, "onFirmwareUpgradeEvent", FirmwareUpgradeEvent.class);
        }

        busHelper = new FirmwareUpgradeBusiness(channelId);
    }

    /**
     * 绑定按钮的点击监听器
     *
     * @param container
     * @param listener
     */
    private void bindClickListeners(ViewGroup container, View.OnClickListener listener) {
        if (container == null) {
            return;
        }
        if (listener == null) {
            return;
        }

        // Only direct children are visited; item views nested deeper in the container get no
        // listener.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = container.getChildAt(i);
            if (v == null) {
                continue;
            }
            if (v instanceof HomeBarItemView) {
                v.setOnClickListener(listener);
            }
        }
    }

    /**
     * 更新控件状态，设置控件selected属性
     */
    private void selectItemView(ViewGroup container, int curSelItemId) {
        // Example: items A, B and C with B selected; passing C's id selects C, then the loop below
        // clears B.
        HomeBarItemView barItemView = (HomeBarItemView) container.findViewById(curSelItemId);
        if (barItemView == null) {
            return;
        }

        // 选中
        if (!barItemView.isSelected()) {
            barItemView.setSelected(true);
        }

        // 非选中的重置
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = container.getChildAt(i);
            if (v == null) {
                continue;
            }
            // The v != barItemView check keeps the loop from clearing the item just selected.
            if (v instanceof HomeBarItemView && v != barItemView && v.isSelected()) {
                v.setSelected(false);
            }
        }
    }

    /**
     * 选中指定的底部条的按钮
     *
     * @param curSelItemId
     */
    public void setSelectedBarItem(Activity activity, int barContainerId, int curSelItemId) {
        if (activity == null) {
            return;
        }
        if (barContainerId == 0) {
            return;
        }
        // A zero id means no item should be selected, so the current selection stays as it is.
        if (curSelItemId == 0) {
            return;
        }


        ViewGroup container = (ViewGroup) activity.findViewById(barContainerId);
        if (container != null) {
            selectItemView(container, curSelItemId);
        }
    }

    public void onResume() {
        updateRoomBtn();
    }

    /**
     * 页面销毁时，销毁相关资源
     */
    public void onDestory() {
        // 取消固件升级信息监听
        activity = null;

        // Detach has to run before the id is reset, since it is matched by channelId.
        AApplication.getInstance().getBus().detachListener(channelId, this, FirmwareUpgradeEvent.class);

        channelId = 0;
    }


    /**
     * 固件更新信息事件
     *
     * @param event
     */
    public void onFirmwareUpgradeEvent(final FirmwareUpgradeEvent event) {
        if (event == null) {
            return;
        }

        // After onDestory the activity is null, so late events are ignored here.
        if (activity == null) {
            return;
        }

        if (barContainerId == 0) {
            return;
        }

        // The event may arrive off the UI thread, so the view change is posted to it.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateFirmwareUpgradeTag(event.hasFirmwareUpgrade);
            }
        });
    }

    /**
     * 更新固件更新标签
     *
     * @param hasFirmwareUpgrade
     */
    public void updateFirmwareUpgradeTag(boolean hasFirmwareUpgrade) {
        if (activity == null) {
            return;
        }
        if (barContainerId == 0) {
            return;
        }

        ViewGroup container = (ViewGroup) activity.findViewById(barContainerId);
        if (container == null) {
            return;
        }

        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = container.getChildAt(i);
            if (v == null) {
                continue;
            }

            if (!(v instanceof HomeBarItemView)) {
                continue;
            }

            // Only the market item gets the upgrade tag, and the loop stops at the first match.
            if (v.getId() == ResourceIds.ViewIds.home3_homebaritem_market) {
                Drawable mineRedCircleTagBg = null;
                // With no upgrade the drawable stays null, which setCountViewBackground treats as
                // hide.
                if (hasFirmwareUpgrade) {
                    mineRedCircleTagBg = activity.getResources().getDrawable(ResourceIds.Drawable2.mine_red_circle_tag_background);
                }
                setCountViewBackground(v, mineRedCircleTagBg);
                break;
            }
        }
    }

    /**
     * 设置红点背景，drawable为空时清除背景并隐藏
     *
     * @param v
     * @param drawable
     */
    public void setCountViewBackground(View v, Drawable drawable) {
        TextView countTextView = (TextView) v.findViewById(ResourceIds.ViewIds.textview_homebaritem_count);

        if (drawable == null) {
            countTextView.setBackground(null);
            countTextView.setVisibility(View.GONE);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) countTextView.getLayoutParams();
            // The layout is rewritten only while either size is not yet WRAP_CONTENT, so repeated
            // calls skip it. Margins are 10dp top and 2dp left, converted to pixels for the screen
            // density.
            if (lp.width != ViewGroup.LayoutParams.WRAP_CONTENT || lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.topMargin = (int) DensityUtils.convertDp2Px(activity, 10);
                lp.leftMargin = (int) DensityUtils.convertDp2Px(activity, 2);
                countTextView.setLayoutParams(lp);

                countTextView.setPadding(0, 0, 0, 0);
                // Text size zero and no padding leave the background as the visible dot.
                countTextView.setTextSize(0);
            }

            countTextView.setBackground(drawable);
            countTextView.setVisibility(View.VISIBLE);
        }
    }

    public void updateRoomBtn() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The room list is hidden only for a logged-in user whose current group id is
                // "other_group"; TextUtils.isEmpty also covers a null id.
                if (LoginBusiness.isLogin() && !TextUtils.isEmpty(HomeGroupStore.groupId) && HomeGroupStore.groupId.equals("other_group")) {
                    roomListItem.setVisibility(View.GONE);
                } else {
                    roomListItem.setVisibility(View.VISIBLE);
                }
                // Layout is requested from the root so the bar re-measures after the visibility
                // change.
                roomListItem.getRootView().requestLayout();
            }
        });
    }
}

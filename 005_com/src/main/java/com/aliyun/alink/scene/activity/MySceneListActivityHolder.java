/*
 * Drives the home picker on the scene list screen: a header row with the current home's name and
 * an arrow, and a drop-down HomeListView. updateHomeList fills homeList with the given homes plus
 * one extra personal-device entry, picks the entry matching the activity's groupId, and asks the
 * activity to query scenes. Tapping the header toggles the drop-down through showHomeListView and
 * hideHomeListView, which animate the arrow and the list height together and track state in
 * openFlag. Picking an entry writes its groupId and ownerId back to the activity and calls
 * onHomeChanged only when the home actually changed.
 */
package com.aliyun.alink.scene.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.auto.adapter.HomeListAdapter;
import com.aliyun.alink.auto.data.HomeDataDetail;
import com.aliyun.alink.auto.view.HomeListView;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;

public class MySceneListActivityHolder implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "MySceneListActivityHolder";
    private MySceneListActivity activity;

    public TextView mHomeNameTV;
    public ImageView mHomeArrowIV;
    private RelativeLayout mHomeNameLL;
    private HomeListView mHomeList;

    /**
     * Length in milliseconds of both the arrow rotation and the height animation, so the two run
     * together.
     */
    private final int DURATION = 300;
    /**
     * Set as soon as the opening animations start, not when they end, so a second header tap
     * during the 300 ms opening already closes the list.
     */
    private boolean openFlag = false;


    /**
     * Shared with homeListAdapter and only cleared and refilled in place, never reassigned, so the
     * adapter keeps showing the current data.
     */
    private List<HomeDataDetail> homeList = new ArrayList<HomeDataDetail>();
    private HomeListAdapter homeListAdapter;
    /**
     * Layout params of mHomeList, reread at the start of each animation and changed frame by frame
     * by its update listener.
     */
    private ViewGroup.LayoutParams params;

    public MySceneListActivityHolder(MySceneListActivity activity_) {
        activity = activity_;
        mHomeArrowIV = (ImageView) activity.findViewById(ResourceIds.ViewIds.imageview_my_scene_list_arrow);

        mHomeNameTV = (TextView) activity.findViewById(ResourceIds.ViewIds.textview_my_scene_list_home_name);


        mHomeList = (HomeListView) activity.findViewById(ResourceIds.ViewIds.homelist_scene);
        mHomeNameLL = (RelativeLayout) activity.findViewById(ResourceIds.ViewIds.relativelayout_my_scene_list_home);
        // Header taps and outside taps both reach onClick, which tells them apart by view id.
        mHomeNameLL.setOnClickListener(this);
        mHomeList.setOutSideViewClickListener(this);

        homeListAdapter = new HomeListAdapter(activity, homeList);
        mHomeList.setAdapter(homeListAdapter);
        mHomeList.setListViewItemClickListener(this);

    }

    /**
     * Works as a toggle: when already open it closes instead. It opens only when there is at least
     * one home.
     */
    public void showHomeListView() {
        if (openFlag) {
            hideHomeListView();
            return;
        }

        if (homeList == null || homeList.size() == 0) {
            log("showHomeListView(): homelist is empty");
            return;
        } else {
            log("showHomeListView(): homelist size is" + homeList.size());
        }

        // At 50 dp per row, 200 / 50 = 4 rows fit: four or more homes cap the list at 200 dp,
        // fewer get 50 dp each, e.g. 3 homes give 150 dp.
        int maxOg = 200;
        int min = 50;
        if (null != homeList) {
            if (homeList.size() >= (maxOg / min)) {
                mHomeList.setListViewMaxHeight((int) DisplayUtils.convertDp2Px(activity, maxOg));
            } else {
                mHomeList.setListViewMaxHeight((int) DisplayUtils.convertDp2Px(activity, min * homeList.size()));
            }
        }

        ObjectAnimator anim = ObjectAnimator.ofFloat(mHomeArrowIV, "rotation", 0f, 180f);
        anim.setDuration(DURATION);

        // The layout height grows from 0 to the screen height in pixels over DURATION; each frame
        // writes the new height into params and reapplies them so the list is laid out again.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) DisplayUtils.getScreenHeight(activity));
        params = mHomeList.getLayoutParams();
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
                params.height = h;
                log("height:" + h);
                mHomeList.setLayoutParams(params);
            }
        });
        animator.start();

        anim.start();

        openFlag = true;
    }

    /**
     * Does nothing when already closed, so outside taps on a closed list are harmless. Otherwise
     * it plays the opening animations in reverse and clears openFlag at once.
     */
    public void hideHomeListView() {
        if (openFlag) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(mHomeArrowIV, "rotation", 180f, 0f);
            anim.setDuration(DURATION);

            ValueAnimator animator = ValueAnimator.ofInt((int) DisplayUtils.getScreenHeight(activity), 0);
            params = mHomeList.getLayoutParams();
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int h = (Integer) animation.getAnimatedValue();
                    params.height = h;

                    mHomeList.setLayoutParams(params);
                }
            });
            animator.start();

            anim.start();
            openFlag = false;
        }
    }

    /**
     * A null list is ignored and keeps the current homes and selection. Otherwise one extra entry
     * for the user's own devices, with groupId other_group and the login auid as owner, is always
     * appended, so the list is never empty afterwards.
     */
    public void updateHomeList(List<HomeDataDetail> homeDataList) {
        if (null != homeDataList) {
            homeList.clear();
            homeList.addAll(homeDataList);
            HomeDataDetail detail = new HomeDataDetail();
            detail.groupId = "other_group";
            detail.ownerId = LoginBusiness.getAuid();
            detail.locationName = "个人设备";
            homeList.add(detail);
            int selectIndex = -1;
            // There is no break, so if several entries share the activity's groupId, the last one
            // is selected.
            for (int i = 0; i < homeList.size(); i++) {
                if (TextUtils.equals(homeList.get(i).groupId, activity.groupId)) {
                    selectIndex = i;
                }
            }
            // With no match, for example when the activity's groupId is null, the first entry is
            // selected and its ids are written to the activity; get(0) cannot fail thanks to the
            // appended entry.
            if (selectIndex == -1) {
                activity.groupId = homeList.get(0).groupId;
                activity.ownerId = homeList.get(0).ownerId;
                selectIndex = 0;
            }
            if (null != homeListAdapter) {
                homeListAdapter.setSelectIndex(selectIndex);
                homeListAdapter.notifyDataSetChanged();
            }
            // An empty location name shows a fixed placeholder label instead.
            if (TextUtils.isEmpty(homeList.get(selectIndex).locationName)) {
                mHomeNameTV.setText("未命名家");
            } else {
                mHomeNameTV.setText(homeList.get(selectIndex).locationName);
            }
            // Scenes are queried only after the selection is settled, so the query sees the
            // resolved groupId and ownerId.
            activity.querySceneList();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == ResourceIds.ViewIds.relativelayout_my_scene_list_home) {
            showHomeListView();
        } else if (vId == ResourceIds.ViewIds.view_outside) {
            hideHomeListView();
        }
    }

    /**
     * Selection and title update on every tap, even on the current home, but the activity's ids
     * and onHomeChanged are touched only when the groupId differs. Unlike updateHomeList, an empty
     * name is shown as is, without the placeholder.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        homeListAdapter.setSelectIndex(position);
        homeListAdapter.notifyDataSetChanged();
        mHomeNameTV.setText(homeList.get(position).locationName);
        if (!TextUtils.equals(activity.groupId, homeList.get(position).groupId)) {
            activity.ownerId = homeList.get(position).ownerId;
            activity.groupId = homeList.get(position).groupId;
            activity.onHomeChanged();
        }
        hideHomeListView();
    }

    public void setHomeName(String name) {
        mHomeNameTV.setText(name);
    }

    private void log(String msg) {
        ALog.i(TAG, msg);
    }
}

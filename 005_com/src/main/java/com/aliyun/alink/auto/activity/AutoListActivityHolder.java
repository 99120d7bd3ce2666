/*
 * Manages the home selector on the automation list: a header label with an arrow and a drop-down
 * HomeListView of homes. Home data from the activity replaces the list and gets a personal-devices
 * entry appended. The selected group and owner ids are written back into the activity's public
 * fields before the activity queries its lists. Opening and closing animate the arrow and the list
 * height, with openFlag recording the last requested state. A header click toggles the list, and a
 * click outside or on an item closes it.
 */
package com.aliyun.alink.auto.activity;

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

public class AutoListActivityHolder implements View.OnClickListener,AdapterView.OnItemClickListener{
    private static final String TAG = "AutoListActivityHolder";
    //home
    public TextView mHomeNameTV;

    public ImageView mHomeArrowIV;

    private RelativeLayout mHomeNameLL;

    private HomeListView mHomeList;

    private HomeListAdapter homeListAdapter;

    private AutoListActivity activity;


    /**
     * Handed to the adapter at construction; only cleared and refilled afterwards, never
     * reassigned.
     */
    private List<HomeDataDetail> homeList = new ArrayList<>();
    /**
     * Length in milliseconds of both the arrow rotation and the height animation.
     */
    private final int DURATION = 300;

    private boolean openFlag = false;
    /**
     * Kept in a field so the update listener can change the height on each frame.
     */
    private ViewGroup.LayoutParams params;

    /**
     * Views are found in the activity's content view, so the activity must have set its layout
     * before building this holder.
     */
    public AutoListActivityHolder(AutoListActivity fa){
        this.activity = fa;
        mHomeArrowIV = (ImageView) activity.findViewById(ResourceIds.ViewIds.imageview_auto_home_arrow);
        mHomeNameTV = (TextView) activity.findViewById(ResourceIds.ViewIds.textview_auto_home_name);
        mHomeList = (HomeListView) activity.findViewById(ResourceIds.ViewIds.homelist_auto);
        mHomeNameLL = (RelativeLayout) activity.findViewById(ResourceIds.ViewIds.linearlayout_auto_home);
        mHomeNameLL.setOnClickListener(this);
        mHomeList.setOutSideViewClickListener(this);
        homeListAdapter = new HomeListAdapter(activity, homeList);
        mHomeList.setAdapter(homeListAdapter);
        mHomeList.setListViewItemClickListener(this);
    }

    /**
     * 下拉列表主函数，根据全局变量openFlag的状态外理！
     */
    public void showHomeListView(){
        // Makes the header a toggle. openFlag is set as soon as the animations start, so a second
        // tap during opening starts closing.
        if(openFlag){
            hideHomeListView();
        }else if(homeList == null || homeList.size() == 0){
            log( "showHomeListView(): homelist is empty");
        }else {
            log( "showHomeListView(): homelist size is" + homeList.size());
            //设置listview最大高度
            if(homeList != null && homeList.size() >= 4){
                mHomeList.setListViewMaxHeight((int) DisplayUtils.convertDp2Px(activity, 200.0F));
            }

            ObjectAnimator animator = ObjectAnimator.ofFloat(mHomeArrowIV, "rotation",
                    new float[] { 0.0F, 180F });
            animator.setDuration(DURATION);
            // Height runs from 0 to the full screen height over DURATION. Example: on a 1920px
            // screen the default accelerate-decelerate curve gives 960 at the halfway point.
            ValueAnimator animator2 = ValueAnimator.ofInt(0, (int)DisplayUtils.getScreenHeight(activity));
            params = mHomeList.getLayoutParams();//获取动画对象
            animator2.setDuration(DURATION);
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int i = (Integer) animation.getAnimatedValue();
                    params.height = i;
                    log( "height:" + i);
                    mHomeList.setLayoutParams(params);
                }
            });
            animator2.start();
            animator.start();
            openFlag = true;
        }

    }

    public void hideHomeListView(){
        // Does nothing when already closed; otherwise plays the opening animations in reverse.
        if(openFlag){

            ObjectAnimator animator = ObjectAnimator.ofFloat(mHomeArrowIV, "rotation",
                    new float[] { 180f, 0.0F });
            animator.setDuration(DURATION);

            ValueAnimator animator2 = ValueAnimator.ofInt((int)DisplayUtils.getScreenHeight(activity),0);
            params = mHomeList.getLayoutParams();//获取动画对象
            animator2.setDuration(DURATION);
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int i = (Integer) animation.getAnimatedValue();
                    params.height = i;
                    mHomeList.setLayoutParams(params);
                }
            });
            animator2.start();
            animator.start();
            openFlag = false;
        }

    }

    /**
     * 更新home下拉列表
     * @param exportList
     */
    public void updateHomeList(List<HomeDataDetail> exportList){
        int selectedIndex = 0;
        // A null list is ignored, leaving the previous homes, selection and ids unchanged and
        // starting no query.
        if(exportList!=null){
            homeList.clear();
            homeList.addAll(exportList);
            // A personal-devices entry with group "other_group", owned by the logged-in user, is
            // always added last. The list is therefore never empty, which keeps the get(0) below
            // in range.
            HomeDataDetail detail = new HomeDataDetail();
            detail.groupId = "other_group";
            detail.ownerId = LoginBusiness.getAuid();
            detail.locationName = "个人设备";
            homeList.add(detail);

            int targetIndex = -1;
            // The last entry whose groupId matches the activity's wins. Example: homes [A, B] and
            // activity group B give [A, B, other] and index 1. An unknown group falls back to
            // index 0, the first home.
            for (int i = 0; i < homeList.size(); i++){
                if(TextUtils.equals(homeList.get(i).groupId,activity.groupId)){
                    targetIndex = i;
                }
            }
            if(targetIndex == -1){
                activity.groupId = homeList.get(0).groupId;
                activity.ownerId = homeList.get(0).ownerId;
            }else{
                activity.groupId = homeList.get(targetIndex).groupId;
                activity.ownerId = homeList.get(targetIndex).ownerId;
                selectedIndex = targetIndex;
            }

            if(homeListAdapter!=null){
                homeListAdapter.setSelectIndex(selectedIndex);
                homeListAdapter.notifyDataSetChanged();
            }
            // An empty location name shows a placeholder label instead.
            if(TextUtils.isEmpty(homeList.get(selectedIndex).locationName)){
                mHomeNameTV.setText("未命名家");
            }else {
                mHomeNameTV.setText(homeList.get(selectedIndex).locationName);
            }
            // Must come after groupId and ownerId are written, since the queries use
            // activity.groupId.
            activity.queryAutoAndRecommendList();

        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ResourceIds.ViewIds.linearlayout_auto_home) {//Home
            showHomeListView();
        } else if (i == ResourceIds.ViewIds.view_outside) {
            hideHomeListView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        homeListAdapter.setSelectIndex(position);
        homeListAdapter.notifyDataSetChanged();
        mHomeNameTV.setText(homeList.get(position).locationName);
        // Picking the already selected home only updates the label and closes the list. A
        // different home updates the ids and lets onHomeChanged reset the loading count and
        // re-query.
        if(!TextUtils.equals(activity.groupId ,homeList.get(position).groupId) ){
            activity.ownerId = homeList.get(position).ownerId;
            activity.groupId = homeList.get(position).groupId;
            activity.onHomeChanged();
        }
        hideHomeListView();
    }

    /**
     * Called from initSceneArgs before any home data arrives.
     */
    public void setHomeName(String name){
        mHomeNameTV.setText(name);
    }


    private void log(String msg) {
        ALog.i(TAG, msg);
    }

}

/*
 * Base activity for the health pages. onCreate stores the context, makes the list that tracks
 * network requesters and builds an optional presenter from the class a subclass returns. onDestroy
 * destroys every tracked requester and then releases the presenter. The getALinkBusiness and
 * getMTopBusiness factories add each requester they create to that list, so those requesters are
 * cleaned up with the activity. The remaining helpers wrap toasts, activity starts and event
 * posting.
 */
package com.aliyun.alink.page.health.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.health.main.request.HALinkReqestCallBack;
import com.aliyun.alink.page.health.main.request.HIRequest;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseALinkRequester;
import unnamed.BaseEvent;
import unnamed.BasePresenter;
import unnamed.MTopRequestSender;
import unnamed.ToastHelper3;

/**
 * 健康管理模块Activity基类
 */
public class AAHActivity<T extends BasePresenter> extends AActivity {

    /**
     * Set in onCreate; toActivity and the requester factories pass it on, so they need onCreate to
     * have run first.
     */
    public Context mContext;

    public T mPresenter;

    private List<HIRequest> mBusinessList;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        mBusinessList = new ArrayList<>();

        initPresenter();
    }

    private void initPresenter() {

        Class<? extends T> presenterClass = generatePresenterClass();
        if (null != presenterClass) {
            T tmpPresenter = null;

            try {
                // newInstance needs an accessible no-argument constructor. Any failure leaves
                // mPresenter null, so subclasses must check it before use.
                tmpPresenter = presenterClass.newInstance();
            } catch (Exception e) {
                tmpPresenter = null;
            }

            if (null != tmpPresenter && tmpPresenter instanceof BasePresenter) {
                try {
                    mPresenter = tmpPresenter;
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onDestroy() {

        // Requesters are destroyed first, then the presenter is released, and only then does
        // super.onDestroy run.
        for (HIRequest request : mBusinessList){
            request.destory();
        }

        if (null != mPresenter) {
            mPresenter.release();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * 创建Presenter的方法
     * 如果继承自该类的Activity不需要,则不用覆写该方法
     */
    protected Class<? extends T> generatePresenterClass() {
        // Returning null means no presenter is built and mPresenter stays null.
        return null;
    }

    public void toast(String msg) {
        new ToastHelper3().toast(this, msg, 1);
    }

    public void toActivity(final Class<?> clazz) {
        toActivity(clazz,null);
    }
    public void toActivity(final  Class<?> clazz,final Bundle bundle){
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        // A null bundle starts the activity with no extras.
        if(bundle != null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public BaseALinkRequester getALinkBusiness(final HALinkReqestCallBack callBack) {
        BaseALinkRequester business = new BaseALinkRequester(mContext,callBack);
        // Adding the requester here is what lets onDestroy destroy it later.
        mBusinessList.add(business);
        return business;
    }

    public BaseALinkRequester getALinkBusiness() {
        BaseALinkRequester business = new BaseALinkRequester(mContext);
        mBusinessList.add(business);
        return business;
    }

    public MTopRequestSender getMTopBusiness(final HMTopReqestCallBack callBack) {
        MTopRequestSender business = new MTopRequestSender(mContext,callBack);
        mBusinessList.add(business);
        return business;
    }

    public MTopRequestSender getMTopBusiness() {
        MTopRequestSender business = new MTopRequestSender(mContext);
        mBusinessList.add(business);
        return business;
    }

    public void postBroadcastEvent(BaseEvent event) {
        AlinkApplication.postBroadcastEvent(event);
    }

    public void postEvent(int type, BaseEvent event) {
        AlinkApplication.postEvent(type, event);
    }


    public class TopBarClickListener implements ATopBar.OnTopBarClickedListener {
        @Override
        public boolean onMenuClicked(ATopBar.Type type, String s) {
            // Only the Back menu finishes the activity; false is returned for every type.
            if(type == ATopBar.Type.Back){
                AAHActivity.this.finish();
            }
            return false;
        }
    }

}

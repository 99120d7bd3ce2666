/*
 * Base activity that creates an optional presenter, hands out request senders tied to its own
 * lifetime, and offers helpers for toasts, navigation and posting events. onCreate sets the
 * context and the request list, then builds the presenter from the class a subclass returns from
 * generatePresenterClass. Every sender made through the getALinkBusiness and getMTopBusiness
 * methods is kept in the list, so onDestroy can call destory on each one and then release the
 * presenter. The getters rely on onCreate having run first, because they use mContext and
 * mBusinessList.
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

import unnamed.ALinkRequestSender;
import unnamed.BaseEvent;
import unnamed.BasePresenter;
import unnamed.MTopRequestSender;
import unnamed.ToastHelper;

public class AAHActivity<T extends BasePresenter> extends AActivity {

    protected T mPresenter;
    protected Context mContext;
    /**
     * Every sender handed out is added here and is torn down only in onDestroy; nothing removes an
     * entry before then.
     */
    private List<HIRequest> mBusinessList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBusinessList = new ArrayList<>();
        initPresenter();
    }

    /**
     * Builds the presenter by reflection through its no-argument constructor. A null class, a
     * failed construction, or an instance that is not a BasePresenter all leave mPresenter null,
     * so subclasses must check it for null.
     */
    private void initPresenter() {
        Class<? extends T> cls = generatePresenterClass();
        if (cls != null) {
            Object presenter = null;
            try {
                presenter = cls.newInstance();
            } catch (Exception e) {
            }
            if (presenter != null) {
                if (presenter instanceof BasePresenter) {
                    try {
                        mPresenter = (T)presenter;
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        for (HIRequest request : mBusinessList) {
            request.destory();
        }
        if (mPresenter != null) {
            mPresenter.release();
            // Cleared after release, so any later code sees no presenter rather than a released
            // one.
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Back-button handler that subclasses can attach to their top bar. It finishes this activity
     * on Back and returns false for every menu type.
     */
    public class TopBarBackListener implements ATopBar.OnTopBarClickedListener {

        @Override
        public boolean onMenuClicked(ATopBar.Type type, String text) {
            if(type == ATopBar.Type.Back) {
                AAHActivity.this.finish();
            }
            return false;
        }

    }

    public void toast(String msg) {
        new ToastHelper().toast(this, msg, 1);
    }

    public void toActivity(Class<?> target) {
        toActivity(target, null);
    }

    /**
     * The bundle is optional; when it is null the target activity starts with no extras.
     */
    public void toActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public ALinkRequestSender getALinkBusiness(HALinkReqestCallBack callBack) {
        ALinkRequestSender business = new ALinkRequestSender(mContext, callBack);
        mBusinessList.add(business);
        return business;
    }

    public ALinkRequestSender getALinkBusiness() {
        ALinkRequestSender business = new ALinkRequestSender(mContext);
        mBusinessList.add(business);
        return business;
    }

    public MTopRequestSender getMTopBusiness(HMTopReqestCallBack callBack) {
        MTopRequestSender business = new MTopRequestSender(mContext, callBack);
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

    public void postEvent(int channelID, BaseEvent event) {
        AlinkApplication.postEvent(channelID, event);
    }

    /**
     * The default returns null, so no presenter is created unless a subclass overrides this.
     */
    protected Class<? extends T> generatePresenterClass() {
        return null;
    }
}

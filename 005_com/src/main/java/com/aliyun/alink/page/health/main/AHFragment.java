/*
 * Base fragment that gives subclasses the same request-sender bookkeeping, navigation and event
 * helpers as the health base activity, plus a destroyed flag. onCreate prepares the sender list
 * and onAttach stores the activity as mContext, so the sender getters and toActivity need both to
 * have run. onDestroy calls destory on every sender handed out, then sets mDestroyed so
 * asynchronous callbacks in subclasses can tell that the fragment is gone.
 */
package com.aliyun.alink.page.health.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.health.main.request.HALinkReqestCallBack;
import com.aliyun.alink.page.health.main.request.HIRequest;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;

import java.util.ArrayList;
import java.util.List;

import unnamed.ALinkRequestSender;
import unnamed.BaseEvent;
import unnamed.MTopRequestSender;
import unnamed.ToastHelper;

public class AHFragment extends AFragment {

    protected Context mContext;
    /**
     * False from onCreate until the end of onDestroy. It is set after super.onDestroy, so it is
     * still false while the senders are being torn down.
     */
    protected boolean mDestroyed;
    private List<HIRequest> mBusinessList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBusinessList = new ArrayList<>();
        mDestroyed = false;
    }

    @Override
    public void onDestroy() {
        // Every sender created through the getters below is stopped here, whichever getter made
        // it.
        for (HIRequest request : mBusinessList) {
            request.destory();
        }
        super.onDestroy();
        mDestroyed = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the Context for senders and intents; it is null until onAttach runs.
        mContext = activity;
    }

    protected void toast2(String msg) {
        new ToastHelper().toast(getActivity(), msg, 1);
    }

    public void postBroadcastEvent(BaseEvent event) {
        AlinkApplication.postBroadcastEvent(event);
    }

    /**
     * Posts on this fragment's own channel, taken from getChannelID, instead of broadcasting the
     * event.
     */
    public void postEvent(BaseEvent event) {
        AlinkApplication.postEvent(getChannelID(), event);
    }

    public void toActivity(Class<?> target) {
        toActivity(target, null);
    }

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
}

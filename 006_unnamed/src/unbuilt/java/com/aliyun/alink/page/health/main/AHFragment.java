/*
 * Base fragment for the health pages, with the same requester tracking as the activity base.
 * onAttach keeps the host activity as context, and onCreate creates the requester list and clears
 * the destroyed flag. onDestroy destroys every requester made through the getALinkBusiness and
 * getMTopBusiness factories and then sets destroyed. HealthFragment reads that flag to skip view
 * work after teardown.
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

import unnamed.BaseALinkRequester;
import unnamed.BaseEvent;
import unnamed.MTopRequestSender;
import unnamed.ToastHelper3;

public class AHFragment extends AFragment {
    
    /**
     * The factories need both onAttach and onCreate to have run: before them, context is null and
     * the requester list does not exist.
     */
    public Context context;
    public boolean destroyed;
    private List<HIRequest> businessList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessList = new ArrayList<>();
        destroyed = false;
    }

    @Override
    public void onDestroy() {

        for(HIRequest request:businessList){
            request.destory();
        }

        super.onDestroy();
        // Set only after super.onDestroy returns, so it is still false while the requesters are
        // being destroyed.
        destroyed = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    public void postBroadcastEvent(BaseEvent event) {
        AlinkApplication.postBroadcastEvent(event);
    }

    public void postEvent(BaseEvent event) {
        // The event goes to this fragment's own channel from getChannelID, unlike
        // postBroadcastEvent.
        AlinkApplication.postEvent(getChannelID(), event);
    }

    public void toActivity(final Class<?> clazz) {
        toActivity(clazz,null);
    }

    public void toActivity(final  Class<?> clazz,final Bundle bundle){
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public BaseALinkRequester getALinkBusiness(final HALinkReqestCallBack callBack) {
        BaseALinkRequester business = new BaseALinkRequester(context,callBack);
        businessList.add(business);
        return business;
    }

    public BaseALinkRequester getALinkBusiness() {
        BaseALinkRequester business = new BaseALinkRequester(context);
        businessList.add(business);
        return business;
    }

    public MTopRequestSender getMTopBusiness(final HMTopReqestCallBack callBack) {
        MTopRequestSender business = new MTopRequestSender(context,callBack);
        businessList.add(business);
        return business;
    }

    public MTopRequestSender getMTopBusiness() {
        MTopRequestSender business = new MTopRequestSender(context);
        businessList.add(business);
        return business;
    }

    public void toast2(String msg) {
        // Uses getActivity rather than the stored context, so the fragment must be attached.
        new ToastHelper3().toast(getActivity(), msg, 1);
    }

}

/*
 * Asks the server for one device's details by uuid and hands that device's display name back
 * through a callback. getDisPlayName stores the caller's listener in a field, builds a get-detail
 * request and sends it through MTopBusiness with an inner DisplayNameRequestListener. On success,
 * that inner listener reads displayName from the response map and calls the stored listener. An
 * empty uuid, a failed call, another response code or an empty name produce no callback at all.
 */
package com.aliyun.alink.page.soundbox.utils;

import android.text.TextUtils;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;

import java.util.Map;

import cyvolor.mtop.alink.app.soundbox.core.device.getdetail.MtopAlinkAppCoreDeviceGetdetailRequest;

public class DisplayNameHelper {

    public interface DisplayNameListener{
        void onGetDisplayName(String displayName);
    }

    /**
     * One field serves every request from this instance, so the listener from the most recent call
     * receives any result that arrives later.
     */
    DisplayNameListener listener = null;

    public void getDisPlayName(String uuid ,DisplayNameListener listener){
        if(TextUtils.isEmpty(uuid)){
            return;
        }
        this.listener = listener;

        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
        request.setUuid(uuid);
        mTopBusiness.setListener(new DisplayNameRequestListener());
        mTopBusiness.request(request,null);
    }

    class DisplayNameRequestListener implements MTopBusiness.IListener {

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            if(response.data!= null) {
                // Only a response whose code is the string "1000" is read; any other code is
                // dropped without a callback.
                if ("1000".equals(response.data.code)) {
                   Object object = response.data.data;
                    String displayName = "";
                    try{
                        // A null data object, or one that is not a Map, or a displayName that is
                        // not a String, throws here; displayName then stays empty and nothing is
                        // reported.
                        displayName  = (String) ((Map)object).get("displayName");
                    }catch (Exception e){
                        //出现这种情况，说明displayName数据格式错误
                    }

                    if(!TextUtils.isEmpty(displayName)){
                        // Exceptions thrown by the caller's listener are caught so they do not
                        // travel back into the MTopBusiness callback.
                        try {
                            listener.onGetDisplayName(displayName);
                        }catch (Exception e){

                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {

        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

}

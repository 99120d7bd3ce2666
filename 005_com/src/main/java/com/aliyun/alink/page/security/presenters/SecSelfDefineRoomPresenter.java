/*
 * Presenter for a rename screen. It reads the device uuid and a source tag from the intent, and on
 * a save tap sends the name from SecSelfDefineRoomOptions to one of two back ends. "from_scene"
 * calls the ALink method app.home.bindingRoom with the name and, when known, the device uuid.
 * "from_gateway" sends an MTop device-info update that sets the nickname. Any other source, or an
 * empty entered name, sends nothing.
 */
package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.update.info.MtopAlinkAppCoreDeviceUpdateInfoRequest;

import unnamed.NoOpMTopListener;
import unnamed.SaveRoomListener2;
import unnamed.ResourceIds.ViewIds;

public class SecSelfDefineRoomPresenter implements View.OnClickListener {

    private Activity activity;
    private SecSelfDefineRoomOptions options;
    /**
     * Both fields stay null when the matching extra is missing or empty.
     */
    String deviceUuid;
    String fromSource;

    public SecSelfDefineRoomPresenter(Activity activityParam, SecSelfDefineRoomOptions optionsParam) {
        activity = activityParam;
        this.options = optionsParam;
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("uuid"))) {
            deviceUuid = activity.getIntent().getStringExtra("uuid");
        }

        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("from"))) {
            fromSource = activity.getIntent().getStringExtra("from");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.sec_setting_rename_opera) {
            saveRoomName();
        }
    }


    /**
     * Gives code that holds a presenter access to its private activity.
     */
    public static Activity getActivity(SecSelfDefineRoomPresenter presenter) {
        return presenter.activity;
    }

    /**
     * The source tag picks the back end; an empty name skips the request in both branches.
     */
    private void saveRoomName() {
        if ("from_scene".equals(fromSource)){
            if (!TextUtils.isEmpty(options.getEnterName())) {
                ALinkBusiness aLinkBusiness = new ALinkBusiness();
                ALinkRequest request = new ALinkRequest("app.home.bindingRoom");

                aLinkBusiness.setListener(new SaveRoomListener2(this));

                Map<String, Object> params = new HashMap<>();
                params.put("name", options.getEnterName());
                // When the uuid is unknown, devUuid is left out and the request carries only the
                // name.
                if (!TextUtils.isEmpty(deviceUuid)) {
                    params.put("devUuid", deviceUuid);
                }
                request.setParams(params);
                aLinkBusiness.request(request);
            }
        } else if ("from_gateway".equals(fromSource)) {
            if (!TextUtils.isEmpty(options.getEnterName())) {
                MTopBusiness business = new MTopBusiness();
                MtopAlinkAppCoreDeviceUpdateInfoRequest aRequest = new MtopAlinkAppCoreDeviceUpdateInfoRequest();
                aRequest.setUuid(deviceUuid);
                aRequest.setNickName(options.getEnterName());
                // The nickname update is sent with a NoOpMTopListener that holds this presenter.
                business.setListener(new NoOpMTopListener(this));
                business.request(aRequest,null);
            }
        }
    }

    private void initViews() {

    }


    public static interface SecSelfDefineRoomOptions {
        public String getEnterName();
    }

}

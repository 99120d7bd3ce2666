/*
 * Saves a name the user typed, either binding a room for a device or renaming a gateway. The
 * constructor reads the "uuid" and "from" intent extras. Tapping the confirm view calls
 * submitRoomName, which reads the entered name through the options. For "from_scene" it sends
 * app.home.bindingRoom with the name and device UUID; for "from_gateway" it sends an MTop
 * device-info update that sets the nickname. A missing or other "from" value, or an empty name,
 * sends nothing.
 */
package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.update.info.MtopAlinkAppCoreDeviceUpdateInfoRequest;

import unnamed.ResourceIds2;
import unnamed.SaveRoomListener2;
import unnamed.NoOpMTopListener;

public class SecSelfDefineRoomPresenter implements
        android.view.View.OnClickListener {

    private Activity mContext;
    private SecSelfDefineRoomOptions mOptions;
    /**
     * Null when the intent has no non-empty "uuid" extra.
     */
    String mUuid;
    String mFrom;

    public SecSelfDefineRoomPresenter(Activity mContext,
                                      SecSelfDefineRoomOptions options) {
        super();
        this.mContext = mContext;
        this.mOptions = options;
        initIntent();
        setup();
    }

    private void setup() {
    }

    private void initIntent() {
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("uuid"))) {
            mUuid = mContext.getIntent().getStringExtra("uuid");
        }

        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("from"))) {
            mFrom = mContext.getIntent().getStringExtra("from");
        }
    }


    public interface SecSelfDefineRoomOptions {
        String getEnterName();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds2.Id.room_name_confirm) {
            submitRoomName();
        }
    }


    private void submitRoomName() {
        // The constant comes first, so a null mFrom falls through both branches instead of
        // throwing.
        if ("from_scene".equals(mFrom)) {
            if (!TextUtils.isEmpty(mOptions.getEnterName())) {
                // 提交
                ALinkBusiness aLinkBusiness = new ALinkBusiness();
                ALinkRequest ALinkRequest = new ALinkRequest("app.home.bindingRoom");
                SaveRoomListener2 saveRoomListener = new SaveRoomListener2(this);
                aLinkBusiness.setListener(saveRoomListener);

                Map<String, String> params = new HashMap<String, String>();
                params.put("name", mOptions.getEnterName());
                // devUuid is left out when there is no UUID, so the room is bound by name alone.
                if (!TextUtils.isEmpty(mUuid))
                    params.put("devUuid", mUuid);
                ALinkRequest.setParams(params);
                aLinkBusiness.request(ALinkRequest);

            }
        } else if ("from_gateway".equals(mFrom)) {
            if (!TextUtils.isEmpty(mOptions.getEnterName())) {
                MTopBusiness mtopBusiness = new MTopBusiness();
                MtopAlinkAppCoreDeviceUpdateInfoRequest request = new MtopAlinkAppCoreDeviceUpdateInfoRequest();
                request.setUuid(mUuid);
                request.setNickName(mOptions.getEnterName());
                // NoOpMTopListener handles the reply to the nickname update.
                NoOpMTopListener listener = new NoOpMTopListener(this);
                mtopBusiness.setListener(listener);
                mtopBusiness.request(request, null);
            }
        }
    }

    /**
     * Exposes the private activity to code that holds a presenter reference.
     */
    public static Activity getActivity(SecSelfDefineRoomPresenter presenter) {
        return presenter.mContext;
    }


}

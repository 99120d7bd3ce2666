/*
 * Screen for editing a device's nickname. It fills the field from the launching intent, and on the
 * 完成 menu it sends an MTop nickname-set request built from the typed name plus the intent's uuid
 * and groupId. A modal loading dialog stays up while the request runs. The success and failure
 * callbacks both close it through one shared handler. On success the handler returns the name to
 * the caller with RESULT_OK and finishes; otherwise it shows an error toast and keeps the screen
 * open.
 */
package com.aliyun.alink.page.guidance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.guidance.view.ClearEditText;
import com.aliyun.alink.sdk.injector.InjectView;

import cyvolor.mtop.alink.guidance.MtopAlinkUcDeviceNicknameSetRequest;

import unnamed.ResourceIds;

public class DeviceNameEditActivity extends AActivity {

    @InjectView("device_guidance_atopbar_name_edit")
    private ATopBar topBar;

    @InjectView("device_guidance_edittext_name")
    private ClearEditText nameEditText;

    private Dialog loadingDialog;

    private String groupId;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The @InjectView fields topBar and nameEditText
        // come from this layout and are used right after that call returns.
        setContentView(ResourceIds.Layout.guidance_activity_device_name_edit);
        super.onCreate(savedInstanceState);

        topBar.setTitle("名称");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "store", 0, "完成");
        topBar.setOnTopBarClickedListener(new ATopBar.OnTopBarClickedListener() {
            @Override
            public boolean onMenuClicked(ATopBar.Type type, String value) {
                if (type == ATopBar.Type.Back) {
                    finish();
                } else if (type == ATopBar.Type.Extends) {
                    // The name is trimmed but not checked, so an empty or all-space entry is sent
                    // as an empty nickname.
                    final String name = nameEditText.getText().toString().trim();
                    showLoadingDialog();
                    saveUseNickname(name);
                }
                return false;
            }
        });

        // uuid and groupId come only from the intent and cannot be edited here; they are kept for
        // saveUseNickname.
        String name = getIntent().getStringExtra("EXTRA_DEVICE_NAME");
        groupId = getIntent().getStringExtra("groupId");
        uuid = getIntent().getStringExtra("uuid");
        nameEditText.setText(name);
        // Puts the cursor after the filled-in text. It is skipped for a null or empty name, since
        // name.length() would throw on null.
        if (!TextUtils.isEmpty(name)) {
            nameEditText.setSelection(name.length());
        }
    }

    /**
     * Builds the request and sends it under the "setNickname" key. The result arrives later in the
     * listener below, which uses the final name captured here as the value returned to the caller.
     */
    public void saveUseNickname(final String name) {
        MtopAlinkUcDeviceNicknameSetRequest request = new MtopAlinkUcDeviceNicknameSetRequest();
        request.setNickName(name);

        request.setUuid(uuid);
        request.setGroupId(groupId);

        MTopBusiness business = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public boolean needUISafety() {
                return true;
            }

            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                handleResponse(response);
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                handleResponse(response);
            }

            private void handleResponse(MTopResponse response){
                dismissLoadingDialog();
                // A null response counts as a failure.
                boolean isSuccess = response != null && response.isSuccess();

                if (isSuccess) {
                    Intent result = new Intent();
                    result.putExtra("EXTRA_DEVICE_NAME", name);
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    // The error text falls back in order: data.description, then data.msg, then
                    // this default. For example, an empty description with msg "x" shows "x".
                    String errorMsg = "未知错误";
                    if (response != null && response.data != null) {
                        if (!TextUtils.isEmpty(response.data.description)) {
                            errorMsg = response.data.description;
                        } else if (!TextUtils.isEmpty(response.data.msg)) {
                            errorMsg = response.data.msg;
                        }
                    }
                    Toast.makeText(DeviceNameEditActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                }
            }
        });
        business.request(request, "setNickname");
    }

    /**
     * Any dialog still showing is dismissed first, so loadingDialog tracks the single live one. It
     * cannot be cancelled by back or an outside touch, so it stays until the response handler
     * calls dismissLoadingDialog.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new Dialog(this, ResourceIds.Style.alink_loading_dialog);
        ALoadView loadView = new ALoadView(this);
        loadView.showLoading(ResourceIds.Drawable2.alink_loading_colorful, 0);
        loadingDialog.setContentView(loadView);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

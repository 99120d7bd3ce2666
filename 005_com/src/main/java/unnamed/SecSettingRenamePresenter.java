/*
 * Backs the rename screen for either a scene or a gateway. The original name and uuid come from
 * the intent passed to setViews. The "from" tag comes from the activity's own intent, and it picks
 * the title and which backend call saves the name. A name is submitted only after validateName
 * accepts it. Scene renames call case.local.saveScene and succeed on result.code 1000. Gateway
 * renames update the device nickname and succeed when data.code is "1000". Outcomes go through a
 * main-looper handler, and on success back() returns rename_name to the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.common.listener.OnTitleBarListener;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.getdetail.MtopAlinkAppCoreDeviceGetdetailRequest;
import cyvolor.mtop.alink.app.core.device.update.info.MtopAlinkAppCoreDeviceUpdateInfoRequest;

public class SecSettingRenamePresenter implements CommonHandler.MessageHandler {
    private static final int MSG_NOTIFY_RENAME_SUCCESS = 101;
    private static final int MSG_NOTIFY_RENAME_FAIL = 102;
    private Activity activity;
    /**
     * Delivers posted results to handleMessage on the main thread.
     */
    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    /**
     * 修改过名字
     */
    private boolean renamed;

    private AppTitleBar titleBar;
    private EditText nameInput;
    private TextView confirmButton;
    private TextView registerTimeView;
    /**
     * Source of the original name and uuid. It is read again by submitRename, so it must stay set.
     */
    private Intent intent;

    /**
     * Stays null unless the activity's intent carries a non-empty "from" extra. With null, no
     * title is set and submitRename sends nothing.
     */
    private String from;

    private String newName; // 新设置的名称

    private String originalName; // 原始名称
    private String uuid; // 网关ID


    /**
     * Call once. initViews must run before the bind-time check because it is what sets from and
     * uuid.
     */
    public void setViews(Activity activity,
                         Intent intent,
                         AppTitleBar titleBar,
                         EditText nameInput,
                         TextView confirmButton,
                         TextView registerTimeView) {

        this.activity = activity;
        this.intent = intent;
        this.titleBar = titleBar;
        this.nameInput = nameInput;
        this.confirmButton = confirmButton;
        this.registerTimeView = registerTimeView;

        initViews();
        if ("from_scene".equals(from)) {
            loadBindTime();
        }
    }

    /**
     * Fetches the device detail by the uuid read in initViews. It shows the bind time only when
     * the field is present and non-empty, and leaves the view untouched on failure.
     */
    private void loadBindTime() {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
        request.setUuid(uuid);
        business.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                JSONObject data = JSONObject.parseObject(mTopResponse.data.data.toString());
                if (data.containsKey("bindTime") && !TextUtils.isEmpty(data.getString("bindTime"))) {
                    // The view text is a fixed label followed by the server's value, shown as
                    // received.
                    registerTimeView.setText("注册时间:" + data.getString("bindTime"));
                }
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                ALog.d("SecSettingRenamePresenter", "mtop.alink.app.core.device.getdetail fail");
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request, null);
    }

    /**
     * Fills the input, wires the back and confirm actions, and resolves from and the title. Order
     * matters: from is only assigned here, so the title choice must come after it.
     */
    private void initViews() {
        // title
        if (null != titleBar) {
            titleBar.setBackListener(new OnTitleBarListener() {
                @Override
                public boolean onBackStack() {
                    back();
                    return false;
                }
            });
        }

        // The uuid is read only inside this block, so a null input view or intent leaves uuid null
        // for the bind-time lookup.
        if (null != nameInput && null != intent) {
            // 显示原名称
            this.originalName = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(this.originalName)) {
                nameInput.setText(this.originalName);
                // 将光标移至文字末尾
                nameInput.setSelection(originalName.length());
            }

            this.uuid = intent.getStringExtra("uuid");
        }

        if (null != confirmButton) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // validateName has already shown a toast when it returns null, so a rejected
                    // name simply sends no request.
                    newName = validateName(nameInput);
                    if (!TextUtils.isEmpty(newName)) {
                        submitRename(newName);
                    }
                }
            });
        }

        // An empty or missing extra keeps any earlier value of from.
        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("from"))) {
            from = activity.getIntent().getStringExtra("from");
        }

        if ("from_gateway".equals(from)) {
            titleBar.setTitle(activity.getString(AppResources.StringRes.sec_rename_gateway_rename));
        } else if ("from_scene".equals(from)) {
            titleBar.setTitle(activity.getString(AppResources.StringRes.sec_rename_scene_rename));
        }

    }


    /**
     * Returns rename_name only after a confirmed save. A plain back press sets no result, and the
     * caller sees no rename.
     */
    private void back() {
        if (ActivityUtils.isActivityFinished(activity)) {
            return;
        }

        // 设置了修改的名称
        if (this.renamed) {
            Intent returnData = new Intent();
            returnData.putExtra("rename_name", newName);
            activity.setResult(Activity.RESULT_OK, returnData);
        }

        activity.finish();
    }


    /**
     * Trims the text, then checks in order: not empty, at most 15 characters, and different from
     * the original name. It returns the trimmed name, or null after a toast. Example: "  Living
     * room  " trims to 11 characters and passes. A 16-character name fails the length check. A
     * null input view returns null with no toast.
     */
    private String validateName(EditText inputText) {
        String tempNameText = null;
        if (null != inputText) {
            if (null == inputText.getText() || TextUtils.isEmpty(inputText.getText().toString().trim())) {
                Toast.makeText(this.activity, AppResources.StringRes.sec_setting_rename_validate_not_empty, Toast.LENGTH_SHORT).show();
            } else if (inputText.getText().toString().trim().length() > 15) {
                Toast.makeText(this.activity, AppResources.StringRes.sec_setting_rename_validate_long_text, Toast.LENGTH_SHORT).show();
            } else if (inputText.getText().toString().trim().equals(originalName)) {
                Toast.makeText(this.activity, AppResources.StringRes.sec_setting_rename_validate_same_name, Toast.LENGTH_SHORT).show();
            } else {
                tempNameText = inputText.getText().toString().trim();
            }
        }
        return tempNameText;
    }

    /**
     * Sends the rename by the path that matches from. Both paths take the uuid from the intent
     * again rather than from the field. If from matches neither tag, nothing is sent and no
     * message is posted.
     */
    private void submitRename(String name) {
        if ("from_scene".equals(from)) {
            ALinkRequest request = new ALinkRequest();
            request.setMethod("case.local.saveScene");
            Map<String, String> params = new HashMap<>();
            params.put("name", name);
            // The scene save identifies its target by the device uuid, sent as mainUuid.
            params.put("mainUuid", intent.getStringExtra("uuid"));
            request.setParams(params);
            ALinkBusiness business1 = new ALinkBusiness(new ALinkBusiness.IListener() {
                @Override
                public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                    ALog.d("SecSettingRenamePresenter", "case.local.saveScene sucesss");
                    ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(aLinkRequest));
                    ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(aLinkResponse.getResult()));

                    JSONObject result = ALinkResponse.getJSONObject(aLinkResponse);
                    if (result != null) {
                        try {
                            JSONObject jsonResult = result.getJSONObject("result");
                            // A missing code makes unboxing throw. The exception is caught and the
                            // save is reported as failed, the same as any code other than 1000.
                            if (1000 == jsonResult.getInteger("code")) {
                                if (null != handler) {
                                    handler.sendEmptyMessage(MSG_NOTIFY_RENAME_SUCCESS);
                                }
                                return;
                            }
                        } catch (Exception e) {
                        }

                    }
                    notifyRenameFailed();
                }

                @Override
                public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                    ALog.d("SecSettingRenamePresenter", "case.local.saveScene fail");
                    ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(aLinkRequest));
                    ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(aLinkResponse.getResult()));
                    notifyRenameFailed();
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            });
            business1.request(request);

        } else if ("from_gateway".equals(from)) {
            // The name has already passed validateName, so it cannot be empty here.
            if (!TextUtils.isEmpty(name)) {
                MTopBusiness mTopBusiness = new MTopBusiness();
                MtopAlinkAppCoreDeviceUpdateInfoRequest request = new MtopAlinkAppCoreDeviceUpdateInfoRequest();
                request.setUuid(intent.getStringExtra("uuid"));
                request.setNickName(name);
                mTopBusiness.setListener(new MTopBusiness.IListener() {
                    @Override
                    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                        ALog.d("SecSettingRenamePresenter", "mtop.alink.app.core.device.update.info success");
                        ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(iMTopRequest));
                        ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(mTopResponse.data));

                        // This path compares the code as the string "1000", while the scene path
                        // compares the integer 1000.
                        if (null != mTopResponse.data.code && "1000".equals(mTopResponse.data.code)) {
                            if (null != handler) {
                                handler.sendEmptyMessage(MSG_NOTIFY_RENAME_SUCCESS);
                            }
                        } else {
                            notifyRenameFailed();
                        }
                    }

                    @Override
                    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                        ALog.d("SecSettingRenamePresenter", "mtop.alink.app.core.device.update.info fail");
                        ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(iMTopRequest));
                        ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(mTopResponse.data));
                        notifyRenameFailed();
                    }

                    @Override
                    public boolean needUISafety() {
                        return true;
                    }
                });
                mTopBusiness.request(request, null);
            }
        }
    }

    private void notifyRenameFailed() {
        if (null != handler) {
            handler.sendEmptyMessage(MSG_NOTIFY_RENAME_FAIL);
        }
    }

    /**
     * Success sets renamed before back(), so the caller receives rename_name. Failure only shows a
     * toast and keeps the screen open for another try.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NOTIFY_RENAME_SUCCESS: {
                Toast.makeText(this.activity, AppResources.StringRes.sec_setting_rename_success, Toast.LENGTH_SHORT).show();
                this.renamed = true;
                back();
                break;
            }
            case MSG_NOTIFY_RENAME_FAIL: {
                Toast.makeText(this.activity, AppResources.StringRes.sec_setting_rename_fail, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}

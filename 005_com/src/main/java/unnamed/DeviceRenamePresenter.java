/*
 * Drives a rename screen for either a scene or a gateway device. setViews stores the views and
 * calls initViews, which wires the back and confirm actions, fills the name field from the
 * intent's "title" extra, reads the "uuid" extra, and picks fromPage from the activity's "from"
 * extra. On confirm, readInputName validates the text and submitName sends either a scene save
 * request or a device nickname update, depending on fromPage. Request callbacks post 101 or 102 to
 * the main-looper handler, and handleMessage shows a toast; on success it also closes the screen
 * and returns the new name.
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

public class DeviceRenamePresenter implements CommonHandler.MessageHandler {
    /**
     * Set only when handleMessage gets 101; back() adds the new name to the activity result only
     * while this is true.
     */
    private boolean renamed;
    private Activity activity;
    /**
     * Stays null unless the activity intent's "from" extra is non-empty; "from_scene" and
     * "from_gateway" select the title and request, and any other value makes submitName send
     * nothing.
     */
    private String fromPage;
    private EditText nameInput;
    private TextView confirmButton;
    private TextView bindTimeView;
    private Intent intent;
    private String originalName;
    private AppTitleBar titleBar;
    private String uuid;
    /**
     * Overwritten on every confirm click, with null when validation fails; back() reads it for the
     * result extra.
     */
    private String newName;

    /**
     * Built on the main looper with this presenter as its MessageHandler; request callbacks send
     * 101 for success and 102 for failure through it to handleMessage.
     */
    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    /**
     * Needs a non-null activity, because initViews reads activity.getIntent(). initViews must run
     * first, because it sets fromPage and uuid, which the bind-time check and loadBindTime use.
     */
    public void setViews(Activity activity, Intent intent, AppTitleBar titleBar, EditText nameInput, TextView confirmButton, TextView bindTimeView) {
        this.activity = activity;
        this.intent = intent;
        this.titleBar = titleBar;
        this.nameInput = nameInput;
        this.confirmButton = confirmButton;
        this.bindTimeView = bindTimeView;

        initViews();

        if ("from_scene".equals(fromPage)) {
            loadBindTime();
        }
    }

    /**
     * Looks up device detail for the uuid taken from the intent and, if the reply has a non-empty
     * bindTime, shows it with a prefix; a failure is only logged and the view keeps its text.
     */
    private void loadBindTime() {
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest mtopAlinkAppCoreDeviceGetdetailRequest = new MtopAlinkAppCoreDeviceGetdetailRequest();
        mtopAlinkAppCoreDeviceGetdetailRequest.setUuid(uuid);
        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                // The payload is parsed again from its string form so bindTime can be read as a
                // JSON field.
                JSONObject jsonObject = JSONObject.parseObject(mTopResponse.data.data.toString());
                if (jsonObject.containsKey("bindTime")
                        && !TextUtils.isEmpty(jsonObject.getString("bindTime"))) {
                    bindTimeView.setText("注册时间:"+jsonObject.getString("bindTime"));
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
        mTopBusiness.request(mtopAlinkAppCoreDeviceGetdetailRequest, null);
    }

    private void initViews() {
        if (titleBar != null) {
            // The title bar's back action goes through back(), so a finished rename is reported to
            // the calling activity.
            titleBar.setBackListener(new OnTitleBarListener() {
                @Override
                public boolean onBackStack() {
                    back();
                    return false;
                }
            });
        }

        // Both the prefill and uuid need nameInput and intent; if either is null, uuid stays null
        // for loadBindTime.
        if (nameInput != null && intent != null) {
            originalName = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(originalName)) {
                nameInput.setText(originalName);
                // Puts the cursor at the end of the prefilled name.
                nameInput.setSelection(originalName.length());
            }

            uuid = intent.getStringExtra("uuid");
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kept in the field so back() can return it after a success; a failed
                    // validation has already shown a toast and returns null, so nothing is sent.
                    newName = readInputName(nameInput);
                    if( ! TextUtils.isEmpty(newName)) {
                        submitName(newName);
                    }
                }
            });
        }

        // Read from the activity's own intent, not from the intent passed to setViews; an empty or
        // missing extra leaves fromPage as it was.
        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("from"))) {
            fromPage = activity.getIntent().getStringExtra("from");
        }
        if ("from_gateway".equals(fromPage)) {
            titleBar.setTitle(activity.getString(R.string.sec_rename_gateway_rename));
        }else if("from_scene".equals(fromPage)){
            titleBar.setTitle(activity.getString(R.string.sec_rename_scene_rename));
        }
    }

    /**
     * Does nothing if the activity is already finished; it sets RESULT_OK with "rename_name" only
     * after a confirmed rename, and otherwise finishes with no result.
     */
    private void back() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            if (renamed) {
                Intent data = new Intent();
                data.putExtra("rename_name", newName);
                activity.setResult(Activity.RESULT_OK, data);
            }

            activity.finish();
        }
    }

    /**
     * Checks the trimmed text in this order: empty, then longer than 15 characters, then equal to
     * originalName; each failure shows its own toast and returns null. For example, "  Lamp "
     * becomes "Lamp" (4 characters) and passes unless the original name was "Lamp". A null
     * editText returns null with no toast.
     */
    private String readInputName(EditText editText) {
        String newName = null;
        if (editText != null) {
            if (editText.getText() == null || TextUtils.isEmpty(editText.getText().toString().trim())) {
                Toast.makeText(activity, R.string.sec_setting_rename_validate_not_empty, Toast.LENGTH_SHORT).show();
            } else if (editText.getText().toString().trim().length() > 15) {
                Toast.makeText(activity, R.string.sec_setting_rename_validate_long_text, Toast.LENGTH_SHORT).show();
            } else if (editText.getText().toString().trim().equals(originalName)) {
                Toast.makeText(activity, R.string.sec_setting_rename_validate_same_name, Toast.LENGTH_SHORT).show();
            } else {
                newName = editText.getText().toString().trim();
            }
        }

        return newName;
    }

    /**
     * The request depends on fromPage: "from_scene" saves the scene name through ALink, and
     * "from_gateway" updates the device nickname through MTop. Any other value sends nothing and
     * shows no toast.
     */
    private void submitName(String newName) {
        if ("from_scene".equals(fromPage)) {
            ALinkRequest aLinkRequest = new ALinkRequest();
            aLinkRequest.setMethod("case.local.saveScene");

            Map<String, String> param = new HashMap<>();
            param.put("name", newName);
            // mainUuid is read from the intent again rather than taken from the uuid field.
            param.put("mainUuid", intent.getStringExtra("uuid"));
            aLinkRequest.setParams(param);

            ALinkBusiness aLinkBusiness = new ALinkBusiness(new ALinkBusiness.IListener() {
                @Override
                public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                    ALog.d("SecSettingRenamePresenter", "case.local.saveScene sucesss");
                    ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(aLinkRequest));
                    ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(aLinkResponse.getResult()));
                    // Success requires result.code to equal 1000 in the response JSON, for example
                    // {"result":{"code":1000}}. A missing object or code throws, the catch
                    // swallows it, and success stays false, so a failure is posted.
                    JSONObject resultJSON = ALinkResponse.getJSONObject(aLinkResponse);
                    boolean success = false;
                    if (resultJSON != null) {
                        try {
                            int code = resultJSON.getJSONObject("result").getInteger("code");
                            if (1000 == code) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(101);
                                    // success becomes true only once 101 has been sent, so exactly
                                    // one of 101 or 102 is posted per reply.
                                    success = true;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    if (!success) {
                        sendFailure();
                    }
                }

                @Override
                public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                    ALog.d("SecSettingRenamePresenter", "case.local.saveScene fail");
                    ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(aLinkRequest));
                    ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(aLinkResponse.getResult()));
                    sendFailure();
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            });
            aLinkBusiness.request(aLinkRequest);
        } else if ("from_gateway".equals(fromPage)) {
            if( ! TextUtils.isEmpty(newName)) {
                MTopBusiness mTopBusiness = new MTopBusiness();
                MtopAlinkAppCoreDeviceUpdateInfoRequest mtopAlinkAppCoreDeviceUpdateInfoRequest = new MtopAlinkAppCoreDeviceUpdateInfoRequest();
                mtopAlinkAppCoreDeviceUpdateInfoRequest.setUuid(intent.getStringExtra("uuid"));
                mtopAlinkAppCoreDeviceUpdateInfoRequest.setNickName(newName);
                mTopBusiness.setListener(new MTopBusiness.IListener() {
                    @Override
                    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                        ALog.d("SecSettingRenamePresenter", "mtop.alink.app.core.device.update.info success");
                        ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(iMTopRequest));
                        ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(mTopResponse.data));
                        // The MTop reply carries its code as a string; only "1000" counts as
                        // success, and a null code goes to sendFailure.
                        if( mTopResponse.data.code != null
                                && "1000".equals(mTopResponse.data.code)) {
                            if (handler != null) {
                                handler.sendEmptyMessage(101);
                            }
                        } else {
                            sendFailure();
                        }
                    }
                    @Override
                    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                        ALog.d("SecSettingRenamePresenter", "mtop.alink.app.core.device.update.info fail");
                        ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(iMTopRequest));
                        ALog.d("SecSettingRenamePresenter", "request:" + JSON.toJSONString(mTopResponse.data));
                        sendFailure();
                    }
                    @Override
                    public boolean needUISafety() {
                        return true;
                    }
                });
                mTopBusiness.request(mtopAlinkAppCoreDeviceUpdateInfoRequest, null);
            }
        }
    }

    /**
     * 102 only shows a toast, so the screen stays open for another try.
     */
    private void sendFailure() {
        if (handler != null) {
            handler.sendEmptyMessage(102);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // 101 shows a success toast, sets renamed and calls back() to return the name and finish;
        // 102 shows a failure toast; other codes are ignored.
        switch (msg.what) {
            case 101:
                Toast.makeText(activity, R.string.sec_setting_rename_success, Toast.LENGTH_SHORT).show();
                renamed = true;
                back();
                break;

            case 102:
                Toast.makeText(activity, R.string.sec_setting_rename_fail, Toast.LENGTH_SHORT).show();
                break;

            default:
        }

    }
}

/*
 * Drives a rename screen for either a gateway or a scene. setViews wires the views, reads the
 * current name, uuid and from extras, and, for scenes, fetches the device detail to show a bind
 * time. The rename button validates the input and sends one of two requests, chosen by from. Their
 * listeners report back by posting message 101, or message 102 through notifyError, to a handler
 * on the main looper. handleMessage shows the outcome; on 101 it also sets renamed and calls
 * finishPage, which hands the new name back to the calling activity as its result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.getdetail.MtopAlinkAppCoreDeviceGetdetailRequest;
import cyvolor.mtop.alink.app.core.device.update.info.MtopAlinkAppCoreDeviceUpdateInfoRequest;

public class RenamePresenter implements CommonHandler.MessageHandler {

    private TextView renameButton;

    /**
     * Package-visible so that DeviceDetailListener2 can write the bind time into it.
     */
    TextView bindTimeView;

    EditText nameInput;

    private Intent intent;

    /**
     * Set only when message 101 arrives. finishPage returns a result to the caller only when this
     * is true, so backing out without a successful rename leaves the result unset.
     */
    private boolean renamed;

    /**
     * Source screen, taken from the activity's own intent and compared against from_gateway and
     * from_scene; any other value changes neither the title nor the submit path.
     */
    private String from;

    /**
     * Built on the main looper. The save listeners post 101 or 102 to it, and it passes them to
     * handleMessage.
     */
    CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    private Activity activity;
    private AppTitleBar titleBar;
    private String uuid;
    private String title;
    /**
     * Last name accepted by validation; finishPage puts it in the result extra rename_name.
     */
    String newName;

    public void setViews(Activity activity, Intent intent, AppTitleBar titleBar, EditText editText, TextView textView, TextView bindTimeView) {
        this.activity = activity;
        this.intent = intent;
        this.titleBar = titleBar;
        this.nameInput = editText;
        this.renameButton = textView;
        this.bindTimeView = bindTimeView;
        initViews();

        // The detail fetch must run after initViews, because from and uuid are only known once
        // initViews has read them.
        if ("from_scene".equals(from)) {
            loadDeviceDetail();
        }
    }

    private void initViews() {
        if (titleBar != null) {
            titleBar.setBackListener(new TitleBarBackListener4(this));
        }

        // title also serves as the baseline for validateName's unchanged check, and the cursor is
        // placed after it.
        if (nameInput != null && intent != null) {
            title = intent.getStringExtra("title");
            if (! TextUtils.isEmpty(title)) {
                nameInput.setText(title);
                nameInput.setSelection(title.length());
            }
            // uuid is read only when both nameInput and intent are present. loadDeviceDetail uses
            // this field, while submitName reads the extra from intent again.
            uuid = intent.getStringExtra("uuid");
        }

        if (renameButton != null) {
            renameButton.setOnClickListener(new RenameClickListener2(this));
        }

        // from is taken from the activity's intent rather than the intent passed to setViews, and
        // it stays as before when that extra is empty.
        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("from"))) {
            from = activity.getIntent().getStringExtra("from");
        }

        // A title is set only for the two known sources; any other value leaves the title bar as
        // it is.
        if ("from_gateway".equals(from)) {
            titleBar.setTitle(activity.getString(R.string.rename_gateway_title));
        } else if ("from_scene".equals(from)) {
            titleBar.setTitle(activity.getString(R.string.rename_scene_title));
        }
    }

    // Returns the trimmed new name, or null when it is empty, too long or unchanged
    String validateName(EditText editText) {
        if (null == editText) return null;
        if (null == editText.getText() || TextUtils.isEmpty(editText.getText().toString().trim())) {
            Toast.makeText(activity, R.string.rename_name_empty, Toast.LENGTH_SHORT).show();
        } else if (editText.getText().toString().trim().length() > 15) {
            Toast.makeText(activity, R.string.rename_name_too_long, Toast.LENGTH_SHORT).show();
        } else if (editText.getText().toString().trim().equals(title)) {
            Toast.makeText(activity, R.string.rename_name_unchanged, Toast.LENGTH_SHORT).show();
        } else {
            return editText.getText().toString().trim();
        }
        return null;
    }

    void submitName(String newName) {

        // Scenes are saved through an ALink call whose mainUuid is the uuid extra; gateways are
        // renamed through the MTop update-info request carrying the new nickname. Any other from
        // value sends nothing.
        if ("from_scene".equals(from)) {
            ALinkRequest aLinkRequest = new ALinkRequest();
            aLinkRequest.setMethod("case.local.saveScene");
            Map<String, String> params = new HashMap<String, String>();
            params.put("name", newName);
            params.put("mainUuid", intent.getStringExtra("uuid"));
            aLinkRequest.setParams(params);
            ALinkBusiness aLinkBusiness = new ALinkBusiness(new SaveSceneListener2(this));
            aLinkBusiness.request(aLinkRequest);
        } else  if ("from_gateway".equals(from)) {
            // Only the gateway branch rechecks for an empty name; calls coming through
            // RenameClickListener2 already pass non-empty names.
            if (TextUtils.isEmpty(newName)) return;
            MTopBusiness businessGetBindingByUuid = new MTopBusiness();
            MtopAlinkAppCoreDeviceUpdateInfoRequest request = new MtopAlinkAppCoreDeviceUpdateInfoRequest();
            request.setUuid(intent.getStringExtra("uuid"));
            request.setNickName(newName);
            businessGetBindingByUuid.setListener(new UpdateInfoListener(this));
            businessGetBindingByUuid.request(request, null);
        }
    }

    /**
     * Reached both after a successful rename and from the title bar's back action. It returns
     * without touching the activity when ActivityUtils.isActivityFinished reports true.
     */
    final void finishPage() {
        if (ActivityUtils.isActivityFinished(activity)) {
            return;
        } else {
            // 如果重命名了 数据返回到上一个activity
            if (renamed) {
                Intent data = new Intent();
                data.putExtra("rename_name", newName);
                activity.setResult(Activity.RESULT_OK, data);
            }
            // 关闭当前页面
            activity.finish();
            return;
        }
    }


    /**
     * Fetches the detail for the uuid field, and DeviceDetailListener2 fills bindTimeView from the
     * reply. Only setViews calls this, and only for scenes.
     */
    private void loadDeviceDetail() {
        MTopBusiness businessGetBindingByUuid = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
        request.setUuid(uuid);
        businessGetBindingByUuid.setListener(new DeviceDetailListener2(this));
        businessGetBindingByUuid.request(request, null);
    }

    /**
     * Shared failure path for both save listeners. Posting 102 makes handleMessage show the
     * failure toast while the page stays open.
     */
    final void notifyError() {
        if (handler != null) {
            handler.sendEmptyMessage(102);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // A what value other than 101 or 102 is ignored.
        switch (msg.what) {
            case 101: {
                Toast.makeText(activity, R.string.rename_success, Toast.LENGTH_SHORT).show();
                // renamed must be set before finishPage so that the new name goes into the result.
                renamed = true;
                finishPage();
                break;
            }
            case 102: {
                Toast.makeText(activity, R.string.rename_failed, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}

/*
 * Lets the user edit a subdevice's nickname, send it to the server and return the new name to the
 * calling activity. onCreate reads the uuid and starting nickname from the launching Intent. The
 * starting text is kept as originalNickname, and every save and back press is compared with it.
 * Tapping the top bar's right text validates the name and sends an Mtop update. The Mtop or ALink
 * success callback then returns the edited text in a RESULT_OK intent and finishes; a failure only
 * hides the loader and shows a toast, so the page stays open for another try.
 */
package com.aliyun.alink.page.router.device.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.EditNickCancelListener;
import unnamed.RemarkClearClickListener;
import unnamed.RouterUtils;

/**
 * 编辑昵称页面
 */
public class EditNickActivity extends RouterBaseActivity {

    /**
     * Used both to read the starting nickname from the launching Intent and to return the saved
     * nickname in the result intent.
     */
    public static String NICKNAME_EXTRA_KEY = "key_nickname";
    @InjectView("router_edit_nick_topbar")
    private RouterTopbar topbar;
    @InjectView("router_edit_nick_clear")
    private TextView clearButton;
    @InjectView("router_edit_nick_edit")
    private EditText nicknameEdit;

    /**
     * Stays null if the Intent has no "subdevice_uuid" extra.
     */
    private String subdeviceUuid;
    /**
     * Starts as an empty string, not null, so isNicknameChanged can call equals on it even when no
     * nickname extra was passed.
     */
    private String originalNickname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_router_edit_nick);
        super.onCreate(savedInstanceState);

        // Runs before the TextWatcher below is attached, so the starting text does not pass
        // through it; loadIntentData shows the clear button itself in that case.
        loadIntentData();

        RouterUtils.setIconfont(clearButton);

        topbar.setWhiteStyle();
        topbar.setTitle(getResources().getString(ResourceIds.StringIds.router_edit_nick_title));
        topbar.setRightText(getResources().getString(ResourceIds.StringIds.router_complete));
        topbar.setRightTextOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RouterUtils.track("clickRemarkModifyBtn");

                String nickname = nicknameEdit.getText().toString();
                // An unchanged name, even an empty or over-long one, closes with RESULT_CANCELED
                // and sends nothing, so the length check below applies only to edits.
                if (!isNicknameChanged()) {
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }

                // Accepts 1 to 20 UTF-16 chars; for example, a 21-character name shows the tip
                // toast, nothing is sent and the page stays open.
                if (nickname.length() <= 0 || nickname.length() > 20) {
                    Toast.makeText(EditNickActivity.this, ResourceIds.StringIds.router_edit_nick_tip, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The reply comes later in onBusinessSucceedMtop or onBusinessFailedMtop, and both
                // dismiss the loader shown next.
                RouterMtopApi.updateSubdeviceNicknameMtop(getMtopBusiness(), subdeviceUuid, nickname);
                showLoading(ResourceIds.StringIds.router_setting_doing);
            }
        });

        clearButton.setOnClickListener(new RemarkClearClickListener(this));

        nicknameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the clear button whenever the field becomes empty and shows it again on
                // the first typed character.
                if (s.length() <= 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when the field is empty or matches originalNickname, so only a non-empty
        // edited name asks for confirmation; for example, start with "Phone" and clear it all, and
        // back exits without the dialog.
        if (nicknameEdit.getText().toString().length() <= 0 || !isNicknameChanged()) {
            super.onBackPressed();
            return;
        }
        showExitDialog();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("subdevice_uuid")) {
            subdeviceUuid = intent.getStringExtra("subdevice_uuid");
        }
        if (intent.hasExtra(NICKNAME_EXTRA_KEY)) {
            nicknameEdit.setText(intent.getStringExtra(NICKNAME_EXTRA_KEY));
            // Read back from the EditText rather than the extra, so a null extra is stored as the
            // field's empty text, not as null.
            originalNickname = nicknameEdit.getText().toString();
            if (!TextUtils.isEmpty(originalNickname)) {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isNicknameChanged() {
        // Compared exactly, so changing only the case or adding a trailing space counts as a
        // change.
        return !originalNickname.equals(nicknameEdit.getText().toString());
    }

    private void showExitDialog() {
        super.showDialog(ResourceIds.StringIds.router_tip, ResourceIds.StringIds.router_edit_nick_exit_tip, new EditNickCancelListener(this));
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessSucceedMtop(request, response);
        String api = response.getApi();
        if (api.equals("mtop.alink.router.subdevicenickname.set")) {
            Toast.makeText(EditNickActivity.this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
            hideLoading();

            Intent intent = new Intent();
            // The returned name is read from the field when the reply arrives, not kept from the
            // request.
            intent.putExtra(NICKNAME_EXTRA_KEY, nicknameEdit.getText().toString());
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessFailedMtop(request, response);
        String api = response.getApi();
        if (api.equals("mtop.alink.router.subdevicenickname.set")) {
            Toast.makeText(EditNickActivity.this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
            hideLoading();
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // Same completion as the Mtop path, matched on the ALink method name; unlike the Mtop
        // handlers, it does not call the super implementation first.
        if (request.getMethod().equals("app.router_setSubDeviceNickName")) {
            Toast.makeText(EditNickActivity.this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
            hideLoading();

            Intent intent = new Intent();
            intent.putExtra(NICKNAME_EXTRA_KEY, nicknameEdit.getText().toString());
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (request.getMethod().equals("app.router_setSubDeviceNickName")) {
            Toast.makeText(EditNickActivity.this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
            hideLoading();
        }
    }

    /* accessors that 008's nickname listeners (unnamed.RemarkSaveClickListener, RemarkClearClickListener) call */
    public static EditText getNickEdit(EditNickActivity activity) {
        return activity.nicknameEdit;
    }

    public static boolean isNickChanged(EditNickActivity activity) {
        return activity.isNicknameChanged();
    }

    public static ALinkBusiness getNickListener(EditNickActivity activity) {
        return activity.getBusiness();
    }

    public static String getSubdeviceUuid(EditNickActivity activity) {
        return activity.subdeviceUuid;
    }

    public static void showLoading(EditNickActivity activity, int textId) {
        activity.showLoading(textId);
    }
}

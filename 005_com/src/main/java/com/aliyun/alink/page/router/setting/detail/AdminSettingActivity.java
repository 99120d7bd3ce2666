/*
 * Runs the screen for changing the router's admin password, with one field each for the current,
 * new and confirmation passwords, and a clear icon and a show/hide toggle on each field. Tapping
 * the top bar's right text checks the input locally and then sends a "changePassword"
 * remote-service request with the current and new passwords. The result reaches the screen on two
 * separate channels: a direct callback for the request (the MTop and ALink business callbacks) and
 * a later "postRemoteServiceRsp" push that carries the router's own result code. Three boolean
 * fields record which of these have arrived, so that each outcome ends the loading state and shows
 * one toast. The static helpers at the end let listener objects outside the class reach the fields
 * and the input-visibility logic.
 */
package com.aliyun.alink.page.router.setting.detail;

import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;
import com.pnf.dex2jar2;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdminFieldClickListener;
import unnamed.AdminTimeoutRunnable;
import unnamed.AppResources;

/**
 * Screen state lives in the injected views and in the three outcome flags, which are cleared for
 * each save attempt and then set by the callbacks.
 */
public class AdminSettingActivity extends RouterBaseActivity {

    @InjectView("router_setting_admin_topbar")
    private RouterTopbar topbar;

    /**
     * Each password field has a matching clear icon and show/hide toggle, and all six icons get
     * the same shared click listener in onCreate.
     */
    @InjectView("router_setting_admin_old_text")
    private EditText oldPasswordText;
    @InjectView("router_setting_admin_old_clear")
    private TextView oldPasswordClear;
    @InjectView("router_setting_admin_old_change")
    private TextView oldPasswordToggle;

    @InjectView("router_setting_admin_new_text")
    private EditText newPasswordText;
    @InjectView("router_setting_admin_new_clear")
    private TextView newPasswordClear;
    @InjectView("router_setting_admin_new_change")
    private TextView newPasswordToggle;

    @InjectView("router_setting_admin_comfirm_text")
    private EditText confirmPasswordText;
    @InjectView("router_setting_admin_comfirm_clear")
    private TextView confirmPasswordClear;
    @InjectView("router_setting_admin_comfirm_change")
    private TextView confirmPasswordToggle;

    /**
     * Holds the validated new password between the save tap and a successful push, when it is
     * written to the backup data; setNewPassword can also replace it.
     */
    private String newPassword;

    /**
     * True only when the last direct request callback reported success.
     */
    private boolean serviceSucceeded = false;
    /**
     * Set by any direct request callback, success or failure, so the push handler can tell whether
     * that side has already answered.
     */
    private boolean responseReceived = false;
    /**
     * Set once a "changePassword" push result arrives; the request callbacks then leave the
     * outcome to the push handler.
     */
    private boolean pushResultReceived = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        // The layout is set before super.onCreate, and the @InjectView fields are first used only
        // after that call returns.
        setContentView(AppResources.Layout.activity_router_setting_admin);
        super.onCreate(savedInstanceState);

        // All six icon TextViews draw glyphs from the icon font rather than plain text.
        RouterUtils.setIconfont(oldPasswordClear);
        RouterUtils.setIconfont(newPasswordClear);
        RouterUtils.setIconfont(confirmPasswordClear);
        RouterUtils.setIconfont(oldPasswordToggle);
        RouterUtils.setIconfont(newPasswordToggle);
        RouterUtils.setIconfont(confirmPasswordToggle);

        topbar.setWhiteStyle();
        topbar.setTitle(getResources().getString(AppResources.StringRes.router_settings_adminpwdsettings));
        topbar.setRightText(getResources().getString(AppResources.StringRes.router_complete));
        topbar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
                RouterUtils.track("clickSaveAdminPwdBtn");

                String oldPassword = oldPasswordText.getText().toString();
                String newPwd = newPasswordText.getText().toString();
                String newPwdConfirm = confirmPasswordText.getText().toString();

                // Length must be 5 to 31 characters inclusive, so "abcd" (4) is rejected and
                // "abcde" (5) passes. The current password is only length-checked, never scanned
                // for characters.
                if (oldPassword.length() < 5 || oldPassword.length() > 31) {
                    Toast.makeText(AdminSettingActivity.this,
                            AppResources.StringRes.router_setting_admin_complete_old,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (newPwd.length() < 5 || newPwd.length() > 31) {
                    Toast.makeText(AdminSettingActivity.this,
                            AppResources.StringRes.router_setting_admin_complete_new,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Any quote, backslash, ampersand or comma fails, as does any char above '~'
                // (0x7E), which covers DEL and every non-ASCII character such as Chinese text. For
                // example "pass,word" stops at the comma, and the message is formatted with the
                // list of forbidden characters.
                for (int i = 0; i < newPwd.length(); ++i) {
                    char c = newPwd.charAt(i);
                    if (c == '\'' || c == '"' || c == '\\' || c == '&' || c == ',' || c > '~') {
                        Toast.makeText(AdminSettingActivity.this,
                                AdminSettingActivity.this.getString(AppResources.StringRes.router_setting_admin_complete_new, ", ' \" \\ & 汉字"),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The confirmation is compared only after the new password has passed both the
                // length check and the character check.
                if (!newPwdConfirm.equals(newPwd)) {
                    Toast.makeText(AdminSettingActivity.this,
                            AppResources.StringRes.router_setting_admin_complete_comfirm,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Kept for the push handler, which sends this value to the backup data only after
                // the router reports code "0".
                newPassword = newPwd;
                Map<String, Object> map = new HashMap<>();
                map.put("current", oldPassword);
                map.put("new", newPwd);

                RouterMtopApi.requestRouterServiceMtop(getMtopBusiness(), "changePassword", map);
                // Cleared for each attempt so that flags left over from an earlier save cannot
                // steer the handling of this one.
                serviceSucceeded = false;
                responseReceived = false;
                pushResultReceived = false;

                // The loading indicator stays up until a success push, a failure callback or a
                // failure push hides it.
                showLoading(AppResources.StringRes.router_setting_doing);
                return;
            }
        });

        // A single listener instance serves both the clear and toggle icons of all three fields,
        // so it must tell them apart by the clicked view.
        View.OnClickListener clickListener = new AdminFieldClickListener(this);

        oldPasswordClear.setOnClickListener(clickListener);
        oldPasswordToggle.setOnClickListener(clickListener);
        newPasswordClear.setOnClickListener(clickListener);
        newPasswordToggle.setOnClickListener(clickListener);
        confirmPasswordClear.setOnClickListener(clickListener);
        confirmPasswordToggle.setOnClickListener(clickListener);

        // Each field's clear icon is visible only while that field holds text; the new and
        // confirmation fields below use the same rule.
        oldPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
                if (s.length() <= 0) {
                    oldPasswordClear.setVisibility(View.GONE);
                } else {
                    oldPasswordClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        newPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
                if (s.length() <= 0) {
                    newPasswordClear.setVisibility(View.GONE);
                } else {
                    newPasswordClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        confirmPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
                if (s.length() <= 0) {
                    confirmPasswordClear.setVisibility(View.GONE);
                } else {
                    confirmPasswordClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        // Leaving is blocked whenever any of the three fields holds text: the dialog is shown and
        // super.onBackPressed is skipped. Only when all three are empty does the screen close
        // directly.
        if (oldPasswordText.getText().toString().length() > 0 ||
                newPasswordText.getText().toString().length() > 0 ||
                confirmPasswordText.getText().toString().length() > 0) {
            showDialog(AppResources.StringRes.router_tip, AppResources.StringRes.router_setting_admin_exit_tip);
            return;
        }
        super.onBackPressed();
        return;
    }

    /**
     * Flips one field between masked and visible input and swaps its toggle glyph to match.
     */
    private void toggleInputVisibility(EditText editText, TextView toggle) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        // Only this exact input type counts as masked; any other value, including a different flag
        // combination, falls through and gets set to masked.
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            RouterUtils.setIconfont(toggle, AppResources.StringRes.router_iconfont_mi);
            // The default typeface is applied again after each input-type change, on both
            // branches, so masked and visible text keep the same font.
            editText.setTypeface(AlinkApplication.getDefaultTypeface());
            return;
        }

        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        RouterUtils.setIconfont(toggle, AppResources.StringRes.router_iconfont_ming);
        editText.setTypeface(AlinkApplication.getDefaultTypeface());
        return;
    }

    // router setting filter override
    @Override
    public boolean onFilter(String cmd) {
        // Only "postRemoteServiceRsp" pushes reach onPushCommand; a null command is rejected.
        return cmd != null && cmd.equals("postRemoteServiceRsp");
    }

    // router setting receive response
    @Override
    public void onPushCommand(ALinkRequest aLinkRequest) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        do {
            // A request with no method or no params is ignored without any toast.
            if (aLinkRequest != null && aLinkRequest.getMethod() != null && aLinkRequest.getParams() != null) {
                if (aLinkRequest.getMethod().equals("postRemoteServiceRsp")) {
                    // Serialising the params and parsing them back yields a JSONObject whatever
                    // type getParams returns.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(aLinkRequest.getParams()));
                    if (jsonObject != null && jsonObject.containsKey("service") && jsonObject.containsKey("code")) {
                        final String service = jsonObject.getString("service");
                        // Push results for other services are ignored and leave every flag
                        // unchanged.
                        if ("changePassword".equals(service)) {
                            pushResultReceived = true;
                            final String code = jsonObject.getString("code");
                            // Only code "0" counts as success: the new password goes to the backup
                            // data, a success toast is shown and the screen closes.
                            if ("0".equals(code)) {
                                hideLoading();

                                RouterMtopApi.updateBackupDataMtop(getMtopBusiness(), "routerPassword", newPassword);

                                Toast.makeText(AdminSettingActivity.this,
                                        AppResources.StringRes.router_setting_succeed, Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // A failure toast is shown unless the request callback already
                                // failed, because that callback has shown its own toast. For
                                // example, a failed request callback first (responseReceived true,
                                // serviceSucceeded false) followed by a non-zero push shows one
                                // toast, not two.
                                if (!responseReceived || serviceSucceeded) {
                                    hideLoading();
                                    Toast.makeText(AdminSettingActivity.this,
                                            AppResources.StringRes.router_setting_failed, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        } while (false);
    }

    // router setting receive mtop response
    @Override
    public void onBusinessSucceedMtop(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        super.onBusinessSucceedMtop(mtopRequest, mtopResponse);
        do {
            // Only responses from the remote-service API count; responses for other APIs, such as
            // the backup update, get only the base-class handling.
            if ("mtop.alink.app.core.device.requestremoteservice".equals(mtopResponse.getApi())) {
                responseReceived = true;
                serviceSucceeded = true;
                // If the push has not arrived yet, an AdminTimeoutRunnable is posted on a new
                // Handler to run after 5000 ms; no delay is posted if the push came first.
                if (pushResultReceived == false) {
                    new Handler().postDelayed(new AdminTimeoutRunnable(AdminSettingActivity.this), 5 * 1000);
                }
                break;
            }
        } while (false);
    }

    // router setting receive mtop response
    @Override
    public void onBusinessFailedMtop(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        super.onBusinessFailedMtop(mtopRequest, mtopResponse);
        do {
            if ("mtop.alink.app.core.device.requestremoteservice".equals(mtopResponse.getApi())) {
                responseReceived = true;
                serviceSucceeded = false;
                // When the request fails before any push, the failure is reported here; if the
                // push already arrived, its handler has already decided the outcome.
                if (pushResultReceived == false) {
                    hideLoading();
                    Toast.makeText(AdminSettingActivity.this,
                            AppResources.StringRes.router_setting_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        } while (false);
    }

    @Override
    public void onBusinessSucceed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        // The ALink channel mirrors the MTop success path, matched by method name
        // "requestRemoteService" instead of the API name.
        if (aLinkRequest.getMethod().equals("requestRemoteService")) {
            responseReceived = true;
            serviceSucceeded = true;
            if (pushResultReceived == false) {
                new Handler().postDelayed(new AdminTimeoutRunnable(AdminSettingActivity.this), 5 * 1000);
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        // Same as the MTop failure path: record the failed request and report it only if no push
        // result has arrived.
        if (aLinkRequest.getMethod().equals("requestRemoteService")) {
            responseReceived = true;
            serviceSucceeded = false;
            if (pushResultReceived == false) {
                hideLoading();
                Toast.makeText(AdminSettingActivity.this,
                        AppResources.StringRes.router_setting_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /* accessors that 008's listeners of this page (unnamed.AdminFieldClickListener, AdminSaveClickListener, AdminTimeoutRunnable) call */
    public static EditText getCurrentPasswordEdit(AdminSettingActivity activity) {
        return activity.oldPasswordText;
    }

    public static EditText getNewPasswordEdit(AdminSettingActivity activity) {
        return activity.newPasswordText;
    }

    public static EditText getConfirmPasswordEdit(AdminSettingActivity activity) {
        return activity.confirmPasswordText;
    }

    public static TextView getCurrentEyeIcon(AdminSettingActivity activity) {
        return activity.oldPasswordToggle;
    }

    public static TextView getNewEyeIcon(AdminSettingActivity activity) {
        return activity.newPasswordToggle;
    }

    public static TextView getConfirmEyeIcon(AdminSettingActivity activity) {
        return activity.confirmPasswordToggle;
    }

    /**
     * Lets the shared field listener flip any field, using the same logic as the activity's own
     * toggle.
     */
    public static void togglePasswordShown(AdminSettingActivity activity, EditText editText, TextView toggle) {
        activity.toggleInputVisibility(editText, toggle);
    }

    /* a hidden field shows its password after a toggle, a shown one hides it */
    private static void setPasswordShown(AdminSettingActivity activity, EditText editText, TextView toggle, boolean shown) {
        // Example: a masked field (hidden true) with shown true toggles to visible; a visible
        // field (hidden false) with shown false toggles to masked; matching requests leave the
        // field unchanged.
        boolean hidden = editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (hidden == shown) {
            activity.toggleInputVisibility(editText, toggle);
        }
    }

    /**
     * Forces the current-password field to a given state rather than flipping it.
     */
    public static void setCurrentPasswordShown(AdminSettingActivity activity, boolean shown) {
        setPasswordShown(activity, activity.oldPasswordText, activity.oldPasswordToggle, shown);
    }

    public static void setNewPasswordShown(AdminSettingActivity activity, boolean shown) {
        setPasswordShown(activity, activity.newPasswordText, activity.newPasswordToggle, shown);
    }

    public static void setConfirmPasswordShown(AdminSettingActivity activity, boolean shown) {
        setPasswordShown(activity, activity.confirmPasswordText, activity.confirmPasswordToggle, shown);
    }

    public static void setNewPassword(AdminSettingActivity activity, String password) {
        activity.newPassword = password;
    }

    /**
     * Returns the base activity's business object so outside code can send requests through it.
     */
    public static ALinkBusiness getServiceListener(AdminSettingActivity activity) {
        return activity.getBusiness();
    }

    /**
     * Reports only whether the push result has arrived, not whether it succeeded.
     */
    public static boolean hasResponse(AdminSettingActivity activity) {
        return activity.pushResultReceived;
    }

    /**
     * Static wrappers that show or hide the loading indicator for outside code.
     */
    public static void showLoading(AdminSettingActivity activity, int textId) {
        activity.showLoading(textId);
    }

    public static void dismissLoading(AdminSettingActivity activity) {
        activity.hideLoading();
    }
}

/*
 * Runs a screen for changing the router's admin password, with three fields (old, new, confirm)
 * that each have a clear control and a show/hide control. The public static methods let code
 * holding an activity reference read the views, set private state and call private methods. The
 * listeners and watchers created in onCreate all receive this activity. The result of a change
 * arrives on two channels: the business callbacks for requestRemoteService, and a pushed
 * postRemoteServiceRsp message for the changePassword service. The responded, remoteResult and
 * serviceResponded flags keep these handlers from reporting a failure twice, and a successful push
 * saves pendingPassword and closes the screen.
 */
package com.aliyun.alink.page.router.setting.detail;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AdminInputClickListener;
import unnamed.AdminSubmitClickListener;
import unnamed.ChangePasswordTimeout;
import unnamed.ConfirmPasswordWatcher;
import unnamed.NewPasswordWatcher;
import unnamed.OldPasswordWatcher;
import unnamed.RouterRequests;
import unnamed.RouterUtils;
import unnamed.ResourceIds5;

public class AdminSettingActivity extends RouterBaseActivity {
    @InjectView("router_setting_admin_topbar")
    private RouterTopbar topbar;
    @InjectView("router_setting_admin_old_text")
    private EditText oldText;
    @InjectView("router_setting_admin_old_clear")
    private TextView oldClear;
    @InjectView("router_setting_admin_old_change")
    private TextView oldChange;
    @InjectView("router_setting_admin_new_text")
    private EditText newText;
    @InjectView("router_setting_admin_new_clear")
    private TextView newClear;
    @InjectView("router_setting_admin_new_change")
    private TextView newChange;
    @InjectView("router_setting_admin_comfirm_text")
    private EditText confirmText;
    @InjectView("router_setting_admin_comfirm_clear")
    private TextView confirmClear;
    @InjectView("router_setting_admin_comfirm_change")
    private TextView confirmChange;

    /**
     * New password waiting for confirmation, set from outside through setPendingPassword. It is
     * written to the router backup data under routerPassword only when the push reports code "0".
     */
    private String pendingPassword;
    /**
     * True after requestRemoteService succeeded and false after it failed. It is read together
     * with responded to decide whether a failed push still has to be reported.
     */
    private boolean remoteResult = false;
    /**
     * Set as soon as either business callback for requestRemoteService has run.
     */
    private boolean responded = false;
    /**
     * Set when a changePassword push arrives. Once set, the business callbacks neither schedule
     * the timeout nor show their own failure; it can also be read through isServiceResponded.
     */
    private boolean serviceResponded = false;

    /**
     * The static accessors below expose private views, flags and methods to other classes, and
     * each setter returns the value it stored.
     */
    public static EditText getOldText(AdminSettingActivity activity) {
        return activity.oldText;
    }

    public static String setPendingPassword(AdminSettingActivity activity, String pendingPassword) {
        activity.pendingPassword = pendingPassword;
        return pendingPassword;
    }

    public static void startLoading(AdminSettingActivity activity, int textId) {
        activity.showLoading(textId);
    }

    public static void togglePassword(AdminSettingActivity activity, EditText passwordText, TextView view) {
        activity.togglePasswordVisibility(passwordText, view);
    }

    public static boolean setRemoteResult(AdminSettingActivity activity, boolean remoteResult) {
        activity.remoteResult = remoteResult;
        return remoteResult;
    }

    public static EditText getNewText(AdminSettingActivity activity) {
        return activity.newText;
    }

    public static boolean setResponded(AdminSettingActivity activity, boolean responded) {
        activity.responded = responded;
        return responded;
    }

    public static EditText getConfirmText(AdminSettingActivity activity) {
        return activity.confirmText;
    }

    public static boolean setServiceResponded(AdminSettingActivity activity, boolean serviceResponded) {
        activity.serviceResponded = serviceResponded;
        return serviceResponded;
    }

    public static ALinkBusiness getAlinkBusiness(AdminSettingActivity activity) {
        return activity.getBusiness();
    }

    public static TextView getOldChange(AdminSettingActivity activity) {
        return activity.oldChange;
    }

    public static TextView getNewChange(AdminSettingActivity activity) {
        return activity.newChange;
    }

    public static TextView getConfirmChange(AdminSettingActivity activity) {
        return activity.confirmChange;
    }

    public static TextView getOldClear(AdminSettingActivity activity) {
        return activity.oldClear;
    }

    public static TextView getNewClear(AdminSettingActivity activity) {
        return activity.newClear;
    }

    public static TextView getConfirmClear(AdminSettingActivity activity) {
        return activity.confirmClear;
    }

    public static boolean isServiceResponded(AdminSettingActivity activity) {
        return activity.serviceResponded;
    }

    public static void stopLoading(AdminSettingActivity activity) {
        activity.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds5.Drawables.admin_setting_layout);
        super.onCreate(savedInstanceState);

        RouterUtils.setIconfont(oldClear);
        RouterUtils.setIconfont(newClear);
        RouterUtils.setIconfont(confirmClear);
        RouterUtils.setIconfont(oldChange);
        RouterUtils.setIconfont(newChange);
        RouterUtils.setIconfont(confirmChange);

        topbar.setWhiteStyle();
        topbar.setTitle(getResources().getString(ResourceIds5.Layouts.admin_setting_title));
        topbar.setRightText(getResources().getString(ResourceIds5.Layouts.admin_setting_submit));
        topbar.setRightTextOnClickListener(new AdminSubmitClickListener(this));

        // One listener instance serves all six clear and change views.
        final AdminInputClickListener clickListener = new AdminInputClickListener(this);
        oldClear.setOnClickListener(clickListener);
        oldChange.setOnClickListener(clickListener);
        newClear.setOnClickListener(clickListener);
        newChange.setOnClickListener(clickListener);
        confirmClear.setOnClickListener(clickListener);
        confirmChange.setOnClickListener(clickListener);

        oldText.addTextChangedListener(new OldPasswordWatcher(this));
        newText.addTextChangedListener(new NewPasswordWatcher(this));
        confirmText.addTextChangedListener(new ConfirmPasswordWatcher(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If any of the three fields holds text, Back shows the exit confirmation dialog instead
        // of leaving. With all three empty, the screen closes normally.
        if ((oldText.getText().toString().length() > 0) || (newText.getText().toString().length() > 0) || (confirmText.getText().toString().length() > 0))
            showDialog(ResourceIds5.Layouts.exit_dialog_title, ResourceIds5.Layouts.exit_dialog_message);
        else
            super.onBackPressed();
    }

    private void togglePasswordVisibility(EditText passwordText, TextView view) {
        // Only the exact hidden-password type switches to visible; any other type, including
        // visible password, falls back to hidden. The typeface is set again in both branches
        // because changing to a password input type can switch the field to a monospace font.
        if (passwordText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            RouterUtils.setIconfont(view, ResourceIds5.Layouts.icon_password_shown);
            passwordText.setTypeface(AlinkApplication.getDefaultTypeface());
        } else {
            passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            RouterUtils.setIconfont(view, ResourceIds5.Layouts.icon_password_hidden);
            passwordText.setTypeface(AlinkApplication.getDefaultTypeface());
        }
    }

    @Override
    public boolean onFilter(String method) {
        // Accepts only the postRemoteServiceRsp method name; a null name gives false.
        return (method != null) && (method.equals("postRemoteServiceRsp"));
    }

    @Override
    public void onPushCommand(ALinkRequest request) {
        // Pushes without a method or params are ignored.
        if ((request == null) || (request.getMethod() == null) || (request.getParams() == null))
            return;
        if (request.getMethod().equals("postRemoteServiceRsp")) {
            // Params are turned into a JSON string and parsed back, which yields a JSONObject
            // whatever their runtime type. Only changePassword pushes that carry both service and
            // code are handled.
            JSONObject params = JSON.parseObject(JSON.toJSONString(request.getParams()));
            if ((params != null) && params.containsKey("service") && params.containsKey("code") && "changePassword".equals(params.getString("service"))) {
                serviceResponded = true;
                if ("0".equals(params.getString("code"))) {
                    hideLoading();

                    RouterRequests.updateBackupData(getBusiness(), "routerPassword", pendingPassword);

                    Toast.makeText(this, ResourceIds5.Layouts.setting_succeeded, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The failure toast is skipped only when the request already failed, because
                    // onBusinessFailed has then shown it. Push first: responded is false, so it
                    // shows. After the request succeeded: remoteResult is true, so it shows. After
                    // the request failed: responded is true and remoteResult false, so it is
                    // skipped.
                    if ((!responded) || (remoteResult)) {
                        hideLoading();
                        Toast.makeText(this, ResourceIds5.Layouts.setting_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // Success of the request only starts the wait, because the real outcome comes by push. If
        // no push has arrived yet, a ChangePasswordTimeout runs after 5000 ms on a Handler bound
        // to the calling thread's looper.
        if (request.getMethod().equals("requestRemoteService")) {
            responded = true;
            remoteResult = true;
            if (!serviceResponded)
                new Handler().postDelayed(new ChangePasswordTimeout(this), 5000L);
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // If the push has already reported, its outcome stands and this failure is not shown a
        // second time.
        if (request.getMethod().equals("requestRemoteService")) {
            responded = true;
            remoteResult = false;
            if (!serviceResponded) {
                hideLoading();
                Toast.makeText(AdminSettingActivity.this, ResourceIds5.Layouts.setting_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

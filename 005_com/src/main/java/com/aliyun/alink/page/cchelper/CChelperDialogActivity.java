/*
 * Hosts a CChelperDialogView and picks one numbered dialog type from the launching intent: 0 for
 * an unsupported CPU, 1 for a built-in voice prompt, and any other number from the dialog_type
 * extra. The CChelperBusiness singleton fills all four callback roles: connect-status query,
 * custom message view, button clicks and back press. Every callback is keyed by mDialogType, so
 * the business side chooses what to do by number. Window flags and a KeyguardLock let the dialog
 * appear over the lock screen and turn the screen on. The lock is re-enabled in onDestroy.
 */
package com.aliyun.alink.page.cchelper;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

import unnamed.ResourceIds;

public class CChelperDialogActivity extends AActivity implements CChelperDialogView.OnDialogButtonClickListener,
        SatisfactionView.OnChangeSatisfactionListener {

    private static final String TAG = CChelperDialogActivity.class.getCanonicalName();
    private CChelperDialogView dialogView = null;
    /**
     * 0 when the CPU check fails, 1 for the built-in prompt, otherwise parsed from the dialog_type
     * extra; routes every button and back-press callback.
     */
    private int mDialogType;
    private View messageView = null;
    /**
     * Holds model, uuid, type and fromAppPanelType for type 1, or only a score for type 6. It is
     * passed to the positive-click callback just for those two types.
     */
    private HashMap<String, Object> callbackData = new HashMap<String, Object>();
    private OnClickDialogListener onClickDialogListener;
    private OnGenerateMessageViewListener onGenerateMessageViewListener;
    private OnDialogActivityOperateListener onDialogActivityOperateListener;
    private OnGetCChelperInfoListener onGetCChelperInfoListener;
    /**
     * Non-null only while this activity has disabled the keyguard itself; onDestroy uses that to
     * decide whether to re-enable it.
     */
    @SuppressWarnings("deprecation")
    private KeyguardManager.KeyguardLock keyguardLock = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window appear above a locked screen and wake the display, so a dialog started
        // while the phone is locked is still seen.
        this.getWindow()
            .addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        this.dialogView = new CChelperDialogView(this);
        this.dialogView.setShowIcon(false);
        this.dialogView.setOnDialogButtonClickListener(this);
        this.setContentView(this.dialogView);
        // These four setters must run before setupDialog, which calls onGetCChelperInfoListener
        // and, for custom views, onGenerateMessageViewListener.
        this.setOnClickDialogListener(CChelperBusiness.getInstance());
        this.setOnGenerateMessageViewListener(CChelperBusiness.getInstance());
        this.setOnDialogActivityOperateListener(CChelperBusiness.getInstance());
        this.setOnGetCChelperInfoListener(CChelperBusiness.getInstance());
        this.setupDialog(this.dialogView);
        this.dismissKeyguard();
    }

    private void setupDialog(CChelperDialogView dialog) {
        this.setFinishOnTouchOutside(false);
        // When the CPU check fails, the dialog has only an OK button and type 0. Type 0 hits the
        // default branch of onPositiveButtonClick, so OK only closes the dialog.
        if (!CChelperBusiness.isCPUArchSupport()) {
            dialog.setTitle(AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_prompt_title));
            dialog.setMessage(AlinkApplication.getInstance().getString(
                ResourceIds.StringIds.cchelper_cpu_notsupport_content));
            dialog.setPositive(AlinkApplication.getInstance().getString(ResourceIds.StringIds.ok));
            this.mDialogType = 0;
        } else {
            Intent intent = this.getIntent();
            // A missing title extra selects the built-in voice prompt, type 1. All other intents
            // must supply their own texts and a dialog_type.
            if (intent.getStringExtra("title") == null) {
                if (this.onGetCChelperInfoListener.onGetConnectStatus()) {
                    // finish only schedules the close, so the rest of this branch still runs and
                    // fills the dialog even when a connection already exists.
                    this.finishDialog();
                }
                // model is always present in callbackData, falling back to an empty string. uuid,
                // type and fromAppPanelType are added only when the intent carries them.
                if (intent.getStringExtra("model") != null) {
                    this.callbackData.put("model", intent.getStringExtra("model"));
                } else {
                    this.callbackData.put("model", "");
                }
                if (intent.getStringExtra("uuid") != null) {
                    this.callbackData.put("uuid", intent.getStringExtra("uuid"));
                }
                if (intent.getStringExtra("type") != null) {
                    this.callbackData.put("type", intent.getStringExtra("type"));
                }
                if (intent.getStringExtra("fromAppPanelType") != null) {
                    this.callbackData.put("fromAppPanelType", intent.getStringExtra("fromAppPanelType"));
                }
                dialog.setTitle(AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_prompt_title));
                dialog.setMessage(AlinkApplication.getInstance().getString(
                    ResourceIds.StringIds.cchelper_voice_prompt_content));
                dialog.setPositive(AlinkApplication.getInstance().getString(ResourceIds.StringIds.ok));
                dialog.setNegative(AlinkApplication.getInstance().getString(ResourceIds.StringIds.cancel));
                this.setFinishOnTouchOutside(false);
                this.mDialogType = 1;
            } else {
                // Extras that are absent come through as null, and the view hides an empty title,
                // neutral or negative button. So an intent with only title, message and positive
                // shows a single-button dialog.
                dialog.setTitle(intent.getStringExtra("title"));
                dialog.setMessage(intent.getStringExtra("message"));
                dialog.setPositive(intent.getStringExtra("positive"));
                dialog.setNeutral(intent.getStringExtra("neutral"));
                dialog.setNegative(intent.getStringExtra("negative"));
                this.setFinishOnTouchOutside(intent.getBooleanExtra("finish_touch_outside",
                    false));
                // dialog_type must be a decimal string; a missing or non-numeric value makes
                // Integer.valueOf throw and onCreate fail.
                this.mDialogType = Integer.valueOf(intent.getStringExtra("dialog_type"));
                // Boolean.valueOf accepts only "true", ignoring case. A missing extra gives false,
                // so the plain text message is kept.
                boolean isCustomView = Boolean.valueOf(intent
                    .getStringExtra("message_view"));
                if (isCustomView) {
                    // The business side builds the view for this type; the returned view replaces
                    // the text message inside the dialog.
                    this.messageView = this.onGenerateMessageViewListener.onGenerateMessageView(this.mDialogType);
                    dialog.setMessageView(this.messageView);
                    // 满意度评价对话框：选择评分前禁用确认按钮
                    if (6 == this.mDialogType) {
                        // For type 6 the generated view must be a SatisfactionView, or the cast
                        // below throws. onChangeSatisfaction re-enables the button once a positive
                        // score arrives.
                        dialog.setPositiveEnable(false);
                        ((SatisfactionView) this.messageView).setOnChangeSatisfactionListener(this);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ALog.d(TAG, "onBackPressed() this.mDialogType = " + this.mDialogType);
        // Every dialog type is reported here, including 0, so the business side sees a back press
        // even on the CPU warning.
        this.onDialogActivityOperateListener.onDialogActivityBackPressed(this.mDialogType);
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onPositiveButtonClick() {
        ALog.d(TAG, "onPositiveButtonClick() this.mDialogType = " + this.mDialogType);
        // Types 1 and 6 pass callbackData, and 2 to 5 and 7 to 13 pass null. Type 0 or any other
        // number notifies nobody, but the dialog still closes below.
        switch (this.mDialogType) {
        case 1:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, this.callbackData);
            break;
        case 2:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, null);
            break;
        case 3:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, null);
            break;
        case 4:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, null);
            break;
        case 5:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, null);
            break;
        case 6:
            // Clearing first means the map sent for type 6 holds only the score key.
            this.callbackData.clear();
            this.callbackData.put("score", ((SatisfactionView) this.messageView).getScore());
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, this.callbackData);
            break;
        case 7:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, null);
            break;
        case 8:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, null);
            break;
        case 9:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, null);
            break;
        case 10:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, null);
            break;
        case 11:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, null);
            break;
        case 12:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, null);
            break;
        case 13:
            this.onClickDialogListener.onPositiveButtonClick(this.mDialogType, null);
            break;
        default:
            break;
        }
        this.finishDialog();
    }

    @Override
    public void onNeutralButtonClick() {
        // Unlike the positive button, neutral and negative forward every type number, including 0,
        // without a per-type filter.
        this.onClickDialogListener.onNeutralButtonClick(this.mDialogType);
        this.finishDialog();
    }

    @Override
    public void onNegativeButtonClick() {
        ALog.d(TAG, "onNegativeButtonClick() this.mDialogType = " + this.mDialogType);
        this.onClickDialogListener.onNegativeButtonClick(this.mDialogType);
        this.finishDialog();
    }

    /**
     * 解锁屏幕
     */
    @SuppressWarnings("deprecation")
    private void dismissKeyguard() {
        KeyguardManager km = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        // The lock is taken only when the keyguard is actually showing. Otherwise keyguardLock
        // stays null and onDestroy has nothing to undo.
        if (km.inKeyguardRestrictedInputMode()) {
            this.keyguardLock = km.newKeyguardLock("unLock");
            this.keyguardLock.disableKeyguard();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onDestroy() {
        // Pairs with dismissKeyguard so that closing the dialog restores the lock screen it
        // disabled.
        if (this.keyguardLock != null) {
            this.keyguardLock.reenableKeyguard();
            this.keyguardLock = null;
        }
        super.onDestroy();
    }

    private void finishDialog() {
        this.finish();
        // Passing 0 for both animations removes the close transition; the call has to follow
        // finish to affect that close.
        this.overridePendingTransition(0, 0);
    }

    public interface OnClickDialogListener {
        void onNegativeButtonClick(int dialogType);

        void onNeutralButtonClick(int dialogType);

        /**
         * callbackData is null for every type except 1 and 6; see onPositiveButtonClick.
         */
        void onPositiveButtonClick(int dialogType, HashMap<String, Object> callbackData);
    }

    public void setOnClickDialogListener(OnClickDialogListener onClickDialogListener) {
        this.onClickDialogListener = onClickDialogListener;
    }

    @Override
    public void onChangeSatisfaction(int score) {
        // The button is only ever enabled here, never disabled again. A score reported as 0 or
        // below leaves it in whatever state it had.
        if (score > 0) {
            this.dialogView.setPositiveEnable(true);
        }
    }

    public interface OnGenerateMessageViewListener {
        View onGenerateMessageView(int dialogType);
    }

    public void setOnGenerateMessageViewListener(OnGenerateMessageViewListener onGenerateMessageViewListener) {
        this.onGenerateMessageViewListener = onGenerateMessageViewListener;
    }

    public interface OnDialogActivityOperateListener {
        void onDialogActivityBackPressed(int dialogType);
    }

    public void setOnDialogActivityOperateListener(OnDialogActivityOperateListener onDialogActivityOperateListener) {
        this.onDialogActivityOperateListener = onDialogActivityOperateListener;
    }

    public interface OnGetCChelperInfoListener {
        /**
         * true means a connection already exists; the built-in type-1 dialog then closes itself
         * during setup.
         */
        boolean onGetConnectStatus();
    }

    public void setOnGetCChelperInfoListener(OnGetCChelperInfoListener onGetCchelperInfoListener) {
        this.onGetCChelperInfoListener = onGetCchelperInfoListener;
    }

}

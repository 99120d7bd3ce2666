/*
 * Shows a single, non-cancelable agreement dialog and routes its clicks. getInstance builds one
 * shared manager from a Context, which is held only weakly, and the constructor inflates the
 * dialog and binds its four clickable views to this object. showAgreementDialog displays it full
 * screen. The two protocol views open pages through ARouter. The disagree and agree views notify
 * the registered listener and then call destroy. destroy dismisses and drops the dialog, clears
 * the listener and resets the singleton, so the next getInstance call builds a fresh manager and
 * dialog.
 */
package com.aliyun.alink.page.main.welcome.agreement;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.ALog;

import java.lang.ref.WeakReference;

import unnamed.AppResources;

public class AgreementDialogManager implements View.OnClickListener {

    public interface onClickListener {
        void onPositiveButtonClickListener();
        void onNegativeButtonClickListener();
        /** Opens an agreement page with its address and title. */
        void onAgreementButtonClickListener(String url, String title);
    }

    /**
     * Shared instance, created on the first getInstance call and set back to null by destroy.
     */
    private static AgreementDialogManager instance = null;
    private WeakReference<Context> contextRef;

    private Dialog dialog;
    private onClickListener listener;

    /**
     * The context is used only when the instance is first created; later calls return the existing
     * manager and ignore their argument.
     */
    public static AgreementDialogManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AgreementDialogManager.class) {
                if (instance == null) {
                    instance = new AgreementDialogManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing after destroy has dropped the dialog, or when the dialog is already on screen.
     */
    public void showAgreementDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    /**
     * The listener is kept only while a dialog exists, so call this after getInstance and before
     * destroy, or the call is ignored.
     */
    public void setOnClickListener(onClickListener listener) {
        if (dialog != null) {
            this.listener = listener;
        }
    }

    /**
     * Also resets the static instance, so this manager is abandoned and getInstance will build a
     * new one.
     */
    public void destroy() {
        ALog.d("AgreementDialogManager", "destroy AgreementDialog");
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        if (listener != null) {
            listener = null;
        }

        instance = null;
    }

    private AgreementDialogManager(@NonNull Context context) {
        contextRef = new WeakReference<>(context);
        initDialog();
    }

    /**
     * If the weakly held context has already been collected, no dialog is created, and every later
     * call that needs the dialog does nothing.
     */
    private void initDialog() {
        Context context = contextRef.get();
        if (context != null) {
            if (dialog == null) {
                dialog = new Dialog(context, AppResources.Style.AgreementDialog);
                dialog.setContentView(AppResources.Layout.dialog_agreement);
                // Back presses and outside touches can't close it; only the agree or disagree
                // views end the dialog.
                dialog.setCancelable(false);
            }
            bindClickListeners();
            initAgreementText();
        }
    }

    private void bindClickListeners() {
        dialog.findViewById(AppResources.ViewIds.textview_agreement_protocol1).setOnClickListener(this);
        dialog.findViewById(AppResources.ViewIds.textview_agreement_protocol2).setOnClickListener(this);
        dialog.findViewById(AppResources.ViewIds.textview_agreement_disagree).setOnClickListener(this);
        dialog.findViewById(AppResources.ViewIds.textview_agreement_agree).setOnClickListener(this);

    }

    private void initAgreementText() {
        String str = dialog.getContext().getString(AppResources.StringRes.agreement_content);
        // Two extra characters are prepended and then painted with a fully transparent color (ARGB
        // 0), so they take up space but stay invisible and act as a first-line indent.
        SpannableStringBuilder oStyledText = new SpannableStringBuilder("缩进" + str);
        oStyledText.setSpan(new ForegroundColorSpan(0x00000000), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView)dialog.findViewById(AppResources.ViewIds.textview_agreement_context)).setText(oStyledText);
    }

    @Override
    public void onClick(View view) {
        if (AppResources.ViewIds.textview_agreement_protocol1 == view.getId()) {
            ARouter.navigate(dialog.getContext(), "alink://p.aliplus.com/app-revision.service");
        } else if (AppResources.ViewIds.textview_agreement_protocol2 == view.getId()) {
            ARouter.navigate(dialog.getContext(), "alink://p.aliplus.com/app-revision.privacy");
        } else if (AppResources.ViewIds.textview_agreement_disagree == view.getId()) {
            if (listener != null) {
                listener.onNegativeButtonClickListener();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            ALog.d("AgreementDialogManager", "disagree protocol");
            destroy();
        } else if (AppResources.ViewIds.textview_agreement_agree == view.getId()) {
            if (listener != null) {
                listener.onPositiveButtonClickListener();
            }
            ALog.d("AgreementDialogManager", "agree protocol");
            destroy();
        }
    }

}

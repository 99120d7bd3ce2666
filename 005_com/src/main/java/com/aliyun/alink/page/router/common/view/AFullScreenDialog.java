/*
 * A dialog with a fixed style that, when shown, sizes its window to the screen's width and height
 * and clears the window background to transparent. A static builder inflates a no-network layout
 * and can reveal a retry area with its click handler and extra tip texts. It then appends caller
 * buttons and attaches a back listener. That listener runs after a system back press, and also
 * when the content has a back view and that view is clicked.
 */
package com.aliyun.alink.page.router.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppResources;
import unnamed.DensityUtils;

public class AFullScreenDialog extends Dialog {
    private OnBackPressedListener backPressedListener;

    public AFullScreenDialog(Context context) {
        super(context, AppResources.Style.alink_dialog);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        backPressedListener = listener;
    }

    @Override
    public void show() {
        // The back view is looked up at show time, so content must be set before show() or no
        // click handler is attached.
        if (findViewById(AppResources.ViewIds.imageview_afullscreendialog_back) != null) {
            findViewById(AppResources.ViewIds.imageview_afullscreendialog_back).setOnClickListener(new BackButtonClickListener());
        }
        super.show();

        // A new LayoutParams replaces the window's attributes wholesale, carrying only the
        // screen-sized width and height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = (int) DensityUtils.getScreenWidth(getContext());
        lp.height = (int) DensityUtils.getScreenHeight(getContext());
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Passing a null retry listener leaves the retry area, extra tips and tip texts as the layout
     * defines them.
     */
    public static Dialog buildNonNetworkDialog(Context context, OnBackPressedListener onBackPressedListener, Button... buttons) {

        return buildNonNetworkDialog(context, onBackPressedListener, null, buttons);
    }

    public static Dialog buildNonNetworkDialog(Context context, OnBackPressedListener onBackPressedListener, View.OnClickListener onRetryButtonClickListener, Button... buttons) {
        AFullScreenDialog dialog = new AFullScreenDialog(context);
        View layout = LayoutInflater.from(context).inflate(AppResources.Layout.dialog_router_non_network, null);
        // Tips 2 and 3 get their replacement texts only in this retry case.
        if (onRetryButtonClickListener != null) {
            layout.findViewById(AppResources.ViewIds.relativelayout_non_network_retry).setVisibility(View.VISIBLE);
            layout.findViewById(AppResources.ViewIds.linearlayout_non_network_retry).setOnClickListener(onRetryButtonClickListener);

            layout.findViewById(AppResources.ViewIds.textview_non_network_tip1).setVisibility(View.VISIBLE);
            layout.findViewById(AppResources.ViewIds.view_non_network).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(AppResources.ViewIds.textview_non_network_tip2)).setText(AppResources.StringRes.non_network_tip_2);
            ((TextView) layout.findViewById(AppResources.ViewIds.textview_non_network_tip3)).setText(AppResources.StringRes.non_network_tip_3);
        }

        // Buttons are appended in argument order, and a null or empty array adds nothing. Each
        // button must not already have a parent, or addView throws.
        if (buttons != null && buttons.length > 0) {
            for (Button button : buttons) {
                ((LinearLayout) layout.findViewById(AppResources.ViewIds.linearlayout_non_network_buttons)).addView(button);
            }
        }

        dialog.setContentView(layout);
        dialog.setOnBackPressedListener(onBackPressedListener);

        return dialog;
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, so the listener is told after the dialog has reacted to
        // back.
        super.onBackPressed();
        if (backPressedListener != null) {
            backPressedListener.onBackPressed(this);
        }
    }

    private class BackButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Unlike the system back press, a click here does not itself close the dialog; closing
            // is left to the listener.
            if (backPressedListener != null) {
                backPressedListener.onBackPressed(AFullScreenDialog.this);
            }
        }
    }

    public interface OnBackPressedListener {
        void onBackPressed(DialogInterface dialog);
    }
}

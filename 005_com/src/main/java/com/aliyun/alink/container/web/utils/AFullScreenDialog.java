/*
 * Provides a dialog that fills the screen on a transparent window, and a factory that builds a "no
 * network" variant of it. The factory inflates the layout, optionally reveals a retry area and
 * alternate tip texts, appends caller buttons, then installs the content and the back handler.
 * show() wires an optional back image to the same listener that handles the system back key.
 * Setting a listener replaces the default cancel on back, so the listener decides whether the
 * dialog closes.
 */
package com.aliyun.alink.container.web.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DensityUtils;
import unnamed.ResourceIds;

/**
 * 全屏 dialog
 */
public class AFullScreenDialog extends Dialog {
    private OnBackPressedListener backPressedListener;

    /**
     * 无网络提示
     */
    public static Dialog buildNonNetworkDialog(Context context, OnBackPressedListener listener, Button... btns) {
        // Passing a null retry listener keeps the retry area and extra tips in their layout
        // defaults.
        return buildNonNetworkDialog(context, listener, null, btns);
    }

    public static Dialog buildNonNetworkDialog(Context context, OnBackPressedListener listener, View.OnClickListener onClickListener, Button... btns) {
        AFullScreenDialog dialog = new AFullScreenDialog(context);

        // Inflated with no parent, so root layout params from the XML are not applied until
        // setContentView.
        View contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.h5_dialog_non_network, null);

        /**
         * 如果有retry 事件
         */
        if (onClickListener != null) {
            // With a retry listener, the retry area, first tip and separator are made visible and
            // the other two tips get their retry wording.
            contentView.findViewById(ResourceIds.ViewIds.relativelayout_non_network_retry).setVisibility(View.VISIBLE);
            contentView.findViewById(ResourceIds.ViewIds.linearlayout_non_network_retry).setOnClickListener(onClickListener);
            contentView.findViewById(ResourceIds.ViewIds.textview_non_network_tip1).setVisibility(View.VISIBLE);
            contentView.findViewById(ResourceIds.ViewIds.view_non_network).setVisibility(View.VISIBLE);
            ((TextView)contentView.findViewById(ResourceIds.ViewIds.textview_non_network_tip2)).setText(ResourceIds.StringIds.non_network_tip_2);
            ((TextView)contentView.findViewById(ResourceIds.ViewIds.textview_non_network_tip3)).setText(ResourceIds.StringIds.non_network_tip_3);
        }
        if (btns != null && btns.length > 0) {
            // Each button is appended in argument order to the same button container, which is
            // looked up again on every pass.
            for (Button btn : btns) {
                LinearLayout linearLayout = ((LinearLayout)contentView.findViewById(ResourceIds.ViewIds.linearlayout_non_network_buttons));
                linearLayout.addView(btn);
            }
        }
        dialog.setContentView(contentView);
        // Stored on the dialog, so show() and onBackPressed read it later; a null listener
        // restores default back behaviour.
        dialog.setOnBackPressedListener(listener);
        return dialog;
    }

    public AFullScreenDialog(Context context) {
        super(context, ResourceIds.Style.alink_dialog);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.backPressedListener = listener;
    }

    @Override
    public void show() {
        // Checked for null because only layouts that contain this image get a back button; the
        // lookup works once content is set.
        if (findViewById(ResourceIds.ViewIds.imageview_afullscreendialog_back) != null) {
            findViewById(ResourceIds.ViewIds.imageview_afullscreendialog_back).setOnClickListener(new BackButtonClickListener());
        }

        super.show();
        // Sizing is applied after super.show(), when the window is in place; the float screen
        // sizes are truncated to int pixels.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = (int) DensityUtils.getScreenWidth(getContext());
        params.height = (int) DensityUtils.getScreenHeight(getContext());
        getWindow().setAttributes(params);
        // Colour value 0 is fully transparent, so only the content view's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onBackPressed() {
        // The default cancel runs only when no listener is set; with one, the listener must
        // dismiss the dialog itself.
        if (backPressedListener != null) {
            backPressedListener.onBackPressed(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 系统返回键 返回处理
     */
    public interface OnBackPressedListener {
        /**
         * 返回处理
         */
        void onBackPressed(DialogInterface dialog);
    }

    class BackButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no listener the back image does nothing.
            if (backPressedListener != null) {
                backPressedListener.onBackPressed(AFullScreenDialog.this);
            }
        }
    }
}

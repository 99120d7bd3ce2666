/*
 * Shows a dialog with the alink_dialog style whose window is stretched to the screen size on a
 * transparent background. show connects the optional back image in the content to the same
 * OnBackPressedListener that handles the back key. buildNonNetworkDialog inflates the no-network
 * layout. It reveals the retry section and swaps the tip texts only when a retry listener is
 * given, and it appends any extra buttons before setting the content and the listener.
 */
package com.aliyun.alink.auikit;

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
 * 全屏对话框，在手机端全屏覆盖<p/>
 * 布局中带有返回图片时，点击会回调返回监听器
 */
public class AFullScreenDialog extends Dialog {

    /**
     * When null, the back key falls back to the default Dialog behaviour, and the back image does
     * nothing.
     */
    private OnBackPressedListener backPressedListener;

    /**
     * 构建无网络对话框
     *
     * @param context       上下文
     * @param listener      界面返回时的回调
     * @param customButtons 自定义按钮
     * @return 无网络对话框
     */
    public static Dialog buildNonNetworkDialog(Context context, OnBackPressedListener listener, Button... customButtons) {
        // Passes no retry listener, so the retry section keeps the visibility the layout declares.
        return buildNonNetworkDialog(context, listener, null, customButtons);
    }

    /**
     * 构建无网络对话框
     *
     * @param context       上下文
     * @param listener      界面返回时的回调
     * @param retryListener 重试按钮回调
     * @param customButtons 自定义按钮
     * @return 无网络对话框
     */
    public static Dialog buildNonNetworkDialog(Context context, OnBackPressedListener listener, View.OnClickListener retryListener, Button... customButtons) {
        AFullScreenDialog dialog = new AFullScreenDialog(context);
        View contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.dialog_non_network, null);

        // The retry area, the extra tips and the replacement texts appear only together with a
        // retry listener.
        if (retryListener != null) {
            contentView.findViewById(ResourceIds.ViewIds.relativelayout_non_network_retry).setVisibility(View.VISIBLE);
            //处理重试按钮
            contentView.findViewById(ResourceIds.ViewIds.linearlayout_non_network_retry).setOnClickListener(retryListener);

            contentView.findViewById(ResourceIds.ViewIds.textview_non_network_tip1).setVisibility(View.VISIBLE);
            contentView.findViewById(ResourceIds.ViewIds.view_non_network).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(ResourceIds.ViewIds.textview_non_network_tip2)).setText(ResourceIds.StringIds.non_network_tip_2);
            ((TextView) contentView.findViewById(ResourceIds.ViewIds.textview_non_network_tip3)).setText(ResourceIds.StringIds.non_network_tip_3);
        }

        //自定义的按钮处理
        if (customButtons != null && customButtons.length > 0) {
            // The buttons are appended in the order given; a button that already has a parent
            // makes addView throw.
            for (Button button : customButtons) {
                ((LinearLayout) contentView.findViewById(ResourceIds.ViewIds.linearlayout_non_network_buttons)).addView(button);
            }
        }

        // The content must be set before show, because show looks up the back image inside it.
        dialog.setContentView(contentView);
        dialog.setOnBackPressedListener(listener);

        return dialog;
    }

    /**
     * 初始化界面，以及添加Dialog的相关资源<p/>
     *
     * @param context Activity<p/>
     */
    public AFullScreenDialog(Context context) {
        super(context, ResourceIds.Style.alink_dialog);
    }

    /**
     * 设设置定返回键操作的监听器函数
     *
     * @param listener 监听器
     */
    public void setOnBackPressedListener(OnBackPressedListener listener) {
        backPressedListener = listener;
    }

    /**
     * 显示
     */
    @Override
    public void show() {
        // Wired at show time, not at construction, because the content view only exists once
        // setContentView has run.
        if (this.findViewById(ResourceIds.ViewIds.imageview_afullscreendialog_back) != null) {
            this.findViewById(ResourceIds.ViewIds.imageview_afullscreendialog_back).setOnClickListener(new BackButtonClickListener());
        }
        super.show();

        // 窗口铺满屏幕，背景透明
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The size comes from DensityUtils and is truncated to int, so the window covers the
        // screen instead of wrapping its content.
        layoutParams.width = (int) DensityUtils.getScreenWidth(getContext());
        layoutParams.height = (int) DensityUtils.getScreenHeight(getContext());
        this.getWindow().setAttributes(layoutParams);
        // Fully transparent, so only the content view's own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        // A listener replaces the default handling, so dismissing the dialog is then up to the
        // listener.
        if (backPressedListener != null) {
            backPressedListener.onBackPressed(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 返回键/返回图片点击
     */
    class BackButtonClickListener implements View.OnClickListener {

        private BackButtonClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Unlike the back key, there is no fallback: without a listener, clicking the image
            // does nothing.
            if (backPressedListener != null) {
                backPressedListener.onBackPressed(AFullScreenDialog.this);
            }
        }
    }

    /**
     * 返回监听器
     */
    public interface OnBackPressedListener {
        /**
         * Receives the dialog itself, so the listener can dismiss or cancel it.
         */
        void onBackPressed(DialogInterface dialog);
    }
}

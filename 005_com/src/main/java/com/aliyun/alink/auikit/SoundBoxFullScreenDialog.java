/*
 * Builds a full-screen dialog that tells the user there is no network. The static factory inflates
 * the message layout and, when a retry listener is given, reveals the retry area and swaps in the
 * extra tip texts. It then appends the caller's buttons to a button row and stores the back
 * listener. show() binds the optional back icon to that listener, then, once the window exists,
 * sizes it to the screen and clears its background. Both the back key and the back icon go to the
 * same listener.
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

public class SoundBoxFullScreenDialog extends Dialog {

    private OnBackPressedListener onBackPressedListener;

    /**
     * 创建无网络提示的全屏对话框，可附带自定义按钮
     *
     * @param context
     * @return 标准的全屏对话框
     */
    public static Dialog buildNonNetworkDialog(Context context, OnBackPressedListener listener, Button... buttons) {
        // Passes no retry listener, so the retry area and extra tips keep whatever visibility the
        // layout gives them.
        return buildNonNetworkDialog(context, listener, null, buttons);
    }

    public static Dialog buildNonNetworkDialog(Context context, OnBackPressedListener listener, View.OnClickListener cl, Button... buttons) {
        SoundBoxFullScreenDialog dialog =
                new SoundBoxFullScreenDialog(context);

        // Inflated with no parent; setContentView below supplies the container, so the layout's
        // root params are not resolved against a parent here.
        View nonNetworkView = LayoutInflater.from(context).inflate(ResourceIds.layout.dialog_non_network, null);

        // 有重试回调时显示重试区域和额外提示
        if (cl != null) {
            nonNetworkView.findViewById(ResourceIds.id.relativelayout_non_network_retry).setVisibility(View.VISIBLE);
            nonNetworkView.findViewById(ResourceIds.id.linearlayout_non_network_retry).setOnClickListener(cl);
            nonNetworkView.findViewById(ResourceIds.id.textview_non_network_tip1).setVisibility(View.VISIBLE);
            nonNetworkView.findViewById(ResourceIds.id.view_non_network).setVisibility(View.VISIBLE);
            TextView tv = ((TextView) nonNetworkView.findViewById(ResourceIds.id.textview_non_network_tip2));
            tv.setText(ResourceIds.string.non_network_tip_2);
            tv = ((TextView) nonNetworkView.findViewById(ResourceIds.id.textview_non_network_tip3));
            tv.setText(ResourceIds.string.non_network_tip_3);
        }

        // Null or empty varargs add nothing, and buttons go into the row in argument order. Each
        // button must not already have a parent, because addView throws if it does.
        if (buttons != null && buttons.length > 0) {
            int len = buttons.length;

            for (int i = 0; i < len; ++i) {
                Button btn = buttons[i];
                LinearLayout buttonLayout = (LinearLayout) nonNetworkView.findViewById(ResourceIds.id.linearlayout_non_network_buttons);
                buttonLayout.addView(btn);
            }
        }

        dialog.setContentView(nonNetworkView);
        // A null listener is allowed: the back key then falls back to the default Dialog
        // behaviour.
        dialog.setOnBackPressedListener(listener);

        return dialog;
    }


    public SoundBoxFullScreenDialog(Context context) {
        // The dialog's look comes from this style resource, not from code.
        super(context, ResourceIds.style.alink_dialog);
    }

    /**
     * 设置返回事件的响应
     *
     * @param listener
     */
    public void setOnBackPressedListener(OnBackPressedListener listener) {
        onBackPressedListener = listener;
    }

    public interface OnBackPressedListener {
        void onBackPressed(DialogInterface dialog);
    }


    @Override
    public void show() {
        // 绑定返回事件为back的图标按键
        if (findViewById(ResourceIds.id.imageview_afullscreendialog_back) != null) {
            findViewById(ResourceIds.id.imageview_afullscreendialog_back).setOnClickListener(new BackButtonListener());
        }

        super.show();

        // Runs after super.show() so the window's attributes are in place; width and height take
        // the screen size truncated to whole pixels.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = (int) DensityUtils.getScreenWidth(getContext());
        layoutParams.height = (int) DensityUtils.getScreenHeight(getContext());
        getWindow().setAttributes(layoutParams);

        // Colour 0 is fully transparent, so the window's default background does not show around
        // the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onBackPressed() {
        // When a listener is set it decides what happens, and the default dismissal is skipped.
        if (onBackPressedListener != null) {
            onBackPressedListener.onBackPressed(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Inner class so it can read the outer listener. Unlike the back key, the icon does nothing
     * when no listener is set.
     */
    class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (onBackPressedListener != null) {
                onBackPressedListener.onBackPressed(SoundBoxFullScreenDialog.this);
            }
        }
    }
}

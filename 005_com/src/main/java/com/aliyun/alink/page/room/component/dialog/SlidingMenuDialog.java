/*
 * Shows a SlidingMenuView in a Dialog as a full-width menu that slides in at the bottom of the
 * screen. A tap on any menu entry reaches onItemClick here. It passes the clicked view's id to the
 * optional listener and then dismisses the dialog, so a dismiss listener set through
 * setOnDismissListener also runs after every selection.
 */
package com.aliyun.alink.page.room.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import unnamed.R;

/**
 * 带滑动效果的底部菜单对话框
 */
public class SlidingMenuDialog implements  SlidingMenuView.OnItemClickListener{

    private OnItemClickListener onItemClickListener = null;
    private SlidingMenuView menuView = null;
    private Dialog dialog = null;

    public SlidingMenuDialog(Context context, ArrayList<MenuItem> menuItems) {
        menuView = new SlidingMenuView(context, menuItems);
        menuView.setOnItemClickListener(this);
        dialog = new Dialog(context, R.style.RoomMenuDialogActivityStyle);
        // Window setup runs before setContentView because requestFeature must be called before any
        // content is added to the window.
        setupWindow();
        dialog.setContentView(menuView);
    }

    private void setupWindow() {
        Window w = dialog.getWindow();
        if (w != null) {
            w.requestFeature(Window.FEATURE_NO_TITLE);
            w.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);
            w.setGravity(Gravity.BOTTOM);
            w.setWindowAnimations(R.style.DialogBottomSlidingAnimationStyle);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int resId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onItemClick(int resId) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(resId);
        }
        // The dismiss runs even when no listener is set, so every tap on an entry closes the menu.
        dialog.dismiss();
    }


    public void show() {
        dialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

}

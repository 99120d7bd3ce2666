/*
 * Shows a list of menu items as a full-width dialog pinned to the bottom of the screen, which
 * slides in with a window animation. The constructor builds the SlidingMenuView and registers
 * itself as its click listener. It then sets up the window before it sets the content view. Each
 * item click is passed on by id to the caller's listener, and then the dialog is dismissed.
 */
package com.aliyun.alink.page.upgradeguide.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import com.aliyun.alink.page.room.component.dialog.MenuItem;

import unnamed.ResourceIds;

public class ConfirmDialog implements SlidingMenuView.OnItemClickListener {

    private SlidingMenuView slidingMenu = null;
    private Dialog dialog = null;

    public ConfirmDialog(Context context, ArrayList<MenuItem> menuItems) {

        this.slidingMenu = new SlidingMenuView(context, menuItems);
        this.slidingMenu.setOnItemClickListener(this);

        this.dialog = new Dialog(context, ResourceIds.Style.IOSConfirmDialog);

        // setupWindow must run before setContentView, because Window.requestFeature throws once
        // content has been added to the window.
        setupWindow();
        this.dialog.setContentView(this.slidingMenu);
    }

    private void setupWindow() {

        Window window = this.dialog.getWindow();

        if (null != window) {

            window.requestFeature(Window.FEATURE_NO_TITLE);

            //remove widget padding line
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(ResourceIds.Style.DialogBottomSlidingAnimationStyle);
        }
    }

    private OnItemClickListener itemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The dialog is dismissed after every item click, whether or not a listener is set; the
     * listener runs first, so it still sees the dialog showing.
     */
    @Override
    public void onItemClick(int id) {
        if (null != this.itemClickListener) {
            this.itemClickListener.onItemClick(id);
        }
        this.dialog.dismiss();
    }

    public void show() {
        this.dialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dialog.setOnDismissListener(onDismissListener);
    }
}

/*
 * Handles taps in a member's popup menu: position 0 opens the delete confirmation for the member
 * held by the callback, and any tap then closes the popup if it is still showing.
 */
package com.aliyun.alink.page.health.family;

import android.view.View;
import android.widget.AdapterView;

import unnamed.MemberItemClickCallback;

public class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final MemberItemClickCallback callback;

    public PopupItemClickListener(MemberItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            this.callback.activity.showDeleteDialog(callback.activity, callback.memberId, callback.name);
        }
        if (callback.popupWindow != null && callback.popupWindow.isShowing()) {
            callback.popupWindow.dismiss();
        }
    }
}

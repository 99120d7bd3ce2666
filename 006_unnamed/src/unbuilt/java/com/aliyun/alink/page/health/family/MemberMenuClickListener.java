/*
 * Handles taps on a member's option list: the entry at position 0 opens the delete confirmation
 * for that member. Any tap also dismisses the option dialog if it is showing.
 */
package com.aliyun.alink.page.health.family;

import android.view.View;
import android.widget.AdapterView;

import unnamed.MemberItemClickListener;

public class MemberMenuClickListener implements AdapterView.OnItemClickListener {
    final MemberItemClickListener itemListener;

    public MemberMenuClickListener
            (
                    MemberItemClickListener itemClickListener
            ) {
        itemListener = itemClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Taps at any other position only close the dialog.
        if (i == 0) {
            itemListener.activity.showDeleteDialog(itemListener.activity, itemListener.auid, itemListener.nick);
        }
        if (itemListener.dialog != null && itemListener.dialog.isShowing()) {
            itemListener.dialog.dismiss();
        }
    }
}

package com.aliyun.alink.page.health.family;

import android.view.View;
import android.widget.AdapterView;

import unnamed.MemberItemClickListener;

/**
 * The item menu handler; position 0 is the delete entry.
 */
public class MemberListActivity$1$1 implements AdapterView.OnItemClickListener {
    final MemberItemClickListener this$1;

    public MemberListActivity$1$1
            (
                    MemberItemClickListener itemClickListener
            ) {
        this$1 = itemClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (i == 0) {
            this$1.activity.showDeleteDialog(this$1.activity, this$1.auid, this$1.nick);
        }
        // The menu dialog is closed after every choice, not only delete.
        if (this$1.dialog != null && this$1.dialog.isShowing()) {
            this$1.dialog.dismiss();
        }
    }
}

/*
 * Binds a Member into a pick row. The injected name view shows member.name, and the check icon
 * follows member.isChecked(), switching between the checked and unchecked drawables on every bind.
 */
package com.aliyun.alink.page.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.health.models.Member;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.R;

public class PickMemberHolder extends BaseViewHolder<Member> {
    @InjectView("textview_health_member_pick_name")
    TextView name;
    @InjectView("imageview_health_member_pick_check")
    ImageView check;

    public PickMemberHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(Member member) {
        name.setText(member.name);
        check.setImageResource(member.isChecked() ? R.drawable.checkedIcon : R.drawable.uncheckedIcon);
    }
}

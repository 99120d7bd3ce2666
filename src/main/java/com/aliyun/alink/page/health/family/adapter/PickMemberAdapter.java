package com.aliyun.alink.page.health.family.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.adapter.PickMemberHolder;
import com.aliyun.alink.page.health.adapter.SimpleListAdapter;
import com.aliyun.alink.page.health.models.Member;

import unnamed.R;

/** The member picker's rows: each member's name, the one shown now checked. */
public class PickMemberAdapter extends SimpleListAdapter<Member> {

    public PickMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickMemberHolder(inflate(R.layout.listitem_health_member_pick, parent));
    }
}

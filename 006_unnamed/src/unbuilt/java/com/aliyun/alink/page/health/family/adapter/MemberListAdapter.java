/*
 * Adapts a list of Member objects into list rows and adds one footer row after the members.
 * getItemCount reports the data size plus one, and getItemViewType marks that last position as the
 * footer. onCreateViewHolder then inflates either a member row or the footer layout for that type.
 */
package com.aliyun.alink.page.health.family.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.adapter.SimpleListAdapter;
import com.aliyun.alink.page.health.models.Member;

import unnamed.AppResources.LayoutIds2;
import unnamed.MemberItemViewClickListener;

public class MemberListAdapter extends SimpleListAdapter<Member> {
    private static final int ITEM = 1;
    /**
     * FOOTER works out to 3, so it never equals ITEM (1).
     */
    private static final int FOOTER = ITEM + 2;
    public MemberListAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        if (viewType == ITEM) {
            view = inflate(LayoutIds2.memberListItem, parent);
            holder = new MemberListHolder(view);
        } else if (viewType == FOOTER) {
            view = inflate(LayoutIds2.memberListFooter, parent);
            holder = new PickMemberFooterHolder(view);
        }
        return holder;
    }
    @Override
    public int getItemViewType(int position) {
        // With three members getItemCount is 4, so position 3 is the footer and positions 0 to 2
        // are members. With no members, position 0 is the footer.
        if (position == getItemCount() - 1) {
            return FOOTER;
        } else {
            return ITEM;
        }
    }
    @Override
    public int getItemCount() {
        return super.getItemCount()+1;
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Every row gets a click listener holding its position, the footer included.
        holder.getRootView().setOnClickListener(new MemberItemViewClickListener(this,position));
        if (getItemViewType(position) == ITEM) {
            // The footer is not bound because position getItemCount()-1 has no Member behind it.
            holder.bindView(getItem(position));
        }
    }
}

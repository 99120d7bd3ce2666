/*
 * Shows a list of Member rows followed by one extra footer row, and reports a tap on any row, the
 * footer included, through performItemClick with that row's position. The count and view-type
 * overrides depend on each other: the count is one more than the backing list, and only the last
 * position is typed as the footer, so every earlier position maps to a Member.
 */
package com.aliyun.alink.page.health.family.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.adapter.SimpleListAdapter;
import com.aliyun.alink.page.health.models.Member;

import unnamed.ResourceIds;

public class MemberListAdapter extends SimpleListAdapter<Member> {

    private static final int ITEM = 0x1;

    private static final int FOOTER = 0x3;

    public MemberListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any view type other than ITEM or FOOTER, but getItemViewType
        // only ever returns these two.
        BaseViewHolder holder = null;
        if (viewType == ITEM) {
            holder = new MemberListHolder(inflate(ResourceIds.layout.listitem_health_member_list, parent));
        } else if (viewType == FOOTER) {
            holder = new PickMemberFooterHolder(inflate(ResourceIds.layout.listitem_health_member_list_footer, parent));
        }
        return holder;
    }

    // The last position is always the footer
    @Override
    public int getItemViewType(int position) {
        return position == (getItemCount() - 1) ? FOOTER : ITEM;
    }

    @Override
    public int getItemCount() {
        // Example: three members give four rows, with positions 0 to 2 as items and 3 as the
        // footer; an empty list still gives one footer row.
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performItemClick(view, position);
            }
        });
        // Footer rows get only the click listener, so getItem is never called with the footer
        // position, which lies past the end of the backing list.
        if (getItemViewType(position) == ITEM) {
            holder.bindView(getItem(position));
        }
    }
}

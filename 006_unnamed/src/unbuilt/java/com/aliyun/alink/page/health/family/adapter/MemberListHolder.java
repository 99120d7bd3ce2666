/*
 * Fills one member row: the name goes into the text view, and the avatar URL is loaded into the
 * image view through the image loader. Any exception from the loading is caught and printed, so
 * the name still shows.
 */
package com.aliyun.alink.page.health.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.models.Member;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;

public class MemberListHolder extends BaseViewHolder<Member> {
    /**
     * InjectView fills these fields from view names, so those views must exist in the inflated
     * member row layout.
     */
    @InjectView("imageview_health_member_list_avatar")
    ImageView avatar;
    @InjectView("textview_health_member_list_name")
    TextView name;
    public MemberListHolder(View view) {
        super(view);
    }
    @Override
    public void bindView(Member member) {
        name.setText(member.name);
        try {
            ImageUrlUtils.getValidImageSize(40, true);
            ImageLoader4.instance()
                    .with(avatar.getContext())
                    .load(member.getAvatarURL())
                    .into(avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

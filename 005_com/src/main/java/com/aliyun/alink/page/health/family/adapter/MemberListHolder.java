/*
 * Binds one Member to a list row: its name goes into a text view and its avatar URL is loaded into
 * an image view through ImageLoader3, with both views filled by field injection from the named
 * ids.
 */
package com.aliyun.alink.page.health.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.models.Member;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;

public class MemberListHolder extends BaseViewHolder<Member> {

    @InjectView("textview_health_member_list_name")
    TextView name;

    @InjectView("imageview_health_member_list_avatar")
    ImageView avatar;

    public MemberListHolder(View root) {
        super(root);
    }

    @Override
    public void bindView(Member item) {
        name.setText(item.name);

        // An exception thrown while loading the image is printed and swallowed, so the name set
        // above is still shown when the avatar fails.
        try {
            ImageUrlUtils.getValidImageSize(40, true);
            ImageLoader3.instance().with(avatar.getContext()).load(item.getAvatarURL()).into(avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

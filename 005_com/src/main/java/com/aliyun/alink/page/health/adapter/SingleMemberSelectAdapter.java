/*
 * Single-select member list over Person items. Each row shows the person's avatar URL as its image
 * and their nickname as its title. The header starts off.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;

import com.aliyun.alink.page.health.models.Person;

/**
 * Description: 家人单选列表
 */

public class SingleMemberSelectAdapter extends ASingleMemberSelectAdapter<Person> {

    public SingleMemberSelectAdapter(Context context) {
        super(context);
        hasHeader = false;
    }

    /**
     * Redraws the list so the header setting takes effect at once.
     */
    public void hasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        notifyDataSetChanged();
    }

    @Override
    public String getItemImage(int position) {
        return getDataList().get(position).getAvatarURL();
    }

    @Override
    public String getItemTitle(int position) {
        return getDataList().get(position).getNick();
    }

}

/*
 * Single-select image adapter over a list of strings, where each string is itself the image for
 * its position.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;

/**
 * Description: 成员头像列表适配器
 */

public class PersonAvatarAdapter extends AImageSingleSelectAdapter<String> {

    public PersonAvatarAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemImage(int position) {
        return getDataList().get(position);
    }
}

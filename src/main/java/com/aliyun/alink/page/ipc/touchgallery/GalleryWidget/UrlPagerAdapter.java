package com.aliyun.alink.page.ipc.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;

import com.aliyun.alink.page.ipc.touchgallery.TouchView.UrlTouchImageView;

import java.util.List;

/** Gallery pages of pictures loaded from their urls. */
public class UrlPagerAdapter extends BasePagerAdapter {
    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        UrlTouchImageView view = new UrlTouchImageView(context);
        view.setUrl(resources.get(position));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(view, 0);
        return view;
    }
}

/*
 * Draws a horizontal row of indicator images, one per banner page, inside a LinearLayout. The
 * count, the normal and selected drawables, the margin and the size come from XML attributes or
 * setters. refresh rebuilds every child. The selected child carries the TAG string as its tag, so
 * refreshSelected can find and reset the previous selection and restyle only two children.
 */
package com.aliyun.alink.auikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ResourceIds;

/**
 * Banner下方的轮播标志位控件
 */
public class ABannerIndex extends FrameLayout {

    /**
     * Used as a marker tag. refresh and refreshSelected keep it on at most the one child drawn as
     * selected.
     */
    private final String TAG = "ABannerIndex";

    private int itemCount = 0;
    private int itemNormalResId = 0;
    private int itemSelectedResId = 0;
    /**
     * Split in half on each side of every image; for example, 20 gives 10 px left and 10 px right,
     * so neighbours sit 20 px apart.
     */
    private double itemMargin = 20;
    /**
     * These default to WRAP_CONTENT, so when cast to int in refresh they still mean wrap-content;
     * XML attributes supply pixel sizes instead.
     */
    private double itemWidth = LayoutParams.WRAP_CONTENT;
    private double itemHeight = LayoutParams.WRAP_CONTENT;
    /**
     * The initial index 0 only sets which item refresh() draws as selected before any
     * setSelectedIndex call.
     */
    private int selectedIndex = 0;
    private LinearLayout rootLayout = null;

    public ABannerIndex(Context context) {
        super(context);
        init(context, null);
    }

    public ABannerIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ABannerIndex(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        //rootLayout的初始化
        rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(layoutParams);
        this.addView(rootLayout);

        //默认资源ID
        itemNormalResId = ResourceIds.Drawable2.view_abannerindex_normal;
        itemSelectedResId = ResourceIds.Drawable2.view_abannerindex_selected;

        // Without attributes nothing is drawn until a setter triggers refresh.
        if (null != attrs) {

            TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ABannerIndex);
            //实例化参数
            itemCount = typedArray.getInt(ResourceIds.Styleable.ABannerIndex_bannerIndexCount, 0);

            itemNormalResId = typedArray.getResourceId(ResourceIds.Styleable.ABannerIndex_bannerIndexNormalResId, ResourceIds.Drawable2.view_abannerindex_normal);
            itemSelectedResId = typedArray.getResourceId(ResourceIds.Styleable.ABannerIndex_bannerIndexSelectedResId, ResourceIds.Drawable2.view_abannerindex_selected);

            // getDimension converts to pixels, but the default 20 is used as a raw pixel value.
            itemMargin = typedArray.getDimension(ResourceIds.Styleable.ABannerIndex_bannerIndexMargin, 20);
            itemWidth = typedArray.getDimension(ResourceIds.Styleable.ABannerIndex_bannerIndexWidth, LayoutParams.WRAP_CONTENT);
            itemHeight = typedArray.getDimension(ResourceIds.Styleable.ABannerIndex_bannerIndexHeight, LayoutParams.WRAP_CONTENT);

            //回收操作
            typedArray.recycle();
            refresh();
        }
    }

    /**
     * 设置Banner标志位控件元素的个数
     *
     * @param itemCount Banner标志位控件元素的个数
     */
    public void setItemCount(int itemCount) {
        // Rebuilds the row and keeps selectedIndex, so the same position stays highlighted if it
        // still exists.
        this.itemCount = itemCount;
        refresh();
    }

    /**
     * 设置Banner标志位控件未选中元素的ImageResId
     *
     * @param itemNormalResId Banner标志位控件未选中元素的ImageResId
     */
    public void setItemNormalResId(int itemNormalResId) {
        this.itemNormalResId = itemNormalResId;
        refresh();
    }

    /**
     * 设置Banner标志位控件选中元素的ImageResId
     *
     * @param itemSelectedResId Banner标志位控件选中元素的ImageResId
     */
    public void setItemSelectedResId(int itemSelectedResId) {
        this.itemSelectedResId = itemSelectedResId;
        refresh();
    }

    /**
     * 设置选中的位置
     *
     * @param selectedIndex 选中的位置
     */
    public void setSelectedIndex(int selectedIndex) {

        // Negative values and values above itemCount are ignored.
        if (0 <= selectedIndex && selectedIndex <= itemCount) {
            refreshSelected(selectedIndex);
        }
    }

    /**
     * 刷新所有显示效果
     */
    private void refresh() {

        // Every setter rebuilds all children from scratch, dropping the old ImageViews.
        rootLayout.removeAllViews();
        for (int i = 0; i < itemCount; i++) {

            ImageView imageView = new ImageView(getContext());
            // The single child whose index equals selectedIndex gets the selected drawable and the
            // marker tag.
            imageView.setImageResource(i != selectedIndex ? itemNormalResId : itemSelectedResId);
            imageView.setTag(i != selectedIndex ? null : TAG);

            // Sizes are truncated to whole pixels, and each margin half is truncated separately.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) itemWidth, (int) itemHeight);
            layoutParams.leftMargin = (int) (itemMargin / 2);
            layoutParams.rightMargin = (int) (itemMargin / 2);

            imageView.setLayoutParams(layoutParams);

            rootLayout.addView(imageView, i, layoutParams);
        }
    }

    /**
     * 刷新选中ImageView的显示效果
     *
     * @param selectedIndex 选中的位置
     */
    private void refreshSelected(int selectedIndex) {

        // Does nothing while the row has no children, so an index set before the first refresh
        // does not change selectedIndex.
        if (0 <= selectedIndex && selectedIndex <= itemCount && 0 < rootLayout.getChildCount()) {

            //刷新类对象成员
            this.selectedIndex = selectedIndex;

            //获取上一个选中的ImageView
            ImageView lastImageView = (ImageView) rootLayout.findViewWithTag(TAG);

            //不为空则设置非选中样式
            if (null != lastImageView) {
                // The previous selection is reset even if it is the same child; it is restyled as
                // selected again below.
                lastImageView.setImageResource(itemNormalResId);
                lastImageView.setTag(null);
            }

            //获取当前选中的ImageView
            ImageView currImageView = (ImageView) rootLayout.getChildAt(selectedIndex);

            //不为空则设置选中样式
            if (null != currImageView) {
                currImageView.setImageResource(itemSelectedResId);
                currImageView.setTag(TAG);
            }
        }
    }
}

/*
 * Renders one goods entry as a tappable image whose width is a fraction of the parent width and
 * whose height keeps a 120:375 ratio. initView inflates the layout once and installs the click
 * listener. refresh is called per bind: it stores the event id and target URL that the listener
 * later reads, resizes only when the width inputs change, and reloads the image. A click posts a
 * ToH5Event on the stored event id when a target URL is set.
 */
package com.aliyun.alink.page.home.device.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;
import com.aliyun.alink.page.home.device.data.GoodsData;
import com.aliyun.alink.page.home.device.viewdata.Goods1ItemViewData;
import com.aliyun.alink.page.home.event.ToH5Event;

import unnamed.ImageLoader3;
import unnamed.PicUrlUtils;

public class Goods1ItemView extends FrameLayout {

    private int eventId = 0;
    private String targetUrl = null;

    private ImageView imageView = null;


    public Goods1ItemView(Context context) {
        super(context);
        initView();
    }

    public Goods1ItemView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public Goods1ItemView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView();
    }

    public void refresh(int eventId, Goods1ItemViewData itemViewData, double newParentWidth, double newWidthScaleFactor) {
        this.eventId = eventId;

        GoodsData goodsData = null;
        String imageUrl = null;
        if (itemViewData != null) {
            goodsData = itemViewData.goods;
        }
        this.targetUrl = goodsData != null ? goodsData.targetUrl : null;

        // Item width truncates toward zero; for example, parent 1080 at scale 0.5 gives 540.
        int newItemWidth = (int) (newParentWidth * newWidthScaleFactor);
        // Layout work runs only when width or scale differ from the last call; both start at 0, so
        // the first call with a non-zero width always sizes the view.
        if (lastWidth != newParentWidth || lastScale != newWidthScaleFactor) {
            lastWidth = newParentWidth;
            lastScale = newWidthScaleFactor;

            int newImageWidth = newItemWidth;
            // Height keeps the 120:375 ratio: a 540 wide image gives 540*120/375 = 172.8,
            // truncated to 172.
            int newImageHeight = (int) (newImageWidth * 120.0 / 375.0);

            // Before the view is attached it has no params, so fresh ones are made; the cast
            // requires the parent to supply MarginLayoutParams.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            if (marginLayoutParams == null) {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(newItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            marginLayoutParams.width = newItemWidth;
            marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The cast requires the image's parent in the inflated layout to supply
            // MarginLayoutParams; they are changed in place and take effect through the layout
            // request made by setLayoutParams below.
            ViewGroup.MarginLayoutParams imageLayoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            imageLayoutParams.width = newImageWidth;
            imageLayoutParams.height = newImageHeight;

            setLayoutParams(marginLayoutParams);
        }

        // The URL is trimmed, then rewritten by PicUrlUtils.picUrlProcessWithQ80 with a size that
        // getValidImageSize picks from the item width.
        if (goodsData != null && goodsData.imageUrl != null) {
            imageUrl = goodsData.imageUrl.trim();
            imageUrl = PicUrlUtils.picUrlProcessWithQ80(imageUrl, PicUrlUtils.getValidImageSize(newItemWidth, true));
        }

        // The old image is cleared first, so an item without an image URL, or one still loading,
        // does not keep showing the previous item's picture.
        imageView.setImageDrawable(null);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader3.instance()
                    .with(getContext())
                    .load(imageUrl)
                    .error(R.drawable.ic_page_home_marketing_img_loading_small)
                    .placeholder(R.drawable.ic_page_home_marketing_img_loading_small)
                    .into(imageView);
        }
    }


    /**
     * 初始化视图
     */
    private void initView() {
        // Inflating with a null root ignores the layout root's layout_* attributes; addView then
        // gives it FrameLayout default params.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.page_home_marketing_item_goods1_view, null, false);
        imageView = (ImageView) view.findViewById(R.id.iv_goods_img);

        addView(view);

        setOnClickListener(new Goods1ClickListener());
    }

    class Goods1ClickListener implements View.OnClickListener {

        private Goods1ClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Uses the eventId and targetUrl from the latest refresh; a null or empty URL makes
            // the click do nothing.
            if (!TextUtils.isEmpty(targetUrl)) {
                AlinkApplication.postEvent(eventId, new ToH5Event(false, targetUrl));
            }
        }
    }

    /**
     * Width inputs from the last resize, compared exactly as doubles in refresh.
     */
    private double lastWidth = 0;
    private double lastScale = 0;
}

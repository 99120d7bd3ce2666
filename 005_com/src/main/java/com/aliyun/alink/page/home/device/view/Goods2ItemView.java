/*
 * Renders one goods entry as a square image with a title, a price and a struck-through original
 * price, sized as a fraction of the parent width. initView inflates the layout, caches its child
 * views, sets the strike-through paint flag and installs the click listener. refresh fills the
 * texts and image from a GoodsData and stores the event id and target URL that the listener reads;
 * sizes are recomputed only when width or scale change. A click posts a ToH5Event when a target
 * URL is set.
 */
package com.aliyun.alink.page.home.device.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;
import com.aliyun.alink.page.home.device.data.GoodsData;
import com.aliyun.alink.page.home.event.ToH5Event;

import unnamed.ImageLoader3;
import unnamed.PicUrlUtils;

public class Goods2ItemView extends FrameLayout {

    private int eventId = 0;
    private String targetUrl = null;

    private View container = null;
    private TextView titleView = null;
    private ImageView imageView = null;

    private View priceLayout = null;
    private TextView priceView = null;

    private View originalPriceLayout = null;
    private TextView originalPriceView = null;


    public Goods2ItemView(Context context) {
        super(context);
        initView();
    }

    public Goods2ItemView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public Goods2ItemView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView();
    }

    public void refresh(int eventId, GoodsData goodsData, double newParentWidth, double newWidthScaleFactor) {
        // A null entry leaves the view as it was, including the previous event id and target URL,
        // so a click still posts the earlier link.
        if (goodsData == null) {
            return;
        }

        this.eventId = eventId;

        String imageUrl = null;
        this.targetUrl = goodsData.targetUrl;

        // For example, parent 720 at scale 0.5 gives a 360 wide item.
        int newItemWidth = (int) (newParentWidth * newWidthScaleFactor);
        // Resizing runs only when width or scale changed since the last call; both start at 0, so
        // the first non-zero width always applies.
        if (lastWidth != newParentWidth || lastScale != newWidthScaleFactor) {
            lastWidth = newParentWidth;
            lastScale = newWidthScaleFactor;

            int newImageWidth = newItemWidth;
            // The image is square, its height equal to the item width (360 by 360 in the example
            // above), while the item's own height wraps its content.
            int newImageHeight = newItemWidth;
            int newItemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Before the view is attached there are no params, so fresh ones are made; the cast
            // requires MarginLayoutParams from the parent.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            if (marginLayoutParams == null) {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(newItemWidth, newItemHeight);
            }
            marginLayoutParams.width = newItemWidth;
            marginLayoutParams.height = newItemHeight;

            ViewGroup.MarginLayoutParams imageLayoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            imageLayoutParams.width = newImageWidth;
            imageLayoutParams.height = newImageHeight;

            setLayoutParams(marginLayoutParams);

            // The inflated content was added with FrameLayout defaults, which fill the parent;
            // these params make it wrap its children instead.
            LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(containerParams);
        }

        if (goodsData != null && goodsData.imageUrl != null) {
            imageUrl = goodsData.imageUrl.trim();
            imageUrl = PicUrlUtils.picUrlProcessWithQ80(imageUrl, PicUrlUtils.getValidImageSize(newItemWidth, true));
        }

        titleView.setText(goodsData.title);
        priceView.setText(goodsData.price);
        // INVISIBLE rather than GONE keeps the price row's space, so items with and without a
        // price keep the same height.
        priceLayout.setVisibility(TextUtils.isEmpty(goodsData.price) ? View.INVISIBLE : View.VISIBLE);
        // The leading space becomes part of the struck-through text; the visibility test below
        // checks the raw originalPrice, not this padded string.
        originalPriceView.setText(" " + goodsData.originalPrice);
        originalPriceLayout.setVisibility(TextUtils.isEmpty(goodsData.originalPrice) ? View.INVISIBLE : View.VISIBLE);

        imageView.setImageDrawable(null);
        // This test checks the trimmed raw URL, while the loader receives the processed URL built
        // above.
        if (goodsData.imageUrl != null && goodsData.imageUrl.trim().length() > 0) {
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
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.page_home_marketing_item_goods2_view, null, false);
        container = view;
        titleView = (TextView) view.findViewById(R.id.tv_goods2_title);
        imageView = (ImageView) view.findViewById(R.id.iv_goods_img);
        priceView = (TextView) view.findViewById(R.id.tv_tag_price_text);
        priceLayout = view.findViewById(R.id.ll_tag_price);
        originalPriceView = (TextView) view.findViewById(R.id.tv_tag_original_price_text);
        originalPriceLayout = view.findViewById(R.id.ll_tag_original_price);
        // The flag is set once on the view's paint, so it applies to every original price that
        // later refresh calls put into this TextView.
        TextPaint tp = originalPriceView.getPaint();
        // The strike-through flag is added to the existing paint flags, keeping them.
        tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        addView(view);

        setOnClickListener(new Goods2ClickListener());
    }

    class Goods2ClickListener implements View.OnClickListener {

        private Goods2ClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Uses the eventId and targetUrl from the latest non-null refresh; a null or empty URL
            // makes the click do nothing.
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

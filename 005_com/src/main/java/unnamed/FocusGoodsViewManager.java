/*
 * Builds and fills list rows that show goods referenced by chat messages. createConvertView
 * inflates a row and stores a FocusGoodsHolder as its tag. handleConvertView needs a view made
 * that way: it looks up the message content in the goods map, then either fills the row or queues
 * the content in the pending set for a later fetch. The message list, map, set and bitmap cache
 * are the caller's objects held by reference, so the caller sees additions to the pending set and
 * fills the map. Click listeners are wired once at creation; data for each bind travels in view
 * tags.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWMessage;
import com.pnf.dex2jar3;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class FocusGoodsViewManager {

    private List<YWMessage> messages;
    private Set<String> pendingContents;

    private Activity activity;
    private ImSessionManager bitmapCache;
    private OnClickListener buyClickListener;
    private OnClickListener sendUrlClickListener;

    /**
     * When false, the buy button is hidden for online goods only, starting with the next bind.
     */
    private boolean showGoodsBuyButton = true;

    private Map<String, GoodsInfo> goodsMap;

    public FocusGoodsViewManager(Activity activity, List<YWMessage> messages,
            Map<String, GoodsInfo> goodsMap, Set<String> pendingContents,
            ImSessionManager bitmapCache, OnClickListener buyClickListener,
            OnClickListener sendUrlClickListener) {
        this.activity = activity;
        this.messages = messages;
        this.pendingContents = pendingContents;
        this.goodsMap = goodsMap;
        this.bitmapCache = bitmapCache;
        this.buyClickListener = buyClickListener;
        this.sendUrlClickListener = sendUrlClickListener;
    }

    public View createConvertView() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        View item = View.inflate(activity,
                ResourceUtils.getIdByName(activity, "layout", "aliwx_chatting_detail_item_focus_item"), null);
        FocusGoodsHolder goodsHolder = new FocusGoodsHolder();
        goodsHolder.itemLayout = (RelativeLayout)item.findViewById(ResourceUtils.getIdByName(activity, "id", "focus_goods_item_layout"));
        goodsHolder.picture = (ImageView) item.findViewById(ResourceUtils.getIdByName(activity, "id", "focus_goods_detail_item_pic"));
        goodsHolder.title = (TextView) item.findViewById(ResourceUtils.getIdByName(activity, "id", "focus_goods_detail_item_title"));
        goodsHolder.currentPrice = (TextView) item.findViewById(ResourceUtils.getIdByName(activity, "id", "focus_goods_detail_now_price"));
        goodsHolder.originalPrice = (TextView) item.findViewById(ResourceUtils.getIdByName(activity, "id", "focus_goods_origin_price"));
        goodsHolder.freight = (TextView) item.findViewById(ResourceUtils.getIdByName(activity, "id", "focus_goods_freight"));
        goodsHolder.buyButton = (TextView) item.findViewById(ResourceUtils.getIdByName(activity, "id", "focus_goods_detail_buy"));
        goodsHolder.sendUrlView = (TextView) item.findViewById(ResourceUtils.getIdByName(activity, "id", "focus_goods_send_url"));
        goodsHolder.discountLabel = (TextView) item.findViewById(ResourceUtils.getIdByName(activity, "id", "focus_goods_detail_off"));
        goodsHolder.itemLayout.setOnClickListener(buyClickListener);
        goodsHolder.buyButton.setOnClickListener(buyClickListener);
        // Only the buy button carries this buy marker under the buy key. On bind, both the buy
        // button and the item layout get the goods id under the item-layout key, so the shared
        // buyClickListener sees the same id key from either view.
        goodsHolder.buyButton.setTag(ResourceUtils.getIdByName(activity, "id", "focus_goods_detail_buy"), "buy");
        goodsHolder.sendUrlView.setOnClickListener(sendUrlClickListener);
        item.setTag(goodsHolder);
        return item;
    }

    /**
     * Returns false only when the goods data is not loaded yet. An empty list or an out-of-range
     * position returns true and leaves the row as it was last bound.
     */
    public boolean handleConvertView(View convertView, int position) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        FocusGoodsHolder holder = (FocusGoodsHolder) convertView.getTag();
        if (null != messages && messages.size() > 0 && position >= 0
                && position < messages.size()) {
            YWMessage message = messages.get(position);

            // The message body content is the key into goodsMap, and the same string is what gets
            // queued when the entry is missing.
            String lid = message.getMessageBody().getContent();
            GoodsInfo goodsInfo = goodsMap.get(lid);
            if (goodsInfo == null) {
                // 如果goodsInfo为空，代表还没有数据。这时应该加到等待取数据的队列
                pendingContents.add(message.getMessageBody().getContent());
                return false;
            } else {
                holder.itemLayout.setTag(ResourceUtils.getIdByName(activity, "id", "focus_goods_item_layout"), goodsInfo.getGoodsId());
                // Online value 1 shows the send-url and buy views and hides the discount label,
                // and 0 does the reverse. Any other value keeps whatever visibility the recycled
                // row already had.
                if (goodsInfo.getOnline() == 1) {
                    holder.sendUrlView.setVisibility(View.VISIBLE);
                    holder.buyButton.setVisibility(View.VISIBLE);
                    holder.discountLabel.setVisibility(View.GONE);
                    holder.buyButton.setTag(ResourceUtils.getIdByName(activity, "id", "focus_goods_item_layout"), goodsInfo.getGoodsId());
                    // sendUrlView carries the goods id as its plain tag plus a true flag under its
                    // own key, for sendUrlClickListener.
                    holder.sendUrlView.setTag(goodsInfo.getGoodsId());
                    holder.sendUrlView.setTag(ResourceUtils.getIdByName(activity, "id", "focus_goods_send_url"), true);
                    if (!showGoodsBuyButton) {
                        holder.buyButton.setVisibility(View.GONE);
                    }
                } else if (goodsInfo.getOnline() == 0) {
                    holder.buyButton.setVisibility(View.GONE);
                    holder.sendUrlView.setVisibility(View.GONE);
                    holder.discountLabel.setVisibility(View.VISIBLE);
                }

                holder.title.setText(goodsInfo.getName());
                holder.originalPrice.setText(formatPrice(goodsInfo.getPriceAsString()));
                // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing
                // on the original price.
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.currentPrice.setText(formatPrice(goodsInfo.getFinalPrice()));
                holder.freight.setText(formatPrice(goodsInfo.getPostFeeAsString()));
                // Cleared first so a recycled row never keeps another item's picture. The image is
                // set only if the bitmap is already in the cache; nothing is fetched here.
                holder.picture.setImageDrawable(null);
                if (!TextUtils.isEmpty(goodsInfo.getSmallPicUrl())) {
                    Bitmap bitmap = bitmapCache.get(goodsInfo
                            .getSmallPicUrl());
                    if (bitmap != null) {
                        holder.picture.setImageBitmap(bitmap);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Inserts the price string into the format placeholder of the currency string resource, so
     * 12.50 is shown inside whatever pattern that resource defines.
     */
    private String formatPrice(String price) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        return String.format(activity.getResources().getString(
                ResourceUtils.getIdByName(activity, "string", "aliwx_rmb_character")), price);
    }

    /**
     * Holds the row's subviews so that binding avoids repeated findViewById calls; the private
     * constructor leaves creation to the enclosing manager.
     */
    class FocusGoodsHolder {
        public RelativeLayout itemLayout;
        public ImageView picture;
        public TextView title;
        public TextView originalPrice;
        public TextView currentPrice;
        public TextView freight;
        public TextView buyButton;
        public TextView sendUrlView;
        public TextView discountLabel;

        private FocusGoodsHolder() {}
    }

    public void setShowGoodsBuyButton(boolean showGoodsBuyButton) {
        this.showGoodsBuyButton = showGoodsBuyButton;
    }
}

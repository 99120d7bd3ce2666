/*
 * Handles a tap on the buy control of a goods item in the chat list. The item id comes from a view
 * tag. The fragment's onBuyGoodsClick hook gets the first say, and only when it returns false does
 * the helper try to jump to an external product page.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class BuyGoodsClickListener implements View.OnClickListener {
    final ChattingDetailAdapter adapter;

    public BuyGoodsClickListener(final ChattingDetailAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(final View view) {
        final Object tag = view.getTag(ResourceIdHelper.getIdByName(this.adapter.context, "id", "focus_goods_item_layout"));
        if (tag == null) {
            return;
        }
        final String s = (String)tag;
        // An empty id, or a true result from the hook, ends the click here before any jump is
        // tried.
        if (TextUtils.isEmpty(s) || this.adapter.mfragment.onBuyGoodsClick(this.adapter.mfragment, s, this.adapter.mPresenter.getConversation())) {
            return;
        }
        final Object tag2 = view.getTag(ResourceIdHelper.getIdByName(this.adapter.context, "id", "focus_goods_detail_buy"));
        String toAppTag = null;
        // The SKU jump is tried only when the detail-buy tag is set and callerPackage equals the
        // checked package name. Otherwise the goods-info jump is used.
        if (tag2 != null && this.adapter.callerPackage != null && this.adapter.callerPackage.equals("com.tmall.wireless")) {
            if (TmallJumpHelper.ToTmallSKU(this.adapter.context, this.adapter.callerPackage, s)) {
                toAppTag = "goto=" + TmallJumpHelper.getToAppTag(this.adapter.context);
            } else {
                toAppTag = null;
            }
        } else if (TmallJumpHelper.ToGoodsInfo(this.adapter.context, this.adapter.callerPackage, s)) {
            toAppTag = "goto=" + TmallJumpHelper.getToAppTag(this.adapter.context);
        }
        if (!TextUtils.isEmpty(toAppTag)) {
            return;
        }
    }
}

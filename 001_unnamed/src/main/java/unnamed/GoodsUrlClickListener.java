/*
 * Sends a goods link into the conversation when a goods item is tapped. The view tag holds the
 * item id, which is appended to a fixed item-page url and sent through the presenter. The list
 * then scrolls to its last row.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class GoodsUrlClickListener implements View.OnClickListener {
    final ChattingDetailAdapter adapter;

    public GoodsUrlClickListener(final ChattingDetailAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(final View view) {
        final String str = (String)view.getTag();
        // A null or empty tag sends nothing; a non-String tag would fail the cast above.
        if (!TextUtils.isEmpty(str)) {
            final String string = "http://detail.taobao.com/item.htm?id=" + str;
            this.adapter.mPresenter.sendGoodsUrlMessage(string);
            this.adapter.listView.setSelection(this.adapter.listView.getCount() - 1);
        }
    }
}

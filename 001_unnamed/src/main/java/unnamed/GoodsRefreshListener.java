/*
 * Reacts to a finished goods-focus load by refreshing the adapter and scrolling the list to its
 * last row. When the goods has a non-empty small picture url, that url is added to the adapter's
 * focus set and the focus images are refreshed with the whole set.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;
import com.alibaba.mobileim.kit.chat.task.AsyncLoadTaobaoGoodsFocusTask;

public class GoodsRefreshListener implements AsyncLoadTaobaoGoodsFocusTask.OnGoodsRefreshListener {
    final ChattingDetailAdapter adapter;

    public GoodsRefreshListener(final ChattingDetailAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void refresh(final GoodsInfo goodsInfo) {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChangedWithAsyncLoad();
            this.adapter.listView.setSelection(this.adapter.listView.getCount() - 1);
            if (goodsInfo != null && !TextUtils.isEmpty(goodsInfo.getSmallPicUrl())) {
                this.adapter.mTaobaoGoodsFocusIdSet.add(goodsInfo.getSmallPicUrl());
                this.adapter.refreshFocusImage(this.adapter.mTaobaoGoodsFocusIdSet);
            }
        }
    }
}

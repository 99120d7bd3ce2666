/*
 * Passes a long click on a row to the adapter's item long-click listener, with the position
 * captured at construction. The returned value tells Android whether the long click was consumed.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.adapter.BaseRecyclerViewAdapter;

public class ItemLongClickListener2 implements View.OnLongClickListener {
    final BaseRecyclerViewAdapter adapter;
    final int position;

    public ItemLongClickListener2(BaseRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View paramView) {
        return this.adapter.mOnItemLongClickListener.onItemLongClick(paramView, position);
    }
}

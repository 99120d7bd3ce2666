/*
 * Forwards a click on a list row to the adapter twice: first performItemClick, then
 * innerItemClick. Both calls receive the row position fixed when this listener was created.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.adapter.BaseRecyclerViewAdapter;

public class ItemClickListener implements View.OnClickListener {
    final BaseRecyclerViewAdapter adapter;
    final int position;

    public ItemClickListener(BaseRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View paramView) {
        this.adapter.performItemClick(paramView, position);
        this.adapter.innerItemClick(paramView, position);
    }
}

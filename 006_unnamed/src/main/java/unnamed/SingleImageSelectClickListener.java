package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.adapter.AImageSingleSelectAdapter;

/**
 * Updates the selection before notifying, so the adapter's listener receives the newly selected
 * index.
 */
public class SingleImageSelectClickListener implements View.OnClickListener {
    final AImageSingleSelectAdapter.SingleSelectViewHolder holder;

    public SingleImageSelectClickListener(AImageSingleSelectAdapter.SingleSelectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View paramView) {
        this.holder.onSelected();
        if (this.holder.mAdapter.listener != null) {
            this.holder.mAdapter.listener.onClick(paramView, this.holder.mAdapter.mCurrentSelect);
        }
    }
}

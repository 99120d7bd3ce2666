/*
 * Forwards a footer click to the load-more callback on the footer holder, and does nothing while
 * that callback is unset.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.album.IPCFooterViewHolder;

public class FooterLoadMoreClickListener implements View.OnClickListener {
    final IPCFooterViewHolder holder;

    public FooterLoadMoreClickListener(IPCFooterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The callback is read when the click happens, so one assigned after this listener was
        // built is still used.
        if (holder.loadmoreClickListener != null) {
            holder.loadmoreClickListener.loadMore();
        }
    }
}

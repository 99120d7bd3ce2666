/*
 * Wraps the footer row's single button. The button's label switches between a loading text and a
 * load-more text. The adapter stores a load-more callback on this holder, and the button's click
 * listener is built with this holder.
 */
package com.aliyun.alink.page.ipc.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import unnamed.FooterLoadMoreClickListener;
import unnamed.ResourceIds;

public class IPCFooterViewHolder extends RecyclerView.ViewHolder {

    private Button ipc_picture_load_more;
    public LoadMoreClickListener loadmoreClickListener;
    public interface LoadMoreClickListener{
        void loadMore();
    }
    public void setLoadMoreClickListener(LoadMoreClickListener l) {
        loadmoreClickListener = l;
    }
    public IPCFooterViewHolder(View itemView) {
        super(itemView);
        ipc_picture_load_more = (Button) itemView.findViewById(ResourceIds.Id.ipc_picture_load_more);
        // Wired once, when the holder is created, so the same listener serves every later bind of
        // this footer.
        ipc_picture_load_more.setOnClickListener(new FooterLoadMoreClickListener(this));
    }


    /**
     * True shows the loading text, false shows the load-more text; called both on bind and
     * directly by the adapter.
     */
    public void render(boolean isInLoading){
        if (isInLoading) {
            ipc_picture_load_more.setText(ResourceIds.Strings.ipc_picture_loading);
        } else {
            ipc_picture_load_more.setText(ResourceIds.Strings.ipc_picture_load_more);
        }
    }


}

/*
 * Shows the footer row of the picture list, whose button displays either a loading label or a
 * load-more label. Its click handler is built with this holder, and setLoadMoreClickListener fills
 * the public loadmoreClickListener field.
 */
package com.aliyun.alink.page.ipc.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import unnamed.FooterLoadMoreClickListener;
import unnamed.ResourceIds;

public class IPCFooterViewHolder extends RecyclerView.ViewHolder{

    private Button ipc_picture_load_more;
    public LoadMoreClickListener loadmoreClickListener;

    public interface LoadMoreClickListener {
        void loadMore();
    }

    public void setLoadMoreClickListener(LoadMoreClickListener listener) {
        loadmoreClickListener = listener;
    }

    public IPCFooterViewHolder(View footerView) {
        super(footerView);
        ipc_picture_load_more = (Button) footerView.findViewById(ResourceIds.ViewIds.ipc_picture_load_more);
        ipc_picture_load_more.setOnClickListener(new FooterLoadMoreClickListener(this));
    }

    /**
     * True shows the loading text and false the load-more text; the text is the only thing
     * changed.
     */
    public void render(boolean loading) {
        if (loading) {
            ipc_picture_load_more.setText(ResourceIds.StringIds.ipc_loading);
        } else {
            ipc_picture_load_more.setText(ResourceIds.StringIds.ipc_load_more);
        }
    }
}

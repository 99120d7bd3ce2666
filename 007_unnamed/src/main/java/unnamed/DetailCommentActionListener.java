/*
 * Bridges the comment row's send and check actions to the detail adapter's listener, calling
 * commentSend or commentCheck respectively.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.views.detail.CBDetailCommentViewHolder;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailAdapter;

public class DetailCommentActionListener implements CBDetailCommentViewHolder.CBDetailCommentViewHolderListner {
    final CookbookDetailAdapter  adapter;
    public  DetailCommentActionListener(CookbookDetailAdapter  adapter){
        this.adapter = adapter;
    }
    @Override
    public void send() {
        // Both actions are ignored while the adapter has no listener attached.
        if (adapter.listner != null) {
            adapter.listner.commentSend();
        }
    }

    @Override
    public void check() {
        if (adapter.listner != null) {
            adapter.listner.commentCheck();
        }
    }
}

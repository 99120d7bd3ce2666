/*
 * Builds the friends list's empty-state view and attaches it to the list. The view is inflated by
 * resource name, given its message text, placed below the self-state title and handed to the list
 * as its empty view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileimexternal.ui.FriendsFragment;

public class EmptyViewRunnable implements Runnable {
    final FriendsFragment fragment;

    public EmptyViewRunnable(FriendsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        View emptyView = View.inflate(fragment.context, ResourceIdHelper.getIdByName(fragment.context, "layout", "aliwx_list_emtpy_view"), null);
        // The view starts hidden; once it is registered with setEmptyView, the list itself shows
        // it only while its adapter is empty.
        emptyView.setVisibility(View.GONE);
        final TextView emptyTv = (TextView)emptyView.findViewById(ResourceIdHelper.getIdByName(fragment.context, "id", "aliwx_empty_text"));
        emptyTv.setText(ResourceIdHelper.getIdByName(fragment.context, "string", "aliwx_no_ww_friend"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // RelativeLayout params with a BELOW rule, so the rule only takes effect if the list's
        // parent is a RelativeLayout.
        params.addRule(RelativeLayout.BELOW, ResourceIdHelper.getIdByName(fragment.context, "id", "title_self_state"));
        //把Empty加入到ListView的父容器中
        ((ViewGroup)fragment.mContactListView.getParent()).addView(emptyView, params);
        fragment.mContactListView.setEmptyView(emptyView);
    }
}

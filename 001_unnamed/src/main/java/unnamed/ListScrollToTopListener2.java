/*
 * Click listener that jumps the given list back to its first row; it does nothing while the list
 * or its adapter is missing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.AbsListView;

import com.alibaba.mobileimexternal.ui.FriendsFragment;

public class ListScrollToTopListener2 implements View.OnClickListener {
    final FriendsFragment fragment;
    final AbsListView listView;

    public ListScrollToTopListener2(FriendsFragment fragment, AbsListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @TargetApi(11)
    @Override
    public void onClick(View v) {
        // setSelection(0) moves straight to the top without a smooth scroll.
        if(listView!=null && listView.getAdapter()!=null){
            ((AbsListView)listView).setSelection(0);
        }
    }
}

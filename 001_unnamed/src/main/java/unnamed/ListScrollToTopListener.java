/*
 * Click handler that jumps a list back to its first item, and does nothing while the list or its
 * adapter is absent.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.alibaba.mobileim.kit.common.IMBaseFragment;

public class ListScrollToTopListener implements View.OnClickListener{
    final IMBaseFragment fragment;
    final AbsListView listView;

    public ListScrollToTopListener(IMBaseFragment fragment, AbsListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View v) {
        if (listView != null && listView.getAdapter() != null) {
            if (listView != null && listView.getAdapter() != null) {
                // setSelection(0) moves the list straight to position 0, with no smooth-scroll
                // animation.
                listView.setSelection(0);
            }
        }
    }
}

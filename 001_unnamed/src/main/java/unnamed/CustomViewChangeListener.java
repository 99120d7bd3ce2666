/*
 * Shows or hides a caller-supplied custom view inside the fragment's custom layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.chat.presenter.ICustomViewChangeListener;

public class CustomViewChangeListener implements ICustomViewChangeListener {

    final ChattingFragment fragment;

    public CustomViewChangeListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCustomViewShow(View customView) {
        if (customView != null) {
            // A view can have only one parent, so it is detached from its current parent before
            // being added; the layout is also emptied so it holds just this view.
            final ViewGroup parent = (ViewGroup) customView.getParent();
            if (parent != null && parent.getChildCount() > 0) {
                parent.removeView(customView);
            }
            fragment.mCustomLayout.removeAllViews();
            fragment.mCustomLayout.setVisibility(View.VISIBLE);
            fragment.mCustomLayout.addView(customView);
        }
    }

    @Override
    public void onCustomViewHide() {
        fragment.mCustomLayout.setVisibility(View.GONE);
    }
}

/*
 * A click listener for a retry control that calls refresh on the given TBaseListViewFragment on
 * every tap.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.fragment.TBaseListViewFragment;

public class RetryClickListener2 implements View.OnClickListener {
    final TBaseListViewFragment fragment;

    public RetryClickListener2(TBaseListViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh();
    }
}

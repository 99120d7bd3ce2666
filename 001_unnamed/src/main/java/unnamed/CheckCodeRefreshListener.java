/*
 * Click listener that asks its CheckCodeFragment for a fresh check image by calling
 * changeCheckImage with "change"; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.CheckCodeFragment;

public class CheckCodeRefreshListener implements View.OnClickListener {
    final CheckCodeFragment fragment;

    public CheckCodeRefreshListener(CheckCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.changeCheckImage("change");
    }
}

/*
 * Click handler that closes the screen holding a fragment. It hides the soft keyboard first, then
 * finishes the fragment's activity.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.common.IMBaseFragment;

public class FragmentCloseClickListener implements View.OnClickListener {
    final IMBaseFragment fragment;

    public FragmentCloseClickListener(IMBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyBoard();
        fragment.getActivity().finish();
    }
}

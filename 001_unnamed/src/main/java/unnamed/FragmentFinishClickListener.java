/*
 * Click listener that finishes the activity hosting the given fragment. The helper reference is
 * stored but not used by the click.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.chatting.helper.ChattingUICustomHelper;

public class FragmentFinishClickListener implements View.OnClickListener {

    final ChattingUICustomHelper helper;
    final Fragment fragment;

    public FragmentFinishClickListener(ChattingUICustomHelper helper, Fragment fragment) {
        this.helper = helper;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() returns null while the fragment is detached, so this expects the click to
        // arrive while it is attached.
        fragment.getActivity().finish();
    }
}

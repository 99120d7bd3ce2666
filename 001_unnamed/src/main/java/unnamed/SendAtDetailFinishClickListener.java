/*
 * When clicked, finishes the activity that hosts the send detail fragment.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.ui.atmessage.SendAtMessageDetailFragment;

public class SendAtDetailFinishClickListener implements View.OnClickListener {
    final SendAtMessageDetailFragment fragment;

    public SendAtDetailFinishClickListener(SendAtMessageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity is dereferenced directly, so the fragment must still be attached when the
        // click arrives.
        this.fragment.getActivity().finish();
    }
}

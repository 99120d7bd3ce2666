/*
 * Back-button click handler for the chatting screen: it tells the presenter to turn back and then
 * finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class BackClickListener4 implements View.OnClickListener {

    final ChattingFragment fragment;

    public BackClickListener4(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the fragment is detached or its activity is already finishing, so
        // finish is not called a second time.
        if ( fragment.getActivity() == null || fragment.getActivity().isFinishing() ) {
            return;
        }
        fragment.presenter.turnBack();
        fragment.getActivity().finish();
    }
}

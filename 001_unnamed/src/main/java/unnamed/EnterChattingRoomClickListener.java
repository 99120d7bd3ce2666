/*
 * Click handler that forwards the fragment, the clicked view, the current conversation and the
 * hosting activity's launch intent to onEnterChattingRoomClick.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class EnterChattingRoomClickListener implements View.OnClickListener {

    final ChattingFragment fragment;

    public EnterChattingRoomClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onEnterChattingRoomClick(fragment, view, fragment.presenter.getConversation(), fragment.getActivity().getIntent());
    }
}

/*
 * Click handler that leaves the chat for the conversation list: it hides the keyboard, starts
 * WxConversationActivity with FLAG_ACTIVITY_CLEAR_TOP plus the account type and a caller extra,
 * and then turns the presenter back and finishes the current activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.ui.WxConversationActivity;

public class ReturnToConversationClickListener implements View.OnClickListener {

    final ChattingFragment fragment;

    public ReturnToConversationClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyBoard();
        Intent intent = new Intent(fragment.getActivity(), WxConversationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(YWAccountType.class.getSimpleName(), fragment.accountType);
        intent.putExtra("caller", "tae_caller_flag");
        fragment.startActivity(intent);
        // After the new activity is started, the teardown is skipped if the fragment is detached
        // or its activity is already finishing.
        if ( fragment.getActivity() == null || fragment.getActivity().isFinishing() ) {
            return;
        }
        fragment.presenter.turnBack();
        fragment.getActivity().finish();
    }
}

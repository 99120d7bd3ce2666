/*
 * Click handler that counts clicks on the chatting fragment's title.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class TitleClickListener implements View.OnClickListener {

    final ChattingFragment fragment;

    public TitleClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The count is never reset here, so only the tenth click passes the check below and later
        // clicks only keep counting.
        fragment.mTitleClickCount++;
        // after ten clicks the title shows the short user id of the conversation's account
        if(fragment.mTitleClickCount == 10 && fragment.mFeedbackViewManager != null) {
        	// The presenter's conversation is cast to ConversationImpl; the title changes only
        	// when a feedback view manager exists and the account is non-null.
        	ConversationImpl conversation = (ConversationImpl)fragment.presenter.getConversation();
        	AccountImpl account = conversation.account;
        	if(account != null) {
        		String userId = account.getLid();
        		fragment.title.setText(UserIdUtil.getShortUserID(userId));
        	}
        }
    }
}

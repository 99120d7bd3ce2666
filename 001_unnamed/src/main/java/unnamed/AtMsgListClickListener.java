/*
 * Opens the @ message list screen for the current chat, packing the conversation id, the tribe id
 * and, for tribe conversations, the account's lid into a Bundle stored under the "bundle" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.ui.atmessage.AtMsgListActivity;

public class AtMsgListClickListener implements View.OnClickListener {

    final ChattingFragment fragment;

    public AtMsgListClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AtMsgListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", fragment.conversationId);
        bundle.putLong("extraTribeId", fragment.tribeId);
        // Stays null for any other conversation type, so the screen then receives a null
        // "extraUserId".
        String lid = null;
        Conversation conversation = this.fragment.presenter.getConversation();
        if(conversation instanceof TribeConversation2) {
            lid = ((TribeConversation2)conversation).account.getLid();
        }

        bundle.putString("extraUserId", lid);
        intent.putExtra("bundle", bundle);
        fragment.startActivity(intent);
    }
}

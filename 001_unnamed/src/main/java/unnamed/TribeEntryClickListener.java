/*
 * Opens TribeInfoActivity for the clicked conversation, only when it is a tribe conversation;
 * other conversation types ignore the click.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.conversation.YWConversationType;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.ChattingUICustomHelper;

public class TribeEntryClickListener implements View.OnClickListener {
    final ChattingUICustomHelper helper;
    final Conversation conversation;
    final Fragment fragment;

    public TribeEntryClickListener(ChattingUICustomHelper helper, Conversation conversation, Fragment fragment) {
        this.helper = helper;
        this.conversation = conversation;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (conversation.getConversationType() == YWConversationType.Tribe) {
            // The tribe id is the conversation id after its first five characters, parsed as a
            // long. For example, five leading characters followed by 12345 yield 12345. An id
            // shorter than five characters, or a remainder that is not numeric, throws.
            long tribeId = Long.parseLong(conversation.getConversationId().substring(5));
            Intent intent = new Intent(fragment.getActivity(), TribeInfoActivity.class);
            // The id is passed under the extra key "KEY_TRIPEID", and it must be read back under
            // that exact spelling.
            intent.putExtra("KEY_TRIPEID", tribeId);
            fragment.getActivity().startActivity(intent);
        }
    }
}

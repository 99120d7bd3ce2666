/*
 * Opens the detail screen for a sent @ message when a view tagged with that message is clicked,
 * passing the message and the fragment's tribe id as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.ui.atmessage.SendAtMessageDetailActivity;

public class AtMessageDetailClickListener  implements View.OnClickListener{

    final ChattingFragment fragment;

    public AtMessageDetailClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Views whose tag is not a message, a null tag included, are ignored and nothing is
        // started.
        if (view.getTag() instanceof YWMessage) {
            YWMessage msg = (YWMessage) view.getTag();
            Intent intent = new Intent(fragment.getActivity(), SendAtMessageDetailActivity.class);
            intent.putExtra("YWMessage", msg);
            intent.putExtra("tribeId", fragment.tribeId);
            fragment.startActivity(intent);
        }
    }
}

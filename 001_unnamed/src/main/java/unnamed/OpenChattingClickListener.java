/*
 * When clicked, opens WxChattingActvity from the detail fragment's activity and passes along the
 * fragment's unread list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alibaba.mobileim.ui.WxChattingActvity;
import com.alibaba.mobileim.ui.atmessage.SendAtMessageDetailFragment;

public class OpenChattingClickListener implements View.OnClickListener {
    final SendAtMessageDetailFragment fragment;

    public OpenChattingClickListener(SendAtMessageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(fragment.getActivity(), WxChattingActvity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing WxChattingActvity in
        // the task, instead of stacking a second copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The unread list goes in the extra keyed sendAtMsgUnreadList.
        intent.putExtra("sendAtMsgUnreadList", fragment.mUnreadList);
        fragment.startActivity(intent);
    }
}

/*
 * Reacts to conversation message events for a SendAtMessageListFragment. Only a newly arriving
 * item does anything: it calls the fragment adapter's notifyDataSetChangedWithAsyncLoad.
 * Input-status and item-update events are ignored.
 */
package unnamed;

import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.ui.atmessage.SendAtMessageListFragment;

public class AtMessageListener2 implements IYWMessageListener {
    final SendAtMessageListFragment fragment;

    public AtMessageListener2(SendAtMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputStatus(byte arg0) {
    }

    @Override
    public void onItemComing() {
        this.fragment.atMessageAdapter.notifyDataSetChangedWithAsyncLoad();
    }

    @Override
    public void onItemUpdated() {
    }
}

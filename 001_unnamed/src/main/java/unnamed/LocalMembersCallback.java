/*
 * Callback for reading tribe members from local storage: a usable local list goes straight to the
 * fragment's onGetMembersSuccess, and anything else, including an error, makes the fragment fetch
 * members from the server.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.contact.ComparableContact;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

import java.util.ArrayList;
import java.util.List;

public class LocalMembersCallback implements  IWxCallback {
    final ChattingFragment fragment;
    private List<ComparableContact> members;

    public LocalMembersCallback(ChattingFragment fragment) {
        this.fragment = fragment;
        this.members = new ArrayList<ComparableContact>();
    }

    @Override
    public void onSuccess(Object... objects) {
        List<ComparableContact> allTribeMembers = (ArrayList<ComparableContact>)objects[0];
        //如果只有群主就去网络获取
        if(allTribeMembers != null && allTribeMembers.size() >1) {
            fragment.onGetMembersSuccess(allTribeMembers);
        } else {
            fragment.getTribeMembersFromServer();
        }
    }

    @Override
    public void onError(int i, String s) {
        Logger3.d(ChattingFragment.TAG + "@tribe", "getLocalMembers FAIL! TRIBEID = " + fragment.tribeId);
        fragment.getTribeMembersFromServer();
    }

    @Override
    public void onProgress(int i) {

    }
}

/*
 * Callback for the server request for tribe members. On success it passes the first result, cast
 * to an ArrayList of contacts, to the fragment's onGetMembersSuccess with no size check. On error
 * it only logs the fragment's tid.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.contact.ComparableContact;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

import java.util.ArrayList;
import java.util.List;

public class TribeMembersCallback2 implements IWxCallback {

    final ChattingFragment fragment;

    public TribeMembersCallback2(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object... objects) {
        List<ComparableContact> allTribeMembers = (ArrayList<ComparableContact>) objects[0];
        fragment.onGetMembersSuccess(allTribeMembers);
    }

    @Override
    public void onError(final int i, final String s) {
        Logger3.d(ChattingFragment.TAG + "@tribe", "getMembersFromServer FAIL! TRIBEID = " + fragment.tid);
    }

    @Override
    public void onProgress(int i) {

    }
}

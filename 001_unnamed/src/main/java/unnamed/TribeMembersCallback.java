package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.contact.ComparableContact;
import com.alibaba.mobileim.ui.atmessage.SendAtMessageDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a first lookup of tribe members for SendAtMessageDetailActivity. A result with more than
 * one member is shown right away. After any success or error, the activity then fetches the
 * members from the server.
 */
public class TribeMembersCallback implements IWxCallback {
    private List<ComparableContact> members;
    final SendAtMessageDetailActivity activity;

    public TribeMembersCallback(SendAtMessageDetailActivity activity) {
        this.activity = activity;
        this.members = new ArrayList<>();
    }

    @Override
    public void onSuccess(Object... arg0) {
        ArrayList<ComparableContact> members = (ArrayList<ComparableContact>) arg0[0];
        // A null list, or a list with at most one member, is not shown. Example: a one-member list
        // skips straight to the server request.
        if (members != null && members.size() > 1) {
            this.activity.onGetMembersSuccess(members);
        }
        // This runs even after a list has been shown, so the activity receives a second,
        // server-side update.
        this.activity.getTribeMembersFromServer();
    }

    @Override
    public void onError(int errCode, String description) {
        // A failed lookup still triggers the server fetch, so the member list can be loaded
        // anyway.
        activity.getTribeMembersFromServer();
    }

    @Override
    public void onProgress(int progress) {

    }

}

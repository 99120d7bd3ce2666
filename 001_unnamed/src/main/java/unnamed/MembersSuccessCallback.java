/*
 * Passes the contact list from a successful member request straight to
 * SendAtMessageDetailActivity.onGetMembersSuccess. Errors and progress are ignored.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.contact.ComparableContact;
import com.alibaba.mobileim.ui.atmessage.SendAtMessageDetailActivity;

import java.util.ArrayList;

public class MembersSuccessCallback implements IWxCallback {
    final SendAtMessageDetailActivity activity;

    public MembersSuccessCallback(SendAtMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... arg0) {

        // The first result element is cast to an ArrayList of ComparableContact and handed over as
        // is, even when null or empty.
        ArrayList<ComparableContact> members = (ArrayList<ComparableContact>) arg0[0];
        activity.onGetMembersSuccess(members);
    }

    @Override
    public void onError(int errCode, String description) {

    }

    @Override
    public void onProgress(int progress) {

    }

}

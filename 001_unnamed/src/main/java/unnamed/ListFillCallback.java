/*
 * Collects the result of a list request into a list supplied by the caller. onSuccess takes the
 * first result as a List and appends all its items; progress and errors add nothing.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileimexternal.ui.FriendsFragment;

import java.util.List;

public class ListFillCallback implements IWxCallback {
    final FriendsFragment fragment;
    final List list;

    public ListFillCallback(FriendsFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object... arg0) {

        if(arg0!=null){
            List tribeList = (List)arg0[0];
            list.addAll(tribeList);
        }
    }

    @Override
    public void onProgress(int arg0) {

    }
    @Override
    public void onError(int arg0, String arg1) {

    }
}

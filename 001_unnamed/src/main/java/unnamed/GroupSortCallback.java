/*
 * Completes a group request for the friends list. On success it stamps the current time into a
 * shared map, re-sorts that group and tells the adapter to redraw with asynchronous loading.
 * Progress and errors are ignored.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.presenter.contact.IGroup;
import com.alibaba.mobileimexternal.ui.FriendsFragment;

import java.util.Map;

public class GroupSortCallback implements IWxCallback {
    final FriendsFragment fragment;
    final Map map;
    final IGroup group;

    public GroupSortCallback(FriendsFragment fragment, Map map, IGroup group) {
        this.fragment = fragment;
        this.map = map;
        this.group = group;
    }
    @Override
    public void onSuccess(Object... arg0) {
        // The key is "group_" plus the group name, so group "Work" gives "group_Work"; the value
        // is epoch milliseconds.
        if(map != null)
            map.put("group_" + group.getName(), System.currentTimeMillis());
        fragment.sortGroup(group);
        fragment.mContactAdapter.notifyDataSetChangedWithAsyncLoad();
    }

    @Override
    public void onProgress(int arg0) {

    }

    @Override
    public void onError(int arg0, String arg1) {

    }
}

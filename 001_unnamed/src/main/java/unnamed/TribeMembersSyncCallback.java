/*
 * Receives a fetched tribe member list. With a list, it returns the list to the callback, stores
 * the new member count on the Tribe, and rewrites that tribe's member rows. A null list is
 * reported through onError with the given code and info, and nothing is stored.
 */
package unnamed;

import android.content.ContentValues;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.gingko.presenter.tribe.callback.GetTribeMemberCallback;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

import java.util.List;

class TribeMembersSyncCallback implements GetTribeMemberCallback.GetTribeMemberListener {
    final TribeManager manager;
    final IWxCallback callback;
    final Tribe item;
    final long tribeId;

    TribeMembersSyncCallback(TribeManager manager, IWxCallback callback, Tribe item, long tribeId) {
        this.manager = manager;
        this.callback = callback;
        this.item = item;
        this.tribeId = tribeId;
    }

    @Override
    public void onFinish(List<WXTribeMember> members, int code, String info) {
        if (members != null) {
            // The callback gets the list before the member count or any rows are written.
            this.callback.onSuccess(members);
            this.item.setMemberCount(members.size());
            DataBaseUtils.replaceValue(this.manager.context, TribesConstract.d.a, this.manager.account.getID(), this.item.getContentValues());
        } else {
            this.callback.onError(code, info);
        }

        if (members != null) {
            // Deleting every row for tribeId first means members no longer returned do not
            // survive. An empty list leaves the tribe with no member rows.
            DataBaseUtils.deleteValue(this.manager.context, TribesConstract.a.a, this.manager.account.getID(), "tribe_id = " + this.tribeId, null);
            ContentValues[] rows = new ContentValues[members.size()];
            int index = 0;

            for (Object element : members) {
                WXTribeMember member = (WXTribeMember) element;
                ContentValues values = new ContentValues();
                values.put("user_id", member.getUid());
                values.put("tribe_id", this.tribeId);
                values.put("tribe_role", member.getRole());
                values.put("user_tribe_nick", member.getTribeNick());
                rows[index] = values;
                index++;
            }

            DataBaseUtils.replaceValue(this.manager.context, TribesConstract.a.a, this.manager.account.getID(), rows);
        }

    }
}

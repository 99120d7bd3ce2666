/*
 * Builds the local record for a tribe the server has just created. The id and name come from the
 * unpacked response and the bulletin from the request. The current user becomes host and master,
 * with one member and the usual receive defaults. addTribe then saves, caches and announces the
 * tribe, and the caller receives it.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeRole;

class CreateTribeCallback extends TribeManager.CallbackAdapter {

    final TribeManager tribeManager;
    final String bulletin;
    final IWxCallback callback;

    CreateTribeCallback(TribeManager tribeManager, IWxCallback callback, String bulletin, IWxCallback callback1) {
        tribeManager.super(callback);
        this.tribeManager = tribeManager;
        this.bulletin = bulletin;
        this.callback = callback1;
    }

    @Override
    public void onSuccess(Object... result) {
        // Expects an ImRspTribe as the first result; its response data holds the new tribe's id
        // and name.
        ImRspTribe taskRet = (ImRspTribe) result[0];
        CreateTribePacker packer = new CreateTribePacker();
        packer.unpackData(taskRet.getRspData());

        Tribe tribe = new Tribe();
        long tribeId = packer.getTid();
        tribe.setTribeId(tribeId);
        tribe.setTribeName(packer.getTribeName());
        tribe.setTribeBulletin(bulletin);
        tribe.setRole(YWTribeRole.TRIBE_HOST.description);
        tribe.setMsgRecType(2);
        tribe.setMemberCount(1);
        tribe.setMasterLongId(tribeManager.imContext.getLongLoginUserId());
        tribe.setMsgRecType(2);
        tribe.setAtFlag(1);

        // addTribe writes the row now; the cache insert and onTribeAdd are posted to the main
        // thread.
        tribeManager.addTribe(tribe);
        if (callback != null) {
            callback.onSuccess(tribe);
        }

    }
}

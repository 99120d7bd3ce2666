/*
 * Turns a successful tribe-creation response into a local Tribe record. onSuccess unpacks the
 * first result to get the new tribe's id and name, fills in the remaining fields from the stored
 * bulletin and the manager's logged-in user, and stores the record through the manager's addTribe.
 * It then hands that new Tribe, not the raw response, to the optional callback. Only onSuccess is
 * overridden here.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeRole;

/**
 * The Class CreateTribeCallback.
 */
class CreateTribeCallback extends TribeManager.CallbackAdapter {
    final TribeManager manager;

    /**
     * The notice.
     */
    final String bulletin;

    /**
     * The callback.
     */
    final IWxCallback callback;

    /**
     * Instantiates a new creates the tribe callback.
     *
     * @param mgr      the manager
     * @param delegate the delegate
     * @param bulletin the notice
     * @param callback the callback
     */
    CreateTribeCallback(TribeManager mgr, IWxCallback delegate, String bulletin, IWxCallback callback) {
        // The qualified super call is needed because the base class is an inner class of
        // TribeManager: it binds this subclass to the given manager instance and passes the
        // delegate to that base constructor.
        mgr.super(delegate);
        this.manager = mgr;
        this.bulletin = bulletin;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object... result) {
        // Assumes result has at least one element and that the first is an ImRspTribe; if not, the
        // index or the cast throws.
        ImRspTribe data = (ImRspTribe) result[0];
        CreateTribePacker tribeResponse = new CreateTribePacker();
        tribeResponse.unpackData(data.getRspData());

        Tribe bean = new Tribe();
        bean.setTribeId(tribeResponse.getTid());
        bean.setTribeName(tribeResponse.getTribeName());
        bean.setTribeBulletin(bulletin);
        bean.setRole(YWTribeRole.TRIBE_HOST.description);
        bean.setMsgRecType(2);
        // The creator is counted as the only member and, together with the host role above,
        // becomes master through the logged-in user's long id.
        bean.setMemberCount(1);
        bean.setMasterLongId(manager.imContext.getLongLoginUserId());
        bean.setMsgRecType(2);
        bean.setAtFlag(1);

        manager.addTribe(bean);

        if (callback != null) {
            // Callers receive the built Tribe rather than the server response.
            callback.onSuccess(bean);
        }
    }
}

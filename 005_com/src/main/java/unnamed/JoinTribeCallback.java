/*
 * Records a tribe locally after the server accepts a join request. The Tribe is built from its id
 * plus the receive type 2 and at-flag 1 defaults, and addTribe saves, caches and announces it
 * before the caller hears success.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class JoinTribeCallback extends TribeManager.CallbackAdapter {

    final TribeManager tribeManager;

    final long tribeId;
    /**
     * Shadows the adapter's callback field; TribeManager passes the same object for both.
     */
    final IWxCallback callback;
    JoinTribeCallback(TribeManager tribeManager, IWxCallback callback, long tribeId, IWxCallback callback1) {
        tribeManager.super(callback);
        this.tribeManager = tribeManager;
        this.tribeId = tribeId;
        this.callback = callback1;
    }

    @Override
    public void onSuccess(Object... result) {
        Tribe tribe = new Tribe();
        tribe.setTribeId(tribeId);
        tribe.setMsgRecType(2); // 群消息接收选项
        tribe.setAtFlag(1); // 群消息提醒
        tribeManager.addTribe(tribe);
        if(callback!=null){
            callback.onSuccess(result);
        }

    }
}

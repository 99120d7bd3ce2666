/*
 * Relays network changes to its NetWarnHelper by posting a refresh task on the helper's handler,
 * not running it on the calling thread.
 */
package unnamed;

import com.alibaba.mobileim.lib.model.httpmodel.NetWorkState;

class NetWorkChangeAdapter implements NetWorkState.INetWorkStateChangeListener {

    final NetWarnHelper owner;

    NetWorkChangeAdapter(NetWarnHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onNetWorkChange() {
        owner.handler.post(new NetWarnRefreshTask(this));
    }
}

/*
 * Keeps a title view's network warning in step with connectivity. The warning is shown while
 * NetWorkState reports no network and hidden otherwise. Network changes and reconnect events both
 * post a refresh onto a Handler bound to the constructing thread. recycle detaches both listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.kit.common.IStateTitleView;
import com.alibaba.mobileim.lib.model.httpmodel.NetWorkState;
import com.alibaba.mobileim.login.IYWConnectionListener;

public class NetWarnHelper implements IYWConnectionListener{
    private IStateTitleView stateTitleView;
    private NetWorkState netWorkState;
    
    public NetWarnHelper(IStateTitleView stateTitleView,Context context) {
        this.stateTitleView = stateTitleView;
        // Removing before adding keeps this listener registered at most once.
        netWorkState = YWChannelManager.getInstance().getNetWorkState();
        netWorkState.removeNetWorkChangeListener(networkChangeListener);
        netWorkState.addNetWorkChangeListener(networkChangeListener);
    }
    
    public void loadInfo(){
        refreshNetWarn();
    }

    public void registerListener(){
        WXAPI.getInstance().addConnectionListener(this);
    }

    public void unregisterListener(){
        WXAPI.getInstance().removeConnectionListener(this);
    }

    final void refreshNetWarn(){
        if(netWorkState.isNetWorkNull()){
            stateTitleView.showNetWarn();
        }else{
            stateTitleView.hiderNetWarn();
        }
    }
    
    public void recycle(){
        unregisterListener();
        netWorkState.removeNetWorkChangeListener(networkChangeListener);
    }
    
    private NetWorkState.INetWorkStateChangeListener networkChangeListener = new NetWorkChangeAdapter(this);
    
    @Override
    public void onDisconnect(int errCode,String errMsg) {
        
    }

    /**
     * Created during construction, so the constructing thread needs a Looper. Every posted refresh
     * runs on that thread.
     */
    Handler handler = new Handler();
    @Override
    public void onReConnecting() {
        handler.post(new ReconnectingTask(this));
    }

    @Override
    public void onReConnected() {
        handler.post(new ReconnectedTask(this));
    }
}

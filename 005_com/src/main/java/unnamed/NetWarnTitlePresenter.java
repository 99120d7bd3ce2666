/*
 * Shows or hides the network warning on a chat title view according to NetWorkState.isNetWorkNull.
 * Network changes, reconnects and reconnecting attempts all post a refresh to the handler.
 * Construction registers the network listener. registerListener must be called separately for
 * connection events, and recycle undoes both.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.kit.common.IStateTitleView;
import com.alibaba.mobileim.lib.model.httpmodel.NetWorkState;
import com.alibaba.mobileim.login.IYWConnectionListener;

/**
 * 负责处理聊天界面，标题上网络异常提示显示与消失
 */
public class NetWarnTitlePresenter implements IYWConnectionListener{

	private IStateTitleView titleView;
	private NetWorkState netWorkState;
	/**
	 * Created with no arguments, so it posts to the looper of the thread that builds the
	 * presenter, and title updates run there.
	 */
	private Handler handler = new Handler();
	private NetWorkState.INetWorkStateChangeListener netChangeListener = new NetWorkState.INetWorkStateChangeListener() {
		
		@Override
		public void onNetWorkChange() {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					refreshNetWarn();
				}
			});
		}
	};
	
	
	public NetWarnTitlePresenter(IStateTitleView titleView, Context context){
		this.titleView = titleView;

		netWorkState = ImGlobalContext.getInstance().getNetWorkState();
		// Removing before adding keeps this listener from being registered twice with the shared
		// NetWorkState.
		netWorkState.removeNetWorkChangeListener(netChangeListener);
		netWorkState.addNetWorkChangeListener(netChangeListener);
	}
	
	public void loadInfo(){
		refreshNetWarn();
	}
	
	
	public void registerListener(){
		//添加连接监听
		WXAPI.getInstance().addConnectionListener(this);
	}
	
	public void unregisterListener() {
		WXAPI.getInstance().removeConnectionListener(this);
	}
	
	private void refreshNetWarn(){
		
		if(netWorkState.isNetWorkNull()){
			titleView.showNetWarn();
		}else{
			titleView.hiderNetWarn();
		}
	}
	
	
	public void recycle(){
		unregisterListener();
		netWorkState.removeNetWorkChangeListener(netChangeListener);
	}

	/**
	 * A disconnect does not refresh the title; only network changes and reconnect callbacks do.
	 */
	@Override
	public void onDisconnect(int arg0, String arg1) {
	}

	@Override
	public void onReConnected() {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				loadInfo();
			}
		});
	}

	@Override
	public void onReConnecting() {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				loadInfo();
			}
		});
	}
	
}

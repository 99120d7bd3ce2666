package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.action.IACPActionListner;
import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.core.socket.ISocketListner;
import com.aliyun.alink.utils.ALog;

/**
 * Listens for UDP datagrams on the port taken from params and passes each payload to the manager
 * as raw bytes with status onExecution. It keeps receiving until onStop, so the manager's status
 * rules run once per packet.
 */
public class ACPBroadcastRecvAction extends ACPAction{
	/**
	 * Stays 0 when params has no "port".
	 */
	private int port = 0;
	
	private UdpSocket receiver = null;
	
	private boolean running = false;
	
	@Override
	public void onStart() {
			ALog.d("ACPBroadcastRecvAction","onStart()");
			readPort();
			if(receiver != null) {
				receiver.stopReceive();
			}
			receiver = new UdpSocket(port, new ISocketListner() {
				@Override
				public void onSendResult(boolean isSucc, Exception exception) {}
				@Override
				public void onReceived(byte[] data) {
					ALog.d("ACPBroadcastRecvAction","onStart(),onReceived,dataStr = " + new String(data));
					// 将收到的数据交给监听者
					if(listener!= null) {
						listener.onAction(id, IACPActionListner.ACPActionStatus.onExecution, data);
					}
					
				}
				@Override
				public void onConnectResult(boolean isSucc,Exception exception) {
					ALog.d("ACPBroadcastRecvAction","onStart(),onConnectResult,isSucc = "+ isSucc);
				}
			});
			// Each start stops the previous socket before making a new one; onStop stops the
			// latest.
			receiver.startReceive();
	}

	@Override
	public void onStop() {
		if(receiver != null) {
			receiver.stopReceive();			
		}
	}
	
	/**
	 * fastjson's getIntValue gives 0 for a missing key; a null params throws here, is caught, and
	 * leaves port at its previous value.
	 */
	private void readPort(){
		try{
			this.port = this.params.getIntValue("port");
		} catch(Exception e){
			e.printStackTrace();
		}
	}

}

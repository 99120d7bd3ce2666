/*
 * Routes downstream device commands and device-list updates from the network layer to app
 * listeners, keeping only events for device uuids that were registered with watch.
 * getDownstreamListener and getDeviceListListener hand out holder objects rather than the raw
 * listeners, so events fed to a holder are first queued on a Handler bound to
 * DeviceStatusManager's downstream looper. A downstream command then takes two steps on that
 * looper: MSG_DOWNSTREAM_DEVICE_STATUS_CHANGED parses the JSON and checks its uuids, and
 * MSG_DOWNSTREAM_COMMAND delivers it, either on the looper thread or posted to the UI thread.
 * After destroy the handler is null and new events are dropped.
 */
package com.aliyun.alink.business.device;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.device.data.DeviceData;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.List;

import unnamed.DeviceStatusManager;
import unnamed.ThreadUtils;

public class DeviceBusiness {
	/**
	 * Called with the new list either on the downstream looper thread or on the UI thread,
	 * depending on the flag given to setDeviceListListener.
	 */
	public static interface IDeviceListListener {
		public void onDeviceListChanged(List<DeviceData> listDevice);
	}
	
	/**
	 * Bound to the downstream looper, so every queued message is handled there; destroy sets it to
	 * null, after which sendMessageDelayed drops messages.
	 */
	private Handler handler = null;
	private DeviceMessageCallback messageCallback= null;
	/**
	 * Only key presence matters. Keys are stored trimmed, and every access locks on the map itself
	 * because callers and the looper thread both read it.
	 */
	private HashMap<String, Boolean> watchedUuids = new HashMap<String, Boolean>();
	
	public DeviceBusiness() {
		messageCallback = new DeviceMessageCallback();
		handler = new Handler(
				DeviceStatusManager.getInstance().getDownstreamLooper(),
				messageCallback);
	}
	
	public void destroy() {
		// 0xff is masked down to 0x01 and 0x02 inside stopWatching, so only the two supported bits
		// are cleared here.
		stopWatching(0xff);
		unwatchAll();
		if(handler != null) {
			handler = null;
			messageCallback = null;
		}
	}
	
	public void startWatching(int flags) {
		int flagsValid = 0;
		
		// keep only the supported watch bits
		flagsValid |= ((flags & 0x01) != 0 ? 0x01 : 0);
		flagsValid |= ((flags & 0x02) != 0 ? 0x02 : 0);
		
		// Unsupported bits alone, e.g. flags 0x04, give flagsValid 0, and nothing is sent to the
		// manager.
		if(flagsValid != 0) {
			DeviceStatusManager.getInstance().setBusinessFlags(this, flagsValid);
		}
	}
	
	public void stopWatching(int flags) {
		// Zero means clear everything, so the manager is asked to clear all of 0xff, not only the
		// two supported bits.
		if(flags == 0) {
			DeviceStatusManager.getInstance().clearBusinessFlags(this, 0xff);
		} else if(DeviceStatusManager.getInstance().getBusinessFlags(this) != 0) {
			int flagsValid = 0;
			flagsValid |= ((flags & 0x01) != 0 ? 0x01 : 0);
			flagsValid |= ((flags & 0x02) != 0 ? 0x02 : 0);
			if(flagsValid != 0) {
				DeviceStatusManager.getInstance().clearBusinessFlags(this, flagsValid);
			}
		}
	}
	
	public void setDownstreamListener(
			IWSFNetDownstreamCommandListener listener, 
			boolean listenInUiThread) {
		// The wrapped listener is read again each time a command is delivered, so replacing or
		// clearing it also affects commands already queued.
		if(null == listener) {
			downstreamHolder = null;
		} else {
			downstreamHolder = new DownstreamCommandHolder(listenInUiThread, listener);
		}
	}
	
	public void watch(String uuid) {
		if(!TextUtils.isEmpty(uuid)) {
			// Trimming makes " abc " and "abc" the same key. isWatched does not trim, so it finds
			// the key only for an already trimmed uuid.
			uuid = uuid.trim();
			synchronized(watchedUuids) {
				watchedUuids.put(uuid , true);
			}
		}
	}
	
	public void watch(List<String> listUuid) {
		if(null != listUuid && listUuid.size() > 0) {
			for(String uuid : listUuid) {
				watch(uuid);
			}
		}
	}
	
	public void unwatch(String uuid) {
		if(!TextUtils.isEmpty(uuid)) {
			synchronized(watchedUuids) {
				if(!watchedUuids.isEmpty()) {
					uuid = uuid.trim();
					watchedUuids.remove(uuid);
				}
			}
		}
	}
	
	public void unwatch(List<String> listUuid) {
		if(null != listUuid && listUuid.size() > 0) {
			for(String uuid : listUuid) {
				unwatch(uuid);
			}
		}
	}
	
	public void unwatchAll() {
		synchronized(watchedUuids) {
			watchedUuids.clear();
		}
	}
	
	public boolean isWatched(String uuid) {
		boolean ret;
		synchronized(watchedUuids) {
			// A null or empty uuid counts as watched, so status messages that carry no uuid are
			// still delivered.
			ret = TextUtils.isEmpty(uuid) || watchedUuids.containsKey(uuid);
		}
		ALog.d("DeviceBusiness", "isWatched(): ret: " + ret + " / uuid: " + uuid);
		return ret;
	}
	
	/**
	 * Returns the holder, not the app listener; calling its onCommand queues the command for
	 * filtering instead of delivering it at once.
	 */
	public IWSFNetDownstreamCommandListener getDownstreamListener() {
		return downstreamHolder;
	}
	
	/**
	 * 是否相同设备列表的判断，请调用DeviceData的{@link DeviceData#compare(List<DeviceData> listSrc, List<DeviceData> listDest)}接口。
	 * @see DeviceData#compare(List<DeviceData> listSrc, List<DeviceData> listDest)
	 *  */
	public void updateDeviceList(List<DeviceData> listDeviceList, boolean isInUiThread) {
		// Passes null in place of this business object when the caller is on the UI thread.
		DeviceStatusManager.getInstance().setDeviceList2(listDeviceList, isInUiThread ? null : this);
	}
	
	public List<DeviceData> getDeviceList() {
		return DeviceStatusManager.getInstance().getDeviceList2(this);
	}
	
	public void setDeviceListListener(IDeviceListListener listener, boolean isInUiThread) {
		if(null == listener) {
			deviceListHolder = null;
		} else {
			deviceListHolder = new DeviceListHolder(isInUiThread, listener);
		}
	}
	
	/**
	 * Returns the holder; calling onDeviceListChanged on it delivers the list through the handler
	 * after a 100 ms delay.
	 */
	public IDeviceListListener getDeviceListListener() {
		return deviceListHolder;
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	/* private implementation */
	private DownstreamCommandHolder downstreamHolder = null;
	private DeviceListHolder deviceListHolder = null;
	
	/**
	 * These evaluate to 0x101, 0x102 and 0x103, inside the 0x100 to 0x1ff range that handleMessage
	 * reports as consumed.
	 */
	private final static int MSG_DOWNSTREAM_DEVICE_STATUS_CHANGED = 0x0100 | 0x0001;
	private final static int MSG_DOWNSTREAM_COMMAND = 0x0100 | 0x0002;
	private final static int MSG_DEVICE_LIST_CHANGED = 0x0100 | 0x0003;
	
	
	private void dispatchStatusChange(JSONObject json, String command) {
		if(null != json) {
			try {
				JSONObject params = json.getJSONObject("params");
				String uuid = (null != params) ? params.getString("uuid") : null;
				// For a single-device message, the uuid is read from params.uuid; a missing params
				// object gives a null uuid, which isWatched accepts.
				if(!isWatched(uuid)) {
					return;
				}
			} catch (Exception e) {
				// A parse error here is only logged; the command is still forwarded below.
				ALog.e("DeviceBusiness", "onDownstreamDeviceStatusChange()", e);
			}
			Message msg = createMessage(MSG_DOWNSTREAM_COMMAND);
			msg.obj = command;
			sendMessageDelayed(msg,0);
		}
	}
	
	private void dispatchStatusChangeArray(JSONObject json, String command) {
		try {
			JSONArray array = json.getJSONArray("params");
			boolean match = false;
			if(null == array || array.size() <= 0) {
				return;
			}
			// Scans from the last entry and stops at the first watched uuid, or the first entry
			// without a uuid, since isWatched accepts null.
			for(int i=array.size()-1; i>=0; --i) {
				String uuid = array.getJSONObject(i).getString("uuid");
				if(isWatched(uuid)) {
					match = true;
					break;
				}
			}
			if(!match) {
				return;
			}
		} catch (Exception e) {
			// On any error the command becomes null, so the queued message is later dropped by the
			// empty check in handleMessage.
			command = null;
			ALog.e("DeviceBusiness", "onDownstreamDeviceStatusChangeArray()", e);
		}
		try {
			Message msg = createMessage(MSG_DOWNSTREAM_COMMAND);
			msg.obj = command;
			sendMessageDelayed(msg,0);
		} catch (Exception e) {
			ALog.e("DeviceBusiness", "onDownstreamDeviceStatusChangeArray()", e);
		}
	}
	
	private void invokeDownstreamCommand(String command){
		if(!TextUtils.isEmpty(command)) {
			// The holder is read at call time, so a listener cleared after queuing receives
			// nothing.
			IWSFNetDownstreamCommandListener listener = (null != downstreamHolder) ? downstreamHolder.listener : null;
			if(null != listener) {
				listener.onCommand(command);
			}
		}
	}
	
	/**
	 * Only MSG_DEVICE_LIST_CHANGED reaches the listener. An exception thrown by the listener is
	 * logged, not passed back to the looper.
	 */
	private void invokeDeviceListListener2(int what, boolean isDeviceUpdate, boolean isOnlineUpdate, List<DeviceData> listDevice) {
		IDeviceListListener listener = (null != deviceListHolder) ? deviceListHolder.listener : null;
		ALog.d("DeviceBusiness", "invokeDeviceListListener(): (null == listener): " + (null == listener));
		if(null != listener) {
			switch (what) {
				case MSG_DEVICE_LIST_CHANGED:
					try {
						listener.onDeviceListChanged(listDevice);
					} catch(Exception e) {
						ALog.e("DeviceBusiness", "invokeDeviceListListener()", e);
					}
					break;
				default:
					break;
			}
		}
	}
	
	private class DeviceMessageCallback implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				// First step: parse the raw command and filter it by uuid, which queues a second
				// message when the command passes.
				case MSG_DOWNSTREAM_DEVICE_STATUS_CHANGED:
				{
					String command = (String) msg.obj;
					if(!TextUtils.isEmpty(command)) {
						JSONObject json = null;
						String method = null;
						try {
							json = JSONObject.parseObject(command);
							method = null != json ? json.getString("method") : null;
						} catch (Exception e) {
							json = null;
							ALog.e("DeviceBusiness", "handleMessage()", e);
						}
						if(null != json) {
							// The method name is matched case-insensitively, so
							// "DeviceStatusChangeArray" also takes the array path.
							if("deviceStatusChangeArray".equalsIgnoreCase(method)) {
								dispatchStatusChangeArray(json, command);
							} else {
								dispatchStatusChange(json, command);
							}
						}
					}
					break;
				}
				case MSG_DOWNSTREAM_COMMAND:
				{
					String command = (String) msg.obj;
					if(!TextUtils.isEmpty(command)) {
						// Without a holder at delivery time, the command is dropped.
						if(null != downstreamHolder) {
							if(downstreamHolder.needUISafety == true) {
								postCommandToUi(command);
							} else {
								invokeDownstreamCommand(command);
							}
						}
					}
					break;
				}
				case MSG_DEVICE_LIST_CHANGED: {
					ALog.d("DeviceBusiness", "handleMessage(): MSG_DEVICE_LIST_CHANGED");
					if(null != deviceListHolder) {
						ALog.d("DeviceBusiness", "handleMessage(): MSG_DEVICE_LIST_CHANGED: needUISafety: "+deviceListHolder.needUISafety);
						if(deviceListHolder.needUISafety == true) {
							postDeviceListToUi(MSG_DEVICE_LIST_CHANGED, false, false, (List<DeviceData>)msg.obj);
						} else {
							invokeDeviceListListener2(MSG_DEVICE_LIST_CHANGED, false, false, (List<DeviceData>)msg.obj);
						}
					}
					break;
				}
			}
			// Returning true for 0x100 to 0x1ff stops the Handler from also running its own
			// handleMessage for these codes.
			if(msg.what >= 0x100 && msg.what <= 0x1ff){
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * The holder is read again on the UI thread, so a listener cleared between posting and
		 * running is not called.
		 */
		private void postCommandToUi(final String command) {
			ThreadUtils.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					invokeDownstreamCommand(command);
				}
			});
		}
		
		private void postDeviceListToUi(
				final int what, 
				final boolean isDeviceUpdate, 
				final boolean isOnlineUpdate, 
				final List<DeviceData> listDevice) {
			ThreadUtils.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					invokeDeviceListListener2(what, isDeviceUpdate, isOnlineUpdate, listDevice);
				}
			});
		}
	}
	
	private Message createMessage(int what) {
		Message msg = null;
		// After destroy this builds a bare Message, which sendMessageDelayed then discards because
		// the handler is null.
		if(null != handler) {
			msg = handler.obtainMessage(what);
		} else {
			msg = new Message();
			msg.what = what;
		}
		return msg;
	}
	
	private void sendMessageDelayed(Message msg, long delayMillis) {
		if(null != handler) {
			handler.sendMessageDelayed(msg, delayMillis);
		}
	}
	
	private class DeviceListHolder implements IDeviceListListener {
		private boolean needUISafety = false;
		private IDeviceListListener listener = null;
		
		public DeviceListHolder(
				boolean isInUiThread,
				IDeviceListListener l) {
			this.needUISafety = isInUiThread;
			this.listener = l;
		}
		
		@Override
		public void onDeviceListChanged(List<DeviceData> listDevice) {
			Message msg = createMessage(MSG_DEVICE_LIST_CHANGED);
			msg.what = MSG_DEVICE_LIST_CHANGED;
			msg.obj = listDevice;
			// Device-list updates are delivered 100 ms late, while commands are queued with no
			// delay.
			sendMessageDelayed(msg,100);
		}
	}
	
	private class DownstreamCommandHolder implements IWSFNetDownstreamCommandListener {
		private boolean needUISafety = false;
		private IWSFNetDownstreamCommandListener listener = null;
		
		public DownstreamCommandHolder(
				boolean isInUiThread,
				IWSFNetDownstreamCommandListener l) {
			this.needUISafety = isInUiThread;
			this.listener = l;
		}
		
		@Override
		public void onCommand(String command) {
			if(!TextUtils.isEmpty(command)) {
				Message msg = createMessage(MSG_DOWNSTREAM_DEVICE_STATUS_CHANGED);
				msg.what = MSG_DOWNSTREAM_DEVICE_STATUS_CHANGED;
				msg.obj = command;
				sendMessageDelayed(msg,0);
			}
		}
		
		@Override
		public boolean filter(String uuid) {
			return null != listener ? listener.filter(uuid) : false;
		}
	}
}

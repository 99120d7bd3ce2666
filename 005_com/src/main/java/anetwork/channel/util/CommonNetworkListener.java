/*
 * Wraps another ParcelableNetworkListener and forwards every callback to it, so it can be passed
 * wherever the AIDL Stub type is expected. The constructor stores the wrapped listener and merges
 * its state flags straight away. Later calls to syncListenerState merge again, so bits only
 * accumulate. With a null wrapped listener each callback does nothing, and the boolean ones return
 * false.
 */
package anetwork.channel.util;

import android.os.RemoteException;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;
import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.aidl.ParcelableNetworkListener;
import anetwork.channel.aidl.ParcelableObject;

public class CommonNetworkListener extends ParcelableNetworkListener.Stub {
	ParcelableNetworkListener listener;
	/**
	 * Bit flags combined by OR with the wrapped listener's flags: starting at 0, a sync that
	 * returns 0x02 gives 0x02, and a later one that returns 0x01 gives 0x03.
	 */
	protected byte listenerState = 0;

	public CommonNetworkListener(ParcelableNetworkListener listener) {
		this.listener = listener;
		syncListenerState();
	}

	/**
	 * Merges the wrapped listener's state flags into this listener's state.
	 */
	public void syncListenerState() {
		if (listener != null) {
			try {
				listenerState = (byte) (listenerState | listener.getListenerState());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDataReceived(DefaultProgressEvent event, ParcelableObject context) throws RemoteException {
		if (listener != null) {
			listener.onDataReceived(event, context);
		}
	}

	@Override
	public void onFinished(DefaultFinishEvent finishEvent, ParcelableObject context) throws RemoteException {
		if (listener != null) {
			listener.onFinished(finishEvent, context);
		}
	}

	@Override
	public boolean onResponseCode(int responseCode, ParcelableHeader parcelableHeader, ParcelableObject context)
			throws RemoteException {
		return listener != null ? listener.onResponseCode(responseCode, parcelableHeader, context) : false;
	}

	@Override
	public void onInputStreamGet(ParcelableInputStream aisInputStream, ParcelableObject context) throws RemoteException {
		if (listener != null) {
			listener.onInputStreamGet(aisInputStream, context);
		}
	}

	@Override
	public boolean onDegrade(int stateCode, String msg, String urlString, int type) throws RemoteException {
		return listener != null ? listener.onDegrade(stateCode, msg, urlString, type) : false;
	}

	@Override
	public byte getListenerState() {
		// Returns the flags as of the last merge, without querying the wrapped listener again.
		return listenerState;
	}

	@Override
	public boolean onDegradeRedirect() throws RemoteException {
		return listener != null ? listener.onDegradeRedirect() : false;
	}

}

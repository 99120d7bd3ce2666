// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.service;

import android.os.RemoteException;
import com.alibaba.mobileim.channel.LoginParam;

/** The channel that carries requests for the accounts. */
public interface InetIOInterface {

    void asyncCall(IEgoAccount account, int cmdId, byte[] data, int timeout, int appId, int collectionType, int flag, IIChannelCallback callback);

    void logout(IEgoAccount account, int action);

    IEgoAccount getEgoAccount(String account) throws RemoteException;

    void login(IEgoAccount account, LoginParam param);

    void addWXSysListener(IWXSysListener listener, int accountFlag, DataNetworkManager dataNetworkManager);
}

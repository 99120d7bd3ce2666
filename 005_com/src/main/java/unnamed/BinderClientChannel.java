/*
 * Carries client-side recycle and callback requests across a Binder through an IClientService
 * proxy. Every failure is converted into an IPCException so that ClientChannel's public wrappers
 * can record and rethrow it. An IPCException passes through unchanged. A RemoteException becomes
 * code 27 for recycle and code 2 for callbacks, and any other exception becomes code 9.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.taobao.aranger.core.entity.Callback;
import com.taobao.aranger.core.entity.Reply;
import com.taobao.aranger.core.ipc.proxy.ClientServiceProxy;
import com.taobao.aranger.exception.IPCException;
import com.taobao.aranger.intf.IClientService;

import java.util.List;

import lombok.SneakyThrows;

public class BinderClientChannel extends ClientChannel {
    // 通过 Binder 访问客户端服务的代理
    private final IClientService clientService;

    public BinderClientChannel(IBinder binder) {
        // The proxy is built once per channel, and ChannelRegistry keeps one channel per binder.
        clientService = ClientServiceProxy.getProxy(binder);
    }

    /**
     * Lombok's SneakyThrows lets the checked IPCException escape even though the overridden
     * signature declares none.
     */
    @SneakyThrows
    @Override
    public void internalRecycle(List<String> callerIdentifyList) {
        try {
            clientService.recycle(callerIdentifyList);
        } catch (Exception e) {
            if (e instanceof IPCException) {
                throw (IPCException) e;
            } else if (e instanceof RemoteException) {
                throw new IPCException(27, e);
            } else {
                throw new IPCException(9, e);
            }
        }
    }

    @SneakyThrows
    @Override
    public Reply internalSendCallback(Callback callback) {
        try {
            return clientService.sendCallback(callback);
        } catch (Exception e) {
            if (e instanceof IPCException) {
                throw (IPCException) e;
            } else if (e instanceof RemoteException) {
                throw new IPCException(2, e);
            } else {
                throw new IPCException(9, e);
            }
        }
    }
}

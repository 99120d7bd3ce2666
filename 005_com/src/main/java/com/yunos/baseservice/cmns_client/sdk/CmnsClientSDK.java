/*
 * Binder interface for a remote service that offers a connection check and a device token. Stub is
 * the service-side base; a caller holding an IBinder uses asInterface, which returns the object
 * itself when it lives in the same process and otherwise wraps the binder in a Proxy that turns
 * each call into a transaction. The transaction codes and the descriptor string must match exactly
 * on both sides.
 */
package com.yunos.baseservice.cmns_client.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CmnsClientSDK extends IInterface {

    public static abstract class Stub extends Binder implements CmnsClientSDK {

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface finds it for same-process callers.
            attachInterface(this, "com.yunos.baseservice.cmns_client.sdk.CmnsClientSDK");
        }

        public static CmnsClientSDK asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.yunos.baseservice.cmns_client.sdk.CmnsClientSDK");
            if (iin != null && (iin instanceof CmnsClientSDK)) {
                return (CmnsClientSDK) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the caller's interface token, runs the method, then writes the
         * exception header followed by the result; the Proxy reads them back in that same order.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.yunos.baseservice.cmns_client.sdk.CmnsClientSDK");
                    boolean _result = isConnected();
                    reply.writeNoException();
                    // Booleans travel as an int: 1 for true, 0 for false.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case 2:
                    data.enforceInterface("com.yunos.baseservice.cmns_client.sdk.CmnsClientSDK");
                    String _result2 = getDeviceToken();
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;
                // This code is IBinder.INTERFACE_TRANSACTION, answered with the descriptor so
                // callers can ask which interface the binder implements.
                case 1598968902:
                    reply.writeString("com.yunos.baseservice.cmns_client.sdk.CmnsClientSDK");
                    return true;
                default:
                    // Other codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements CmnsClientSDK {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.yunos.baseservice.cmns_client.sdk.CmnsClientSDK";
            }

            public boolean isConnected() throws RemoteException {
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.yunos.baseservice.cmns_client.sdk.CmnsClientSDK");
                    // Flags 0 makes the call synchronous, so the reply is filled by the time
                    // transact returns.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // Only 0 maps to false; any other int reads as true.
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    // Both parcels come from the shared pool and are handed back in finally, even
                    // when the call throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getDeviceToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.yunos.baseservice.cmns_client.sdk.CmnsClientSDK");
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    boolean isConnected() throws RemoteException;

    String getDeviceToken() throws RemoteException;
}

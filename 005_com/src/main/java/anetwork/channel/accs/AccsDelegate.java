/*
 * Serves remote network requests. The network layer is initialised on construction, and each
 * request then runs as an asynchronous call in default mode. syncSend is asyncSend followed by a
 * blocking wait on the returned future.
 */
package anetwork.channel.accs;

import android.content.Context;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableFuture;
import anetwork.channel.aidl.ParcelableNetworkListener;
import anetwork.channel.aidl.ParcelableRequest;
import anetwork.channel.aidl.RemoteNetwork;
import anetwork.channel.degrade.FutureResult;

import unnamed.AsyncRequestCall;
import unnamed.NetworkInitializer;
import unnamed.RequestConfig;

public class AccsDelegate extends RemoteNetwork.Stub {
    public AccsDelegate(Context context) {
        NetworkInitializer.init(context);
    }

    @Override
    public NetworkResponse syncSend(ParcelableRequest parcelableRequest) {
        try {
            // No listener is passed, so the result arrives only through the future, waited on for
            // up to 20000 ms. Any exception while sending or waiting is printed, and null is
            // returned.
            return asyncSend(parcelableRequest, null).get(20000L);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ParcelableFuture asyncSend(ParcelableRequest parcelableRequest, ParcelableNetworkListener parcelableNetworkListener) {
        AsyncRequestCall asyncRequestCall = new AsyncRequestCall(new RequestConfig(parcelableRequest, RequestConfig.DEFAULT_MODE), null, null, parcelableNetworkListener);
        return new FutureResult(asyncRequestCall.async());
    }
}

/*
 * A ParcelableFuture whose target can be replaced while callers hold it. cancel, isCancelled and
 * isDone forward to the current delegate and return false when there is none or the call throws.
 * get returns null without a delegate. If refreshDelegate ran while get was waiting, get clears
 * the flag and waits again on the new delegate.
 */
package anetwork.channel.degrade;

import android.os.RemoteException;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableFuture;

import mtopsdk.common.util.TBSdkLog;

public class FutureResult extends ParcelableFuture.Stub{

    public ParcelableFuture delegate;

    /**
     * Volatile so that a flag set by refreshDelegate on another thread is seen by a thread
     * returning from the delegate's get.
     */
    volatile boolean delegateRefreshed=false;

    private FutureResult(){}

    public FutureResult(ParcelableFuture delegate){
       this.delegate=delegate;
    }

    public void setDelegate(ParcelableFuture delegate){
        this.delegate=delegate;
    }

    public void refreshDelegate(ParcelableFuture delegate){
        TBSdkLog.i("ANet.FutureResult","[refreshDelegate]");
        this.delegateRefreshed=true;
        setDelegate(delegate);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean ret=false;
        if(delegate!=null) {
            try {
                // Only RemoteException is caught here; isCancelled and isDone catch every
                // Exception.
                ret=this.delegate.cancel(mayInterruptIfRunning);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public boolean isCancelled() {
        boolean ret=false;
        if(delegate!=null){
            try{
                ret=this.delegate.isCancelled();
            }catch (Exception e){

            }
        }
        return ret;
    }

    @Override
    public boolean isDone() {
        boolean ret=false;
        if(delegate!=null){
            try{
                ret=this.delegate.isDone();
            }catch (Exception e){

            }
        }
        return ret;
    }

    @Override
    public NetworkResponse get(long timeout) throws RemoteException  {
        if(delegate==null){
            return null;
        }
        // Example: get waits on the SPDY future; meanwhile a fallback refreshes to an HTTP future.
        // The flag is then true, so the recursive call waits on the HTTP future and returns its
        // response. Each refresh costs one extra wait of the full timeout.
        NetworkResponse response=this.delegate.get(timeout);
        if(this.delegateRefreshed){
            this.delegateRefreshed=false;
            response=get(timeout);
        }
        return response;
    }


}

/*
 * Sends each request either through an HTTP delegate or through the ANet delegate (the SPDY path),
 * and moves a request to HTTP when SPDY is unsuitable or fails. asyncSend first attaches DNS info
 * to the request, then picks HTTP if the SPDY degrade check says so, if a proxy is active, or if
 * SPDY is switched off; otherwise sendBySpdy returns a FutureResult whose delegate is the SPDY
 * future. The static degradeRequest lets outside code trigger the fallback: it records the host
 * error, resends over HTTP, and swaps the FutureResult's delegate. This way a caller already
 * holding the future gets the HTTP response. syncSend is asyncSend plus a blocking get.
 */
package anetwork.channel.degrade;

import android.content.Context;
import android.webkit.URLUtil;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableFuture;
import anetwork.channel.aidl.ParcelableNetworkListener;
import anetwork.channel.aidl.ParcelableRequest;
import anetwork.channel.aidl.RemoteNetwork;
import anetwork.channel.anet.ANetworkDelegate;
import anetwork.channel.http.HttpNetworkDelegate;
import anetwork.channel.http.NetworkStatusHelper;

import mtopsdk.common.util.TBSdkLog;

import unnamed.SpdyResponseListener;
import unnamed.HttpFallbackListener;
import unnamed.SpdyDegradeHelper;
import unnamed.DnsInfoHelper;
import unnamed.NetworkErrorHelper;
import unnamed.SpdyConfig;
import unnamed.UrlUtils;

public class DegradableNetworkDelegate extends RemoteNetwork.Stub {

    /**
     * Slot 0 holds the HTTP delegate and slot 1 the ANet delegate; getHttpDelegate and
     * getAnetDelegate depend on this order, which the constructor sets.
     */
    RemoteNetwork.Stub[] delegates=new RemoteNetwork.Stub[2];

    //供外部监听器调用的降级入口
    public static boolean degradeRequest(DegradableNetworkDelegate delegate,int errorCode,String host,String ip,int port,ParcelableRequest request,ParcelableNetworkListener listener,FutureResult result){
        return delegate.degrade(errorCode,host,ip,port,request,listener,result);
    }

    public DegradableNetworkDelegate(Context context){
        delegates[0]=new HttpNetworkDelegate(context);
        delegates[1]=new ANetworkDelegate(context);
    }

    @Override
    public NetworkResponse syncSend(ParcelableRequest request) {
        // No listener is passed, so the result only comes back through the future. If sendByHttp
        // swallowed an error, the future is null; the resulting exception in get is caught below
        // and null is returned.
        ParcelableFuture future=asyncSend(request,null);
        NetworkResponse response=null;
        try{
            // Any exception while waiting, including a timeout raised by the delegate, is printed
            // and turns into a null response.
            response=future.get(20000);
        }catch(Exception e){
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public ParcelableFuture asyncSend(ParcelableRequest request, ParcelableNetworkListener listener){
         String url=request.getURL().toString();
         boolean isHttps= UrlUtils.isHttpsUrl(url);
        ParcelableFuture parcelableFuture=null;
        // The DNS info is looked up before routing and stored on the request, so both the degrade
        // check and whichever delegate sends the request see the same info.
        DnsInfoHelper.DnsInfo dnsInfo=DnsInfoHelper.getDnsInfo(url);
        request.setDnsInfo(dnsInfo);
        // The checks run in order: the per-URL degrade decision first, then proxy or global
        // switch. SPDY is used only when both checks pass.
        if(SpdyDegradeHelper.isSpdyNeedDegrade(request.getURL(),isHttps,dnsInfo)){
            TBSdkLog.i("ANet.DegradableNetworkDegate", request.getSeqNo(),"[asyncSend]SPDY to HTTP");
            parcelableFuture=sendByHttp(request,listener);
        }else if(NetworkStatusHelper.isProxy() || !SpdyConfig.getIsSpdyEnable()){
            TBSdkLog.i("ANet.DegradableNetworkDegate", request.getSeqNo(),"[asyncSend]当前网络存在Proxy或spdy开关被关闭, 直接走HTTP");
            parcelableFuture=sendByHttp(request,listener);
        }else{
            parcelableFuture= sendBySpdy(request,listener,isHttps);
        }
        return parcelableFuture;
    }

    /**
     * Returns null when the HTTP delegate throws. The throwable is logged and not rethrown, so
     * callers must handle a null future.
     */
    private ParcelableFuture sendByHttp(ParcelableRequest request,ParcelableNetworkListener listener){
           ParcelableFuture future =null;
           try{
               future=this.getHttpDelegate().asyncSend(request,listener);
           }catch (Throwable e){
               TBSdkLog.w("ANet.DegradableNetworkDegate", "http asyncSend failed:",e);
           }
           return future;
    }


    private FutureResult sendBySpdy(ParcelableRequest request,ParcelableNetworkListener listener,boolean isHttps){
        TBSdkLog.i("ANet.DegradableNetworkDegate", request.getSeqNo(),"send request by SPDY. isSsl="+isHttps);
        // The result starts empty because the real future only exists after the send; it is filled
        // in below.
        FutureResult result=new FutureResult(null);
        // Wraps the caller's listener and hands this delegate, the request and the result to the
        // SPDY listener, so a later degrade can resend the same request into the same result.
        SpdyResponseListener spdyListener=new SpdyResponseListener(this,listener,request,listener,result);
        ParcelableFuture future=null;
        try{
            // If this call throws, the request is re-sent over HTTP and that future is used as the
            // delegate.
            future= getAnetDelegate().asyncSend(request,spdyListener);
        }catch(Throwable e){
            TBSdkLog.w("ANet.DegradableNetworkDegate", "[sendBySpdy]spdy asyncSend failed:",e);
            future=sendByHttp(request,listener);
        }
        // Uses setDelegate rather than refreshDelegate, so the refreshed flag stays false and a
        // waiting get does not retry.
        result.setDelegate(future);
       return result;
    }

    private RemoteNetwork.Stub getHttpDelegate(){
        return this.delegates[0];
    }

    private RemoteNetwork.Stub getAnetDelegate(){
        return this.delegates[1];
    }

    /**
     * Always returns true once the fallback has been issued.
     */
    private boolean degrade(int errorCode,String host,String ip,int port,ParcelableRequest request,ParcelableNetworkListener listener,FutureResult result){
        String url= String.valueOf(request.getURL());
        TBSdkLog.i("ANet.DegradableNetworkDegate", request.getSeqNo(), "执行降级逻辑，errorCode=" + errorCode + ", ip=" + ip + ", port=" + port + ", url="+url);
        //判断是否为https请求
        boolean isHttps = URLUtil.isHttpsUrl(request.getURL().toString());

        // Records the error code against the host before the HTTP resend.
        NetworkErrorHelper.setError(host,errorCode);

        fallbackToHttp(request, listener, result, host,ip, port, isHttps,errorCode);

        return true;
    }

    private void fallbackToHttp(ParcelableRequest request, ParcelableNetworkListener listener, FutureResult result,String host,String ip, int port,boolean isHttps,int errorCode) {
        TBSdkLog.i("ANet.DegradableNetworkDegate", request.getSeqNo(), "SPDY => HTTP");
        // Every error is treated as recoverable except codes -2030 and -2031. For those two, the
        // host is cached as degraded and the global degrade switch is turned on.
        boolean isRecoverable=0==0;
        if(errorCode == -2030 || errorCode==-2031){
            isRecoverable=false;
        }
        if (!isRecoverable) {
            TBSdkLog.i("ANet.DegradableNetworkDegate","SPDY直接降级，不允许恢复");
            SpdyDegradeHelper.saveSpdyDegradeCache(host);
            //强制关闭SPDY能力.
            SpdyDegradeHelper.setSpdyDegradeSwitch(true);
        }

        // Marks the request as degraded before it is resent.
        request.setIsRequestDegrade(true);
        // A recoverable fallback wraps the caller's listener in an HttpFallbackListener keyed by
        // host; a non-recoverable one passes the caller's listener straight through.
        ParcelableFuture future= sendByHttp(request,isRecoverable ? new HttpFallbackListener(this,listener,host) : listener);
        // refreshDelegate sets the refreshed flag, so a get that was waiting on the old SPDY
        // future waits again on this HTTP future.
        result.refreshDelegate(future);
    }

}

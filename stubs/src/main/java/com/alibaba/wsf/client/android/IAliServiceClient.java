// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android;

import com.alibaba.wsf.client.android.task.ICallBack;
import com.alibaba.wsf.client.android.task.IControler;

/** A client that sends requests to the service centre, waiting for the answer or calling back. */
public interface IAliServiceClient {
    <R> R syncRequest(IRequest request, Class<R> resultClass);

    <R> IControler asyncRequest(IRequest request, ICallBack<R> callBack);
}

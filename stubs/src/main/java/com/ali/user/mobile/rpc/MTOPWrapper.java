// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.ReflectUtil;

/**
 * Sends a sign-in request bean over mtop on the calling thread and returns the data part of the
 * answer, parsed into the response class given as the second argument (or the class of the
 * response object given).
 */
public class MTOPWrapper implements IMTOPWrapper {
    private static final MTOPWrapper INSTANCE = new MTOPWrapper();

    public static MTOPWrapper getInstance() {
        return INSTANCE;
    }

    @Override
    public <T extends BaseMtopResponseData<?>, V> T post(IMTOPDataObject dataObject, V request) {
        return post(dataObject, request, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseMtopResponseData<?>, V> T post(IMTOPDataObject dataObject, V request, String ecode) {
        Class<? extends BaseOutDo> type = (Class<? extends BaseOutDo>) (request instanceof Class ? request : request.getClass());
        BaseOutDo out = postForResponse(dataObject, type);
        return out == null ? null : (T) out.getData();
    }

    /** Sends the request and parses the whole answer body into the response class. */
    public <R extends BaseOutDo> R postForResponse(IMTOPDataObject dataObject, Class<R> responseClass) {
        MtopRequest mtopRequest = ReflectUtil.convertToMtopRequest(dataObject);
        MtopResponse response = LocalCloud.get().answer(Mtop.instance(DataProviderFactory.getApplicationContext()), mtopRequest);
        if (response.getBytedata() == null) {
            throw new RpcException(Integer.valueOf(0), response.getRetMsg());
        }
        return JSON.parseObject(new String(response.getBytedata(), StandardCharsets.UTF_8), responseClass);
    }
}

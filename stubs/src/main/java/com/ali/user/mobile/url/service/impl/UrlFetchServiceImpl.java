// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.url.service.impl;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.rpc.MTOPWrapper;
import com.ali.user.mobile.rpc.h5.MtopAccountCenterUrlRequest;
import com.ali.user.mobile.rpc.h5.MtopAccountCenterUrlResponse;
import com.ali.user.mobile.rpc.h5.MtopAccountCenterUrlResponseData;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordGenurlRequest;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponse;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData;
import com.ali.user.mobile.url.service.UrlFetchService;

/** Asks the sign-in service for the pages of the account centre. */
public class UrlFetchServiceImpl implements UrlFetchService {
    private static final UrlFetchServiceImpl INSTANCE = new UrlFetchServiceImpl();

    public static UrlFetchServiceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public MtopAccountCenterUrlResponseData foundH5urls(String urlType) {
        return foundH5urls(urlType, null);
    }

    @Override
    public MtopAccountCenterUrlResponseData foundH5urls(String urlType, String account) {
        MtopAccountCenterUrlRequest request = new MtopAccountCenterUrlRequest();
        request.scene = urlType;
        request.userInputName = account;
        request.appKey = DataProviderFactory.getDataProvider().getAppkey();
        MtopAccountCenterUrlResponse response = MTOPWrapper.getInstance().postForResponse(request, MtopAccountCenterUrlResponse.class);
        return response == null ? null : response.getData();
    }

    @Override
    public MtopFoundPasswordResponseData foundPassword(long hid, String token) {
        MtopFoundPasswordGenurlRequest request = new MtopFoundPasswordGenurlRequest();
        request.hid = String.valueOf(hid);
        request.deviceTokenKey = token;
        request.appKey = DataProviderFactory.getDataProvider().getAppkey();
        return MTOPWrapper.getInstance().post(request, MtopFoundPasswordResponse.class);
    }
}

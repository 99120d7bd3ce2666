/*
 * Supplies the device and app identifiers an SSO remote request needs. Each value is read on
 * demand from the global data provider or the AppInfo singleton, so the object keeps no state.
 * IMSI and IMEI are returned as empty strings, and the server time comes from the local clock.
 */
package com.ali.user.mobile.login.sso;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.info.AppInfo;
import com.pnf.dex2jar0;
import com.taobao.android.ssologinwrapper.remote.ISsoRemoteRequestParam;

import unnamed.ClassRefAnchor;

public class DefaultSsoRemoteRequestParam implements ISsoRemoteRequestParam {
    public DefaultSsoRemoteRequestParam() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    public String getTtid() {
        return DataProviderFactory.getDataProvider().getTTID();
    }

    @Override
    public String getImsi() {
        // An empty string, not null, is returned for the IMSI; getImei does the same.
        return "";
    }

    @Override
    public String getImei() {
        return "";
    }

    @Override
    public String getDeviceId() {
        return DataProviderFactory.getDataProvider().getDeviceId();
    }

    @Override
    public String getAppKey() {
        return DataProviderFactory.getDataProvider().getAppkey();
    }

    @Override
    public String getApdid() {
        return AppInfo.getInstance().getApdid();
    }

    @Override
    public String getServerTime() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Integer division turns milliseconds into whole seconds, e.g. 1234567890999 ms becomes
        // "1234567890".
        return System.currentTimeMillis() / 1000 + "";
    }

    @Override
    public String getUmidToken() {
        return AppInfo.getInstance().getUmidToken();
    }
}

// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

/** What the sign-in requests say about the app: its key, name, version and device ids. */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();
    private static final String SDK_VERSION = "1.0.0";

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getAppKey() {
        return DataProviderFactory.getDataProvider().getAppkey();
    }

    public String getAppName() {
        Context context = DataProviderFactory.getApplicationContext();
        return context == null ? null : context.getPackageName();
    }

    public String getProductVersion() {
        Context context = DataProviderFactory.getApplicationContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getUtdid() {
        return DataProviderFactory.getDataProvider().getDeviceId();
    }

    public String getApdid() {
        return DataProviderFactory.getDataProvider().getDeviceId();
    }

    public String getTid() {
        return DataProviderFactory.getDataProvider().getTID();
    }

    public String getUmid() {
        return DataProviderFactory.getDataProvider().getDeviceId();
    }

    public String getUmidToken() {
        return DataProviderFactory.getDataProvider().getDeviceId();
    }
}

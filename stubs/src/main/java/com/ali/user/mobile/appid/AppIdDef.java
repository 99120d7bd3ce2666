// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.appid;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

/** The id this app has at the account gateway (its app key). */
public class AppIdDef {
    public static String currentAppId() {
        return DataProviderFactory.getDataProvider().getAppkey();
    }
}

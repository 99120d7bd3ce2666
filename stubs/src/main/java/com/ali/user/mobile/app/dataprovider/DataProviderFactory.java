// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.app.dataprovider;

import android.content.Context;

import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;

/** Holds the app's data provider and context for the sign-in SDK. */
public class DataProviderFactory {
    private static TaobaoAppProvider provider = new TaobaoAppProvider();

    public static void setDataProvider(TaobaoAppProvider dataProvider) {
        if (dataProvider != null) {
            provider = dataProvider;
        }
    }

    public static TaobaoAppProvider getDataProvider() {
        return provider;
    }

    public static Context getApplicationContext() {
        return provider.getContext();
    }
}

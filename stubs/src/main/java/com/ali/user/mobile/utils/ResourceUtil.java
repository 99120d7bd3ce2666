// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.utils;

import android.content.Context;
import android.view.View;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

/** Resources of the sign-in pages looked up by name (pages that a host may lay out itself). */
public class ResourceUtil {
    private static int id(String name, String type) {
        Context context = DataProviderFactory.getApplicationContext();
        return context == null || name == null ? 0
                : context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getViewId(String name) {
        return id(name, "id");
    }

    public static int getIdByName(String name) {
        return id(name, "id");
    }

    public static int getLayoutId(String name) {
        return id(name, "layout");
    }

    public static String getStringById(int id) {
        Context context = DataProviderFactory.getApplicationContext();
        return context == null ? null : context.getString(id);
    }

    public static View findViewById(View root, String name) {
        return root == null ? null : root.findViewById(getViewId(name));
    }
}

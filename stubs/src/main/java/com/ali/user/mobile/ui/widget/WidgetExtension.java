// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

/** A host's own login fragments, when it replaces the SDK's (none unless the host sets one). */
public class WidgetExtension {
    public static WidgetExtension widgetExtension = new WidgetExtension();

    public Class<?> getFullyCustomizeLoginFragment() {
        return null;
    }

    public Class<?> getFullyCustomizeAlipayFragment() {
        return null;
    }
}

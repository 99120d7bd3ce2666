// Stand-in for the add-on web view core SDK: only the members this project calls; it draws with the system WebView.
package com.uc.webview.export.extension;

/** Extra settings of the add-on core. */
public class UCExtension {
    private final UCSettings settings = new UCSettings();

    public UCSettings getUCSettings() {
        return settings;
    }
}

// Stand-in for the add-on web view core SDK: only the members this project calls; it draws with the system WebView.
package com.uc.webview.export.extension;

public class UCSettings {
    private boolean enableFastScroller = true;

    public void setEnableFastScroller(boolean enable) {
        enableFastScroller = enable;
    }

    public boolean isEnableFastScroller() {
        return enableFastScroller;
    }
}

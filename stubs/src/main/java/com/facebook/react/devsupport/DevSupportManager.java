// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.devsupport;

/** The developer menu of a React instance: reloading its JS, and the options dialog. */
public interface DevSupportManager {
    void handleReloadJS();

    void showDevOptionsDialog();
}

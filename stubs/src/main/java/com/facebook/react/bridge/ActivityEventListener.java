// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

/** Hears activity results and new intents of the hosting activity. */
public interface ActivityEventListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}

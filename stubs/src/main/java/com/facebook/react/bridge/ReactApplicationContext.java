// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

import android.content.Context;

/** The application-wide context of a React instance. */
public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}

// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.common;

/** Where the host activity of a React instance is in its life. */
public enum LifecycleState {
    BEFORE_CREATE, BEFORE_RESUME, RESUMED
}

// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** Marker of an interface whose calls go to the JS side. */
public interface JavaScriptModule {
}

// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** The Java end of a JS promise. */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}

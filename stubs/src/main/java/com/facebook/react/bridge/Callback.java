// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** A JS function handed to Java, called back once with any arguments. */
public interface Callback {
    void invoke(Object... args);
}

// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** The array type handed to the JS side; held in Java here. */
public class WritableNativeArray extends JavaOnlyArray {
}

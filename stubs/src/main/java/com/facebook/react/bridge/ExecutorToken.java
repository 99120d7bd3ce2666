// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** Names one JS executor of a catalyst instance. */
public class ExecutorToken {
}

// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** Told when a batch of calls from JS has been run. */
public interface OnBatchCompleteListener {
    void onBatchComplete();
}

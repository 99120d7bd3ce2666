// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.yoga;

/** A layout node, handed to measure functions. */
public interface YogaNodeAPI {
}

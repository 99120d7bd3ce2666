// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** Walks the keys of a readable map. */
public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}

// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.csslayout;

/** What a measure function answers: the node's width and height. */
public class MeasureOutput {
    public float width;
    public float height;
}

// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.csslayout;

/** The older layout node (before Yoga): a node with a measure function sizes itself. */
public class CSSNode {
    public interface MeasureFunction {
        void measure(CSSNode node, float width, float height, MeasureOutput measureOutput);
    }

    private MeasureFunction cssMeasureFunction;

    public void setMeasureFunction(MeasureFunction measureFunction) {
        this.cssMeasureFunction = measureFunction;
    }

    protected MeasureFunction getCssMeasureFunction() {
        return cssMeasureFunction;
    }
}

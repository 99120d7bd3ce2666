// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.csslayout;

/** The older layout node (before Yoga): a node with a measure function sizes itself. */
public class CSSNode {
    public interface MeasureFunction {
        void measure(CSSNode node, float width, float height, MeasureOutput measureOutput);
    }

    private MeasureFunction cssMeasureFunction;

    // A new node has not been laid out yet.
    private boolean dirty = true;

    /** Asks the next layout pass to measure this node again. */
    protected void dirty() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    /** Called once the layout pass has read the node's layout. */
    public void markLayoutSeen() {
        dirty = false;
    }

    public void setMeasureFunction(MeasureFunction measureFunction) {
        this.cssMeasureFunction = measureFunction;
    }

    protected MeasureFunction getCssMeasureFunction() {
        return cssMeasureFunction;
    }
}

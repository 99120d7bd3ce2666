// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager;

import com.facebook.csslayout.CSSNode;
import com.facebook.csslayout.MeasureOutput;
import com.facebook.yoga.YogaMeasureOutput;

import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaNodeAPI;

/** The layout node of a view; a node with a measure function sizes itself. */
public class LayoutShadowNode extends CSSNode implements YogaNodeAPI {
    private YogaMeasureFunction measureFunction;

    public void setMeasureFunction(YogaMeasureFunction measureFunction) {
        this.measureFunction = measureFunction;
    }

    public boolean isMeasureDefined() {
        return measureFunction != null || getCssMeasureFunction() != null;
    }

    /** The packed size the measure function gives for the offered space. */
    public long measure(float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
        if (measureFunction == null && getCssMeasureFunction() != null) {
            MeasureOutput output = new MeasureOutput();
            getCssMeasureFunction().measure(this, width, height, output);
            return YogaMeasureOutput.make(output.width, output.height);
        }
        if (measureFunction == null) {
            throw new IllegalStateException("Measure function isn't defined!");
        }
        return measureFunction.measure(this, width, widthMode, height, heightMode);
    }
}

/*
 * Holds one property row of the instruction list: its attribute, either a numeric range or a named
 * value, and its selection state. Props.generatorPropValueData1 builds these, and
 * SceneInstructionAdapter reads selectedValue, focusable and selected to decide whether a row is
 * shown dimmed.
 */
package com.aliyun.alink.scene.data.device;

import android.text.TextUtils;

public class PropValueData{
    public long id;
    public String attrName;
    public String max;
    public String min;
    public String step;
    public String showZhName;
    public String dataType;

    public String propertyName;
    public String propertyValueDescription;

    public int symbolType = 0;

    /**
     * Starts as an empty string rather than null; SceneInstructionAdapter treats any non-empty
     * value as already chosen.
     */
    public String selectedValue = "";
    public boolean selected = false;
    public boolean focusable = true;
    public int selectedStopValueIndex = 0;

    /**
     * A range property only when min, max and step are all non-empty, the same test
     * Props.isStepProp uses.
     */
    public boolean isStepProp() {
        boolean isStepProp= !TextUtils.isEmpty(this.min) && !TextUtils.isEmpty(max) && !TextUtils.isEmpty(step);
        return isStepProp;
    }


    public String getPropertyDescription() {
        // Picks the label from showZhName, then propertyValueDescription, then propertyName, and
        // falls back to an empty string.
        String typeName = "";
        if (!TextUtils.isEmpty(showZhName)) {
            typeName = showZhName;
        } else if (!TextUtils.isEmpty(propertyValueDescription)) {
            typeName = propertyValueDescription;
        } else if (!TextUtils.isEmpty(propertyName)){
            typeName = propertyName;
        }
        // symbolType 1 and 2 replace the label with a fixed comparison prefix plus attrName and
        // ignore typeName; any other value gives attrName followed by typeName, and a null
        // attrName appears as the text "null".
        if (symbolType == 1) {
            return "高于指定" + attrName;
        } else if (symbolType == 2) {
            return "低于指定" + attrName;
        } else {
            return attrName + typeName;
        }
    }


    /**
     * Builds a new object and copies all fourteen fields one by one, so the strings are shared
     * between the two copies.
     */
    @Override
    public PropValueData clone() {
        PropValueData propValueData = new PropValueData();
        propValueData.selected = this.selected;
        propValueData.showZhName = this.showZhName;
        propValueData.step = this.step;
        propValueData.attrName = this.attrName;
        propValueData.id = this.id;
        propValueData.max = this.max;
        propValueData.min = this.min;
        propValueData.propertyName = this.propertyName;
        propValueData.propertyValueDescription = this.propertyValueDescription;
        propValueData.dataType = this.dataType;
        propValueData.selectedStopValueIndex = this.selectedStopValueIndex;
        propValueData.symbolType = this.symbolType;
        propValueData.selectedValue = this.selectedValue;
        propValueData.focusable = this.focusable;
        return propValueData;
    }

}

/*
 * Describes one device property that is either a numeric step range, held as min, max and step
 * text, or a list of PropertyValues, together with which value is chosen. The choice is kept in
 * selectPropertyValueIndex: for a list it indexes propertyValues, for a range it counts steps from
 * min, so the value is min plus index times step. resolvePrecision rescales the range text by
 * precision and records that in hasResolvePrecision; setStepSelectedIndexByValue calls it first so
 * the index is computed on the scaled range. generatorPropValueData1 turns the property into a
 * PropValueData row for the instruction list.
 */
package com.aliyun.alink.scene.data.device;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Props {
    public long id;
    public String attr;
    public String attrName;
    public String min;
    public String max;
    public String step;
    public String dataType;
    public String unit;
    public String unitName;
    public String ruleType;
    public List<PropertyValues> propertyValues;

    /**
     * -1 means nothing is chosen; hasSelected and checkSelectIndexValid test for it.
     */
    public int selectPropertyValueIndex = -1;

    /**
     * 1 and 2 put a fixed comparison word before the value in getSelectPropertyDescription.
     */
    public int symbolType = 0;

    /**
     * Set once resolvePrecision has rescaled the range text, so setStepSelectedIndexByValue does
     * not scale it again; resolvePrecision itself does not check this flag.
     */
    private volatile boolean hasResolvePrecision = false;
    public boolean focusable = true;

    /**
     * A precision of 0 makes resolvePrecision leave the range untouched.
     */
    public double precision;

    public boolean isHasResolvePrecision() {
        return hasResolvePrecision;
    }

    /**
     * Rounds to at most two decimals, e.g. 0.1 * 3 = 0.30000000000000004 becomes 0.3.
     * The format always uses a '.' decimal separator so the text parses back whatever the
     * default locale is; unparsable text gives 0.
     */
    private double getDouble2Decimal(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        double newD;
        try {
            newD = Double.valueOf(decimalFormat.format(d));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            newD = 0;
        }
        return newD;
    }

    /**
     * Example: min "100", max "300", step "5" with precision 0.1 become "10", "30" and "0.5".
     * Whole min and max are written without a fraction, while step always goes through double
     * text, so 1 becomes "1.0".
     */
    public void resolvePrecision() {
        if (!isStepProp()) {
            return;
        }
        if (precision == 0) {
            return;
        }
        double double2Decimal = getDouble2Decimal(this.getMin() * precision);
        double double2Decimal1 = getDouble2Decimal(this.getMax() * precision);
        double double2Decimal2 = getDouble2Decimal(this.getStep() * precision);

        if ((double2Decimal - (int) double2Decimal) == 0) {
            min = (int) double2Decimal + "";
        } else {
            min = double2Decimal + "";
        }
        if ((double2Decimal1 - (int) double2Decimal1) == 0) {
            max = (int) double2Decimal1 + "";
        } else {
            max = double2Decimal1 + "";
        }
        // A step that rounds to 0 or below becomes empty, which makes isStepProp false from then
        // on; step "1" with precision 0.001 rounds to 0 and does this.
        if (double2Decimal2 <= 0) {
            step = "";
        } else {
            step = double2Decimal2 + "";
        }
        // Reached only when scaling ran; the early returns leave the flag false.
        hasResolvePrecision = true;
    }

    public boolean hasSelected() {
        return selectPropertyValueIndex != -1;
    }

    /**
     * Each PropertyValues entry is cloned into a new list, and a null list becomes an empty one,
     * so changes to the copy's values do not reach this object.
     */
    @Override
    protected Props clone() {
        Props props = new Props();
        props.id = this.id;
        props.attr = this.attr;
        props.attrName = this.attrName;
        props.min = this.min;
        props.max = this.max;
        props.step = this.step;
        props.symbolType = this.symbolType;
        props.precision = this.precision;
        props.focusable = this.focusable;
        props.dataType = this.dataType;
        props.unit = this.unit;
        props.unitName = this.unitName;
        props.ruleType = this.ruleType;

        List<PropertyValues> l = new ArrayList<>();
        if (this.propertyValues != null) {
            for (int i = 0; i < this.propertyValues.size(); i++) {
                l.add((PropertyValues) this.propertyValues.get(i).clone());
            }
        }

        props.propertyValues = l;
        props.selectPropertyValueIndex = this.selectPropertyValueIndex;
        props.hasResolvePrecision = this.hasResolvePrecision;
        return props;
    }

    /**
     * Compares as floats first, so "1" matches a value "1.0"; if the argument or any entry is not
     * numeric, the loop restarts comparing text. No match leaves the current index unchanged.
     */
    public void updateSelectIndexByValue(String value) {
        float d;
        try {
            d = Float.valueOf(value);

            if (propertyValues != null && !propertyValues.isEmpty()) {
                for (int i = 0; i < propertyValues.size(); i ++) {
                    if (d == Float.valueOf(propertyValues.get(i).value)) {
                        selectPropertyValueIndex = i;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // values are not numeric, compare them as text
            if (propertyValues != null && !propertyValues.isEmpty()) {
                for (int i = 0; i < propertyValues.size(); i ++) {
                    if (TextUtils.equals(value, propertyValues.get(i).value)) {
                        selectPropertyValueIndex = i;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Copies the range fields; a chosen value marks the row selected and not focusable, so
     * SceneInstructionAdapter shows it dimmed.
     */
    public PropValueData generatorPropValueData1() {
        PropValueData propValueData = new PropValueData();
        propValueData.id = this.id;
        propValueData.attrName = this.attrName;
        propValueData.max = this.max;
        propValueData.min = this.min;
        propValueData.step = this.step;
        propValueData.focusable = this.focusable;
        propValueData.dataType = this.dataType;

        if (selectPropertyValueIndex != -1) {
            propValueData.selected = true;
            propValueData.focusable = false;
            propValueData.selectedValue = getSelectPropertyDescription() + (TextUtils.isEmpty(unitName) ? "" : unitName);
        }
        return propValueData;
    }

    /**
     * A range property needs only an index other than -1, with no check against max; a list
     * property needs an index inside propertyValues.
     */
    public boolean checkSelectIndexValid() {
        if (isStepProp()) {
            return selectPropertyValueIndex != -1;
        }
        return !((selectPropertyValueIndex == -1)
                || (propertyValues == null)
                || (selectPropertyValueIndex < 0 || selectPropertyValueIndex >= propertyValues.size()));
    }

    /**
     * Example for a range with min 10 and step 0.5: index 3 gives 11.5, shown as "11.5", and index
     * 4 gives 12, shown as "12", each with the comparison word before it and the unit after it.
     */
    public String getSelectPropertyDescription() {
        if (checkSelectIndexValid()) {
            String symbolName = "";
            if (symbolType == 1) {
                symbolName = "高于";
            } else if (symbolType == 2) {
                symbolName = "低于";
            }

            if (isStepProp()) {
                double value = getMin() + selectPropertyValueIndex * getStep();

                if ((value - (int) value) == 0) {
                    return symbolName + (int)value + "" + (TextUtils.isEmpty(unitName) ? "" : unitName);
                }
                // Uses the default locale's symbols, so the decimal separator may not be a dot.
                DecimalFormat decimalFormat = new DecimalFormat("0.##");
                return symbolName + decimalFormat.format(value) + (TextUtils.isEmpty(unitName) ? "" : unitName);

            }

            // For a list the label is the chosen entry's description, then its name; an invalid
            // index or empty texts give "".
            if (!TextUtils.isEmpty(propertyValues.get(selectPropertyValueIndex).description)) {
                return symbolName + propertyValues.get(selectPropertyValueIndex).description;
            } else if (!TextUtils.isEmpty(propertyValues.get(selectPropertyValueIndex).name)) {
                return symbolName + propertyValues.get(selectPropertyValueIndex).name;
            }
        }

        return "";
    }

    /**
     * Compares each entry's id as text with geoId and returns the first match's position, or -1
     * when nothing matches or the list is null.
     */
    public int getIndexByGeoId(String geoId) {
        if (propertyValues != null) {
            for (PropertyValues propertyValues : this.propertyValues) {
                if (String.valueOf(propertyValues.id).equals(geoId)) {
                    return this.propertyValues.indexOf(propertyValues);
                }
            }
        }

        return -1;
    }

    public boolean isStepProp() {
        boolean isStepProp= !TextUtils.isEmpty(this.min)
                && !TextUtils.isEmpty(max) && !TextUtils.isEmpty(step);
        return isStepProp;
    }


    /**
     * Example with min 10 and step 0.5: "11.5" gives (11.5 - 10) / 0.5 = 3, so the index becomes
     * 3, while "11.2" gives 2.4 and leaves the index unchanged. Text that does not parse counts as
     * 0.
     */
    public void setStepSelectedIndexByValue(String str) {
        if (!isHasResolvePrecision()) {
            resolvePrecision();
        }
        double selectedValue;
        try {
            selectedValue = Double.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
            selectedValue = 0;
        }

        double min = getMin();
        double step = getStep();

        // only values that fall exactly on a step select an index
        double a = (selectedValue - min) / step;
        // The tolerance absorbs floating error from the division; a step of 0 gives an infinite or
        // NaN quotient that never passes, so the index stays as it was.
        if (Math.abs(a - Math.round(a)) < 1e-9) {
            selectPropertyValueIndex =  (int) Math.round(a);
        }
    }

    public String getSelectedStepPropValue() {
        if (!isStepProp()) {
            return "";
        }
        double value = getMin() + selectPropertyValueIndex * getStep();

        if ((value - (int) value) == 0) {
            return (int)value + "";
        }
        // Fixed to US symbols so the text always uses a dot, unlike getSelectPropertyDescription
        // and getValue.
        DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return decimalFormat.format(value);

    }

    public boolean isSwitchProp() {
        // True when attr contains "switch" in any letter case.
        return !TextUtils.isEmpty(attr) && attr.toLowerCase(Locale.getDefault()).contains("switch");
    }

    /**
     * Selects the first entry whose id equals propValueId; no match keeps the current index.
     */
    public void updateIndexPropValueId(long propValueId) {
        if (propertyValues != null && !propertyValues.isEmpty()) {
            for (int i = 0; i < propertyValues.size(); i ++) {
                if (propertyValues.get(i).id == propValueId) {
                    selectPropertyValueIndex = i;
                    return;
                }
            }
        } else {
            return;
        }
    }

    public double getMin() {
        return getDoubleValue(min);
    }

    public double getMax() {
        return getDoubleValue(max);
    }

    public double getStep() {
        return getDoubleValue(step);
    }

    /**
     * Null, empty or unparsable text gives 0, so a range with bad text behaves as min 0 or step 0.
     */
    private double getDoubleValue(String src) {
        double d = 0;
        if (!TextUtils.isEmpty(src)) {
            try {
                d = Double.parseDouble(src);
            } catch (Exception e) {}
        }
        return d;
    }
    /**
     * Formats the range value at a step index in the default locale, for example min 10, step 0.5,
     * index 3 gives "11.5".
     */
    public String getValue(int index) {
        double value = getMin() + getStep() * index;
        return new DecimalFormat("0.##").format(value);
    }

    public boolean isGeoProp() {
        // Only an exact "geofence" data type counts.
        return dataType != null && "geofence".equals(dataType);
    }

    @Override
    public String toString() {
        // The text covers the identity, range and selection fields, leaving out the units, rule
        // type, symbolType, precision and focusable.
        return "Props{" +
                "id=" + id +
                ", attr='" + attr + '\'' +
                ", attrName='" + attrName + '\'' +
                ", min='" + min + '\'' +
                ", max='" + max + '\'' +
                ", step='" + step + '\'' +
                ", propertyValues=" + propertyValues +
                ", selectPropertyValueIndex=" + selectPropertyValueIndex +
                '}';
    }
}

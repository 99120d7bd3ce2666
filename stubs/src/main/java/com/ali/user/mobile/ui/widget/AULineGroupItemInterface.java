// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

/** A row of a grouped list that draws itself by the group's visual style. */
public interface AULineGroupItemInterface {
    void setVisualStyle(int visualStyle);
}

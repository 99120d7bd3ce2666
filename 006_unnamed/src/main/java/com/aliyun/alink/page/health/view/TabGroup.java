/*
 * Builds a horizontal RadioGroup of text tabs from an array of labels. setTabs adds one TabButton
 * per label, each with a first, middle or last state background, and puts a 1dp theme-coloured
 * divider view between neighbours, so tab n sits at child index 2n. Each TabButton gets an id from
 * generateViewId2 so the group can check it by id. When the checked id changes, the group listener
 * finds the child with that id, turns its position into a tab index and passes both to the
 * registered OnTabChangedListener. setCurrentIndex goes the other way, from tab index to child.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.R;
import unnamed.DensityUtils;

public class TabGroup extends RadioGroup {

    /**
     * Notified from the group's check listener and from setCurrentIndex; when null, tab changes
     * are not reported.
     */
    OnTabChangedListener mOnTabChangedListener;

    /**
     * Loaded in init before any TabButton exists, because TabButton reads it when constructed; it
     * colours the dividers and the text of unchecked tabs.
     */
    int mThemeColor;

    public void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
        this.mOnTabChangedListener = onTabChangedListener;
    }

    public interface OnTabChangedListener {
        void onTabChanged(View view, int index);
    }

    public TabGroup(Context context) {
        super(context);
        init(context, null);
    }

    public TabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        mThemeColor = getResources().getColor(R.color.tab_theme_color);

        makeTheme();

        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // findChild returns -1 when no child holds checkedId, and the listener is then
                // skipped.
                int index = findChild(checkedId);

                if (mOnTabChangedListener != null && index >= 0) {
                    // Dividers sit between the tabs, so the tab index is half the child index.
                    int tabIndex;
                    if (index == 0) {
                        tabIndex = 0;
                    } else {
                        tabIndex = index / 2;
                    }

                    mOnTabChangedListener.onTabChanged(getChildAt(index), tabIndex);
                }

            }
        });
    }

    /**
     * Appends the tabs after any existing children. Every tab shares one LayoutParams with width 0
     * and weight 1, so the tabs split the width equally, while every divider shares one with a
     * fixed 1dp width. A negative selectedIndex leaves no tab checked.
     */
    public void setTabs(CharSequence[] datas, int selectedIndex) {
        int sum = datas.length;
        TabButton tabButton;
        View dividerView;
        LayoutParams lp = new LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1f);

        LayoutParams lpDivder = new LayoutParams(DensityUtils.dp2px(getContext(), 1.0f),
                LayoutParams.MATCH_PARENT);
        Drawable normalDrawable1 = getResources().getDrawable(R.drawable.tab_first_normal);
        Drawable pressedDrawable1 = getResources().getDrawable(R.drawable.tab_first_pressed);
        Drawable pressedDrawable11 = getResources().getDrawable(R.drawable.tab_first_checked);
        Drawable drawable1 = makeStateDrawable(normalDrawable1, pressedDrawable1, pressedDrawable11);

        Drawable normalDrawable2 = getResources().getDrawable(R.drawable.tab_middle_normal);
        Drawable pressedDrawable2 = getResources().getDrawable(R.drawable.tab_middle_pressed);
        Drawable pressedDrawable22 = getResources().getDrawable(R.drawable.tab_middle_checked);
        Drawable drawable2 = makeStateDrawable(normalDrawable2, pressedDrawable2, pressedDrawable22);

        Drawable normalDrawable3 = getResources().getDrawable(R.drawable.tab_last_normal);
        Drawable pressedDrawable3 = getResources().getDrawable(R.drawable.tab_last_pressed);
        Drawable pressedDrawable33 = getResources().getDrawable(R.drawable.tab_last_checked);
        Drawable drawable3 = makeStateDrawable(normalDrawable3, pressedDrawable3, pressedDrawable33);

        for (int i = 0; i < sum; i++) {
            tabButton = new TabButton(getContext());
            tabButton.setText(datas[i]);
            Drawable drawable = null;
            // With a single label, i equals both 0 and sum-1; the first-tab background wins
            // because it is tested first, and no divider is added.
            if (i == 0) {
                drawable = drawable1;
            } else if (i == sum - 1) {
                drawable = drawable3;
            } else {
                drawable = drawable2;
            }
            tabButton.setBackgroundDrawable(drawable);

            addView(tabButton, lp);

            if (i != sum - 1) {
                dividerView = new View(getContext());
                dividerView.setBackgroundColor(mThemeColor);
                dividerView.setId(NO_ID);
                addView(dividerView, lpDivder);
            }
        }

        setVisibility(VISIBLE);

        if (selectedIndex >= 0) {
            // check goes through RadioGroup, which fires the group listener and so reaches
            // mOnTabChangedListener if one is set.
            check(getChildAt(selectedIndex).getId());
            if (getChildAt(selectedIndex) instanceof TabButton) {
                ((TabButton) (getChildAt(selectedIndex))).setChecked(true);
            }
        }
    }

    /**
     * Scans every child, dividers included, so the result is a child index, not a tab index.
     */
    final int findChild(int id) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getChildAt(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    protected void makeTheme() {
        setBackgroundResource(R.drawable.tab_group_background);
    }

    private Drawable makeRoundedDrawable(Paint.Style style,
                                         int color, float[] radius) {
        RoundRectShape roundRectShape = new RoundRectShape(radius, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setFlags(drawable.getPaint().getFlags()
                | Paint.ANTI_ALIAS_FLAG);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(style);
        return drawable;
    }

    /**
     * StateListDrawable uses the first entry whose states match. The first entry requires both
     * checked and pressed to be off, and pressed is listed before checked, so a checked tab that
     * is being pressed shows the pressed drawable.
     */
    private Drawable makeStateDrawable(Drawable normalDrawable,
                                       Drawable pressedDrawable, Drawable selectedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked,
                -android.R.attr.state_pressed
        }, normalDrawable);

        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked},
                selectedDrawable);
        return stateListDrawable;
    }

    /**
     * Radio button styled as a tab: 12dp centred text, at least 40dp high, with the default radio
     * mark replaced by the tab_button_none drawable.
     */
    class TabButton extends RadioButton {

        public TabButton(Context context) {
            super(context);

            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            setGravity(Gravity.CENTER);

            setMinHeight(DensityUtils.dp2px(getContext(), 40.0f));

            setId(generateViewId2());

            setTextColor(mThemeColor);

            // Text turns opaque white while checked and returns to mThemeColor otherwise, to match
            // the checked background.
            setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setTextColor(isChecked ? 0xffffffff : mThemeColor);
                }
            });

            setButtonDrawable(R.drawable.tab_button_none);
        }
    }

    /**
     * Next id to hand out; it starts at 1 and is shared by every TabGroup in the process.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static int generateViewId2() {
        // If another thread moves the counter between get and compareAndSet, the attempt fails and
        // retries, so concurrent callers receive distinct ids. For example, with the counter at
        // 0x00FFFFFF the call returns 0x00FFFFFF and stores 1.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Takes a tab index; doubling it skips the dividers, so tab 2 is child 4. An index out of
     * range gives a null child, which fails the instanceof test, so nothing happens.
     */
    public void setCurrentIndex(int index) {
        index = index * 2;
        if (getChildAt(index) instanceof TabButton) {
            // If the tab was not checked, setChecked(true) changes its state and the group
            // listener reports it. If it was already checked, no change event fires, so the
            // listener is called here directly, and a listener is notified in both cases.
            boolean wasChecked = ((TabButton) (getChildAt(index))).isChecked();
            ((TabButton) (getChildAt(index))).setChecked(true);

            if (wasChecked && mOnTabChangedListener != null && index >= 0) {
                int tabIndex;
                if (index == 0) {
                    tabIndex = 0;
                } else {
                    tabIndex = index / 2;
                }
                mOnTabChangedListener.onTabChanged(getChildAt(index), tabIndex);
            }
        }
    }
}

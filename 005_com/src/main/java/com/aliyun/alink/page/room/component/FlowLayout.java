package com.aliyun.alink.page.room.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * ViewGroup that places children left to right and wraps to a new line when the next child would
 * pass the width inside the padding. onMeasure records per-line width, height and child count;
 * onLayout reads those lists, so layout is only valid after a measure pass.
 */
public class FlowLayout extends ViewGroup {

    private static final String TAG = FlowLayout.class.getCanonicalName();
    // child view gravity flag, align to the left.
    private static final int LEFT = -1;
    // child view gravity flag, center.
    private static final int CENTER = 0;
    // child view gravity flag,  align to the right.
    private static final int RIGHT = 1;

    // item divider painter.
    private ItemDivider itemDivider = null;

    // item divider width, default set to 0
    private int dividerWidth = 0;

    private Adapter adapter = null;

    // view number of this layout, default set to 0
    private int count = 0;

    // item gravity flag of this layout, default set to LEFT
    private int mGravity;

    // width of each line
    private List<Integer> mLineWidths = new ArrayList<Integer>();
    // height of each line
    private List<Integer> mLineHeights = new ArrayList<Integer>();
    // view number of each line
    private List<Integer> mLineViewNums = new ArrayList<Integer>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.Room_FlowLayout);
        mGravity = array.getInt(R.styleable.Room_FlowLayout_room_fl_gravity, LEFT);
        array.recycle();
        // default implementation will not draw anything
        setWillNotDraw(false);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children must carry MarginLayoutParams because measure and layout cast to it.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * set adapter and update child views.
     */
    public void setAdapter(Adapter adapter) {
        // A null adapter is ignored. Setting another adapter adds its views after the ones already
        // present; none are removed.
        if (null != adapter) {
            this.adapter = adapter;
            this.count = this.adapter.getItemCount();
            // A zero or negative item count is stored as 0 and adds no views.
            if (0 >= count) {
                count = 0;
                return;
            }
            for (int idx = 0; idx < count; ++idx) {
                View itemView = this.adapter.getView(idx, this);
                View child = itemView;
                addView(child);
            }
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public int getLineNum() {
        return mLineWidths.size();
    }

    public int getLineViewNum(int line) {
        // Out-of-range line indices give 0 instead of throwing.
        if (0 <= line && line < mLineViewNums.size()) {
            return mLineViewNums.get(line);
        } else {
            return 0;
        }
    }

    /**
     * measure child widht and height first, then trigger {@link android.view.ViewGroup#setMeasuredDimension(int, int)}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure and layout control flag
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        mLineViewNums.clear();
        mLineWidths.clear();
        mLineHeights.clear();

        // Determine the width and height of the whole flow layout
        int flowWidth = 0;
        int flowHeight = 0;
        // current line view number of child views
        int lineViewNum = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        if (0 == cCount) {
            // With no children the size is 0 x 0 whatever the measure specs say, and the line
            // lists stay empty, so onLayout places nothing.
            setMeasuredDimension(0, 0);
        } else {
            for (int i = 0; i < cCount; i++) {
                View child = getChildAt(i);
                // ignore the invisible views
                if (View.GONE == child.getVisibility()) {
                    // Gone children still count toward their line's child number so child indices
                    // in onLayout line up, even though they take no width.
                    lineViewNum++;
                    continue;
                }
                // get child's margins
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // measure each child itself
                measureChildWithMargins(child, widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight(), heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom());
                // get child's width and height.
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // If the view does not fit on this line, close the line and
                // start a new one with this view.
                if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin + dividerWidth > widthSize - getPaddingLeft() - getPaddingRight()) {

                    // Save view num, width and height of line
                    mLineViewNums.add(lineViewNum);
                    // The child that overflowed opens the new line, so the count starts at 1.
                    lineViewNum = 1;

                    flowWidth = Math.max(flowWidth, lineWidth - dividerWidth);
                    // The trailing divider is not part of a line's stored width.
                    mLineWidths.add(lineWidth - dividerWidth);
                    lineWidth = 0;

                    lineWidth += childWidth + lp.leftMargin + lp.rightMargin + dividerWidth;
                    // Earlier lines keep their divider in their stored height, which acts as the
                    // gap between lines; only the last line drops it.
                    mLineHeights.add(lineHeight);
                    lineHeight = 0;

                    int tmpHeight = childHeight + lp.topMargin + lp.bottomMargin + dividerWidth;
                    flowHeight += this.mLineHeights.get(mLineHeights.size() - 1);
                    lineHeight = Math.max(lineHeight, tmpHeight);

                } else {
                    // add width, height and update the line width and height
                    lineViewNum++;
                    lineWidth += childWidth + lp.leftMargin + lp.rightMargin + dividerWidth;
                    flowWidth = Math.max(flowWidth, lineWidth);

                    int tmpHeight = childHeight + lp.topMargin + lp.bottomMargin + dividerWidth;
                    lineHeight = Math.max(lineHeight, tmpHeight);
                }
            }

            // save the last line
            mLineViewNums.add(lineViewNum);
            mLineWidths.add(lineWidth - dividerWidth);
            flowWidth = Math.max(flowWidth, lineWidth - dividerWidth);
            // Last line height without the trailing divider, so no gap is added under the final
            // line.
            mLineHeights.add(lineHeight - dividerWidth);
            flowHeight += lineHeight - dividerWidth;

            // set the measured dimension
            if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
                flowWidth += getPaddingLeft() + getPaddingRight();
                flowHeight += getPaddingTop() + getPaddingBottom();
                setMeasuredDimension(flowWidth, flowHeight);
            } else if (widthMode == MeasureSpec.AT_MOST) {
                flowWidth += getPaddingLeft() + getPaddingRight();
                setMeasuredDimension(flowWidth, heightSize);
            } else if (heightMode != MeasureSpec.EXACTLY) {
                flowWidth = widthSize;
                flowHeight += getPaddingTop() + getPaddingBottom();
                setMeasuredDimension(flowWidth, flowHeight);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * layout every child view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int lineNum = mLineWidths.size();
        int left = 0;
        int top = getPaddingTop();
        // index range of the child views on the current line
        int ii = 0;
        int viewNum = 0;
        for (int i = 0; i < lineNum; i++) {
            // Gravity only sets the start x of each line; children within a line keep their order
            // and spacing.
            switch (mGravity) {
                case LEFT:
                    left = getPaddingLeft();
                    break;

                case CENTER: {
                    // width of the line
                    int lineV = mLineWidths.get(i);
                    // calculate the left padding for each line
                    left = (getWidth() - lineV) / 2;
                }
                break;

                case RIGHT:
                    // right align
                    left = getWidth() - mLineWidths.get(i) - getPaddingRight();
                    break;

                default:
                    left = 0;
                    break;
            }

            // lay out child view of each line
            viewNum += mLineViewNums.get(i);
            // Children from ii up to the running total belong to line i, matching the counts saved
            // in onMeasure.
            for (int j = ii; j < viewNum; j++) {
                View child = getChildAt(j);
                if (View.GONE == child.getVisibility()) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                // child view left padding, lp.leftMargin -> left padding
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                // call child view to layout
                child.layout(lc, tc, rc, bc);
                // update left padding
                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin + dividerWidth;
            }
            // update top padding
            top += mLineHeights.get(i);
            // The next line starts at the first child after this line.
            ii = viewNum;
        }
    }

    /**
     * draw divider of child views.
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != itemDivider && 0 < getLineNum()) {
            itemDivider.onDraw(canvas, this);
        }
    }

    /**
     * set {@link com.aliyun.alink.page.room.component.FlowLayout.ItemDivider}.
     *
     * @param divider {@link com.aliyun.alink.page.room.component.FlowLayout.ItemDivider} object
     */
    public void setItemDivider(ItemDivider divider) {
        // A null divider is ignored and leaves the previous divider and width in place. The width
        // is read once here, so a later change in the divider is not seen until this is called
        // again.
        if (null != divider) {
            this.itemDivider = divider;
            this.dividerWidth = itemDivider.getDividerWidth();
        }
    }

    /**
     * Interface with FlowLayout. The implement class of the interface used to
     * provide view object for FlowLayout use.
     *
     */
    public static abstract class Adapter {
        /**
         * get view count.
         *
         * @return view count.
         */
        public abstract int getItemCount();

        /**
         * get view.
         *
         * @param position view position
         * @param parent   parent view group
         * @return view object
         */
        public abstract View getView(int position, ViewGroup parent);
    }

    /**
     * FlowLayout item divider painter. when FlowLayout draw children's
     * divider, may callback ItemDivider method.
     *
     */
    public static abstract class ItemDivider {
        /**
         * Default of 0 adds no spacing between items or lines.
         */
        public int getDividerWidth() {
            return 0;
        }

        /**
         * draw item divider, use default implement.
         *
         * @param canvas Canvas
         */
        public void onDraw(Canvas canvas, FlowLayout parent) {

        }
    }

}

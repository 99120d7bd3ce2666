/*
 * Draws dividers inside a FlowLayout with one solid-colour square drawable. It draws a horizontal
 * strip across the layout under each line of children, then a vertical strip after every child
 * except the last one in its line. The one drawable is reused for every strip, with setBounds
 * called before each draw. Both passes walk the children in order and use getLineViewNum to find
 * where each line ends. getDividerWidth reports the strip thickness in pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.room.component.FlowLayout;

public class FlowDividerDecoration extends FlowLayout.ItemDivider {
    private static final String TAG = FlowDividerDecoration.class.getCanonicalName();

    private GradientDrawable divider = null;

    public FlowDividerDecoration(Context context, int sizeDp, int color) {
        if (null == context) {
            // The context is needed to turn sizeDp into pixels just below.
            throw new IllegalArgumentException("context must is not empty!");
        }

        divider = new GradientDrawable();
        // Width and height get the same pixel size, so the intrinsic height is the thickness of
        // horizontal strips and the intrinsic width that of vertical strips.
        divider.setSize((int) DisplayUtils.convertDp2Px(context, sizeDp), (int) DisplayUtils.convertDp2Px(context, sizeDp));
        divider.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas, FlowLayout flowLayout) {
        super.onDraw(canvas, flowLayout);

        drawLineDividers(canvas, flowLayout);
        drawViewDividers(canvas, flowLayout);
    }

    private void drawLineDividers(Canvas canvas, FlowLayout flowLayout) {
        int count = flowLayout.getLineNum();
        for (int index = 0, iterator = 0; iterator < count; iterator++) {
            View view = flowLayout.getChildAt(index);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            index += flowLayout.getLineViewNum(iterator);

            int left = flowLayout.getPaddingLeft();
            int right = flowLayout.getWidth() - flowLayout.getPaddingRight();

            int top = view.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private void drawViewDividers(Canvas canvas, FlowLayout flowLayout) {
        int count = flowLayout.getLineNum();
        for (int index = 0, iterator = 0; iterator < count; iterator++) {
            int itemCount = flowLayout.getLineViewNum(iterator);
            for (int i = 0; i < itemCount; i++) {
                // The last child of a line gets no divider, but index still moves on so the next
                // line starts at its own first child. With line counts 3 and 2, strips are drawn
                // after children 0, 1 and 3.
                if (i == itemCount - 1) {
                    index++;
                } else {
                    View view = flowLayout.getChildAt(index);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

                    int left = view.getRight() + params.rightMargin;
                    int right = left + divider.getIntrinsicWidth();

                    int top = view.getTop() - params.topMargin;
                    int bottom = view.getBottom() + params.bottomMargin;

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);

                    index++;
                }
            }
        }
    }

    @Override
    public int getDividerWidth() {
        return divider != null ? divider.getIntrinsicWidth() : super.getDividerWidth();
    }
}

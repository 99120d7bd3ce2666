/*
 * Draws solid-colour dividers into a FlowLayout: a horizontal bar under each laid-out line and a
 * vertical bar between neighbouring children of the same line. Both passes reuse one square
 * GradientDrawable and reset its bounds before each draw. They walk the children in line order
 * with a running index that moves by the parent's per-line view count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.room.component.FlowLayout;
import com.pnf.dex2jar0;

/**
 * FlowDividerDrawer
 * <p>
 * 利用施加了距离的View设置分割线。
 * </p>
 */
public class FlowDividerDrawer extends FlowLayout.ItemDivider {

    /**
     * 日志输出log Tag
     */
    private static final String TAG = FlowDividerDrawer.class.getCanonicalName();
    /**
     * 分割线的drawable
     */
    private GradientDrawable dividerDrawable = null;

    /**
     * FlowDividerDrawer
     *
     * @param context       上下文
     * @param dividerSizeDp 分割线大小(单位:dp)
     * @param color         分割线颜色
     */
    public FlowDividerDrawer(Context context, int dividerSizeDp, int color) {
        // The context is needed for the dp-to-pixel conversion, so a null one is rejected at
        // construction.
        if (null == context) {
            throw new IllegalArgumentException("context must is not empty!");
        }

        // setSize makes the intrinsic width and height both equal the converted size, for example
        // 1dp at density 2 gives 2px. That value is the bar thickness in both draw passes.
        this.dividerDrawable = new GradientDrawable();
        this.dividerDrawable.setSize(
                (int) DensityUtils.convertDp2Px(context, dividerSizeDp),
                (int) DensityUtils.convertDp2Px(context, dividerSizeDp));
        this.dividerDrawable.setColor(color);
    }

    @Override
    public void onDraw(Canvas c, FlowLayout parent) {
        // The superclass drawing runs first, so these dividers are painted over it.
        super.onDraw(c, parent);

        this.drawHorizontalDividers(c, parent);
        this.drawVerticalDividers(c, parent);
    }

    /**
     * 在每行下方绘制横向分割线
     */
    private void drawHorizontalDividers(Canvas canvas, FlowLayout parent) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);

        final int count = parent.getLineNum();
        // Only the first child of each line is read, because index jumps by the line's view count.
        // With lines of 3 and 2 views it reads children 0 and 3.
        for (int line = 0, index = 0; line < count; line++) {
            View child = parent.getChildAt(index);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            index += parent.getLineViewNum(line);

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The bar starts just below that first child's bottom margin and spans the parent's
            // width inside its padding.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.dividerDrawable.getIntrinsicHeight();
            this.dividerDrawable.setBounds(left, top, right, bottom);
            this.dividerDrawable.draw(canvas);
        }
    }

    /**
     * 在同一行相邻的子View之间绘制纵向分割线
     */
    private void drawVerticalDividers(Canvas canvas, FlowLayout parent) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);

        final int lineCount = parent.getLineNum();
        for (int line = 0, index = 0; line < lineCount; line++) {
            final int viewCount = parent.getLineViewNum(line);
            for (int view = 0; view < viewCount; view++) {
                // The last view in a line gets no divider on its right, but index still advances
                // so the next line starts at its own first child. For a line of 3 views, bars
                // follow views 0 and 1.
                if (view == viewCount - 1) {
                    index++;
                    continue;
                }

                View child = parent.getChildAt(index);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

                int left = child.getRight() + params.rightMargin;
                int right = left + this.dividerDrawable.getIntrinsicWidth();
                // The vertical bar covers the child's full height including its top and bottom
                // margins.
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                this.dividerDrawable.setBounds(left, top, right, bottom);
                this.dividerDrawable.draw(canvas);

                index++;
            }
        }
    }

    @Override
    public int getDividerWidth() {
        // The superclass width is used only when no drawable exists.
        return null != this.dividerDrawable
                ? this.dividerDrawable.getIntrinsicWidth()
                : super.getDividerWidth();
    }
}

/*
 * Draws dividers one lineHeight tall below the rows of the house list, leaving none under the last
 * two rows. getItemOffsets reserves that space under each row that gets a divider, and onDraw
 * paints into it. Both use the same position test, so the reserved space and the painted lines
 * stay matched. Each divider is white for its first dodgeWidth pixels and gray after that.
 */
package com.aliyun.alink.page.guidance.housechoose;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.alink.AlinkApplication;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;

public class HouseChoosePageItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private int colorWhite;
    private int colorGray;
    private int lineHeight;

    public HouseChoosePageItemDecoration() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 1;
        Resources resources = AlinkApplication.getInstance().getResources();
        colorWhite = resources.getColor(ResourceIds.Color2.colorWhite);
        colorGray = resources.getColor(ResourceIds.Color2.color_ededed);
        // Final divider height, from DisplayUtils.convertDp2Px(…, 1); it replaces the starting
        // value of 1.
        lineHeight = (int) DisplayUtils.convertDp2Px(AlinkApplication.getInstance(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getAdapter() != null ? parent.getChildAdapterPosition(view) : 0;
        pos = parent.getChildAdapterPosition(view);
        int count = (parent.getAdapter() != null) ? parent.getAdapter().getItemCount() : 0;
        // Example with 5 items: positions 3 and 4 get no offset, and positions 0 to 2 get
        // lineHeight at the bottom. With no adapter, both tests fail and any non-null view gets
        // the offset.
        if (parent.getAdapter() != null && pos == count - 1) {
            //最后一项，不画分割线
        } else if (parent.getAdapter() != null && pos == count - 2) {
            //倒数第2项，不画分割线
        } else if (view != null) {//分割线在下方，高度为 lineHeight
            outRect.set(0, 0, 0, lineHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int itemCount = state.getItemCount();
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < itemCount; i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            int count = (parent.getAdapter() != null) ? parent.getAdapter().getItemCount() : 0;
            //最后一项，不画分割线
            if (parent.getAdapter() != null && pos == count - 1) {
                continue;
            } else if (parent.getAdapter() != null && pos == count - 2) {
                //倒数第2项，不画分割线
                continue;
            }
            if (view != null) {
                // The divider is inset: drawLine fills the whole row width white, then paints gray
                // from dodgeWidth to the right edge, leaving a white strip on the left.
                int dodgeWidth = (int) DisplayUtils.convertDp2Px(parent.getContext(), 15);
                // The divider starts at the row's bottom edge, inside the gap that getItemOffsets
                // reserved.
                int top = view.getBottom();
                int bottom = top + lineHeight;
                int left = 0;
                int right = view.getWidth();
                drawLine(c, new Rect(left, top, right, bottom), dodgeWidth);
            }
        }
    }

    /**
     * Example: a rect 1080 wide with dodgeWidth 45 leaves 0 to 45 white and paints 45 to 1080
     * gray, both from rect.top to rect.bottom.
     */
    private void drawLine(Canvas canvas, Rect rect, int dodgeWidth) {
        paint.setColor(colorWhite);
        canvas.drawRect(rect, paint);

        paint.setColor(colorGray);
        canvas.drawRect(new Rect(dodgeWidth, rect.top, rect.right, rect.bottom), paint);
    }
}

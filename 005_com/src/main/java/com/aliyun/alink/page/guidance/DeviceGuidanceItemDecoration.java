/*
 * Draws a thin separator under a list row when both that row and the next one are room entries,
 * and reserves space for it. It judges rows from its own copy of the view-data list, so the
 * activity must pass it the same list it gives the adapter each time that list changes.
 */
package com.aliyun.alink.page.guidance;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.guidance.viewdata.IViewData;
import com.aliyun.alink.page.guidance.viewdata.RoomViewData;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;

public class DeviceGuidanceItemDecoration extends RecyclerView.ItemDecoration {

    static final String TAG = "DeviceGuidanceItemDecoration";
    private Paint paint = new Paint();
    /**
     * Separator thickness in raw pixels, used both for the reserved offset and for the drawn
     * height.
     */
    private int lineHeight = 2;
    private List<IViewData> mViewDatas = new ArrayList<>();
    private int colorWhite;
    private int colorGray;

    public DeviceGuidanceItemDecoration() {
        this.paint.setStyle(Paint.Style.FILL);

        Resources resources = AlinkApplication.getInstance().getResources();

        this.colorWhite = resources.getColor(ResourceIds.Color2.colorWhite);
        this.colorGray = resources.getColor(ResourceIds.Color2.color_ededed);
    }

    public void setViewDatas(List<IViewData> datas) {
        mViewDatas.clear();
        if (datas != null) {
            mViewDatas.addAll(datas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows without a separator leave the Rect as RecyclerView passed it, so they get a zero
        // offset.
        boolean nextOneIsRoom = nextOneIsRoom(position);
        if (nextOneIsRoom) {
            outRect.set(0, 0, 0, lineHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            boolean nextOneIsRoom = nextOneIsRoom(position);
            if (nextOneIsRoom) {
                // The gray part starts 15dp in from the left, and the white part fills the gap to
                // the left edge.
                int startX = (int) DisplayUtils.convertDp2Px(AlinkApplication.getInstance(), 15);
                int bottom = view.getBottom();
                Rect rect = new Rect(0, bottom, view.getWidth(), bottom + lineHeight);
                drawLine(c, rect, startX);
            }
        }
    }

    private void drawLine(Canvas c, Rect rect, int startX) {
        paint.setColor(this.colorWhite);
        c.drawRect(rect, paint);
        paint.setColor(this.colorGray);
        c.drawRect(new Rect(startX, rect.top, rect.right, rect.bottom), paint);
    }

    /**
     * Example: for [Group, Room, Room, Add], position 1 is true, position 2 is false because Add
     * follows, and the last position is false because no next item exists. NO_POSITION (-1) is
     * also false.
     */
    private boolean nextOneIsRoom(int position) {
        if (position >= 0 && (position + 1) < mViewDatas.size()) {
            IViewData iViewData = mViewDatas.get(position + 1);
            IViewData currentData = mViewDatas.get(position);
            return currentData instanceof RoomViewData &&
                    iViewData instanceof RoomViewData;
        }
        return false;
    }
}

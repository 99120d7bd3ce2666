/*
 * Feeds a horizontal RecyclerView ruler whose ticks stand for whole numbers from mMin to mMax. The
 * constructor sizes each slot so 31 slots fill the screen width less 20dp, and it moves the
 * leftover pixels into the RecyclerView's margins. onCreateViewHolder gives every item that width.
 * onBindViewHolder draws a short tick, a long tick with its number on multiples of 10, or a blank
 * slot for the padding before and after the real values.
 */
package com.aliyun.alink.page.guide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.utils.ALog;

import unnamed.DensityUtils;
import unnamed.ResourceIds3;

public class RoomRulerAdapter extends RecyclerView.Adapter<RoomRulerViewHolder> {

    private final String TAG = "RoomRulerAdapter";

    private RecyclerView mRecyclerView;

    private int mMin = 10;
    private int mMax = 17;

    private Context mContext;
    private int mItemWidth = 0;

    /**
     * Number of slots that fill the width; half of it, 15, is the count of blank slots before the
     * first real value.
     */
    private final int DefaultCount = 31;

    private boolean flag = false;

    private LayoutInflater inflater;
    private int leftCount = 0;

    public RoomRulerAdapter(Context context, RecyclerView recyclerView, int min, int max) {
        super();
        inflater = LayoutInflater.from(context);
        mContext = context;
        mMin = min;
        mMax = max;
        mRecyclerView = recyclerView;
        initItemWidth();
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    public int getMin() {
        return mMin;
    }

    public int getMax() {
        return mMax;
    }

    @Override
    public int getItemCount() {
        // Both branches return the real count plus 30. For min 10 and max 17 that is 8 plus 30, or
        // 38 items: 15 blank slots, values 10 to 17, then 15 blank slots.
        int actrualItemCount = getActrualItemCount();
        if (actrualItemCount <= DefaultCount) {
            flag = true;
            return actrualItemCount + DefaultCount - 1;
        }
        return getActrualItemCount() + DefaultCount - 1;
    }

    private int getActrualItemCount() {
        return mMax - mMin + 1;
    }

    private void initItemWidth() {
        // Example: a 1080px screen at density 3 loses 60px to the 20dp, leaving 1020; 1020 / 31
        // gives 32px slots and 28px over, so each margin becomes 14px.
        int screenWidth = (int) DensityUtils.getScreenWidth(mContext) - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, AlinkApplication.getInstance().getResources().getDisplayMetrics());
        mItemWidth = screenWidth / DefaultCount;
        int left = screenWidth - mItemWidth * DefaultCount;
        // The cast requires the RecyclerView to already hold MarginLayoutParams; the margins are
        // written into those params in place.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.leftMargin = left / 2;
        layoutParams.rightMargin = left / 2;
    }

    /**
     * leftCount is only assigned during binding, so this returns 0 until the first item is bound.
     */
    public int getLeftCount() {
        return leftCount;
    }

    @Override
    public void onBindViewHolder(RoomRulerViewHolder holder, int position) {

        if (flag) {
            int actrualItemCount = getActrualItemCount();
            leftCount = DefaultCount / 2;
            // With 15 blank slots first, position 15 holds mMin; when the list rests at its start
            // that slot is the middle of the 31 that fill the width, so the first value can sit at
            // the centre, and the trailing padding does the same for mMax.
            if (position >= leftCount && position <= actrualItemCount + leftCount - 1) {
                if ((mMin + (position - leftCount)) % 10 == 0) {
                    holder.line.setVisibility(View.GONE);
                    holder.line1.setVisibility(View.VISIBLE);
                    holder.num.setVisibility(View.VISIBLE);
                    holder.num.setText("" + (mMin + (position - leftCount)));
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                    holder.line1.setVisibility(View.GONE);
                    holder.num.setVisibility(View.VISIBLE);
                    holder.num.setText("");
                }
            } else {
                holder.num.setVisibility(View.INVISIBLE);
                holder.line.setVisibility(View.INVISIBLE);
                holder.line1.setVisibility(View.GONE);
            }
        } else {
            leftCount = DefaultCount / 2;
            if (position >= leftCount && position < getActrualItemCount() + leftCount) {
                int realNum = mMin + (position - leftCount);
                holder.num.setVisibility(View.VISIBLE);
                if (realNum % 10 == 0) {
                    holder.line.setVisibility(View.GONE);
                    holder.line1.setVisibility(View.VISIBLE);
                    holder.num.setText("" + (mMin + (position - leftCount)));
                }
                else {
                    holder.line.setVisibility(View.VISIBLE);
                    holder.line1.setVisibility(View.GONE);
                    holder.num.setText("");
                }
            } else {
                holder.num.setVisibility(View.INVISIBLE);
                holder.line.setVisibility(View.INVISIBLE);
                holder.line1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RoomRulerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(ResourceIds3.LayoutIds.item_room_ruler, parent, false);
        // Overwrites the inflated width with the slot width computed in the constructor, which
        // runs before any view holder is created.
        view.getLayoutParams().width = mItemWidth;
        return new RoomRulerViewHolder(view);
    }


    private void log(String s) {
        ALog.i(TAG, s);
    }

}

/*
 * Distance picker for a geofence radius, built from an inflated layout holding a SeekBar, a value
 * label and min and max labels. The SeekBar only knows tick indices from 0 to (max - min) / step.
 * setProgress and getProgress convert between meters and ticks using the shared step and bounds.
 * onProgressChanged turns the tick into meters, updates the label, moves the label over the thumb
 * and reports the meters to the listener. setArgs replaces the step and bounds and then re-runs
 * initData, which recomputes the tick count and resets the thumb.
 */
package com.aliyun.alink.page.map.geofence.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.alink.utils.ALog;

import java.util.Locale;

import unnamed.AppResources;

public class GeofenceSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "GeofenceSeekBar";

    public interface OnSeekBarChangedListener {
        void onSeekBarChanged(int val);
    }

    private SeekBar mSeekbar;
    private TextView mDesc;

    /**
     * Meters per tick; used as a divisor in initData and setProgress.
     */
    private int DEFAULT_STEP = 100;
    private int MAX_PROGRESS = 5000;
    private int MIN_PROGRESS = 900; // seekbar最小刻度
    /**
     * Meters applied by initData; setArgs overwrites it with the new minimum, so the thumb resets
     * to the low end.
     */
    private int DEFAULT_PROGRESS = 1500; // seekbar默认初始值

    private TextView mMinText; // 距离最小刻度文字
    private TextView mMaxText; // 距离最大刻度文字

    public GeofenceSeekBar(Context context) {
        super(context);
        init();
    }

    public GeofenceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GeofenceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), AppResources.Layout.seekbar_geofence, this);
        mDesc = (TextView) findViewById(AppResources.ViewIds.textview_geofence_seekbar_desc);
        mSeekbar = (SeekBar) findViewById(AppResources.ViewIds.seekbar_geofence);
        mMinText = (TextView)findViewById(AppResources.ViewIds.seekbar_geofence_min_text);
        mMaxText = (TextView)findViewById(AppResources.ViewIds.seekbar_geofence_max_text);

        initEvent();
        initData();
    }

    private void initEvent() {
        if (mSeekbar != null) {
            mSeekbar.setOnSeekBarChangeListener(this);
        }
    }

    private void initData() {
        // With the defaults this gives (5000 - 900) / 100 = 41 ticks.
        mSeekbar.setMax((MAX_PROGRESS - MIN_PROGRESS) / DEFAULT_STEP);
        setProgress(DEFAULT_PROGRESS);
    }

    /**
     * Clamps meters into the bounds and then truncates to a tick. For example, 1550 becomes (1550
     * - 900) / 100 = 6, which reads back as 1500; 300 is clamped to 900 and becomes tick 0.
     */
    public void setProgress(int val) {
        if (mSeekbar != null) {
            if (val < MIN_PROGRESS) {
                val = MIN_PROGRESS;
            } else if (val > MAX_PROGRESS) {
                val = MAX_PROGRESS;
            }

            val = (val - MIN_PROGRESS) / DEFAULT_STEP;
            mSeekbar.setProgress(val);
        }
    }

    /**
     * 设置seekbar单位长度（刻度长度）、最大刻度对应的距离、最小刻度对应距离，单位：米
     * @param step 刻度长度
     * @param maxProgress 最大刻度对应距离
     * @param minProgress 最小刻度对应距离
     */
    public void setArgs(String step, String maxProgress, String minProgress) {
        // All three checks run before returning, so every empty argument gets its own log line.
        boolean needReturn = false;
        if (TextUtils.isEmpty(step)) {
            ALog.e(TAG, "setArgs() step is null");
            needReturn = true;
        }
        if (TextUtils.isEmpty(maxProgress)) {
            ALog.e(TAG, "setArgs() maxProgress is null");
            needReturn = true;
        }
        if (TextUtils.isEmpty(minProgress)) {
            ALog.e(TAG, "setArgs() minProgress is null");
            needReturn = true;
        }

        if (!needReturn) {
            int stepTemp;
            int maxProgressTemp;
            int minProgressTemp;
            try {
                stepTemp = Integer.valueOf(step);
                maxProgressTemp = Integer.valueOf(maxProgress);
                minProgressTemp = Integer.valueOf(minProgress);
                // A non-numeric value or max below min leaves all the current settings and labels
                // untouched.
                if (maxProgressTemp < minProgressTemp) {
                    ALog.e(TAG, "setArgs() args are illegal");
                    return;
                }
            } catch (NumberFormatException e) {
                ALog.e(TAG, "setArgs() args are illegal");
                return;
            }

            // When (max - min) is not a multiple of step, the top tick falls short of max. For
            // example, step 300, min 900 and max 5000 give 13 ticks, and the highest value is
            // 4800.
            DEFAULT_STEP = stepTemp;
            DEFAULT_PROGRESS = minProgressTemp;
            MAX_PROGRESS = maxProgressTemp;
            MIN_PROGRESS = minProgressTemp;


            // 设置最小、最大刻度文字
            String des;
            // Values of 1000 or more are shown in km with one decimal, e.g. 2500 gives "2.5km";
            // smaller values stay in meters, e.g. 800 gives "800m".
            if (MIN_PROGRESS >= 1000) {
                des = String.format(Locale.getDefault(), "%.1fkm", MIN_PROGRESS/1000f);
                mMinText.setText(des);
            } else {
                des = String.valueOf(MIN_PROGRESS) + "m";
                mMinText.setText(des);
            }

            if (MAX_PROGRESS >= 1000) {
                des = String.format(Locale.getDefault(), "%.1fkm", MAX_PROGRESS/1000f);
                mMaxText.setText(des);
            } else {
                des = String.valueOf(MAX_PROGRESS) + "m";
                mMaxText.setText(des);
            }


            initData();
        }


    }

    public int getProgress() {
        // Without a SeekBar it falls back to the default value instead of reading a tick.
        return mSeekbar != null ? (mSeekbar.getProgress() * DEFAULT_STEP + MIN_PROGRESS) : DEFAULT_PROGRESS;
    }

    private OnSeekBarChangedListener mOnSeekBarChangedListener;

    public void setOnSeekBarChangedListener(OnSeekBarChangedListener listener) {
        mOnSeekBarChangedListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int realProgress = DEFAULT_STEP * progress + MIN_PROGRESS;
        ALog.d(TAG, "onProgressChanged, progress = " + progress + ", realProgress = " + realProgress);
        String des = String.format(Locale.getDefault(), "%.1f", realProgress * 1.0f / 1000);
        if(des.endsWith(".0")){
            des = des.replace(".0","");
        }
        if (mDesc != null) {
            mDesc.setText((des + "km").toLowerCase()); // km 需要小写
            updateDescViewPosition();
        }

        if (mOnSeekBarChangedListener != null) {
            mOnSeekBarChangedListener.onSeekBarChanged(realProgress);
        }
    }

    private void updateDescViewPosition() {
        if (mDesc != null && mSeekbar != null) {
            // A zero width means the SeekBar hasn't been laid out yet, so thumb bounds are not
            // usable. Positioning waits for one global layout, and the listener removes itself so
            // it runs only once.
            if (mSeekbar.getWidth() == 0) {
                mSeekbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mSeekbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        moveDescView();
                    }
                });
            } else {
                moveDescView();
            }
        }
    }

    private void moveDescView() {
        if (mDesc != null && mSeekbar != null) {
            // Centers the label over the thumb: its left margin is the thumb center minus half the
            // label width, plus half the SeekBar's left offset.
            int thumbCenterX = mSeekbar.getThumb().getBounds().centerX();
            int trackLeft = mSeekbar.getLeft();
            int descViewWidth = mDesc.getWidth();

            int margin = thumbCenterX - descViewWidth / 2;

            // The cast requires the label's parent in the inflated layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDesc.getLayoutParams();
            layoutParams.leftMargin = trackLeft / 2 + margin;
            mDesc.setLayoutParams(layoutParams);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ALog.d(TAG, "onStartTrackingTouch");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ALog.d(TAG, "onStopTrackingTouch");
    }
}

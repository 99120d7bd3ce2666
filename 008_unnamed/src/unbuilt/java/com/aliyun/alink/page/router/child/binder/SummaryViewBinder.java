/*
 * Shows a plan's used time and daily allowed time as value/unit pairs. It also animates a progress
 * bar and a floating remaining-time label toward the fraction of the daily time that is left. The
 * constructor finds every view inside the given parent and attaches a listener to the add-time
 * icon. bind takes a PlanData, formats both times through RouterUtils.adjustTimeData and starts
 * two matched animators. The second animator calls setTextOffsetProgress by reflection, which
 * slides the label so it stays centred over the bar's current end.
 */
package com.aliyun.alink.page.router.child.binder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.page.router.common.data.AdjustTimeData;
import com.aliyun.alink.page.router.common.data.PlanData;
import com.aliyun.alink.page.router.common.view.ProgressView;
import com.aliyun.alink.page.router.common.view.TimePickView;

import unnamed.DisplayUtils;
import unnamed.ResourceIds5;
import unnamed.RouterUtils;
import unnamed.SummaryAddTimeListener;

public class SummaryViewBinder implements BaseViewBinder<PlanData>{
    private int channel;
    private Context context;
    private TextView useHoursText;
    private TextView useMinutesText;
    private TextView useHoursUnit;
    private TextView useMinutesUnit;
    private TextView todayHoursText;
    private TextView todayMinutesText;
    private TextView todayHoursUnit;
    private TextView todayMinutesUnit;
    private TextView remainText;
    private ProgressView progressView;
    private ImageView arrowView;
    private ASlideDialog dialog;
    private TimePickView timePickView;
    /**
     * Holds the last non-null plan passed to bind; a null argument leaves the previous one in
     * place.
     */
    private PlanData planData;

    /**
     * These static accessors let other classes read or replace the binder's private fields; each
     * setter returns the value it stored.
     */
    public static ASlideDialog getDialog(SummaryViewBinder binder) {
        return binder.dialog;
    }

    public static ASlideDialog setDialog(SummaryViewBinder binder, ASlideDialog dialog) {
        binder.dialog = dialog;
        return dialog;
    }

    public static TimePickView setTimePickView(SummaryViewBinder binder, TimePickView timePickView) {
        binder.timePickView = timePickView;
        return timePickView;
    }

    public static Context getContext(SummaryViewBinder binder) {
        return binder.context;
    }

    public static TimePickView getTimePickView(SummaryViewBinder binder) {
        return binder.timePickView;
    }

    public static PlanData getPlanData(SummaryViewBinder binder) {
        return binder.planData;
    }

    public static int getChannel(SummaryViewBinder binder) {
        return binder.channel;
    }

    /**
     * Every id below must exist inside parent. Otherwise findViewById returns null, and the click
     * registration on arrowView throws.
     */
    public SummaryViewBinder(Context context, int channel, View parent) {
        this.context = context;
        this.channel = channel;
        this.useHoursText = (TextView) parent.findViewById(ResourceIds5.id.summary_used_time1);
        this.useMinutesText = (TextView) parent.findViewById(ResourceIds5.id.summary_used_time2);
        this.useHoursUnit = (TextView) parent.findViewById(ResourceIds5.id.summary_used_unit1);
        this.useMinutesUnit = (TextView) parent.findViewById(ResourceIds5.id.summary_used_unit2);
        this.todayHoursText = (TextView) parent.findViewById(ResourceIds5.id.summary_today_time1);
        this.todayMinutesText = (TextView) parent.findViewById(ResourceIds5.id.summary_today_time2);
        this.todayHoursUnit = (TextView) parent.findViewById(ResourceIds5.id.summary_today_unit1);
        this.todayMinutesUnit = (TextView) parent.findViewById(ResourceIds5.id.summary_today_unit2);
        this.remainText = (TextView) parent.findViewById(ResourceIds5.id.summary_remain_text);
        this.arrowView = (ImageView) parent.findViewById(ResourceIds5.id.summary_add_time_icon);
        this.progressView = (ProgressView) parent.findViewById(ResourceIds5.id.summary_progress);
        arrowView.setOnClickListener(new SummaryAddTimeListener(this));
    }
    @Override
    public BaseViewBinder<PlanData> bind(PlanData planData) {
        if (planData != null) {
            this.planData = planData;
            // The values are numeric strings. Long.valueOf throws NumberFormatException on
            // anything else, and that exception is not caught here.
            if (!TextUtils.isEmpty(planData.useSurfingTime)) {
                long usedTime = Long.valueOf(planData.useSurfingTime);
                AdjustTimeData usedData = RouterUtils.adjustTimeData(usedTime);
                if (usedData != null) {
                    useHoursText.setText(usedData.time1);
                    useHoursUnit.setText(usedData.unit1);
                    useMinutesText.setText(usedData.time2);
                    useMinutesUnit.setText(usedData.unit2);
                }

                // Today's figures, the remaining label and the animation are nested inside the
                // used-time check. None of them is drawn when useSurfingTime is empty.
                if (!TextUtils.isEmpty(planData.todaySurfingTime)) {
                    long todayTime = Long.valueOf(planData.todaySurfingTime);
                    AdjustTimeData todayData = RouterUtils.adjustTimeData(todayTime);
                    if (todayData != null) {
                        todayHoursText.setText(todayData.time1);
                        todayHoursUnit.setText(todayData.unit1);
                        todayMinutesText.setText(todayData.time2);
                        todayMinutesUnit.setText(todayData.unit2);
                    }

                    // Example: todaySurfingTime 7200 and useSurfingTime 1800 give remainTime 5400
                    // and percent 0.75. The cast to double keeps the division from truncating to
                    // 0. A todayTime of 0 gives an infinite or NaN fraction.
                    long remainTime = todayTime - usedTime;
                    remainText.setText("剩余" + RouterUtils.adjustTime(remainTime));
                    float percent = (float)(remainTime / (double) todayTime);
                    // Both animators share the same delay, duration and interpolator, so the label
                    // moves in step with the bar. On each frame ObjectAnimator calls setProgress
                    // on the ProgressView and setTextOffsetProgress on this binder.
                    ObjectAnimator progressAnim = ObjectAnimator.ofFloat(progressView, "progress", 0, percent);
                    ObjectAnimator textAnim = ObjectAnimator.ofFloat(this, "textOffsetProgress", 0, percent);
                    progressAnim.setStartDelay(300);
                    textAnim.setStartDelay(300);
                    progressAnim.setDuration(1200);
                    textAnim.setDuration(1200);
                    progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    textAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    progressAnim.start();
                    textAnim.start();
                }
            }
        }
        return this;
    }

    // Called by ObjectAnimator through reflection, so it has to be public
    public void setTextOffsetProgress(float offsetPercent) {
        // Dimensions are read again on every animation frame. The track spans the screen width
        // minus both margins and an inset of iconWidth * 3/5/4 on each side. The label is shifted
        // left by half its width to centre it on that point. Example: margin 20, icon 40, screen
        // 1080, text width 100 and offsetPercent 0.5 give iconDistance 6, track 1028 and distance
        // 20 + 6 + 514 - 50 = 490.
        double margin = context.getResources().getDimensionPixelSize(ResourceIds5.dimen.summary_progress_margin);
        double iconWidth = context.getResources().getDimensionPixelSize(ResourceIds5.dimen.summary_icon_width);
        double textWidth = context.getResources().getDimensionPixelSize(ResourceIds5.dimen.summary_remain_text_width);
        int iconDistance = (int) (iconWidth * 3.0 / 5.0 / 4.0);
        int distance = (int) (margin + (iconDistance + (int) (DisplayUtils.getScreenWidth(context) - margin * 2.0 - iconDistance * 2) * offsetPercent) - textWidth / 2.0);

        remainText.setTranslationX(distance);
    }

    /**
     * Replaces the value that the static getChannel accessor returns.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }
}

/*
 * Fills a usage summary card from a PlanData: the used and daily total times, each split into two
 * value/unit pairs, a remaining-time label and a progress bar. bind parses the two numeric strings
 * and formats them through RouterUtils. It then animates both the bar and the label's horizontal
 * offset from 0 to the remaining fraction. The add-time icon hands this binder to
 * SummaryAddTimeListener, which reaches the dialog, time picker, plan and channel through the
 * static accessors at the bottom. dialog and timePickView stay null until they are set through
 * those accessors.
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
import com.aliyun.alink.page.router.common.event.AddPlanTimeEvent;
import com.aliyun.alink.page.router.common.view.ProgressView;
import com.aliyun.alink.page.router.common.view.TimePickView;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.SummaryAddTimeListener;
import unnamed.RouterUtils;

public class SummaryViewBinder implements BaseViewBinder<PlanData> {
    private Context context;
    private int channel;
    /**
     * Last non-null data passed to bind. It is null before the first bind, and it is what
     * getPlanData hands out.
     */
    private PlanData planData;
    private TextView usedHourView;
    private TextView usedHourUnitView;
    private TextView usedMinuteView;
    private TextView usedMinuteUnitView;
    private TextView totalHourView;
    private TextView totalHourUnitView;
    private TextView totalMinuteView;
    private TextView totalMinuteUnitView;
    private TextView restTimeView;
    private ImageView addTimeView;
    private ProgressView progressView;
    private ASlideDialog dialog;

    private TimePickView timePickView;

    /**
     * Every view is looked up once from root. Each id must exist there, since addTimeView is
     * dereferenced right away to attach the click listener.
     */
    public SummaryViewBinder(Context context, int channel, View root) {
        this.context = context;
        this.channel = channel;
        usedHourView = (TextView) root.findViewById(ResourceIds.id.textview_router_child_summary_used_time_1);
        usedMinuteView = (TextView) root.findViewById(ResourceIds.id.textview_router_child_summary_used_time_2);
        usedHourUnitView = (TextView) root.findViewById(ResourceIds.id.textview_router_child_summary_used_unit_1);
        usedMinuteUnitView = (TextView) root.findViewById(ResourceIds.id.textview_router_child_summary_used_unit_2);
        totalHourView = (TextView) root.findViewById(ResourceIds.id.textview_router_child_summary_total_time_1);
        totalMinuteView = (TextView) root.findViewById(ResourceIds.id.textview_router_child_summary_total_time_2);
        totalHourUnitView = (TextView) root.findViewById(ResourceIds.id.textview_router_child_summary_total_unit_1);
        totalMinuteUnitView = (TextView) root.findViewById(ResourceIds.id.textview_router_child_summary_total_unit_2);
        restTimeView = (TextView) root.findViewById(ResourceIds.id.textview_router_child_summary_rest_time);
        addTimeView = (ImageView) root.findViewById(ResourceIds.id.textview_router_child_summary_add_time);
        progressView = (ProgressView) root.findViewById(ResourceIds.id.progressview_router_child_summary);

        addTimeView.setOnClickListener(new SummaryAddTimeListener(this));
    }

    @Override
    public BaseViewBinder<PlanData> bind(PlanData data) {
        // A null data leaves the views and planData as they were.
        if (data != null) {
            planData = data;
            // Nothing is drawn unless used time is present. The today block is nested inside, so a
            // missing used time also skips the totals, the rest label and the animation.
            // Long.valueOf throws NumberFormatException out of bind for a non-numeric string.
            if (!TextUtils.isEmpty(data.useSurfingTime)) {
                long used = Long.valueOf(data.useSurfingTime);
                AdjustTimeData usedAdjustTime = RouterUtils.adjustTimeData(used);
                if (usedAdjustTime != null) {
                    usedHourView.setText(usedAdjustTime.time1);
                    usedHourUnitView.setText(usedAdjustTime.unit1);
                    usedMinuteView.setText(usedAdjustTime.time2);
                    usedMinuteUnitView.setText(usedAdjustTime.unit2);
                }

                // 今天
                if (!TextUtils.isEmpty(data.todaySurfingTime)) {
                    long today = Long.valueOf(data.todaySurfingTime);
                    AdjustTimeData totalAdjustTime = RouterUtils.adjustTimeData(today);
                    if (totalAdjustTime != null) {
                        totalHourView.setText(totalAdjustTime.time1);
                        totalHourUnitView.setText(totalAdjustTime.unit1);
                        totalMinuteView.setText(totalAdjustTime.time2);
                        totalMinuteUnitView.setText(totalAdjustTime.unit2);
                    }

                    // rest and percent both describe the remaining share of today's allowance.
                    // With today 7200 and used 1800, rest is 5400 and percent 0.75, so the bar and
                    // the label end three quarters along.
                    long rest = today - used;
                    restTimeView.setText("剩余" + RouterUtils.adjustTime(rest));

                    float percent = (float) ((double) rest / today);
                    ObjectAnimator progressAnim = ObjectAnimator.ofFloat(progressView, "progress", 0f, percent);
                    // The label moves through this binder's property "textOffsetProgress", which
                    // ObjectAnimator maps by name to setTextOffsetProgress, so the two names must
                    // stay in step. Both animators share delay, duration and interpolator so the
                    // label tracks the end of the bar.
                    ObjectAnimator textAnim = ObjectAnimator.ofFloat(this, "textOffsetProgress", 0f, percent);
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

    /**
     * Moves the rest label so its centre sits over the bar position for percent. The bar spans the
     * screen width minus a margin on each side and a dot padding of height*3/5/4 on each side.
     * Example: height 20px gives padding 3; a 1080px screen with margin 30 gives total 1014. At
     * 0.5 the centre is 30+3+507=540, so a 100px-wide label is shifted to 490.
     */
    private void setTextOffsetProgress(float percent) {
        final double marginPx = context.getResources().getDimensionPixelSize(ResourceIds.dimen.router_child_summary_progress_margin);
        final double heightPx = context.getResources().getDimensionPixelSize(ResourceIds.dimen.router_child_summary_progress_height);
        final double widthPx = context.getResources().getDimensionPixelSize(ResourceIds.dimen.router_child_summary_rest_time_text_width);

        final int dotPaddingPx = (int) (heightPx * 3 / 5 / 4);

        int total = (int) (DisplayUtils.getScreenWidth(context) - marginPx * 2 - dotPaddingPx * 2);


        int translationX = (int) (marginPx + (dotPaddingPx + total * percent) - widthPx / 2);
        restTimeView.setTranslationX(translationX);
    }

    /**
     * Only updates the value read back through getChannel; nothing is redrawn.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    /* accessors that the add-time listeners (unnamed.SummaryAddTimeListener, SummarySaveTimeListener, SummaryDismissListener) call */
    public static ASlideDialog getDialog(SummaryViewBinder binder) {
        return binder.dialog;
    }

    public static void setDialog(SummaryViewBinder binder, ASlideDialog dialog) {
        binder.dialog = dialog;
    }

    public static Context getContext(SummaryViewBinder binder) {
        return binder.context;
    }

    public static TimePickView getTimePickView(SummaryViewBinder binder) {
        return binder.timePickView;
    }

    public static void setTimePickView(SummaryViewBinder binder, TimePickView view) {
        binder.timePickView = view;
    }

    public static PlanData getPlanData(SummaryViewBinder binder) {
        return binder.planData;
    }

    public static int getChannel(SummaryViewBinder binder) {
        return binder.channel;
    }
}

/*
 * Starts four data requests for the walk page and renders once the goal, today's steps and week
 * steps have all reported back. Each of these three callbacks sets its own flag and calls
 * renderWhenReady, so whichever finishes last draws the panels. The top panel is built from the
 * model's goal and today's data, and the center chart from its week records. The lifetime total
 * renders separately through its own callback.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.health.models.HealthGoalBean;
import com.aliyun.alink.page.health.models.TodayStepsBean;
import com.aliyun.alink.page.health.models.WeekStepBean;
import com.aliyun.alink.page.health.services.iviews.IWalkRecordView;
import com.aliyun.alink.page.health.view.charts.AbsPartsChartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WalkRecordPresenter extends BasePresenter<IWalkRecordView, StepDataPresenter> {

    /**
     * Completion flags: each is reset before its request starts and set by its callback on either
     * success or failure.
     */
    boolean goalLoaded = false;
    boolean weekStepsLoaded = false;
    boolean todayStepsLoaded = false;

    /**
     * Each flag is reset before its request starts, so a refresh waits for fresh results. The
     * history total has no flag and does not gate rendering.
     */
    public void loadData() {
        view.refereshing();
        loadGoal();
        loadTodaySteps();
        loadWeekSteps();

        loadHistoryTotal();
    }

    private void loadHistoryTotal() {

        model.loadWalkHistoryTotal(new HistoryTotalCallback2(this));
    }

    private void loadGoal() {
        goalLoaded = false;

        model.loadGoal(new GoalCallback2(this));
    }

    private void loadTodaySteps() {
        todayStepsLoaded = false;
        model.loadTodaysteps(new TodayStepsCallback(this));
    }

    private void loadWeekSteps() {
        weekStepsLoaded = false;
        model.loadWeekSteps(new WeekStepsCallback(this));
    }

    boolean isAllLoaded() {
        return goalLoaded && todayStepsLoaded && weekStepsLoaded;
    }

    void renderWhenReady() {
        // Returns until all three flags are set. A detached view also stops rendering.
        if (!isAllLoaded() || view == null) {
            return;
        }

        view.refereshComplete();

        if (model.goal != null && model.todaySteps != null) {
            HealthGoalBean goalBean = model.goal;
            TodayStepsBean todayStepsBean = model.todaySteps;

            // 目标步数
            final int goalSteps = (int) goalBean.goal;
            // 当前步数
            final int stepsCount = (int) todayStepsBean.steps;
            // calorie / 1000
            String flowCalories = HealthUtils.formatDouble(todayStepsBean.calorie * 1.0 / 1000,"0");
            // goal - steps
            int sub = goalSteps - stepsCount;

            // Remaining steps never go below zero, e.g. a goal of 8000 with 9500 walked shows 0.
            int offsetSteps = sub < 0 ? 0 : sub;

            // distance / 1000
            String todayDistance = HealthUtils.formatDouble(todayStepsBean.distance * 1.0 / 1000);

            view.renderingTopPanel(goalSteps, stepsCount, flowCalories, String.valueOf(offsetSteps), todayDistance);
        } else {
            view.showEmptyLayout(true, false, false);
        }

        if (model.weekSteps != null && model.weekSteps.size() != 0) {
            final List<WeekStepBean> datas = model.weekSteps;
            // Sorts the model's own list in place, oldest day first, so that a single forward pass
            // can match records to days.
            Collections.sort(datas, new WeekStepComparator());

            double goal;
            if (model.goal != null) {
                goal = model.goal.goal;
            } else {
                // Uses an 8000-step goal when no goal was loaded.
                goal = 8000.0;
            }

            List<AbsPartsChartView.ChartItem> chartItems = new ArrayList<>();
            int reached = 0;
            float max = 0;
            double weekSteps = 0;

            String[] axisValues = new String[7];
            Calendar cal = Calendar.getInstance();

            // Starts seven days back, and each pass adds a day first, so the seven bars cover the
            // six days before today plus today.
            cal.add(Calendar.DAY_OF_YEAR, -7);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            int count = datas.size();
            int offset = 0;
            for (int i = 0; i < 7; i++) {
                cal.add(Calendar.DAY_OF_YEAR, 1);
                String day = simpleDateFormat.format(cal.getTime());

                int dayIntValue = cal.get(Calendar.DAY_OF_MONTH);

                AbsPartsChartView.ChartItem item = new AbsPartsChartView.ChartItem();
                WeekStepBean bean = null;
                // Skips records with no day or a day before the current one. It stops at the first
                // record on or after that day, leaving a later record for a later bar.
                while (offset < count) {
                    bean = datas.get(offset);
                    if (TextUtils.isEmpty(bean.bizDay) || bean.bizDay.compareTo(day) < 0) {
                        bean = null;
                        offset++;
                    } else {
                        break;
                    }
                }
                // The first bar and any first day of a month get a month-and-day label; all other
                // bars show only the day number.
                if (i == 0 || dayIntValue == 1) {
                    axisValues[i] = new SimpleDateFormat("MM月dd日").format(cal.getTime());
                } else {
                    axisValues[i] = String.valueOf(dayIntValue);
                }
                if (bean != null && !TextUtils.isEmpty(bean.bizDay) && bean.bizDay.equalsIgnoreCase(day)) {
                    // Counts from 1 to 99 are raised to 100 so small days stay visible, e.g. 30
                    // steps draws as 100 while the weekly total still adds 30.
                    float steps = bean.steps >= 100 ? bean.steps : (bean.steps > 0 ? 100 : 0);
                    item.value = steps;
                    weekSteps += bean.steps;
                    max = item.value > max ? item.value : max;
                    offset++;
                } else {
                    item.value = 0;
                }
                chartItems.add(item);
            }

            max = HealthUtils.formatMaxValue((int) goal, Math.round(max));
            // Counts the bars at or above the goal by starting from seven and subtracting each bar
            // below it. The comparison uses the drawn value, before scaling.
            reached = 7;
            AbsPartsChartView.ChartItem tempItem;
            for (int j = 0, len = chartItems.size(); j < len; j++) {
                tempItem = chartItems.get(j);
                if (tempItem.value < goal) {
                    tempItem.highlighted = true;
                    reached--;
                }
                // Scales each bar to a percentage of the chart ceiling, e.g. 4000 steps under a
                // ceiling of 10000 becomes 40.
                tempItem.value = tempItem.value / max * 100;
            }

            //算平均数
            long average = Math.round(weekSteps / 7.0);
            ((IWalkRecordView) view).renderingCenterPanel(String.valueOf((int) max), String.valueOf(Math.round(goal))
                    , String.valueOf(average), String.valueOf(reached), chartItems, axisValues);
        } else {
            view.showEmptyLayout(false, true, false);
        }
    }

    @Override
    protected Class<? extends StepDataPresenter> generateModelClass() {
        return StepDataPresenter.class;
    }


    /**
     * Orders records by their parsed yyyyMMdd day, ascending. A missing or unparsable day counts
     * as 0, so such records sort first.
     */
    static class WeekStepComparator implements Comparator<WeekStepBean> {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

        private WeekStepComparator() {
        }

        @Override
        public int compare(WeekStepBean lhs, WeekStepBean rhs) {
            long lhsDate = 0;
            long rhsDate = 0;
            if (!TextUtils.isEmpty(lhs.bizDay)) {
                try {
                    lhsDate = simpleDateFormat.parse(lhs.bizDay).getTime();
                } catch (Exception ex) {
                }
            }
            if (!TextUtils.isEmpty(rhs.bizDay)) {
                try {
                    rhsDate = simpleDateFormat.parse(rhs.bizDay).getTime();
                } catch (Exception ex) {
                }
            }
            // Returns -1, 0 or 1 by comparing the long millisecond values directly rather than
            // subtracting them.
            return lhsDate == rhsDate ? 0 : rhsDate > lhsDate ? -1 : 1;
        }
    }

}

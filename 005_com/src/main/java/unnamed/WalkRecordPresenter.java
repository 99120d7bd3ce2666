/*
 * Presenter for a walking-record screen: loadData puts the view into its refreshing state and
 * starts four model loads. The goal, today's steps and the week's steps each set a flag on success
 * or failure and then call refreshPanels. refreshPanels renders nothing until all three have
 * reported, then reads the model's goal, todaySteps and weekSteps fields to draw the top panel and
 * the seven-day chart. The history total loads independently and fills the bottom panel from its
 * own callback argument.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.HealthGoalBean;
import com.aliyun.alink.page.health.models.HistoryTotalDataBean;
import com.aliyun.alink.page.health.models.TodayStepsBean;
import com.aliyun.alink.page.health.models.WeekStepBean;
import com.aliyun.alink.page.health.services.iviews.IWalkRecordView;
import com.aliyun.alink.page.health.view.charts.AbsPartsChartView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WalkRecordPresenter extends BasePresenter<IWalkRecordView, WalkDataModel> {
    /**
     * Each flag is reset to false when its load starts and set on either outcome, so a failed load
     * still lets the panels render.
     */
    private boolean goalLoaded;
    private boolean todayStepsLoaded;
    private boolean weekStepsLoaded;

    public void loadData() {
        view.refereshing();
        loadGoal();
        loadTodaySteps();
        loadWeekSteps();
        loadHistoryTotal();
    }

    private void loadHistoryTotal() {
        model.loadWalkHistoryTotal(new ResultCallBack<HistoryTotalDataBean>() {
            @Override
            public void onSuccess(final HistoryTotalDataBean huoQuLiShiBuShuHuiDiao) {
                if (view == null) return;

                // Zero lifetime steps shows only the third empty state in place of the bottom
                // panel.
                if (huoQuLiShiBuShuHuiDiao.steps == 0) {
                    view.showEmptyLayout(false, false, true);
                } else {
                    final String zongLiCheng;
                    final String zongShiJian;
                    final String zongQuanShu;
                    // Derived figures: calorie / 1000 is rounded to a whole number, while useTime
                    // / 60 and distance / 1000 / 15 keep one decimal, e.g. distance 30000 gives
                    // "2.0圈". Steps use grouping, e.g. 12345 becomes "12,345".
                    zongLiCheng = AppUtils.formatDouble(huoQuLiShiBuShuHuiDiao.calorie / 1000d, "0");
                    zongShiJian = AppUtils.formatDouble(huoQuLiShiBuShuHuiDiao.useTime / 60d);
                    zongQuanShu = AppUtils.formatDouble(huoQuLiShiBuShuHuiDiao.distance / 1000d / 15d) + "圈";
                    final DecimalFormat format = new DecimalFormat("#,##0");

                    view.renderingBottomPanel(format.format(huoQuLiShiBuShuHuiDiao.steps), zongLiCheng,
                            zongShiJian, zongQuanShu);
                }
            }

            @Override
            public void onFailure(String bianHao, String miaoShu) {
                // A failure shows the same empty state as zero steps.
                if (view != null)
                    view.showEmptyLayout(false, false, true);
            }
        });
    }

    private void loadGoal() {
        goalLoaded = false;
        model.loadGoal(new ResultCallBack<HealthGoalBean>() {
            @Override
            public void onSuccess(HealthGoalBean bean) {
                goalLoaded = true;
                refreshPanels();
            }

            @Override
            public void onFailure(String bianHao, String miaoShu) {
                goalLoaded = true;
                // Only the goal load passes its error description to toast.
                toast(miaoShu);

                refreshPanels();
            }
        });
    }

    private void loadTodaySteps() {
        todayStepsLoaded = false;
        model.loadTodaysteps(new ResultCallBack<TodayStepsBean>() {
            @Override
            public void onSuccess(TodayStepsBean bean) {
                todayStepsLoaded = true;
                refreshPanels();
            }

            @Override
            public void onFailure(String bianHao, String miaoShu) {
                todayStepsLoaded = true;
                refreshPanels();
            }
        });
    }

    private void loadWeekSteps() {
        weekStepsLoaded = false;
        model.loadWeekSteps(new ResultCallBack<List<WeekStepBean>>() {
            @Override
            public void onSuccess(List<WeekStepBean> data) {
                weekStepsLoaded = true;
                refreshPanels();
            }

            @Override
            public void onFailure(String bianHao, String miaoShu) {
                weekStepsLoaded = true;
                refreshPanels();
            }
        });
    }

    boolean isAllLoaded() {
        return goalLoaded && todayStepsLoaded && weekStepsLoaded;
    }

    void refreshPanels() {
        if (!isAllLoaded()) return;

        if (view == null) return;

        view.refereshComplete();
        // A missing goal or today result shows the top empty state but still falls through to the
        // chart, which substitutes 8000 for a missing goal.
        if (model.goal == null || model.todaySteps == null) {
            view.showEmptyLayout(true, false, false);
        } else {
            /********** 刷新上半部 start ********************/
            final HealthGoalBean goal = model.goal;
            final TodayStepsBean steps = model.todaySteps;
            final int mudiLiCheng = (int) goal.goal;// 目的里城
            final int zouBuLiCheng = (int) steps.steps;// 走步里城
            final String heLiKaLu = AppUtils.formatDouble(steps.calorie * 1d / 1000d, "0");
            // Remaining steps are clamped at zero, e.g. goal 8000 with 9500 walked gives 0; goal
            // and steps are truncated to int first.
            int shengYuLiCheng = mudiLiCheng - zouBuLiCheng;// 剩余里城
            shengYuLiCheng = (shengYuLiCheng < 0) ? 0 : shengYuLiCheng;
            final String jiBanLiCheng = AppUtils.formatDouble(steps.distance * 1d / 1000d);
            view.renderingTopPanel(mudiLiCheng, zouBuLiCheng, heLiKaLu, String.valueOf(shengYuLiCheng), jiBanLiCheng);

            /********** 刷新上半部 end ********************/
        }

        /********** 刷新下间部 start ********************/
        if (model.weekSteps == null || model.weekSteps.size() == 0) {
            // With no week data, the chart's empty state is shown and the chart is skipped.
            view.showEmptyLayout(false, true, false);
            return;
        }
        final List<WeekStepBean> serverData = model.weekSteps;
        // Sorts model.weekSteps itself in place, oldest first. The day-matching loop below walks
        // the list with a single forward index and relies on this order.
        Collections.sort(serverData, new WeekStepComparator());

        final double baseLiCheng;
        if (model.goal != null) {
            baseLiCheng = model.goal.goal;
        } else {
            baseLiCheng = 8000;
        }

        final List<AbsPartsChartView.ChartItem> chartItems = new ArrayList<AbsPartsChartView.ChartItem>();
        final String[] xLabel = new String[7];
        final Calendar iterator = Calendar.getInstance();
        // Starts seven days back because the loop advances one day before each use, so the seven
        // slots cover six days ago through today.
        iterator.add(Calendar.DAY_OF_YEAR, -7);

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        float maxV = 0;

        int serverDateIndex = 0;
        double zongLiCheng = 0;
        int serverListSize = serverData.size();
        for (int i = 0; i < 7; i++) {
            iterator.add(Calendar.DAY_OF_YEAR, 1);
            final String iterDate = sdf.format(iterator.getTime());
            final int day = iterator.get(Calendar.DAY_OF_MONTH);

            final AbsPartsChartView.ChartItem chartItem = new AbsPartsChartView.ChartItem();

            WeekStepBean serverDataItem = null;
            // Skips entries with no date or dated before the current day. It stops at the first
            // entry on or after that day; if the entry belongs to a later day, it is left for that
            // day's slot.
            while (serverDateIndex < serverListSize) {
                serverDataItem = serverData.get(serverDateIndex);
                if (TextUtils.isEmpty(serverDataItem.bizDay) || serverDataItem.bizDay.compareTo(iterDate) < 0) {
                    serverDataItem = null;
                    serverDateIndex++;
                } else {
                    break;
                }
            }

            // The first slot and any first day of a month get a "MM月dd日" label; the other slots
            // show only the day number.
            if (i == 0 || day == 1) {
                xLabel[i] = new SimpleDateFormat("MM月dd日").format(iterator.getTime());
            } else {
                xLabel[i] = String.valueOf(day);
            }
            // Days are matched in order against the list sorted ascending by bizDay, so the index
            // advances on a match; entries that are empty or dated before the current day are
            // skipped above.
            if (serverDataItem == null || TextUtils.isEmpty(serverDataItem.bizDay) || !serverDataItem.bizDay.equalsIgnoreCase(iterDate)) {
                // 当天没有数据
                chartItem.value = 0;
            } else {
                // Counts from 1 to 99 are shown as 100 and zero stays 0, while the weekly total
                // adds the raw steps.
                chartItem.value = ((serverDataItem.steps >= 100) ? serverDataItem.steps
                        : (serverDataItem.steps > 0) ? 100 : 0);

                zongLiCheng += serverDataItem.steps;
                serverDateIndex++;
            }

            maxV = (chartItem.value > maxV) ? chartItem.value : maxV;
            chartItems.add(chartItem);
        }
        // 纵轴最大值
        final int kdjl2 = AppUtils.formatMaxValue((int) baseLiCheng, Math.round(maxV));

        // Starts at 7 and loses one for each day below the goal. The comparison must run before
        // the value is rescaled against kdjl2 in the same loop, because after rescaling the value
        // is no longer in steps.
        int daBiaoJinduNum = 7;
        int chartItemSize = chartItems.size();
        for (int i = 0; i < chartItemSize; i++) {
            AbsPartsChartView.ChartItem chartItem = chartItems.get(i);
            if (chartItem.value < baseLiCheng) {
                chartItem.belowGoal = true;
                daBiaoJinduNum--;
            }
            chartItem.value = chartItem.value / kdjl2 * 100;
        }
        // The average divides by 7 even when some days have no data.
        view.renderingCenterPanel(String.valueOf(kdjl2), String.valueOf(Math.round(baseLiCheng)),
                String.valueOf(Math.round(zongLiCheng / 7)), String.valueOf(daBiaoJinduNum), chartItems, xLabel);

        //** 刷新下实部 end ********************/
    }

    /**
     * Orders entries by bizDay ascending. An empty or unparsable date counts as time 0 and so
     * sorts before every dated entry. Each sort creates a new comparator with its own
     * SimpleDateFormat.
     */
    static class WeekStepComparator implements Comparator<WeekStepBean> {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        private WeekStepComparator() {
        }

        @Override
        public int compare(WeekStepBean lhs, WeekStepBean rhs) {
            long time1 = 0;
            if (!TextUtils.isEmpty(lhs.bizDay)) {
                try {
                    time1 = format.parse(lhs.bizDay).getTime();
                } catch (Exception e) {
                }
            }
            long time2 = 0;
            if (!TextUtils.isEmpty(rhs.bizDay)) {
                try {
                    time2 = format.parse(rhs.bizDay).getTime();
                } catch (Exception e) {
                }
            }
            return time2 == time1 ? 0 : time2 > time1 ? -1 : 1;
        }
    }

    @Override
    protected Class<? extends WalkDataModel> generateModelClass() {
        return WalkDataModel.class;
    }
}

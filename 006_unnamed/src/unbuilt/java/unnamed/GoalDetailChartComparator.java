package unnamed;

import com.aliyun.alink.page.health.view.charts.AbsPartsChartView;
import com.aliyun.alink.page.health.view.charts.GoalDataDetailChartView;

import java.util.Comparator;

/**
 * Sorts chart items by value ascending.
 */
public class GoalDetailChartComparator implements Comparator<AbsPartsChartView.ChartItem> {
    final GoalDataDetailChartView chartView;

    public GoalDetailChartComparator(GoalDataDetailChartView chartView) {
        this.chartView = chartView;
    }

    @Override
    public int compare(AbsPartsChartView.ChartItem chartItem1, AbsPartsChartView.ChartItem chartItem2) {
        // The values are compared directly, so small differences and large gaps both order correctly.
        int result = Double.compare(chartItem1.value, chartItem2.value);
        return result;
    }
}

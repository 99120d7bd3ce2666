/*
 * A one-shot pre-draw hook. It builds the bar chart just before the layout is first drawn, then
 * unregisters itself and returns true so the draw goes ahead.
 */
package unnamed;

import android.view.ViewTreeObserver;

class BarChartPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SceneTimeController controller;

    BarChartPreDrawListener(SceneTimeController controller1) {
        controller = controller1;
    }

    @Override
    public boolean onPreDraw() {
        controller.refreshBarChart();
        controller.barChartLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}

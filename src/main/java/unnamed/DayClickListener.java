package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.spec.views.Calendar7DaysView;

/** A tap on one day of a week row checks that day. */
public class DayClickListener implements View.OnClickListener {
    private final Calendar7DaysView week;
    private final int index;

    public DayClickListener(Calendar7DaysView week, int index) {
        this.week = week;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        week.setChecked(index);
    }
}

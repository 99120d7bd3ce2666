/*
 * Sets up a history screen with a top bar offering back and an edit entry, a swipeable week
 * calendar, and a list of history rows. The calendar pager cycles three Calendar7DaysView
 * instances through an adapter that reports Integer.MAX_VALUE pages and shows page p on view p %
 * 3, so paging can go a long way in either direction. The list is filled with six
 * default-constructed HistoryDataItem objects through HistoryDataAdapter. Top-bar clicks come back
 * to onMenuClicked, which finishes the activity on back and shows a toast for the edit entry.
 */
package com.aliyun.alink.page.health.spec;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.spec.adapter.Calendar7DaysPagerAdapter;
import com.aliyun.alink.page.health.spec.adapter.HistoryDataAdapter;
import com.aliyun.alink.page.health.spec.views.Calendar7DaysView;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.R;
import unnamed.HistoryDataItem;

public class HealthDataHistoryActivity extends AAHActivity implements ATopBar.OnTopBarClickedListener {
    @InjectView("topbar_health_data_history")
    private ATopBar topBar;

    @InjectView("viewpager_health_data_history_7_days")
    private ViewPager viewPager;
    private Calendar7DaysPagerAdapter pagerAdapter;

    @InjectView("recyclerView_health_data_history_list")
    private RecyclerView recyclerView;
    private HistoryDataAdapter historyAdapter;

    private List<HistoryDataItem> historyItems;
    private Calendar calendar;

    /* <p>Default constructor</p>. */
    public HealthDataHistoryActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and the @InjectView fields are used as
        // soon as it returns, so they must already be filled by then.
        setContentView(R.layout.activity_health_data_history);
        super.onCreate(savedInstanceState);
        topBar.setTitle(getString(R.string.health_data_history_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        // The "edit" name given here is the value onMenuClicked compares against to recognise this
        // menu entry.
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "edit", 0, R.string.health_data_history_edit);

        // One Calendar instance is kept in the field and handed to all three calendar views.
        calendar = Calendar.getInstance();
        Calendar7DaysView[] calendarViews = new Calendar7DaysView[3];
        for (int i = 0; i < calendarViews.length; i++) {
            calendarViews[i] = new Calendar7DaysView(mContext);
            calendarViews[i].setCalendar(calendar);
        }
        pagerAdapter = new Calendar7DaysPagerAdapter(calendarViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PagerListener());
        // Starting at page 601 leaves hundreds of pages to the left; 601 % 3 = 1, so the middle of
        // the three views is shown first.
        viewPager.setCurrentItem(601);

        historyItems = new ArrayList<>();
        historyItems.add(new HistoryDataItem());
        historyItems.add(new HistoryDataItem());
        historyItems.add(new HistoryDataItem());
        historyItems.add(new HistoryDataItem());
        historyItems.add(new HistoryDataItem());
        historyItems.add(new HistoryDataItem());
        historyAdapter = new HistoryDataAdapter(mContext);
        historyAdapter.setDatas(historyItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(historyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public boolean onMenuClicked(ATopBar.Type type, String aTopBarMenuItem) {
        // Back closes the screen; the Extends type alone is not enough for the edit branch, which
        // also needs the "edit" name.
        if (type == ATopBar.Type.Back) {
            finish();
        } else if ((type == ATopBar.Type.Extends) && "edit".equals(aTopBarMenuItem)) {
            toast("编辑");
        }

        return false;
    }

    /* <p>PageChange Listener</p>. */
    class PagerListener implements ViewPager.OnPageChangeListener {

        /* <p>Default constructor</p>. */
        private PagerListener() {
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

}

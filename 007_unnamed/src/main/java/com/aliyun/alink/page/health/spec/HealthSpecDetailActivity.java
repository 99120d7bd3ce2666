/*
 * Shows the detail screen for one health indicator. The top-bar title comes from the intent's
 * "title" extra, or from a string resource when that extra is absent. A back button is handled by
 * AAHActivity.TopBarBackListener, and day/week/month/year tabs are built, wired to onTabChanged,
 * then hidden.
 */
package com.aliyun.alink.page.health.spec;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.view.TabGroup;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.R;

/**
 * 健康指标的具体显示Activity
 */
public class HealthSpecDetailActivity extends AAHActivity implements TabGroup.OnTabChangedListener {
    @InjectView("topbar_health_data_spec")
    private ATopBar topBar;

    @InjectView("tabgroup_health_data_spec")
    private TabGroup tabGroup;

    /*
     * <p>Default constructor</p>.
     */
    public HealthSpecDetailActivity() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout is set before super.onCreate because topBar and tabGroup are used right after it
        // returns.
        setContentView(R.layout.activity_health_spec_detail);
        super.onCreate(savedInstanceState);

        String title = getResources().getString(R.string.health_spec_detail_title);
        // getStringExtra returns null when the extra is absent rather than throwing, so the
        // default title is kept in that case.
        try {
            String extraTitle = getIntent().getStringExtra("title");
            if (extraTitle != null) {
                title = extraTitle;
            }
        } catch (Exception e) {
        }
        topBar.setTitle(title);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new AAHActivity.TopBarBackListener());

        // The tabs start with index 0 selected. The listener is attached before the bar is hidden
        // with GONE and index 0 is set again.
        tabGroup.setTabs(new String[] { "日", "周", "月", "年" }, 0);
        tabGroup.setOnTabChangedListener(this);
        tabGroup.setVisibility(View.GONE);
        tabGroup.setCurrentIndex(0);
    }

    @Override
    public void onTabChanged(View view, int position) {
    }

    /**
     * 手动录入
     *
     * @param v
     */
    public void addDataManualClick(View v) {

    }

    public void addDataHistoryClick(View v) {

    }
}

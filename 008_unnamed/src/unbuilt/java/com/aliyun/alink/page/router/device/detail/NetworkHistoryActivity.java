/*
 * Shows one sub-device's network usage history in two switchable panels: a paged, pull-to-refresh
 * list for today, and a seven-day summary with a line chart, a pie chart, two grids and a tag
 * text. Each onResume resets paging and the answer counters, then sends one today request and one
 * week request. Both answers return through onBusinessSucceed or onBusinessFailed, which route by
 * request method name. configureResult counts the answers so the failure toast is decided once
 * both are in. Scrolling to the list end fetches the next page, and toggle swaps the visible
 * panel.
 */
package com.aliyun.alink.page.router.device.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.AdjustTimeData;
import com.aliyun.alink.page.router.common.data.NetworkHistory7dayData;
import com.aliyun.alink.page.router.common.data.NetworkHistoryTodayData;
import com.aliyun.alink.page.router.common.view.LinechartView;
import com.aliyun.alink.page.router.common.view.PiechartView;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.device.adapter.NetworkHistoryTodayAdapter;
import com.aliyun.alink.sdk.injector.InjectView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.RouterRequests;
import unnamed.RouterUtils;
import unnamed.ToastHelper;
import unnamed.ToggleClickListener;

public class NetworkHistoryActivity extends RouterBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView("topbar_router_network_history")
    private RouterTopbar topbar;

    @InjectView("button_router_network_history_today")
    private TextView btnToday;
    @InjectView("button_router_network_history_7day")
    private TextView btn7day;
    @InjectView("layout_router_network_history_today_title")
    private LinearLayout layoutTodayTitle;
    @InjectView("layout_router_network_history_7day_title")
    private LinearLayout layout7dayTitle;

    @InjectView("layout_router_network_history_today")
    private LinearLayout layoutToday;
    @InjectView("listView_router_network_history_today_refreshlayout")
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView("listView_router_network_history_today")
    private ListView listViewToday;
    @InjectView("layout_router_network_history_today_null")
    private LinearLayout layoutTodayNull;

    @InjectView("scrollView_router_network_history_7day")
    private ScrollView scrollView7day;
    @InjectView("textview_router_network_history_app_total")
    private TextView textAppTotal;
    @InjectView("textview_router_network_history_time_total")
    private TextView textTimeTotal;
    @InjectView("textview_router_network_history_time_unit")
    private TextView textTimeUnit;
    @InjectView("textview_router_network_history_time_total_2")
    private TextView textTimeTotal2;
    @InjectView("textview_router_network_history_time_unit_2")
    private TextView textTimeUnit2;
    @InjectView("linechart_router_network_history_7day")
    private LinechartView linechart;
    @InjectView("piechart_router_network_history_7day")
    private PiechartView piechart;
    @InjectView("textview_router_network_7day_app_title")
    private TextView textGridAppTitle;
    @InjectView("gridlayout_router_network_7day_app")
    private GridLayout gridApp;
    @InjectView("textview_router_network_7day_category_title")
    private TextView textGridCategroyTitle;
    @InjectView("gridlayout_router_network_7day_category")
    private GridLayout gridCategory;
    @InjectView("textview_router_network_7day_tag")
    private TextView tag7day;
    @InjectView("textview_router_network_7day_tag_icon")
    private TextView tagIcon7day;

    private NetworkHistoryTodayAdapter listAdapterToday;

    /**
     * toggle reads this to decide which panel to hide, then flips it, so it must match the panel
     * currently shown.
     */
    public boolean isToday = true;
    private String uuid;
    /**
     * Next page number to request. It starts at 1 and is advanced only when a page of exactly
     * pageSize items arrives.
     */
    int currentPage = 1;
    int pageSize = 10;
    /**
     * Set once a page returns fewer or more than pageSize items, or an empty page after the first.
     * It blocks load-more requests until onResume or onRefresh clears it.
     */
    boolean mIsLoadFinshed = false;
    /**
     * Limits the end-of-list toast to once; onRefresh clears it but onResume does not.
     */
    boolean mTouchedBottom = false;
    /**
     * Guards against duplicate load-more requests; it is cleared when a today-request answer
     * arrives, whether it succeeded or failed.
     */
    private boolean mIsLoadingMore = false;

    /**
     * Pixel sizes from 45dp and 1dp, computed at the end of onCreate; createCell and
     * createEmptyCell size every grid cell from them.
     */
    private int cellHeight;
    private int cellMargin;

    /**
     * Answers counted since the last onResume; configureResult acts only when this reaches 2.
     * Later answers from refresh or paging push it past 2, so they no longer trigger that step.
     */
    private int resultCount = 0;
    /**
     * Reset to true on each onResume; any failure clears it, so the check at the second answer
     * toasts if either request failed.
     */
    private boolean hasSucceed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.network_history_layout);
        // The layout is set before super.onCreate, and the injected view fields are used from the
        // next line on.
        super.onCreate(savedInstanceState);
        topbar.setTitle(getResources().getString(ResourceIds.string.network_history_title));
        // uuid must be read here because onResume, which runs after onCreate, sends both requests
        // with it.
        initArguments();

        RouterUtils.setIconfont(tagIcon7day);

        // Both switcher buttons share one listener built on this activity.
        ToggleClickListener toggleListener = new ToggleClickListener(this);
        btnToday.setOnClickListener(toggleListener);
        btn7day.setOnClickListener(toggleListener);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(new int[]{getResources().getColor(ResourceIds.color.colorAccent)});

        listAdapterToday = new NetworkHistoryTodayAdapter(this);
        listViewToday.setAdapter(listAdapterToday);
        listViewToday.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the last row visible; for example, with 10
                // rows it fires when the last visible position is 9.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        if (!mIsLoadFinshed) {
                            // load more data, once until the pending page answers
                            if (!mIsLoadingMore) {
                                mIsLoadingMore = true;
                                loadTodayDataList(currentPage, pageSize);
                            }
                        } else if (!mTouchedBottom) {
                            new ToastHelper().toast(getApplicationContext(), "已到底部！");
                            mTouchedBottom = true;
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int arg3) {
            }
        });

        // Converted once here and reused by every grid cell built later.
        cellHeight = (int) DisplayUtils.convertDp2Px(this, 45.0F);
        cellMargin = (int) DisplayUtils.convertDp2Px(this, 1.0F);
    }

    /**
     * The answer comes back asynchronously to onBusinessSucceed or onBusinessFailed. The page
     * number is not advanced here, only when a full page arrives.
     */
    final void loadTodayDataList(int page, int count) {
        RouterRequests.requestSubdeviceNetworkHistoryToday(getBusiness(), uuid, page, count);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paging state is reset, but mTouchedBottom is not, so the end-of-list toast does not
        // repeat after a resume.
        showLoading(ResourceIds.string.loadingText);
        currentPage = 1;
        mIsLoadFinshed = false;
        resultCount = 0;
        hasSucceed = true;

        // Both requests run at once; the loading indicator is also hidden by onBusinessSucceed as
        // soon as any successful answer arrives.
        loadTodayDataList(currentPage, pageSize);
        RouterRequests.requestSubdeviceNetworkHistory7day(getBusiness(), uuid);
    }

    /**
     * uuid stays null if the intent lacks the "subdevice_uuid" extra.
     */
    private void initArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("subdevice_uuid")) {
                uuid = intent.getStringExtra("subdevice_uuid");
            }
        }
    }

    /**
     * Builds the seven-day tag text. With an empty userTag it shows a fixed message and ignores
     * focusTags. Otherwise only the first and last focus entries are used: for ["20","22","23"]
     * the result is "你属于X\n本周集中在20点到23点上网", and a single "20" gives "本周集中在20点上网".
     */
    private void updateTag(String userTag, List<String> focusTags) {
        String tagText;
        if (TextUtils.isEmpty(userTag)) {
            tagText = "大数据表示\n"
                    + "您本周每天的上网时间很有规律哦\n"
                    + "来看看吧";
        } else {
            tagText = "你属于" + userTag;
            if (focusTags != null && focusTags.size() > 0) {
                tagText += "\n本周集中在" + focusTags.get(0);
                if (focusTags.size() > 1) {
                    tagText += "点到" + focusTags.get(focusTags.size() - 1);
                }
                tagText += "点上网";
            }
        }
        tag7day.setText(tagText);
    }

    /**
     * Fills a two-column grid. For 5 items, (5+1)/2 gives 3 rows and one filler cell pads the last
     * row. Null entries are skipped but still counted in cellCount, so margins and filler follow
     * the full size. A surfingTime that is not numeric throws NumberFormatException, which is
     * caught in onBusinessSucceed.
     */
    private void updateAppGrid(List<NetworkHistory7dayData.AppGridData> data) {
        // Old cells are removed first, so a repeated week answer replaces the grid instead of
        // appending to it.
        gridApp.removeAllViews();
        if (data == null || data.size() == 0) {
            textGridAppTitle.setVisibility(View.GONE);
            return;
        }
        textGridAppTitle.setVisibility(View.VISIBLE);
        int cellCount = data.size();
        gridApp.setRowCount((cellCount + 1) / 2);
        for (int i = 0; i < cellCount; i++) {
            if (data.get(i) == null) {
                continue;
            }
            View cell = createCell(gridApp, cellCount, i);
            String str = null;
            if (!TextUtils.isEmpty(data.get(i).surfingTime)) {
                str = RouterUtils.adjustTime(Long.valueOf(data.get(i).surfingTime));
            }
            bindCell(cell, data.get(i).appName, data.get(i).iconUrl, str);
            gridApp.addView(cell);
        }
        if (cellCount % 2 != 0) {
            gridApp.addView(createEmptyCell(cellCount));
        }
    }

    /**
     * Works like updateAppGrid, but shows a share instead of a time. The percent string is a
     * fraction, so "0.256" becomes 25.6 and is formatted with one decimal as "25.6%".
     */
    private void updateCategoryGrid(List<NetworkHistory7dayData.CategoryGridData> data) {
        gridCategory.removeAllViews();
        if (data == null || data.size() == 0) {
            textGridCategroyTitle.setVisibility(View.GONE);
            return;
        }
        textGridCategroyTitle.setVisibility(View.VISIBLE);
        int cellCount = data.size();
        gridCategory.setRowCount((cellCount + 1) / 2);
        for (int i = 0; i < cellCount; i++) {
            if (data.get(i) == null) {
                continue;
            }
            View cell = createCell(gridCategory, cellCount, i);
            String str = null;
            DecimalFormat df = new DecimalFormat("#0.0");
            if (!TextUtils.isEmpty(data.get(i).surfingPercent)) {
                str = df.format(Float.valueOf(data.get(i).surfingPercent) * 100) + "%";
            }
            bindCell(cell, data.get(i).categoryName, data.get(i).categoryUrl, str);
            gridCategory.addView(cell);
        }
        if (cellCount % 2 != 0) {
            gridCategory.addView(createEmptyCell(cellCount));
        }
    }

    /**
     * Each cell is half the screen width minus cellMargin, with half-margins on every side, so two
     * neighbours plus their margins fill the width. The first row (pos 0 and 1) gets a full top
     * margin. The last row gets a full bottom margin; for 5 cells that row index is (5+1)/2-1 = 2,
     * which pos 4 matches. With integer division, a 1px cellMargin gives half-margins of 0.
     */
    private View createCell(ViewGroup parent, int cellCount, int pos) {
        View cell = getLayoutInflater().inflate(ResourceIds.layout.network_history_cell_layout, parent, false);
        GridLayout.LayoutParams lps = new GridLayout.LayoutParams();
        lps.width = (int) (DisplayUtils.getScreenWidth(this) / 2.0) - cellMargin;
        lps.height = cellHeight;
        lps.setMargins(cellMargin / 2, cellMargin / 2, cellMargin / 2, cellMargin / 2);
        if (pos <= 1) {
            lps.topMargin = cellMargin;
        }
        if (pos / 2 == (cellCount + 1) / 2 - 1) {
            lps.bottomMargin = cellMargin;
        }
        cell.setLayoutParams(lps);
        return cell;
    }

    /**
     * The filler matches the height of its row neighbour. With one cell, that neighbour is both
     * first and last row, so it is cellHeight+2m tall. Otherwise the neighbour has top m/2 and
     * bottom m, so the filler is cellHeight+m with a top margin of m/2, giving cellHeight+1.5m in
     * total.
     */
    private View createEmptyCell(int cellCount) {
        View cell = new View(this);
        cell.setBackgroundResource(ResourceIds.color.colorWhite);
        GridLayout.LayoutParams lps = new GridLayout.LayoutParams();
        lps.width = (int) (DisplayUtils.getScreenWidth(this) / 2.0 - cellMargin / 2);
        if (cellCount == 1) {
            lps.height = cellHeight + cellMargin * 2;
            lps.setMargins(cellMargin / 2, 0, 0, 0);
        } else {
            lps.height = cellHeight + cellMargin;
            lps.setMargins(cellMargin / 2, cellMargin / 2, 0, 0);
        }
        cell.setLayoutParams(lps);
        return cell;
    }

    /**
     * The icon is loaded only when url is non-empty; otherwise the image view keeps what the
     * inflated layout shows. The 24dp size passes through getValidImageSize before the URL is
     * built, and a default drawable serves as both placeholder and error image.
     */
    private void bindCell(View cell, String name, String url, String value) {
        ((TextView) cell.findViewById(ResourceIds.id.textCellName)).setText(name);
        if (!TextUtils.isEmpty(url)) {
            ImageView imgView = (ImageView) cell.findViewById(ResourceIds.id.imageCellIcon);
            int size = (int) DisplayUtils.convertDp2Px(this, 24.0F);
            size = (int) (double) ImageUrlUtils.getValidImageSize(size, true);
            String realUrl = ImageUrlUtils.picUrlProcessWithQ75(url, size);
            ImageLoader.instance().with(this).load(realUrl).error(ResourceIds.drawable.router_binding_default_device).placeholder(ResourceIds.drawable.router_binding_default_device).into(imgView);
        }
        ((TextView) cell.findViewById(ResourceIds.id.textCellValue)).setText(value);
    }

    /**
     * Hides the panel named by isToday, shows the other one, restyles both buttons, and then flips
     * the flag.
     */
    public final void toggle() {
        if (isToday) {
            btnToday.setBackgroundResource(ResourceIds.drawable.router_switcher_today_l_unchecked);
            btnToday.setTextColor(getResources().getColor(ResourceIds.color.colorText));
            btn7day.setBackgroundResource(ResourceIds.drawable.router_switcher_7day_r_checked);
            btn7day.setTextColor(getResources().getColor(ResourceIds.color.colorWhite));
            layoutTodayTitle.setVisibility(View.GONE);
            layout7dayTitle.setVisibility(View.VISIBLE);
            layoutToday.setVisibility(View.GONE);
            scrollView7day.setVisibility(View.VISIBLE);
        } else {
            btnToday.setBackgroundResource(ResourceIds.drawable.router_switcher_today_l_checked);
            btnToday.setTextColor(getResources().getColor(ResourceIds.color.colorWhite));
            btn7day.setBackgroundResource(ResourceIds.drawable.router_switcher_7day_r_unchecked);
            btn7day.setTextColor(getResources().getColor(ResourceIds.color.colorText));
            layoutTodayTitle.setVisibility(View.VISIBLE);
            layout7dayTitle.setVisibility(View.GONE);
            layoutToday.setVisibility(View.VISIBLE);
            scrollView7day.setVisibility(View.GONE);
        }

        isToday = !isToday;
    }

    /**
     * Keeps the leading entries whose share is at least 0.08 and stops at the first entry that is
     * null, empty or smaller. It sums all later entries into one "其他" slice. For [0.5, 0.3, 0.12,
     * 0.05, 0.03] it keeps three entries and adds a fourth with roughly 0.08. Null input returns
     * null, and empty input returns an empty list.
     */
    private List<NetworkHistory7dayData.CategoryGridData> mergePiechartData(List<NetworkHistory7dayData.CategoryGridData> dataList) {
        if (dataList == null) {
            return null;
        }
        List<NetworkHistory7dayData.CategoryGridData> newData = new ArrayList<>();
        int i;
        for (i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) == null || TextUtils.isEmpty(dataList.get(i).surfingPercent) ||
                    !(Double.valueOf(dataList.get(i).surfingPercent) >= 0.08)) {
                break;
            }
            newData.add(dataList.get(i));
        }
        double otherPercent = 0;
        // Null or empty entries in the tail are skipped rather than ending the sum; a non-numeric
        // share throws NumberFormatException.
        for (; i < dataList.size(); i++) {
            if (dataList.get(i) == null || TextUtils.isEmpty(dataList.get(i).surfingPercent)) {
                continue;
            }
            otherPercent += Double.valueOf(dataList.get(i).surfingPercent);
        }
        if (otherPercent > 0) {
            // With two or fewer entries no synthetic slice is made. Instead the last entry is
            // appended as-is: i equals size here, so for [0.95, 0.05] the 0.05 entry is added
            // back.
            if (dataList.size() > 2) {
                NetworkHistory7dayData.CategoryGridData data = new NetworkHistory7dayData.CategoryGridData();
                // The sum is stored as the string form of a double.
                data.surfingPercent = otherPercent + "";
                data.categoryName = "其他";
                newData.add(data);
            } else {
                newData.add(dataList.get(i - 1));
            }
        }
        return newData;
    }

    @Override
    public void onBusinessSucceed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Cleared before the empty-response return, so even an empty answer unblocks paging.
        if (aLinkRequest.getMethod().equals("app.router_surfingRecordToday")) {
            mIsLoadingMore = false;
        }
        hideLoading();
        String responseJson = RouterRequests.getResponseDataJson(aLinkResponse);
        // An empty response returns before configureResult, so that answer is not counted toward
        // the two.
        if (responseJson == null || TextUtils.isEmpty(responseJson)) {
            return;
        }
        if (aLinkRequest.getMethod().equals("app.router_surfingRecordToday")) {
            configureResult();
            swipeRefreshLayout.setRefreshing(false);
            try {
                NetworkHistoryTodayData data = JSON.parseObject(responseJson, NetworkHistoryTodayData.class);
                if (data != null) {
                    textAppTotal.setText(data.appNum);

                    if (!TextUtils.isEmpty(data.runTime)) {
                        // 调整时间单位
                        AdjustTimeData timeData = RouterUtils.adjustTimeData(Long.valueOf(data.runTime));
                        if (timeData != null) {
                            textTimeTotal.setText(timeData.time1);
                            textTimeTotal.setVisibility(TextUtils.isEmpty(timeData.time1) ? View.GONE : View.VISIBLE);
                            textTimeUnit.setText(timeData.unit1);
                            textTimeUnit.setVisibility(TextUtils.isEmpty(timeData.unit1) ? View.GONE : View.VISIBLE);
                            textTimeTotal2.setText(timeData.time2);
                            textTimeTotal2.setVisibility(TextUtils.isEmpty(timeData.time2) ? View.GONE : View.VISIBLE);
                            textTimeUnit2.setText(timeData.unit2);
                            textTimeUnit2.setVisibility(TextUtils.isEmpty(timeData.unit2) ? View.GONE : View.VISIBLE);
                        }
                    }

                    // app list
                    if (data.detailList != null && data.detailList.size() > 0) {
                        listViewToday.setVisibility(View.VISIBLE);
                        layoutTodayNull.setVisibility(View.GONE);
                        // The adapter receives the page number of the data it is given, because
                        // currentPage is advanced only after this call.
                        listAdapterToday.update(data.detailList, currentPage, pageSize);
                        // With pageSize 10, a page of 10 moves on to page 2, while a page of 7 or
                        // 12 ends paging.
                        if (data.detailList.size() < pageSize || data.detailList.size() > pageSize) {
                            mIsLoadFinshed = true;
                        } else {
                            currentPage++;
                        }
                    } else {
                        // An empty first page shows the empty-state layout; an empty later page
                        // only ends paging.
                        if (currentPage != 1) {
                            mIsLoadFinshed = true;
                        } else {
                            listViewToday.setVisibility(View.GONE);
                            layoutTodayNull.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                // Parse or number errors are printed and the views keep their earlier content; the
                // answer was already counted.
                e.printStackTrace();
            }
        } else if (aLinkRequest.getMethod().equals("app.router_surfingRecordWeek")) {
            configureResult();
            try {
                NetworkHistory7dayData data = JSON.parseObject(responseJson, NetworkHistory7dayData.class);
                if (data != null) {
                    linechart.update(data.timeList);
                    // The pie chart gets the merged list, while the category grid below gets the
                    // full list.
                    piechart.update(mergePiechartData(data.categoryList));
                    updateAppGrid(data.appList);
                    updateCategoryGrid(data.categoryList);
                    updateTag(data.userSurfingTag, data.surfingFocus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // A failed page must also release the load-more guard, or scrolling to the end would never
        // request again.
        if (aLinkRequest.getMethod().equals("app.router_surfingRecordToday")) {
            mIsLoadingMore = false;
        }
        swipeRefreshLayout.setRefreshing(false);
        // Counts the failure as one of the two answers and marks the round as failed for the
        // toast.
        hasSucceed = false;
        configureResult();
    }

    /**
     * Runs once per counted answer and acts only on the second. It hides loading and shows the
     * failure toast if either request failed.
     */
    private void configureResult() {
        resultCount = resultCount + 1;
        if (resultCount == 2) {
            hideLoading();
            if (!hasSucceed) {
                Toast.makeText(this, ResourceIds.string.requestFailedText, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads only the today list from page 1; the seven-day data and resultCount are left as
        // they are.
        currentPage = 1;
        mIsLoadFinshed = false;
        mTouchedBottom = false;
        loadTodayDataList(currentPage, pageSize);
    }
}

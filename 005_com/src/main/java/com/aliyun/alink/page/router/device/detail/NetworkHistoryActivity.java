/*
 * Shows a router sub-device's internet usage in two switchable views: today's paged list of app
 * sessions with totals, and a 7-day summary with a line chart, a pie chart, app and category grids
 * and a usage tag. onResume resets the paging state and sends two requests for the device uuid
 * taken from the launching intent: today's first page over the Mtop API and the weekly data over
 * the ALink API. Replies come back through the four business callbacks, which fill the views and
 * report to configureResult. On the second result it hides the loading indicator and shows one
 * toast if either request failed; the success callbacks also hide the indicator directly.
 * Scrolling to the end of the list loads further pages, and pull-to-refresh reloads page 1.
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
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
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

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.NetworkHistoryDateClickListener;
import unnamed.ToastHelper;

public class NetworkHistoryActivity extends RouterBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sub-device id read from the "subdevice_uuid" intent extra; it stays null when the extra is
     * absent and is passed unchanged to every request.
     */
    private String uuid;

    /**
     * Decides which way toggle switches: true makes the next call show the 7-day view, false shows
     * today's view, and the flag is inverted after each call.
     */
    public boolean isToday = true;

    @InjectView("scrollView_router_network_history_7day")
    private ScrollView scrollView7day;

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
    @InjectView("layout_router_network_history_today_null")
    private LinearLayout layoutTodayNull;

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

    @InjectView("topbar_router_network_history")
    private RouterTopbar topbar;

    @InjectView("textview_router_network_7day_tag_icon")
    private TextView tagIcon7day;
    @InjectView("textview_router_network_7day_tag")
    private TextView tag7day;
    @InjectView("textview_router_network_7day_app_title")
    private TextView textGridAppTitle;
    @InjectView("gridlayout_router_network_7day_app")
    private GridLayout gridApp;
    @InjectView("textview_router_network_7day_category_title")
    private TextView textGridCategroyTitle;
    @InjectView("gridlayout_router_network_7day_category")
    private GridLayout gridCategory;

    /**
     * Grid cell height and the gap between cells, in pixels, converted from 45dp and 1dp at the
     * end of onCreate.
     */
    private int cellHeight;
    private int cellMargin;

    @InjectView("listView_router_network_history_today_refreshlayout")
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView("listView_router_network_history_today")
    private ListView listViewToday;
    private NetworkHistoryTodayAdapter listAdapterToday;
    /**
     * Paging state for today's list. currentPage is the next page to request, and mIsLoadFinshed
     * is set once a short or empty page arrives. mTouchedBottom lets the end-of-list toast appear
     * once per refresh, and mIsLoadingMore blocks a second load-more request until an Mtop
     * callback clears it.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private boolean mIsLoadFinshed = false;
    private boolean mTouchedBottom = false;
    private boolean mIsLoadingMore = false;

    @InjectView("linechart_router_network_history_7day")
    private LinechartView linechart;

    @InjectView("piechart_router_network_history_7day")
    private PiechartView piechart;

    /**
     * resultCount counts callbacks since the last onResume, and hasSucceed turns false on any
     * failure; configureResult reads both.
     */
    private int resultCount = 0;
    private boolean hasSucceed = true;

    /**
     * The content view is set before super.onCreate, and injected views such as topbar are used
     * right after it returns, so keep that order. Both date buttons share one click listener. Cell
     * sizes are converted from dp here, before any grid is built in a callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_router_network_history);
        super.onCreate(savedInstanceState);

        topbar.setTitle(getResources().getString(ResourceIds.StringIds.router_device_detail_online_history));

        initArguments();

        {
            RouterUtils.setIconfont(tagIcon7day);
        }

        View.OnClickListener listener = new NetworkHistoryDateClickListener(this);
        btnToday.setOnClickListener(listener);
        btn7day.setOnClickListener(listener);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(ResourceIds.Color2.color_00c7b2));

        listAdapterToday = new NetworkHistoryTodayAdapter(this);
        listViewToday.setAdapter(listAdapterToday);
        listViewToday.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Loads more only when scrolling stops with the last row visible. For example, with 10
            // rows loaded, getLastVisiblePosition() must return 9.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑动到底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    // While pages remain, only one request for currentPage runs at a time. Once
                    // loading has finished, the bottom toast shows until onRefresh clears
                    // mTouchedBottom.
                    if (!mIsLoadFinshed) {
                        if (!mIsLoadingMore) {
                            mIsLoadingMore = true;
                            loadTodayDataList(currentPage, pageSize);
                        }
                    } else {
                        if (!mTouchedBottom) {
                            new ToastHelper().toast(getApplicationContext(), "已到底部！");
                            mTouchedBottom = true;
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        cellHeight = (int)DisplayUtils.convertDp2Px(this, 45);
        cellMargin = (int)DisplayUtils.convertDp2Px(this, 1);
    }

    /**
     * Requests one page of today's records through the Mtop business object; the reply arrives in
     * onBusinessSucceedMtop or onBusinessFailedMtop.
     */
    private void loadTodayDataList(int currPage, int pagesize) {
        RouterMtopApi.requestSubdeviceNetworkHistoryTodayMtop(
                getMtopBusiness(),
                uuid,
                currPage,
                pagesize
        );
    }

    /**
     * Every resume shows the loading indicator, restarts paging at page 1 and zeroes the result
     * counter. It then sends the two requests configureResult waits for: today's first page over
     * Mtop and the 7-day data over ALink.
     */
    @Override
    public void onResume() {
        super.onResume();

        showLoading(ResourceIds.StringIds.router_refresh_doing);
        currentPage = 1;
        mIsLoadFinshed = false;
        resultCount = 0;
        hasSucceed = true;
        loadTodayDataList(currentPage, pageSize);

        RouterMtopApi.requestSubdeviceNetworkHistory7day(
                getBusiness(),
                uuid
        );
    }

    private void initArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("subdevice_uuid")) {
                uuid = intent.getStringExtra("subdevice_uuid");
            }
        }
    }

    /**
     * Builds the weekly tag text. With tag "X" and time points ["9", "22"], only the first and
     * last points are used, giving "你属于X" plus a line saying usage falls between 9 and 22 o'clock.
     * A single point gives just that hour, and an empty tag shows a fixed default message.
     */
    private void updateTag(String tag, List<String> timePointList) {
        if (TextUtils.isEmpty(tag)) {
            tag7day.setText("大数据表示\n您本周每天的上网时间很有规律哦\n来看看吧");
        } else {
            String text = "你属于" + tag;
            if (timePointList != null && timePointList.size() > 0) {
                text += "\n本周集中在" + timePointList.get(0) + (timePointList.size() <= 1 ? "" : ("点到" + timePointList.get(timePointList.size() - 1))) + "点上网";
            }
            tag7day.setText(text);
        }
    }

    /**
     * Rebuilds the two-column app grid and hides its title when the list is null or empty. The row
     * count rounds up, so 5 apps give 3 rows, and an odd count gets a blank filler cell. Null
     * entries are skipped but still counted in cnt, which createCell uses to find the last row.
     * surfingTime is parsed as a long and formatted by RouterUtils.adjustTime.
     */
    private void updateAppGrid(List<NetworkHistory7dayData.AppGridData> list) {
        gridApp.removeAllViews();
        if (list == null || list.size() == 0) {
            textGridAppTitle.setVisibility(View.GONE);
            return;
        }

        textGridAppTitle.setVisibility(View.VISIBLE);

        int cnt = list.size();
        gridApp.setRowCount((cnt + 1) / 2);
        for (int i = 0; i < cnt; i++) {
            if (list.get(i) == null) {
                continue;
            }
            View cell = createCell(gridApp, cnt, i);
            String time = null;
            if (!TextUtils.isEmpty(list.get(i).surfingTime)) {
                time = RouterUtils.adjustTime(Long.valueOf(list.get(i).surfingTime));
            }
            bindCell(cell, list.get(i).appName, list.get(i).iconUrl, time);
            gridApp.addView(cell);
        }

        if (cnt % 2 != 0) {
            gridApp.addView(createEmptyCell(cnt));
        }
    }

    /**
     * Uses the same layout as updateAppGrid, but for categories. surfingPercent is a fraction
     * shown as a one-decimal percent, so "0.1234" becomes "12.3%". This grid gets the full
     * category list, while the pie chart gets the merged one.
     */
    private void updateCategoryGrid(List<NetworkHistory7dayData.CategoryGridData> list) {
        gridCategory.removeAllViews();
        if (list == null || list.size() == 0) {
            textGridCategroyTitle.setVisibility(View.GONE);
            return;
        }

        textGridCategroyTitle.setVisibility(View.VISIBLE);

        int cnt = list.size();
        gridCategory.setRowCount((cnt + 1) / 2);
        for (int i = 0; i < cnt; i++) {
            if (list.get(i) == null) {
                continue;
            }
            View cell = createCell(gridCategory, cnt, i);
            String percent = null;
            DecimalFormat df = new DecimalFormat("#0.0");
            if (!TextUtils.isEmpty(list.get(i).surfingPercent)) {
                percent = df.format(Float.valueOf(list.get(i).surfingPercent) * 100.0f) + "%";
            }
            bindCell(cell, list.get(i).categoryName, list.get(i).categoryUrl, percent);
            gridCategory.addView(cell);
        }

        if (cnt % 2 != 0) {
            gridCategory.addView(createEmptyCell(cnt));
        }
    }

    /**
     * Each cell is half the screen wide minus one cellMargin, with half a margin on every side, so
     * neighbouring cells sit one cellMargin apart. The first row (pos 0 and 1) gets a full top
     * margin and the last row a full bottom margin. For example, cnt 5 has last row (5+1)/2-1 = 2,
     * which pos 4 reaches since 4/2 = 2.
     */
    private View createCell(ViewGroup parent, int cnt, int pos) {
        View cell = getLayoutInflater().inflate(ResourceIds.Layout.griditem_router_network_history_7day, parent, false);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = (int)(DisplayUtils.getScreenWidth(this) / 2.0) - cellMargin;
        params.height = cellHeight;
        params.setMargins(cellMargin / 2, cellMargin / 2, cellMargin / 2, cellMargin / 2);
        if (pos <= 1) {
            params.topMargin = cellMargin;
        }
        if (pos / 2 == (cnt + 1) / 2 - 1) {
            params.bottomMargin = cellMargin;
        }
        cell.setLayoutParams(params);
        return cell;
    }

    /**
     * White filler for the empty slot of an odd grid. Its height cellHeight + cellMargin plus a
     * cellMargin/2 top margin equals a real last-row cell's cellHeight with cellMargin/2 top and
     * cellMargin bottom. With one item that cell is both first and last row, so the filler takes
     * cellHeight + 2 * cellMargin and no top margin. No right margin is set.
     */
    private View createEmptyCell(int cnt) {
        View cell = new View(this);
        cell.setBackgroundResource(android.R.color.white);

        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = (int)(DisplayUtils.getScreenWidth(this) / 2.0 - (cellMargin / 2));
        if (cnt == 1) {
            params.height = cellHeight + cellMargin * 2;
            params.setMargins(cellMargin / 2, 0, 0, 0);
        } else {
            params.height = cellHeight + (cellMargin);
            params.setMargins(cellMargin / 2, cellMargin / 2, 0, 0);
        }
        cell.setLayoutParams(params);

        return cell;
    }

    /**
     * Fills the cell's title and tip. The icon loads only for a non-empty URL, sized for a 24dp
     * view, with a default image as placeholder and on error.
     */
    private void bindCell(View cell, String title, String imageUrl, String tip) {
        TextView textViewTitle = (TextView)cell.findViewById(ResourceIds.ViewIds.textview_router_network_history_7day_grid_title);
        textViewTitle.setText(title);

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageView imageViewIcon = (ImageView)cell.findViewById(ResourceIds.ViewIds.imageview_router_network_history_7day_grid_icon);
            String url = ImageUrlUtils.picUrlProcessWithQ75(imageUrl, (int) (double) ImageUrlUtils.getValidImageSize((int) DisplayUtils.convertDp2Px(this, 24), true));
            ImageLoader3.instance().with(this).load(url)
                    .error(ResourceIds.Drawable2.router_image_default)
                    .placeholder(ResourceIds.Drawable2.router_image_default)
                    .into(imageViewIcon);
        }
        TextView textViewTip = (TextView)cell.findViewById(ResourceIds.ViewIds.textview_router_network_history_7day_grid_tip);
        textViewTip.setText(tip);
    }

    /**
     * With isToday true, switches to the 7-day view; otherwise switches back to today. It restyles
     * the two segment buttons, swaps the titles and content, then inverts the flag.
     */
    public void toggle() {
        if (isToday) {
            btnToday.setBackgroundResource(ResourceIds.Drawable2.router_roundrect_left_stroke_green);
            btnToday.setTextColor(getResources().getColor(ResourceIds.Color2.color_router_green));

            btn7day.setBackgroundResource(ResourceIds.Drawable2.router_roundrect_right_solid_green);
            btn7day.setTextColor(getResources().getColor(android.R.color.white));

            layoutTodayTitle.setVisibility(View.GONE);
            layout7dayTitle.setVisibility(View.VISIBLE);

            layoutToday.setVisibility(View.GONE);
            scrollView7day.setVisibility(View.VISIBLE);
        } else {
            btnToday.setBackgroundResource(ResourceIds.Drawable2.router_roundrect_left_solid_green);
            btnToday.setTextColor(getResources().getColor(android.R.color.white));

            btn7day.setBackgroundResource(ResourceIds.Drawable2.router_roundrect_right_stroke_green);
            btn7day.setTextColor(getResources().getColor(ResourceIds.Color2.color_router_green));

            layoutTodayTitle.setVisibility(View.VISIBLE);
            layout7dayTitle.setVisibility(View.GONE);

            layoutToday.setVisibility(View.VISIBLE);
            scrollView7day.setVisibility(View.GONE);
        }

        isToday = !isToday;
    }

    /**
     * Builds the pie slices. Entries are copied from the start until the first one that is null,
     * has no percent or is below 0.08; all later percents are summed. For example, [0.5, 0.3, 0.1,
     * 0.05, 0.05] keeps three entries and adds a "其他" slice of 0.1. Returns null for a null list,
     * and a non-numeric percent throws NumberFormatException, which the caller catches.
     */
    private List<NetworkHistory7dayData.CategoryGridData>mergePiechartData(List<NetworkHistory7dayData.CategoryGridData> list) {
        List<NetworkHistory7dayData.CategoryGridData> result = null;
        if (list != null) {
            result = new ArrayList<NetworkHistory7dayData.CategoryGridData>();

            int i = 0;
            for (i = 0; i < list.size(); i++) {
                if (list.get(i)==null || TextUtils.isEmpty(list.get(i).surfingPercent) || !(Double.valueOf(list.get(i).surfingPercent) >= 0.08)) {
                    break;
                }
                result.add(list.get(i));
            }
            double otherPercent = 0.0;
            for (; i < list.size(); i++) {
                otherPercent = (list.get(i)==null || TextUtils.isEmpty(list.get(i).surfingPercent)) ? otherPercent : (otherPercent + Double.valueOf(list.get(i).surfingPercent));
            }
            // 合成“其他”
            if (otherPercent > 0.0 && list.size() > 2) {
                // With more than two entries, the remainder becomes a new combined slice holding
                // the summed fraction as a string.
                NetworkHistory7dayData.CategoryGridData categoryData = new NetworkHistory7dayData.CategoryGridData();
                categoryData.surfingPercent = "" + otherPercent;
                categoryData.categoryName = "其他";
                result.add(categoryData);
            } else if (otherPercent > 0.0) {
                // With at most two entries, i equals list.size() here, so the last entry itself is
                // added; [0.95, 0.05] yields both original entries.
                result.add(list.get(i - 1));
            }
        }
        return result;
    }

    /**
     * Handles today's page over Mtop and clears mIsLoadingMore before parsing, so the next scroll
     * to the bottom can request again. An empty payload returns without calling configureResult,
     * so it does not count toward the two results.
     */
    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessSucceedMtop(request, response);
        mIsLoadingMore = false;
        hideLoading();

        String data = RouterMtopApi.getResponseDataJsonMtop(response);
        if (data == null || TextUtils.isEmpty(data)) {
            return;
        }

        if (response.getApi().equals("mtop.alink.router.surfingrecordtoday.query")) {
            {
                // The result is counted and the refresh spinner stopped before parsing, so a parse
                // error inside the try still ends the spinner.
                configureResult();
                swipeRefreshLayout.setRefreshing(false);
                try {
                    NetworkHistoryTodayData dataToday = JSON.parseObject(data, NetworkHistoryTodayData.class);
                    if (dataToday != null) {
                        textAppTotal.setText(dataToday.appNum);
                        // runTime is parsed as a long and split into up to two value and unit
                        // pairs; each empty part is hidden.
                        if (!TextUtils.isEmpty(dataToday.runTime)) {
                            AdjustTimeData timeData = RouterUtils.adjustTimeData(Long.valueOf(dataToday.runTime));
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
                        if (dataToday.detailList != null && dataToday.detailList.size() > 0) {
                            listViewToday.setVisibility(View.VISIBLE);
                            layoutTodayNull.setVisibility(View.GONE);
                            listAdapterToday.update(dataToday.detailList, currentPage, pageSize);

                            // 默认返回10个，有可能只返回了比默认值少的数据，即已经加载完了
                            if (dataToday.detailList.size() >= pageSize && dataToday.detailList.size() <= pageSize) {
                                // Only a page of exactly pageSize rows advances the page; a
                                // shorter one, such as 7 of 10, ends loading.
                                currentPage++;
                            } else {
                                mIsLoadFinshed = true;
                            }
                        } else {
                            // An empty reply after page 1 just ends loading; on page 1 the list is
                            // replaced by the empty placeholder.
                            if (currentPage != 1) {
                                mIsLoadFinshed = true;
                            } else {
                                listViewToday.setVisibility(View.GONE);
                                layoutTodayNull.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A failed Mtop page clears mIsLoadingMore, so scrolling can retry the same currentPage. It
     * also marks the round failed, so configureResult will toast.
     */
    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessFailedMtop(request, response);
        mIsLoadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
        hasSucceed = false;
        configureResult();
    }

    /**
     * Handles ALink replies, chosen by method name. The today branch repeats the Mtop handling;
     * the weekly branch fills both charts, both grids and the tag.
     */
    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        hideLoading();

        String data = RouterMtopApi.getResponseDataJson(response);
        if (data == null || TextUtils.isEmpty(data)) {
            return;
        }

        if (request.getMethod().equals("app.router_surfingRecordToday")) {
            {
                configureResult();
                swipeRefreshLayout.setRefreshing(false);
                try {
                    NetworkHistoryTodayData dataToday = JSON.parseObject(data, NetworkHistoryTodayData.class);
                    if (dataToday != null) {
                        textAppTotal.setText(dataToday.appNum);
                        if (!TextUtils.isEmpty(dataToday.runTime)) {
                            AdjustTimeData timeData = RouterUtils.adjustTimeData(Long.valueOf(dataToday.runTime));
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
                        if (dataToday.detailList != null && dataToday.detailList.size() > 0) {
                            listViewToday.setVisibility(View.VISIBLE);
                            layoutTodayNull.setVisibility(View.GONE);
                            listAdapterToday.update(dataToday.detailList, currentPage, pageSize);

                            // 默认返回10个，有可能只返回了比默认值少的数据，即已经加载完了
                            if (dataToday.detailList.size() >= pageSize && dataToday.detailList.size() <= pageSize) {
                                currentPage++;
                            } else {
                                mIsLoadFinshed = true;
                            }
                        } else {
                            if (currentPage != 1) {
                                mIsLoadFinshed = true;
                            } else {
                                listViewToday.setVisibility(View.GONE);
                                layoutTodayNull.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (request.getMethod().equals("app.router_surfingRecordWeek")) {
            {
                // The weekly result is counted before parsing, so a malformed payload still counts
                // as one of the two results without marking a failure.
                configureResult();
                try {
                    NetworkHistory7dayData data7day = JSON.parseObject(data, NetworkHistory7dayData.class);
                    if (data7day != null) {
                        linechart.update(data7day.timeList);
                        piechart.update(mergePiechartData(data7day.categoryList));
                        updateAppGrid(data7day.appList);
                        updateCategoryGrid(data7day.categoryList);
                        updateTag(data7day.userSurfingTag, data7day.surfingFocus);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Any ALink failure, weekly or today, stops the spinner, marks the round failed and counts as
     * a result.
     */
    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        swipeRefreshLayout.setRefreshing(false);
        hasSucceed = false;
        configureResult();
    }

    /**
     * Only the second result after onResume hides the loading indicator and, if anything failed,
     * shows one failure toast. Later results from load-more or refresh push the count past 2 and
     * do nothing here until the next onResume resets it.
     */
    private void configureResult() {
        resultCount++;
        if (resultCount == 2) {
            hideLoading();
            if (!hasSucceed) {
                Toast.makeText(this, ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Pull-to-refresh reloads only today's first page and re-enables the bottom toast. The 7-day
     * data and the result counter are left unchanged.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        mIsLoadFinshed = false;
        mTouchedBottom = false;
        loadTodayDataList(currentPage, pageSize);
    }
}

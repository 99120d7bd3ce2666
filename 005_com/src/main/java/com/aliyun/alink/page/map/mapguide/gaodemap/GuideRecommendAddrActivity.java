/*
 * Lets the user pick a navigation address from one of three lists: nearby addresses held in
 * HomeCache, AMap input tips fetched as the user types, and AMap keyword POI results fetched when
 * the search button is pressed. All three sources fill the same pair of string lists that one
 * adapter displays. dataSource records which backing list is current, so a tapped row can be
 * mapped back to the right item. Tapping a row or the GPS row sets result code 1, carrying either
 * an index or coordinates with a name, and then finishes. If HomeCache is still updating at
 * startup, the nearby list is filled later from a broadcast event instead of at once.
 */
package com.aliyun.alink.page.map.mapguide.gaodemap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.map.mapguide.adapter.RecommendedAddrAdapter;
import com.aliyun.alink.page.map.mapguide.event.GuideLoadRoundAddrEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.HomeCache;
import unnamed.MapUtils;
import unnamed.SimpleTextWatcher;
import unnamed.ToastHelper;

/**
 * Function: 导航搜索推荐地址Activity
 */
public class GuideRecommendAddrActivity extends AActivity
        implements PoiSearch.OnPoiSearchListener {
    private final String logTag = "GuideRecommendAddrActivity";
    @InjectView("listview_guide_recommendaddr_addr")
    private ListView addressListView;
    /**
     * Built over roadNames and addressTexts. Every update clears and refills those same lists and
     * then calls notifyDataSetChanged on this adapter.
     */
    private RecommendedAddrAdapter addrAdapter;
    @InjectView("textview_guide_recommendaddr_addr")
    private TextView emptyText;
    /**
     * 0 means round addresses from HomeCache, 1 means input tips in tips, and 2 means keyword
     * results in poiItems. It is read by the item click handler to choose the backing list.
     */
    private volatile int dataSource = 0;//0-周边推荐地址 1-输入提示列表 2-keyword查询列表
    /**
     * roadNames and addressTexts run in parallel. Index i of each holds the title and the detail
     * line of the same row, in the same order as the backing list named by dataSource.
     */
    private List<String> roadNames = new ArrayList<>();
    private List<String> addressTexts = new ArrayList<>();
    /**
     * guideCity and gpsAddr are replaced by intent extras in onCreate and are null when an extra
     * is absent. Each place that reads them checks for empty or null.
     */
    private String guideCity = "";
    private String gpsAddr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        setContentView(ResourceIds.Layout.activity_guide_recommend);
        super.onCreate(savedInstanceState);
        guideCity = getIntent().getStringExtra("GUIDE_CITY");
        gpsAddr = getIntent().getStringExtra("GPS_ADDR");
        // Must run after the extras are read, because it checks gpsAddr. It also wires all the
        // button and text listeners through initListeners.
        initGpsView();
        initListView();
    }

    /**
     * [页面销毁]
     */
    @Override
    protected void onDestroy() {
        // Undoes the attach made in initListView when HomeCache was updating. The call is made
        // whether or not that attach happened.
        AlinkApplication.detachBroadcastListener(this);//反注册
        super.onDestroy();
    }

    /**
     * 初始化添加地址界面Listview
     */
    private void initListView() {
        addressListView.setEmptyView(emptyText);
        addrAdapter = new RecommendedAddrAdapter(this, roadNames, addressTexts);
        addressListView.setAdapter(addrAdapter);
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid for the list named by dataSource, because every source fills
                // its rows in the same order as its backing list.
                Intent intent = buildResultIntent(dataSource, position);
                // The result code is 1, which is not Activity.RESULT_OK (-1).
                setResult(1, intent);
                finish();
            }
        });
        // While HomeCache is updating, the nearby list may not be ready. The activity then waits
        // for GuideLoadRoundAddrEvent, handled in onGetRoundAddrEvent, instead of reading the
        // cache now.
        if (HomeCache.updating) {
            //注册邻近的地址成功广播
            logInfo("register broadcast");
            AlinkApplication.attachBroadcastListener(this, "onGetRoundAddrEvent", GuideLoadRoundAddrEvent.class);
        } else {
            loadRoundAddresses();
        }
        addressListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the start of a finger drag hides the soft keyboard, so the list can be
                // browsed after typing.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @InjectView("imageview_guide_elimnate")
    private View clearButton;//搜索框中的清除按钮
    @InjectView("textview_guide_recommendadd_search")
    private View searchButton;//搜索按钮
    @InjectView("imageview_guide_recommend_back")
    private View backButton;//返回按钮
    @InjectView("autocompletetextview_guide_recommend_search")
    private EditText searchEditText;//输入框
    @InjectView("textview_guide_recommend_gps")
    private TextView gpsText;
    @InjectView("linearlayout_guide_recommend_gps")
    private View gpsLayout;

    /**
     * 加载周边地址数据
     */
    private void loadRoundAddresses() {
        // Resets dataSource to 0 so that a tap maps to the HomeCache list again. This runs at
        // startup, after the round-address event, and whenever the search text becomes empty.
        dataSource = 0;//设置当前显示周边推荐地址
        roadNames.clear();
        addressTexts.clear();
        for (int i = 0; i < HomeCache.roundAddrList.size(); i++) {
            roadNames.add(HomeCache.roundAddrList.get(i).getRoad());
            // The detail line joins province, city and address with no separator.
            addressTexts.add(HomeCache.roundAddrList.get(i).getProvince() + HomeCache.roundAddrList.get(i).getCity()
            + HomeCache.roundAddrList.get(i).getAddress());
        }
        // This text only shows when the list ends up empty. Each source sets its own empty
        // message.
        emptyText.setText("查询周边地址失败");
        addrAdapter.notifyDataSetChanged();
    }

    /**
     * [将用户选择的结果Intent返回]
     */
    private Intent buildResultIntent(int select, int index) {
        Intent intent = new Intent();
        logInfo("category:" + select);
        // The index is shifted by one so that 0 stays free for the GPS row. For example, tapping
        // row 2 of the nearby list returns 3.
        if (select == 0) {//周边推荐地址
            intent.putExtra("GUIDE_SELECT_ADDR_INDEX", index + 1);
        } else if (select == 1) {
            logInfo("detail:" + tips.get(index).getPoint().toString());
            intent.putExtra("GUIDE_ADDR_LAT", tips.get(index).getPoint().getLatitude());
            intent.putExtra("GUIDE_ADDR_LON", tips.get(index).getPoint().getLongitude());
            intent.putExtra("GUIDE_ADDR_BUILDING", tips.get(index).getName());
        } else {
            logInfo("detail:" + poiItems.get(index).getLatLonPoint().toString());
            intent.putExtra("GUIDE_ADDR_LAT", poiItems.get(index).getLatLonPoint().getLatitude());
            intent.putExtra("GUIDE_ADDR_LON", poiItems.get(index).getLatLonPoint().getLongitude());
            intent.putExtra("GUIDE_ADDR_BUILDING", poiItems.get(index).getTitle());
        }
        // getDoubleExtra falls back to 0, so for a nearby pick, which puts no coordinates, this
        // logs lat 0 and lon 0.
        logInfo("get intent :lat:" + intent.getDoubleExtra("GUIDE_ADDR_LAT", 0) +
                "lon:" + intent.getDoubleExtra("GUIDE_ADDR_LON", 0));
        return intent;
    }

    private void initGpsView() {
        // A null or empty GPS address hides the GPS row entirely, so it cannot be tapped.
        if (TextUtils.isEmpty(gpsAddr)) {
            gpsLayout.setVisibility(View.GONE);
        } else {
            gpsText.setText(gpsAddr);
        }
        initListeners();
    }

    /**
     * Holds the last non-empty tip list. buildResultIntent reads it when dataSource is 1.
     */
    private List<Tip> tips = new ArrayList<>();

    /**
     * [输入地点列表时，收到回调后更新列表界面]
     */
    private void updateFromTips(List<Tip> tips) {
        // An empty or null tip list leaves the current rows, the tips list and dataSource
        // unchanged, so the previous list stays clickable and consistent.
        if (tips == null || tips.size() == 0) {
            return;
        }
        // dataSource is switched before the rows are rebuilt. Both happen on the same call, so a
        // click handler run afterwards sees matching data.
        dataSource = 1;
        logInfo("resetRoundAddrDataFromSearchResult set select index:" + dataSource);
        this.tips.clear();
        this.tips.addAll(tips);
        roadNames.clear();
        addressTexts.clear();
        for (int i = 0; i < tips.size(); i++) {
            roadNames.add(tips.get(i).getName());
            addressTexts.add(tips.get(i).getDistrict());
            logInfo("name:" + tips.get(i).getName() + " getAdcode:" + tips.get(i).getAdcode()
                    + " getDistrict:" + tips.get(i).getDistrict()
                    + " \"getPoiID:\"+list.get(i).getPoiID()");
        }
        emptyText.setText("没有搜索到相关地点");
        addrAdapter.notifyDataSetChanged();
    }

    /**
     * [初始化控件事件处理逻辑]
     */
    private void initListeners() {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除所有内容
                searchEditText.setText("");
            }
        });
        backButton.setFocusable(true);
        backButton.setFocusableInTouchMode(true);
        backButton.requestFocus();//让返回按钮获取焦点，避免输入框自动获取焦点
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出页面
                finish();
            }
        });
        // Gaining focus shows the clear and search buttons and hides the GPS row. Losing focus
        // hides the buttons again but does not bring the GPS row back.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    gpsLayout.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                }
            }
        });
        // Each text change either starts an input-tip request or, when the text is blank, reloads
        // the nearby list.
        searchEditText.addTextChangedListener(new InputTipsWatcher());
        //Gps listener
        gpsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Index 0 stands for the GPS address. Rows from the nearby list start at 1 (see
                // buildResultIntent).
                intent.putExtra("GUIDE_SELECT_ADDR_INDEX", 0);
                setResult(1, intent);
                finish();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword only shows a toast. No search is started and the rows stay as
                // they are.
                String keyword = MapUtils.checkEditText(searchEditText);
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(GuideRecommendAddrActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                } else {
                    //开始搜索
                    startKeywordSearch(keyword);
                }
            }
        });
    }

    /**
     * 开始进行poi搜索
     */
    private void startKeywordSearch(String keyword) {
        // A null or empty city becomes an empty string before it is passed to the query as its
        // city argument.
        String round = TextUtils.isEmpty(guideCity) ? "" : guideCity;
        logInfo("keyword is :" + keyword + " round:" + round);
        // The query is kept in poiQuery so that onPoiSearched can ignore results that belong to an
        // earlier query. The category argument is empty.
        poiQuery = new PoiSearch.Query(keyword, "", round);
        // Only page 0, holding at most 20 results, is requested. No further pages are fetched.
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(0);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        // The search runs asynchronously, and its result arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        //解析result获取POI信息
        if (rcode == 1000) {
            // A result whose query is not equal to the latest poiQuery is dropped with no change
            // to the rows. A null result or null query clears the list and shows a toast.
            if (result != null && result.getQuery() != null) {//搜索poi的结果
                if (result.getQuery().equals(poiQuery)) {//是否是同一条
                    List<PoiItem> poiItems = result.getPois();//取得第一页的poiitem数据，页数从数字0开始
                    updateFromPoiItems(poiItems);
                }
            } else {
                showEmptyMessage("没有搜索到相关地址");
                new ToastHelper().toast(this, "没有搜索到结果");
            }
        } else if (rcode == 27) {
            // Error code 27 only logs and shows a toast. The current rows and dataSource stay as
            // they were.
            logInfo("网络错误");
            new ToastHelper().toast(this, "网络错误");
        } else {
            // Code 32 and all other codes take the same path: they clear the rows and show a
            // failure text, and differ only in the log message.
            if (rcode == 32) {
                logInfo("key验证无效");
            } else {
                logInfo("未知错误，请稍后重试!");
            }
            showEmptyMessage("搜索相关地址失败");
        }
    }

    private void logInfo(String message) {
        ALog.i(logTag, message);
    }

    /**
     * [在页面中展示空]
     *
     * @param message 展示信息
     */
    private void showEmptyMessage(String message) {
        // dataSource is not changed here. Only the visible rows are cleared, so no row remains to
        // click.
        roadNames.clear();
        addressTexts.clear();
        addrAdapter.notifyDataSetChanged();
        emptyText.setText(message);

    }

    /**
     * Holds the last keyword search page. buildResultIntent reads it when dataSource is 2.
     */
    List<PoiItem> poiItems = new ArrayList<>();

    private void updateFromPoiItems(List<PoiItem> poiItems) {
        logInfo("get search result from keyword  reset index:" + dataSource);
        // dataSource becomes 2 even when the result page is empty. In that case the list is simply
        // left with no rows.
        dataSource = 2;
        // This count is logged before clearing, so it reports the previous search's size.
        logInfo("roundpoilist size;" + this.poiItems.size());
        this.poiItems.clear();
        this.poiItems.addAll(poiItems);
        logInfo("roundpoilist size;" + this.poiItems.size());
        roadNames.clear();
        addressTexts.clear();
        logInfo("key word search result:");
        for (int i = 0; i < poiItems.size(); i++) {
            roadNames.add(poiItems.get(i).getTitle());
            addressTexts.add(poiItems.get(i).getProvinceName()+poiItems.get(i).
                    getCityName()+poiItems.get(i).getSnippet());
            logInfo(poiItems.get(i).getTitle());
        }
        // The empty message is only changed when no results came back. Otherwise the existing text
        // is kept for later.
        if (roadNames.size() == 0) {
            emptyText.setText("没有搜索到相关信息");
        }
        addrAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    class InputTipsWatcher extends SimpleTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            logInfo("text changed");
            // The text is trimmed, so input made only of spaces counts as empty and brings back
            // the nearby list.
            String newText = s.toString().trim();
            if (TextUtils.isEmpty(newText)) {
                logInfo("text changed is empty");
                loadRoundAddresses();
                return;
            }
            // A new Inputtips object and listener are created for every text change.
            Inputtips inputTips = new Inputtips(GuideRecommendAddrActivity.this, new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> list, int i) {
                    // For input tips, 1000 is success, as for the POI search. 21 through 23 pick a
                    // toast, and any other error code only sets the empty text.
                    if (i == 1000) {
                        logInfo("rcode is 1000,reset round add data");
                        updateFromTips(list);
                    } else {
                        if (i == 21) {
                            new ToastHelper().toast(GuideRecommendAddrActivity.this, "数据操作异常，请稍后再试");
                        } else if (i == 22 || i == 23) {
                            new ToastHelper().toast(GuideRecommendAddrActivity.this, "网络连接异常，请稍后再试");
                        }
                        emptyText.setText("搜索相关地点失败");
                    }
                }
            });
            try {
                // The city argument comes from the "city" extra, not from the GUIDE_CITY value
                // kept in guideCity.
                inputTips.requestInputtips(newText, getIntent().getStringExtra("city"));// 第一个参数表示提示关键字，第二个参数默认代表全国，也可以为城市区号
            } catch (AMapException e) {
                // A failed request is only printed. The rows and dataSource stay as they are.
                e.printStackTrace();
            }

        }

    }

    /**
     * [更新周边地址广播消息回调]
     */
    public void onGetRoundAddrEvent(final GuideLoadRoundAddrEvent event) {
        // The UI updates are posted with runOnUiThread so that they run on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.isGetRoundAddrFlag()) {
                    logInfo("get in broadcast:" + (addrAdapter == null ? "null" : addrAdapter.getCount()));
                    // The nearby list is only loaded if no rows are shown. For example, if the
                    // user has already typed and gets 5 tips, the count is 5 and the tips stay on
                    // screen.
                    if (addrAdapter != null && addrAdapter.getCount() == 0) {
                        logInfo("init data: adapter count is 0");
                        loadRoundAddresses();
                    }
                } else {
                    // When the event reports failure, only the empty text changes. Any rows
                    // already shown remain.
                    emptyText.setText("无法定位周边地址");
                }
            }
        });
    }
}

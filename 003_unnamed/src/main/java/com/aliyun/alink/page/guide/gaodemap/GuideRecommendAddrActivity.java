/*
 * Lets the user pick an address and returns it to the activity that started this one. One ListView
 * shows one of three row sets: nearby addresses from HomeCache, input tips fetched as the user
 * types, or POI results from a keyword search. All three are written into the same two parallel
 * name lists that the adapter was built with, and searchMode records which set is showing. When a
 * row is tapped, buildResultIntent uses searchMode to read the position as an index into the
 * nearby list, tipList or poiItems, and the activity finishes with result code 1.
 */
package com.aliyun.alink.page.guide.gaodemap;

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

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.guide.adapter.RecommendedAddrAdapter;
import com.aliyun.alink.page.guide.event.GuideLoadRoundAddrEvent;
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

import unnamed.ToastHelper3;
import unnamed.SimpleTextWatcher;
import unnamed.RecommendAddrClearClickListener;
import unnamed.RecommendAddrFinishClickListener;
import unnamed.RecommendAddrFocusChangeListener;
import unnamed.RecommendAddrSelectClickListener;
import unnamed.RecommendAddrSearchClickListener;
import unnamed.RecommendAddrBroadcastRunnable;
import unnamed.RecommendAddrInputtipsListener;
import unnamed.HomeCache;
import unnamed.ResourceIds3;

/**
 * The activity is its own PoiSearch listener, so the results of every keyword search started in
 * searchPoi come back through onPoiSearched.
 */
public class GuideRecommendAddrActivity extends AActivity implements PoiSearch.OnPoiSearchListener {

    @InjectView("imageview_guide_recommend_back")
    private View backView;

    @InjectView("imageview_guide_elimnate")
    private View clearView;

    @InjectView("autocompletetextview_guide_recommend_search")
    private EditText searchInput;

    @InjectView("textview_guide_recommend_gps")
    private TextView gpsTextView;

    @InjectView("linearlayout_guide_recommend_gps")
    private View gpsLayout;

    @InjectView("listview_guide_recommendaddr_addr")
    private ListView addressListView;

    @InjectView("textview_guide_recommendadd_search")
    private View searchView;

    @InjectView("textview_guide_recommendaddr_addr")
    private TextView emptyView;

    /**
     * Created in initList from roadNames and addressNames. Every refresh changes those two lists
     * in place and then calls notifyDataSetChanged rather than building a new adapter.
     */
    private RecommendedAddrAdapter adapter;
    private final String tag = "GuideRecommendAddrActivity";
    /**
     * Read only when a row is clicked, so it must always match the rows currently shown. Otherwise
     * a position would index the wrong list.
     */
    volatile int searchMode = 0;// 0 周边推荐的列表 ， 1 输入提示的列表  2  根据关键字搜索的地址地址列表
    /**
     * Parallel lists: the row at index i shows roadNames[i] as its title and addressNames[i] as
     * its detail line. Every refresh clears both and refills them together.
     */
    private List<String> roadNames = new ArrayList<String>();
    private List<String> addressNames = new ArrayList<String>();

    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    private String guideCity = "";
    private String gpsAddr = "";
    /**
     * Filled from the same results as the name lists, so in mode 1 a row position indexes straight
     * into this list.
     */
    private List<Tip> tipList = new ArrayList<Tip>();

    /**
     * Kept in step with the name lists while in mode 2, so a clicked position maps to its PoiItem.
     */
    List<PoiItem> poiItems = new ArrayList<PoiItem>();

    // Accessors used by the listener classes outside this package
    public static void requestPoiSearch(GuideRecommendAddrActivity activity, String keyword) {
        activity.searchPoi(keyword);
    }

    public static void deliverTipResults(GuideRecommendAddrActivity activity, List list) {
        activity.showTipResults(list);
    }

    public static EditText getSearchInput(GuideRecommendAddrActivity activity) {
        return activity.searchInput;
    }

    public static void logMessage(GuideRecommendAddrActivity activity, String message) {
        activity.log(message);
    }

    public static View getClearView(GuideRecommendAddrActivity activity) {
        return activity.clearView;
    }

    public static View getSearchView(GuideRecommendAddrActivity activity) {
        return activity.searchView;
    }

    public static View getGpsLayout(GuideRecommendAddrActivity activity) {
        return activity.gpsLayout;
    }

    public static void reloadNearbyAddrs(GuideRecommendAddrActivity activity) {
        activity.loadNearbyAddrs();
    }

    public static TextView getEmptyView(GuideRecommendAddrActivity activity) {
        return activity.emptyView;
    }

    public static RecommendedAddrAdapter getAdapter(GuideRecommendAddrActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The injected view fields are used only after
        // super.onCreate has returned, in showGps and initList.
        setContentView(ResourceIds3.AttrIds2.guide_recommend_addr);
        super.onCreate(savedInstanceState);
        guideCity = getIntent().getStringExtra("GUIDE_CITY");
        gpsAddr = getIntent().getStringExtra("GPS_ADDR");
        showGps();
        initList();
    }

    @Override
    protected void onDestroy() {
        // Removes the broadcast registration that initList makes while HomeCache is updating. The
        // call runs whether or not that registration happened.
        AlinkApplication.detachBroadcastListener(this);
        super.onDestroy();
    }

    private void initList() {
        addressListView.setEmptyView(emptyView);
        adapter = new RecommendedAddrAdapter(this, roadNames, addressNames);
        addressListView.setAdapter(adapter);

        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mode is read at click time rather than captured, so the row's meaning
                // follows the list shown when it is tapped.
                Intent intent = buildResultIntent(searchMode, position);
                setResult(1, intent);
                finish();
            }
        });
        // While the cache is still updating, the nearby list is not filled here; the list waits
        // for a GuideLoadRoundAddrEvent delivered to onGetRoundAddrEvent.
        if (HomeCache.updating) {
            log("register broadcast");
            AlinkApplication.attachBroadcastListener(this, "onGetRoundAddrEvent", GuideLoadRoundAddrEvent.class);
        } else {
            loadNearbyAddrs();
        }
        addressListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the soft keyboard as soon as the user starts dragging the list with a
                // finger, so more rows become visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void loadNearbyAddrs() {
        // Switches back to mode 0 before refilling, so clicks on these rows return an index
        // instead of coordinates.
        searchMode = 0;
        roadNames.clear();
        addressNames.clear();
        for (int i = 0; i < HomeCache.roundAddrList.size(); i++) {
            roadNames.add(HomeCache.roundAddrList.get(i).getRoad());
            // The detail line joins province, city and address with no separator.
            addressNames.add(HomeCache.roundAddrList.get(i).getProvince() + HomeCache.roundAddrList.get(i).getCity() + HomeCache.roundAddrList.get(i).getAddress());
        }
        // Set before refreshing, so an empty cache shows this failure text through the list's
        // empty view.
        emptyView.setText("查询周边地址失败");
        adapter.notifyDataSetChanged();
    }

    private Intent buildResultIntent(int mode, int position) {
        Intent result = new Intent();
        log("category:" + mode);
        if (mode == 0) {
            // The index is one-based: tapping the first row sends 1, and tapping the third sends
            // 3.
            result.putExtra("GUIDE_SELECT_ADDR_INDEX", position + 1);
        } else if (mode == 1) {
            log("detail:" + tipList.get(position).getPoint().toString());
            result.putExtra("GUIDE_ADDR_LAT", tipList.get(position).getPoint().getLatitude());
            result.putExtra("GUIDE_ADDR_LON", tipList.get(position).getPoint().getLongitude());
            result.putExtra("GUIDE_ADDR_BUILDING", tipList.get(position).getName());
        } else {
            log("detail:" + poiItems.get(position).getLatLonPoint().toString());
            result.putExtra("GUIDE_ADDR_LAT", poiItems.get(position).getLatLonPoint().getLatitude());
            result.putExtra("GUIDE_ADDR_LON", poiItems.get(position).getLatLonPoint().getLongitude());
            result.putExtra("GUIDE_ADDR_BUILDING", poiItems.get(position).getTitle());
        }
        // Logs both coordinates through getDoubleExtra with a default of 0, so in mode 0, where no
        // coordinates are stored, it logs zeros.
        log("get intent :lat:" + result.getDoubleExtra("GUIDE_ADDR_LAT", 0) + "lon:" + result.getDoubleExtra("GUIDE_ADDR_LON", 0));
        return result;
    }

    private void showGps() {
        // With no GPS address passed in, the whole GPS row is hidden, so its click listener can
        // never fire.
        if (TextUtils.isEmpty(gpsAddr)) {
            gpsLayout.setVisibility(View.GONE);
        } else {
            gpsTextView.setText(gpsAddr);
        }
        // Listeners are bound here, so this must run before the user can interact; onCreate calls
        // it before initList.
        bindListeners();
    }


    private void showTipResults(List<Tip> results) {
        // An empty or null tips result is ignored entirely: the mode, tipList and the rows on
        // screen are all left as they were.
        if (results == null || results.size() == 0) {
            return;
        } else {
            searchMode = 1;
            log("resetRoundAddrDataFromSearchResult set select index:" + searchMode);
            tipList.clear();
            tipList.addAll(results);

            roadNames.clear();
            addressNames.clear();
            for (int i = 0; i < results.size(); i++) {
                roadNames.add(results.get(i).getName());
                // For tips, the district serves as the detail line in place of a full address.
                addressNames.add(results.get(i).getDistrict());
                log("name:" + results.get(i).getName()
                        + " getAdcode:" + results.get(i).getAdcode() +
                        " getDistrict:" + results.get(i).getDistrict() + " \"getPoiID:\"+list.get(i).getPoiID()");
            }
            emptyView.setText("没有搜索到相关地点");
            adapter.notifyDataSetChanged();
        }
    }


    private void bindListeners() {
        clearView.setOnClickListener(new RecommendAddrClearClickListener(this));
        backView.setFocusable(true);
        backView.setFocusableInTouchMode(true);
        backView.requestFocus();
        backView.setOnClickListener(new RecommendAddrFinishClickListener(this));
        searchInput.setOnFocusChangeListener(new RecommendAddrFocusChangeListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher());

        gpsLayout.setOnClickListener(new RecommendAddrSelectClickListener(this));
        searchView.setOnClickListener(new RecommendAddrSearchClickListener(this));
    }

    private void searchPoi(String keyword) {
        String ccc = "";
        // A null or empty city collapses to an empty string, which becomes the search region of
        // the query.
        if (TextUtils.isEmpty(guideCity)) {
            ccc = "";
        } else {
            ccc = guideCity;
        }
        log("keyword is :" + keyword + " round:" + ccc);
        query = new PoiSearch.Query(keyword, "", ccc);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // Only the first page of at most 20 results is requested. No later page is ever fetched.
        query.setPageSize(20);
        query.setPageNum(0);
        // The new query replaces the field, so onPoiSearched can recognise and drop results from
        // any earlier search.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);

        poiSearch.searchPOIAsyn();
    }

    public class SearchTextWatcher extends SimpleTextWatcher {
        public final GuideRecommendAddrActivity activity = GuideRecommendAddrActivity.this;

        SearchTextWatcher() {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            log("text changed");
            // The trimmed text is the keyword, so input made only of spaces counts as empty.
            String keyword = s.toString().trim();
            // Clearing the box restores the nearby list, and no tips request is sent for the empty
            // keyword.
            if (TextUtils.isEmpty(s.toString().trim())) {
                log("text changed is empty");
                loadNearbyAddrs();
                return;
            }
            // A new Inputtips object and listener are made on every keystroke. Its city comes from
            // the intent's "city" extra, not from guideCity.
            Inputtips inputTips = new Inputtips(GuideRecommendAddrActivity.this, new RecommendAddrInputtipsListener(this));
            try {
                inputTips.requestInputtips(keyword, GuideRecommendAddrActivity.this.getIntent().getStringExtra("city"));
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    private void log(String message) {
        ALog.i(tag, message);
    }

    private void showMessage(String message) {
        // Clearing the rows makes the list show its empty view, which then displays the message.
        roadNames.clear();
        addressNames.clear();
        adapter.notifyDataSetChanged();
        emptyView.setText(message);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Results whose query differs from the latest one are dropped. This keeps a slow
                // earlier search from overwriting newer rows.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    showPoiResults(poiResult.getPois());
                }
            } else {
                showMessage("没有搜索到相关地址");
                new ToastHelper3().toast(this, "没有搜索到结果");
            }
        } else if (resultCode == 27) {
            log("网络错误");
            new ToastHelper3().toast(this, "网络错误");
        } else if (resultCode == 32) {
            log("key验证无效");
            showMessage("搜索相关地址失败");
        } else {
            log("未知错误，请稍后重试!");
            showMessage("搜索相关地址失败");
        }
    }

    private void showPoiResults(List<PoiItem> pois) {
        log("get search result from keyword  reset index:" + searchMode);
        // The mode is switched to 2 before poiItems and the name lists are refilled. All of it
        // happens in this one call, so a click sees either the old state or the new one.
        searchMode = 2;
        log("roundpoilist size;" + poiItems.size());
        poiItems.clear();
        poiItems.addAll(pois);
        log("roundpoilist size;" + poiItems.size());
        roadNames.clear();
        addressNames.clear();
        log("key word search result:");
        for (int i = 0; i < pois.size(); i++) {
            roadNames.add(pois.get(i).getTitle());
            addressNames.add(pois.get(i).getProvinceName() + pois.get(i).getCityName() + pois.get(i).getSnippet());
            log(pois.get(i).getTitle());
        }
        // Empty-view text is set only for zero results. Otherwise the text from the previous mode
        // stays set but is not visible.
        if (roadNames.size() == 0) {
            emptyView.setText("没有搜索到相关信息");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    public void onGetRoundAddrEvent(final GuideLoadRoundAddrEvent event) {
        // The event is handed to a runnable on the UI thread, because the list and adapter may
        // only be touched there.
        this.runOnUiThread(new RecommendAddrBroadcastRunnable(this, event));
    }


}

/*
 * Shows cookbook entries in a two-column staggered grid, with three dropdown filters (tag, order,
 * sub-category) and a check toggle, and hands all data loading to a CookbookListPresenter. The
 * presenter answers through the ICookbookListActivity callbacks. Those callbacks fill the filter
 * tabs, replace or append grid items, show error states, and configure the device-working banner
 * and page config. The shared state is filterValues, selectedFilterIndex, filterOptions and items,
 * which every reload path reads and the adapters display. Startup calls requestData once;
 * pull-to-refresh, retry and dropdown picks reload page 1, and scrolling to the end requests the
 * next page.
 */
package com.aliyun.alink.page.cookbook.views.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.cookbook.iviews.ICookbookListActivity;
import com.aliyun.alink.page.cookbook.models.CookbookFilterModel;
import com.aliyun.alink.page.cookbook.models.CookbookItemModel;
import com.aliyun.alink.page.cookbook.models.CookbookListPageConfigModel;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.page.cookbook.views.DeviceWorkingView;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;
import com.aliyun.alink.page.cookbook.views.search.CookbookSearchActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.CookbookUrls;
import unnamed.CookbookListPresenter;

/**
 * Acts both as the top-bar click listener and as the view the presenter calls back into, so the
 * presenter is built with this instance in initViews.
 */
public class CookbookListActivity extends AActivity implements ATopBar.OnTopBarClickedListener, ICookbookListActivity {

    private final String tag = "CookbookListActivity";

    @InjectView("topbar_cookbook_listpage_topbar")
    private ATopBar topBar;
    @InjectView("swiperefreshlayout_cookbook_listpage_swipe")
    private SwipeRefreshLayout swipeRefreshLayout;
    @InjectView("recyclerView_cookbook_listpage_list")
    private RecyclerView recyclerView;
    @InjectView("aloadview_cookbook_listpage_loading")
    private ALoadView loadView;

    @InjectView("relativelayout_cookbook_listpage_filter1")
    private RelativeLayout filter1Layout;
    @InjectView("relativelayout_cookbook_listpage_filter2")
    private RelativeLayout filter2Layout;
    @InjectView("relativelayout_cookbook_listpage_filter3")
    private RelativeLayout filter3Layout;
    @InjectView("relativelayout_cookbook_listpage_filter4")
    private RelativeLayout filter4Layout;

    @InjectView("view_cookbook_listpage_interval34")
    private View intervalView;

    @InjectView("textview_cookbook_listpage_filter1")
    private TextView filter1Text;
    @InjectView("imageview_cookbook_listpage_filter1_icon")
    private ImageView filter1Icon;
    @InjectView("textview_cookbook_listpage_filter2")
    private TextView filter2Text;
    @InjectView("imageview_cookbook_listpage_filter2_icon")
    private ImageView filter2Icon;
    @InjectView("textview_cookbook_listpage_filter3")
    private TextView filter3Text;
    @InjectView("imageview_cookbook_listpage_filter3_icon")
    private ImageView filter3Icon;
    @InjectView("textview_cookbook_listpage_filter4")
    private TextView filter4Text;

    @InjectView("button_cookbook_listpage_filtercheckbtn")
    private Button filterCheckButton;

    @InjectView("listview_cookbook_listpage_filterlist")
    private ListView filterListView;
    @InjectView("view_cookbook_listpage_filter_shade")
    private View filterShade;
    @InjectView("dkview_cookbook_listpage_working")
    private DeviceWorkingView workingView;

    /**
     * Read from the launch intent extras and may be null; when both uuid and model are empty the
     * check-filter tab is hidden.
     */
    private String uuid;
    private String model;

    private CookbookListPresenter presenter;
    private CookbookListAdaper listAdapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Shared with listAdapter by reference, so refreshList and addNextPageData change its contents
     * in place and never reassign it.
     */
    private List<CookbookItemModel> items = new ArrayList<CookbookItemModel>();
    private FilterListAdapter filterAdapter;
    /**
     * -1 means no dropdown is open; 0, 1 and 2 name the open dropdown and index filterValues.
     */
    private int selectedFilterIndex = -1;
    /**
     * Index 0 holds the tag, 1 the order and 2 the sub-category, as set by refreshFilterData;
     * every request passes them to getFilterParams reordered as (2, 0, 1).
     */
    private String[] filterValues = new String[]{"", "", ""};
    /**
     * Shared with filterAdapter, so it is cleared and refilled in place before each dropdown is
     * shown.
     */
    private ArrayList<String> filterOptions = new ArrayList<String>();

    /**
     * Stays null until loadPageConfigResult runs; until then secondItemOnclick ignores clicks.
     */
    private CookbookListPageConfigModel pageConfig = null;

    /**
     * Last check state written to the check button's tag: "1" is on and "0" is off, while "-1"
     * marks the button disabled.
     */
    private String checkTag = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews uses the @InjectView fields, so it runs only after the layout is set and
        // super.onCreate has returned.
        setContentView(R.layout.activity_cookbook_listpage);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        uuid = getIntent().getExtras() != null ? getIntent().getExtras().getString("uuid") : null;
        model = getIntent().getExtras() != null ? getIntent().getExtras().getString("model") : null;
        // The presenter gets the model before any request is made, because requestData at the end
        // of initViews is the first call that loads data.
        presenter = new CookbookListPresenter(this);
        presenter.setCurModel(model);
        presenter.setContext(this);

        topBar.setTitle(this.getResources().getString(R.string.cookbook_list_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Search, 0);
        topBar.setOnTopBarClickedListener(this);

        loadView.setOnRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry repeats the page-1 filtered load with the current filter values and check
                // state, not the initial requestData.
                loadView.showLoading(0, 0);
                presenter.loadFilterCookbook(CookbookFilterModel.getFilterParams(filterValues[2], filterValues[0], filterValues[1]), 1, isCheckFilterOn());
            }
        });
        workingView.setOnClickWorkingView(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ALog.e(tag, "working view onclick");
                // Navigation happens only when the banner has a detail path; the path is appended
                // as the subdir parameter after uuid and model on the detail URL.
                if (!TextUtils.isEmpty(workingView.getDetailURL())) {
                    String url = CookbookUrls.getDetailUrl() + "&uuid=" + uuid + "&model=" + model + "&subdir=" + workingView.getDetailURL();
                    toH5Page2(url);
                }
            }
        });

        RecycleViewListner RecycleViewListner = new RecycleViewListner();

        swipeRefreshLayout.setOnRefreshListener(RecycleViewListner);

        listAdapter = new CookbookListAdaper(this, items, new ItemClickListener(), model);

        // Two columns laid out vertically; the scroll listener below reads the last visible
        // positions from this manager.
        layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);
        recyclerView.addOnScrollListener(new RecyclerViewOnScrollViewListner());
        // With no item animator, the range inserts and full refreshes below redraw at once,
        // without change animations.
        recyclerView.setItemAnimator(null);

        filterAdapter = new FilterListAdapter(this, filterOptions);
        filterListView.setAdapter(filterAdapter);
        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click that arrives while no dropdown is open is ignored, so filterValues is
                // never indexed at -1.
                if (selectedFilterIndex < 0 || selectedFilterIndex > 2) {
                    return;
                }
                filterValues[selectedFilterIndex] = filterOptions.get(position);
                // Picking a sub-category resets the tag to the default, since the tag options are
                // built from the current sub-category (see getTagList in FilterClickListener).
                if (selectedFilterIndex == 2) {
                    filterValues[0] = presenter.getCookbookFilterModel().getDefTagName();
                    // The check toggle is offered only under the default sub-category; any other
                    // choice sets the tag to "-1", so isCheckFilterOn returns false and toggle
                    // clicks are ignored.
                    if (presenter.getCookbookFilterModel().getDefSubCateName().equals(filterValues[2])) {
                        filterCheckButton.setTag(checkTag);
                        updateCheckButton(checkTag);
                    } else {
                        filterCheckButton.setTag("-1");
                        updateCheckButton("-1");
                    }
                } else if (selectedFilterIndex == 1) {
                    // Passes the chosen order string to the grid adapter before the reload starts.
                    listAdapter.setOrderStr(filterValues[1]);
                }
                reloadList();
            }
        });
        // Any touch on the shade closes the dropdown, and returning true consumes it so it does
        // not reach the views beneath.
        filterShade.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideFilterList();
                return true;
            }
        });
        FilterClickListener clickListener = new FilterClickListener();
        filter1Layout.setOnClickListener(clickListener);
        filter2Layout.setOnClickListener(clickListener);
        filter3Layout.setOnClickListener(clickListener);
        filterCheckButton.setOnClickListener(clickListener);
        filter4Layout.setOnClickListener(clickListener);
        // With no device context the check tab and its divider are hidden, which also makes
        // isCheckFilterOn return false.
        if (TextUtils.isEmpty(model) && TextUtils.isEmpty(uuid)) {
            filter4Layout.setVisibility(View.GONE);
            intervalView.setVisibility(View.GONE);
        }
        loadView.showLoading(0, 0);
        presenter.requestData();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dropdown and leaves the activity only when none is shown.
        if (filterListView != null && filterListView.getVisibility() == View.VISIBLE) {
            hideFilterList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String value) {
        // Returns true for Back and Search so the top bar treats them as handled; other menu types
        // fall through as unhandled.
        boolean eat = true;
        switch (type) {
            case Back:
                finish();
                break;
            case Search:
                Intent intent = new Intent();
                intent.setClass(this, CookbookSearchActivity.class);
                intent.putExtra("model", model);
                intent.putExtra("uuid", uuid);
                startActivity(intent);
                break;
            default:
                eat = false;
                break;
        }
        return eat;
    }

    @Override
    public void refreshFilterData(CookbookFilterModel filterModel) {
        // Replaces the whole array with the presenter's defaults in tag, order, sub-category
        // order, then redraws the tab labels.
        filterValues = new String[]{filterModel.getDefTagName(), filterModel.getDefOrderName(), filterModel.getDefSubCateName()};
        refreshFilterTabs();
    }

    @Override
    public void refreshList(List<CookbookItemModel> list) {
        // Stops the pull-to-refresh spinner that RecycleViewListner's reload started.
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        loadView.hide();
        // An empty or null result hides the grid and shows an error with a reload button, which
        // triggers the retry listener.
        if (list == null || list.size() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            loadView.showError(R.drawable.ic_loading_1, R.string.cookbook_emptydata, true, R.string.cookbook_reload, R.drawable.view_normalbutton_background, getResources().getColor(R.color.color_00c7b2));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            items.clear();
            items.addAll(list);
            // A page of exactly 20 marks that more may exist, while a page of 13 marks the end, so
            // the scroll listener stops requesting pages.
            listAdapter.setHasMore(list.size() == 20);
            listAdapter.notifyDataSetChanged();
            // Each full refresh starts from the top, because the replaced list would not match the
            // old scroll offset.
            layoutManager.scrollToPosition(0);
        }

    }

    @Override
    public void addNextPageData(List<CookbookItemModel> list) {
        // An empty page clears the has-more flag and redraws only the last adapter position.
        if (list == null || list.size() == 0) {
            listAdapter.setHasMore(false);
            listAdapter.notifyItemChanged(listAdapter.getItemCount() - 1);
        } else {
            // The start position is the adapter count minus one: if getItemCount() returns 21, the
            // new rows are reported as inserted from position 20.
            int oldSize = listAdapter.getItemCount() - 1;
            items.addAll(list);
            listAdapter.notifyItemRangeInserted(oldSize, list.size());
        }
    }

    @Override
    public void loadFail() {
        // Load failure and bad network differ only in the message string; both hide the grid, stop
        // the spinner and offer reload.
        recyclerView.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        loadView.showError(R.drawable.ic_loading_1, R.string.cookbook_loadfail, true, R.string.cookbook_reload, R.drawable.view_normalbutton_background, getResources().getColor(R.color.color_00c7b2));

    }

    @Override
    public void badNet() {
        recyclerView.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        loadView.showError(R.drawable.ic_loading_1, R.string.cookbook_badnet, true, R.string.cookbook_reload, R.drawable.view_normalbutton_background, getResources().getColor(R.color.color_00c7b2));
    }

    @Override
    public void loadModelConfigSucc(CookbookModelConfig config) {
        workingView.setup(uuid, config);
    }

    @Override
    public void loadPageConfigResult(CookbookListPageConfigModel config) {
        // Kept so secondItemOnclick can read enable and shopUrl later; the full notify redraws
        // rows with the new config.
        pageConfig = config;
        listAdapter.setListPageConfigInfo(pageConfig);
        listAdapter.notifyDataSetChanged();
    }

    private void toH5Page2(String url) {
        ALog.d(tag, "toH5Page(),url=" + url);
        ARouter.navigate(this, url);
    }

    private void refreshFilterTabs() {
        // Highlights the tab of the open dropdown and resets the other two to black with the plain
        // icon; -1 resets all three.
        switch (selectedFilterIndex) {
            case 0:
                filter1Text.setTextColor(getResources().getColor(R.color.color_00C7B2));
                filter1Icon.setImageResource(R.drawable.cookbook_filter_icon_select);
                filter2Text.setTextColor(getResources().getColor(android.R.color.black));
                filter2Icon.setImageResource(R.drawable.cookbook_filter_icon);
                filter3Text.setTextColor(getResources().getColor(android.R.color.black));
                filter3Icon.setImageResource(R.drawable.cookbook_filter_icon);
                break;
            case 1:
                filter2Text.setTextColor(getResources().getColor(R.color.color_00C7B2));
                filter2Icon.setImageResource(R.drawable.cookbook_filter_icon_select);
                filter1Text.setTextColor(getResources().getColor(android.R.color.black));
                filter1Icon.setImageResource(R.drawable.cookbook_filter_icon);
                filter3Text.setTextColor(getResources().getColor(android.R.color.black));
                filter3Icon.setImageResource(R.drawable.cookbook_filter_icon);
                break;
            case 2:
                filter3Text.setTextColor(getResources().getColor(R.color.color_00C7B2));
                filter3Icon.setImageResource(R.drawable.cookbook_filter_icon_select);
                filter2Text.setTextColor(getResources().getColor(android.R.color.black));
                filter2Icon.setImageResource(R.drawable.cookbook_filter_icon);
                filter1Text.setTextColor(getResources().getColor(android.R.color.black));
                filter1Icon.setImageResource(R.drawable.cookbook_filter_icon);
                break;
            default:
                filter1Text.setTextColor(getResources().getColor(android.R.color.black));
                filter1Icon.setImageResource(R.drawable.cookbook_filter_icon);
                filter2Text.setTextColor(getResources().getColor(android.R.color.black));
                filter2Icon.setImageResource(R.drawable.cookbook_filter_icon);
                filter3Text.setTextColor(getResources().getColor(android.R.color.black));
                filter3Icon.setImageResource(R.drawable.cookbook_filter_icon);
                break;
        }
        // Labels always show the current filterValues, whatever the highlight state.
        filter1Text.setText(filterValues[0]);
        filter2Text.setText(filterValues[1]);
        filter3Text.setText(filterValues[2]);
    }

    private void showFilterList() {
        filterShade.setVisibility(View.VISIBLE);
        filterListView.setVisibility(View.VISIBLE);
        // Refreshes rows because filterOptions was just refilled and selectedFilterIndex changed,
        // which moves the row highlight.
        filterAdapter.notifyDataSetChanged();
        refreshFilterTabs();
    }

    private void reloadList() {
        // Closes the dropdown first, which resets selectedFilterIndex; the values were already
        // stored in filterValues, then page 1 is requested.
        hideFilterList();
        recyclerView.setVisibility(View.INVISIBLE);
        loadView.showLoading(0, 0);
        presenter.loadFilterCookbook(CookbookFilterModel.getFilterParams(filterValues[2], filterValues[0], filterValues[1]), 1, isCheckFilterOn());
    }

    private void hideFilterList() {
        filterShade.setVisibility(View.GONE);
        filterListView.setVisibility(View.GONE);
        // Resetting the index here is what un-highlights the tabs in refreshFilterTabs and stops
        // the row highlight in FilterListAdapter.
        selectedFilterIndex = -1;
        refreshFilterTabs();
    }

    class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Tab clicks do nothing until the presenter has a filter model to build option lists
            // from.
            if (presenter == null || presenter.getCookbookFilterModel() == null) {
                return;
            }
            // When a dropdown is open, any tab or check click only closes it and does not switch
            // to another dropdown.
            if (filterListView.getVisibility() == View.VISIBLE) {
                hideFilterList();
            } else {
                int viewId = v.getId();
                if (viewId == R.id.relativelayout_cookbook_listpage_filter1) {
                    selectedFilterIndex = 0;
                    filterOptions.clear();
                    // Tag options depend on the sub-category currently selected in
                    // filterValues[2].
                    filterOptions.addAll(presenter.getCookbookFilterModel().getTagList(filterValues[2]));
                } else if (viewId == R.id.relativelayout_cookbook_listpage_filter2) {
                    selectedFilterIndex = 1;
                    filterOptions.clear();
                    filterOptions.addAll(presenter.getCookbookFilterModel().getOrderList());
                } else if (viewId == R.id.relativelayout_cookbook_listpage_filter3) {
                    selectedFilterIndex = 2;
                    filterOptions.clear();
                    filterOptions.addAll(presenter.getCookbookFilterModel().getSubCateList());
                } else if (viewId == R.id.button_cookbook_listpage_filtercheckbtn || viewId == R.id.relativelayout_cookbook_listpage_filter4) {
                    // Flips between "0" and "1"; a "-1" tag, or any other value including none,
                    // leaves the toggle and the list unchanged.
                    String curTag = (String) filterCheckButton.getTag();
                    if ("0".equals(curTag)) {
                        checkTag = "1";
                    } else if ("1".equals(curTag)) {
                        checkTag = "0";
                    } else {
                        return;
                    }
                    filterCheckButton.setTag(checkTag);
                    updateCheckButton(checkTag);
                    recyclerView.setVisibility(View.INVISIBLE);
                    loadView.showLoading(0, 0);
                    // Toggling the check filter reloads the filter data rather than the list
                    // directly; the filter list is not shown for this tab.
                    presenter.loadFilter(isCheckFilterOn());
                    return;
                } else {
                    // An unknown view id opens an empty dropdown with no tab selected.
                    selectedFilterIndex = -1;
                    filterOptions.clear();
                }
                showFilterList();
            }

        }

    }

    /**
     * Draws one row per string in the shared filterOptions list and highlights the row equal to
     * the open dropdown's current value.
     */
    class FilterListAdapter extends BaseAdapter {
        LayoutInflater inflater = null;
        private ArrayList<String> list;

        public FilterListAdapter(Context context, ArrayList<String> list) {
            this.inflater = ((Activity) context).getLayoutInflater();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The background color is set only when a row view is first inflated; recycled
                // views keep it.
                convertView = inflater.inflate(R.layout.listitem_cookbook_filterlist, parent, false);
                convertView.setBackgroundColor(getResources().getColor(R.color.color_e6ffffff));
            }
            ImageView statusIcon = (ImageView) convertView.findViewById(R.id.imageview_deviceremark_listitem_status);
            TextView text = (TextView) convertView.findViewById(R.id.textview_deviceremark_listitem_name);
            // Icon and text color are reset on every bind because recycled rows may still show the
            // selected style.
            statusIcon.setImageResource(R.drawable.icon_remark_normal);

            text.setTextColor(getResources().getColor(android.R.color.black));
            text.setText(list.get(position));
            // Rows are highlighted only while a dropdown is open, and they match by string
            // equality with the stored filter value.
            if (selectedFilterIndex >= 0 && selectedFilterIndex <= 2) {
                if (list.get(position).equals(filterValues[selectedFilterIndex])) {
                    text.setTextColor(getResources().getColor(R.color.color_00C7B2));
                    statusIcon.setImageResource(R.drawable.icon_remark_select);
                }
            }

            return convertView;
        }

    }

    class RecyclerViewOnScrollViewListner extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Checks for paging only when scrolling settles, not on every scroll step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                int[] lastVisibleItem = layoutManager.findLastVisibleItemPositions(null);
                // Uses the first span's last visible position; for example, position 20 with an
                // adapter count of 21 means the end is reached, so the next page is requested if
                // more may exist.
                int visiableLastItemCount = lastVisibleItem[0] + 1;
                int totalItemCount = listAdapter.getItemCount();
                if (visiableLastItemCount == totalItemCount
                        && listAdapter.hasMore()) {
                    // The next-page call passes the same filter values as the page-1 load but no
                    // check-filter flag.
                    presenter.loadNextPage(CookbookFilterModel.getFilterParams(filterValues[2], filterValues[0], filterValues[1]));
                }
            }

        }
    }

    //处理Recycler视图用户下拉刷新事件
    class RecycleViewListner implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {

            // Reloads page 1 without showing the load view; refreshList, loadFail or badNet turn
            // the spinner off.
            presenter.loadFilterCookbook(CookbookFilterModel.getFilterParams(filterValues[2], filterValues[0], filterValues[1]), 1, isCheckFilterOn());

        }
    }


    private boolean isCheckFilterOn() {
        // Reports the check filter as on only when both the tab and its button are visible and the
        // button's tag is "1".
        if (filter4Layout.getVisibility() != View.VISIBLE || filterCheckButton.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            return "1".equals((String) filterCheckButton.getTag());
        }
    }

    private void updateCheckButton(String type) {
        // "0" and "1" differ only in the checkbox drawable; "-1" shows the disabled drawable and
        // greys the label, and any other value changes nothing.
        if ("0".equals(type)) {
            filterCheckButton.setBackgroundResource(R.drawable.ic_cookbook_checkbox_normal);
            filter4Text.setTextColor(getResources().getColor(android.R.color.black));
        } else if ("1".equals(type)) {
            filterCheckButton.setBackgroundResource(R.drawable.ic_cookbook_checkbox_select);
            filter4Text.setTextColor(getResources().getColor(android.R.color.black));
        } else if ("-1".equals(type)) {
            filterCheckButton.setBackgroundResource(R.drawable.ic_cookbook_checkbox_disable);
            filter4Text.setTextColor(getResources().getColor(R.color.color_cccccc));
        }
    }

    class ItemClickListener implements CookbookListAdaper.RecyclerOnClickListner {

        @Override
        public void recyclerItemOnclick(String lastModel, int appId) {
            // A negative appId is ignored, so no detail page opens for such items.
            if (appId < 0) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(CookbookListActivity.this, CookbookDetailActivity.class);
            intent.putExtra("appId", appId);
            intent.putExtra("selectModel", lastModel);
            // Passes uuid and model on to the detail page along with the clicked item's id and
            // model.
            intent.putExtra("model", model);
            intent.putExtra("uuid", uuid);
            startActivity(intent);
        }

        @Override
        public void secondItemOnclick() {
            // Does nothing until a page config has arrived and is enabled.
            if (pageConfig ==null || !pageConfig.enable) {
                return;
            }
            String url = pageConfig.shopUrl;
            if(url != null && !url.startsWith("http")){
                url = "http://" + url;
            }
            Intent intent = ARouterUtil.generateIntent(AlinkApplication.getInstance(), url);
            intent.putExtra("URL", url);
            startActivity(intent);

        }
    }
}

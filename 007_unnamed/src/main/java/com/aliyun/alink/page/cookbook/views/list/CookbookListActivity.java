/*
 * Shows cookbook items in a two-column staggered grid, with a filter bar above it for tag, order
 * and sub-category plus an on/off toggle, and leaves all loading to CookbookListPresenter. The
 * presenter reports back through the ICookbookListActivity methods below, which swap in filter
 * defaults, replace or extend the list, or show an error view. Shared state lives in filterValues
 * (index 0 tag, 1 order, 2 sub-category), filterIndex (which filter panel is open, -1 for none)
 * and the String tag on filterCheckButton ("0", "1", or "-1" for disabled). Picking a filter
 * option or refreshing reloads page 1 with the current values. Scrolling to the end asks for the
 * next page. Static accessors let listener classes from another package read and drive this page's
 * private state.
 */
package com.aliyun.alink.page.cookbook.views.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import unnamed.CookbookListPresenter;
import unnamed.ListFilterClickListener;
import unnamed.ListShareClickListener;
import unnamed.ListTouchListener;
import unnamed.R;

/**
 * <p>
 * 菜谱列表页面
 * </p>
 */
public class CookbookListActivity extends AActivity implements ATopBar.OnTopBarClickedListener, ICookbookListActivity {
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
    /**
     * Divider in front of the fourth filter; it is hidden together with filter4Layout when the
     * page has neither model nor uuid.
     */
    @InjectView("view_cookbook_listpage_interval34")
    private View interval34View;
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
    /**
     * Its tag holds the toggle state. A tag other than "0" or "1", including none, makes a toggle
     * click return without doing anything.
     */
    @InjectView("button_cookbook_listpage_filtercheckbtn")
    Button filterCheckButton;
    @InjectView("listview_cookbook_listpage_filterlist")
    private ListView filterListView;
    @InjectView("view_cookbook_listpage_filter_shade")
    private View filterShadeView;
    /**
     * Configured in loadModelConfigSucc once the presenter has loaded the model config; its click
     * listener is set in initViews.
     */
    @InjectView("dkview_cookbook_listpage_working")
    private DeviceWorkingView workingView;

    /**
     * Created in initViews; FilterClickListener still checks it for null before use.
     */
    private CookbookListPresenter presenter;

    /**
     * Renders itemList by reference, so changes to itemList must be followed by one of the
     * adapter's notify calls.
     */
    CookbookListAdaper adapter;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Read from the "uuid" intent extra and may be null; it is forwarded to the search page, the
     * detail page and workingView.
     */
    private String cookbookUuid;
    private String model;

    private final String logTag = CookbookListActivity.class.getSimpleName();
    // 列表显示的数据
    private List<CookbookItemModel> itemList = new ArrayList<CookbookItemModel>();

    // 当前打开的筛选类型，比如子分类，标签
    int filterIndex = -1;
    // 标签，排序，子分类的值
    private String[] filterValues = {"", "", ""};
    // 筛选项，比如子分类包括的所有选项
    ArrayList<String> filterOptions = new ArrayList<String>();
    /**
     * Wraps the same filterOptions instance, so FilterClickListener refills that list and
     * showFilterPanel then notifies this adapter.
     */
    private FilterListAdapter filterAdapter;
    // 列表页配置
    private CookbookListPageConfigModel pageConfig = null;
    // 切换按钮的当前状态，取值 "0" 或 "1"
    String sortFlag = "1";

    // 以下静态方法供外部监听器访问页面状态
    public static ALoadView getLoadView(CookbookListActivity activity) {
        return activity.loadView;
    }

    /**
     * Passes the URL to toH5Page, which logs it and hands it to ARouter.navigate.
     */
    public static void navigateToH5Page(CookbookListActivity activity, String h5Url) {
        activity.toH5Page(h5Url);
    }

    public static String[] getFilterValues(CookbookListActivity activity) {
        return activity.filterValues;
    }

    /**
     * Is true only while the toggle is visible and its tag is "1"; see isReversedChecked.
     */
    public static boolean isFilterReversed(CookbookListActivity activity) {
        return activity.isReversedChecked();
    }

    public static CookbookListPresenter getPresenter(CookbookListActivity activity) {
        return activity.presenter;
    }

    public static DeviceWorkingView getWorkingView(CookbookListActivity activity) {
        return activity.workingView;
    }

    public static String getUuid(CookbookListActivity activity) {
        return activity.cookbookUuid;
    }

    public static String getModel(CookbookListActivity activity) {
        return activity.model;
    }

    /**
     * Hides the shade and the option list and resets filterIndex to -1, so every filter label goes
     * back to the normal colour.
     */
    public static void closeFilterPanel(CookbookListActivity activity) {
        activity.hideFilterPanel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initViews runs only after both, so the
        // @InjectView fields are read after super.onCreate returns.
        setContentView(R.layout.activity_cookbook_list);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Both extras are read only when the intent carries a Bundle; a missing bundle or key
        // leaves the field null.
        cookbookUuid = getIntent().getExtras() != null ? getIntent().getExtras().getString("uuid") : null;
        model = getIntent().getExtras() != null ? getIntent().getExtras().getString("model") : null;

        // presenter初始化
        presenter = new CookbookListPresenter(this);
        // The presenter gets the model and this activity as context before any request is made.
        presenter.setCurModel(model);
        presenter.setContext(this);

        // 设置顶部导航项内容
        topBar.setTitle(getResources().getString(R.string.cookbook_list_title));
        // Back and Search are the only menus added, and they are the two types onMenuClicked
        // handles.
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Search, 0);
        topBar.setOnTopBarClickedListener(this);

        // 设置错误提示界面重试点击事件
        loadView.setOnRetryListener(new ListFilterClickListener(this));

        // 设置设备工作状态视图的点击事件
        workingView.setOnClickWorkingView(new ListShareClickListener(this) );

        // 设置主要展示内容界面
        RecycleViewListner recycleViewListene = new RecycleViewListner();
        // Pull-to-refresh reloads page 1 with the current filter values; see RecycleViewListner.
        swipeRefreshLayout.setOnRefreshListener(recycleViewListene);

        adapter = new CookbookListAdaper(CookbookListActivity.this, itemList, new ItemClickListener(), model);
        // Two vertical columns. The scroll listener relies on findLastVisibleItemPositions, which
        // this layout manager type provides.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerViewOnScrollViewListner());
        // With no item animator, inserts and item changes from addNextPageData are drawn straight
        // away without animation.
        recyclerView.setItemAnimator(null);

        // 列表顶部筛选栏初始化
        filterAdapter = new FilterListAdapter(this, filterOptions);
        filterListView.setAdapter(filterAdapter);
        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
                // 记录当前筛选列表中选中的值
                if (filterIndex >= 0 && filterIndex <= 2) {
                    // pos indexes filterOptions, the same list the panel rows were built from, so
                    // it stays in range while that list is unchanged.
                    filterValues[filterIndex] = filterOptions.get(pos);

                    // 根据选中的子分类项，设置切换按钮的状态
                    if (filterIndex == 2) {
                        // The tag options depend on the sub-category (getTagList takes
                        // filterValues[2]), so choosing a sub-category resets the tag to the
                        // default tag name.
                        filterValues[0] = presenter.getCookbookFilterModel().getDefTagName();
                        // The toggle is enabled only for the default sub-category and takes back
                        // the last sortFlag. Any other sub-category stores "-1", so
                        // isReversedChecked returns false and a toggle click does nothing until
                        // the default is chosen again.
                        if (presenter.getCookbookFilterModel().getDefSubCateName().equals(filterValues[2])) {
                            filterCheckButton.setTag(sortFlag);
                            updateCheckButton(sortFlag);

                        } else {
                            filterCheckButton.setTag("-1");
                            updateCheckButton("-1");
                        }
                    } else if (filterIndex == 1) {
                        // The new order name is also given to the list adapter.
                        adapter.setOrderStr(filterValues[1]);
                    }
                    // Any selection, even one equal to the current value, closes the panel and
                    // reloads page 1.
                    reloadFilteredList();
                }

            }
        });

        // 显示筛选栏时，中间列表被遮挡，设置遮挡逻辑
        filterShadeView.setOnTouchListener(new ListTouchListener(this));

        // 列表顶部筛选栏点击逻辑初始化
        FilterClickListener filterClickListener = new FilterClickListener();
        filter1Layout.setOnClickListener(filterClickListener);
        filter2Layout.setOnClickListener(filterClickListener);
        filter3Layout.setOnClickListener(filterClickListener);
        filterCheckButton.setOnClickListener(filterClickListener);

        // 如果model和uuid都为空，就隐藏第四个筛选项
        filter4Layout.setOnClickListener(filterClickListener);
        // Without both model and uuid the toggle is hidden. isReversedChecked then always returns
        // false.
        if (TextUtils.isEmpty(model) && TextUtils.isEmpty(cookbookUuid)) {
            filter4Layout.setVisibility(View.GONE);
            interval34View.setVisibility(View.GONE);
        }

        // The loading view stays up until the presenter answers through refreshList, loadFail or
        // badNet.
        loadView.showLoading(0, 0);
        presenter.requestData();
    }

    @Override
    public void onBackPressed() {
        // While the filter panel is open, Back only closes it; a second Back leaves the page.
        if (filterListView != null && filterListView.getVisibility() == View.VISIBLE) {
            hideFilterPanel();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String title) {
        // Returning false for any other menu type reports the click as not handled.
        boolean processed = true;
        switch (type) {
            case Back:
                finish();
                break;
            case Search:
                // The search page gets the same model and uuid extras this page was opened with.
                Intent intent = new Intent();
                intent.setClass(this, CookbookSearchActivity.class);
                intent.putExtra("model", model);
                intent.putExtra("uuid", cookbookUuid);
                startActivity(intent);
                break;
            default:
                processed = false;
                break;
        }
        return processed;
    }

    @Override
    public void refreshFilterData(CookbookFilterModel filterData) {
        // Replaces the whole array with the defaults in the fixed order tag, order, sub-category.
        // Index 2 is read as the sub-category everywhere else.
        filterValues = new String[]{filterData.getDefTagName(), filterData.getDefOrderName(), filterData.getDefSubCateName()};
        refreshFilterLabels();
    }

    @Override
    public void refreshList(List<CookbookItemModel> list) {
        // Stops the pull-to-refresh spinner when this result came from a swipe.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        loadView.hide();
        // An empty or null result hides the grid and shows an error view with a retry button,
        // rather than an empty grid.
        if (list == null || list.size() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            loadView.showError(R.drawable.cookbook_error_icon,
                    R.string.cookbook_list_empty, true,
                    R.string.cookbook_retry,
                    R.drawable.cookbook_retry_button_bg,
                    getResources().getColor(R.color.cookbook_retry_text_color));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            itemList.clear();
            itemList.addAll(list);
            // 显示加载更多
            adapter.setHasMore(list.size() == 20);
            adapter.notifyDataSetChanged();
            // A new result set always starts at the top of the grid.
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void addNextPageData(List<CookbookItemModel> list) {
        // An empty next page clears hasMore and redraws only the adapter's last position.
        if (list == null || list.size() == 0) {
            adapter.setHasMore(false);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        } else {
            // The position is read before itemList grows. For example, if getItemCount is 21
            // before the call, the 20 new items are reported as inserted starting at position 20.
            int lastPosition = adapter.getItemCount() - 1;
            itemList.addAll(list);
            adapter.notifyItemRangeInserted(lastPosition, list.size());
        }
    }

    @Override
    public void loadFail() {
        // Same error display as badNet, differing only in the message; the grid stays hidden until
        // a later refreshList.
        recyclerView.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        loadView.showError(R.drawable.cookbook_error_icon,
                R.string.cookbook_load_fail, true,
                R.string.cookbook_retry,
                R.drawable.cookbook_retry_button_bg,
                getResources().getColor(R.color.cookbook_retry_text_color));
    }

    @Override
    public void badNet() {
        recyclerView.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        loadView.showError(R.drawable.cookbook_error_icon,
                R.string.cookbook_bad_net, true,
                R.string.cookbook_retry,
                R.drawable.cookbook_retry_button_bg,
                getResources().getColor(R.color.cookbook_retry_text_color));
    }

    @Override
    public void loadModelConfigSucc(CookbookModelConfig model) {
        // The parameter model is the loaded config and hides the String field of the same name;
        // the uuid comes from the field.
        workingView.setup(cookbookUuid, model);
    }

    @Override
    public void loadPageConfigResult(CookbookListPageConfigModel page) {
        // Kept for secondItemOnclick, which uses it only after it has arrived; the adapter is
        // redrawn so it can use the config.
        pageConfig = page;
        adapter.setListPageConfigInfo(pageConfig);
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the next page when scrolling stops with the end of the list in view.
     */
    class RecyclerViewOnScrollViewListner extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The layout manager returns one last-visible position per column, and only column
                // 0 is used. For example, if it shows position 40 and getItemCount is 41, then 40
                // + 1 == 41 and the next page is requested.
                int lastPosition = layoutManager.findLastVisibleItemPositions(null)[0] + 1;
                // 判断是否已滑动到最后一项
                if (lastPosition == adapter.getItemCount()) {
                    if (adapter.hasMore()) {
                        // 加载下一页数据
                        presenter.loadNextPage(CookbookFilterModel.getFilterParams(filterValues[2], filterValues[0], filterValues[1]));
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Pull-to-refresh handler: asks for page 1 with the current filters and toggle state;
     * refreshList stops the spinner.
     */
    class RecycleViewListner implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            presenter.loadFilterCookbook(CookbookFilterModel.getFilterParams(filterValues[2], filterValues[0], filterValues[1]), 1, isReversedChecked());
        }
    }

    class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Clicks are ignored until the presenter has a filter model. While the panel is open,
            // any filter click only closes it, so switching filters takes two taps.
            if (presenter != null && presenter.getCookbookFilterModel() != null) {
                // 已经显示的就关闭，否则开始显示
                if (filterListView.getVisibility() == View.VISIBLE) {
                    closeFilterPanel(CookbookListActivity.this);
                } else {
                    int viewId = view.getId();

                    if (viewId == R.id.relativelayout_cookbook_listpage_filter1) {
                        filterIndex = 0;
                        filterOptions.clear();
                        // Tag options are fetched for the currently selected sub-category, which
                        // matches the tag reset done when the sub-category changes.
                        filterOptions.addAll(presenter.getCookbookFilterModel().getTagList(getFilterValues(CookbookListActivity.this)[2]));
                    } else if (viewId == R.id.relativelayout_cookbook_listpage_filter2) {
                        filterIndex = 1;
                        filterOptions.clear();
                        filterOptions.addAll(presenter.getCookbookFilterModel().getOrderList());
                    } else if (viewId == R.id.relativelayout_cookbook_listpage_filter3) {
                        filterIndex = 2;
                        filterOptions.clear();
                        filterOptions.addAll(presenter.getCookbookFilterModel().getSubCateList());
                    } else if (viewId == R.id.button_cookbook_listpage_filtercheckbtn
                            || viewId == R.id.relativelayout_cookbook_listpage_filter4) {
                        // The toggle flips between "0" and "1". For "-1" (disabled) or no tag the
                        // click is dropped before anything changes.
                        String tag = (String) filterCheckButton.getTag();
                        if ("0".equals(tag)) {
                            sortFlag = "1";
                        } else if ("1".equals(tag)) {
                            sortFlag = "0";
                        } else {
                            return;
                        }
                        filterCheckButton.setTag(sortFlag);
                        updateCheckButton(sortFlag);

                        // The toggle reloads straight away through presenter.loadFilter and
                        // returns early, so no option panel opens for it.
                        recyclerView.setVisibility(View.INVISIBLE);
                        getLoadView(CookbookListActivity.this).showLoading(0, 0);
                        presenter.loadFilter(isFilterReversed(CookbookListActivity.this));
                        return;
                    } else {
                        // Any other view leaves no filter selected and opens an empty panel.
                        filterIndex = -1;
                        filterOptions.clear();
                    }
                    showFilterPanel();
                }

            }

        }
    }

    class ItemClickListener implements CookbookListAdaper.RecyclerOnClickListner {

        @Override
        public void recyclerItemOnclick(String beginModel, int cookbookId) {
            // Negative ids are ignored, so no detail page opens for them.
            if (cookbookId >= 0) {
                Intent intent = new Intent();
                intent.setClass(CookbookListActivity.this, CookbookDetailActivity.class);
                intent.putExtra("appId", cookbookId);
                // The detail page gets the item's own model as "selectModel" next to this page's
                // model and uuid.
                intent.putExtra("selectModel", beginModel);

                intent.putExtra("model", getModel(CookbookListActivity.this));
                intent.putExtra("uuid", getUuid(CookbookListActivity.this));
                startActivity(intent);
            }
        }

        @Override
        public void secondItemOnclick() {
            // Does nothing until loadPageConfigResult has delivered a config with enable set.
            if (pageConfig != null && pageConfig.enable) {
                String url = pageConfig.shopUrl;

                if (url != null && !url.startsWith("http")) {
                    url = "http://" + url;
                }
                // The intent is built with the application context but started from this activity,
                // and the final URL is also put in the "URL" extra.
                Intent intent = ARouterUtil.generateIntent(AlinkApplication.getInstance(), url);
                intent.putExtra("URL", url);

                startActivity(intent);
            }
        }
    }

    private void toH5Page(String h5Url) {
        ALog.d(logTag, "toH5Page(),url=" + h5Url);
        ARouter.navigate(this, h5Url);
    }

    /**
     * Highlights the label and arrow of the filter whose panel is open (filterIndex 0 to 2) and
     * resets the other two; -1 resets all three. The texts always show the current filterValues.
     */
    private void refreshFilterLabels() {
        switch (filterIndex) {
            case 0:
                filter1Text.setTextColor(getResources().getColor(R.color.cookbook_filter_selected_color));
                filter1Icon.setImageResource(R.drawable.cookbook_filter_arrow_selected);
                filter2Text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
                filter2Icon.setImageResource(R.drawable.cookbook_filter_arrow_normal);
                filter3Text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
                filter3Icon.setImageResource(R.drawable.cookbook_filter_arrow_normal);
                break;
            case 1:
                filter2Text.setTextColor(getResources().getColor(R.color.cookbook_filter_selected_color));
                filter2Icon.setImageResource(R.drawable.cookbook_filter_arrow_selected);
                filter1Text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
                filter1Icon.setImageResource(R.drawable.cookbook_filter_arrow_normal);
                filter3Text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
                filter3Icon.setImageResource(R.drawable.cookbook_filter_arrow_normal);
                break;
            case 2:
                filter3Text.setTextColor(getResources().getColor(R.color.cookbook_filter_selected_color));
                filter3Icon.setImageResource(R.drawable.cookbook_filter_arrow_selected);
                filter2Text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
                filter2Icon.setImageResource(R.drawable.cookbook_filter_arrow_normal);
                filter1Text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
                filter1Icon.setImageResource(R.drawable.cookbook_filter_arrow_normal);
                break;
            default:
                filter1Text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
                filter1Icon.setImageResource(R.drawable.cookbook_filter_arrow_normal);
                filter2Text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
                filter2Icon.setImageResource(R.drawable.cookbook_filter_arrow_normal);
                filter3Text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
                filter3Icon.setImageResource(R.drawable.cookbook_filter_arrow_normal);
                break;
        }
        filter1Text.setText(filterValues[0]);
        filter2Text.setText(filterValues[1]);
        filter3Text.setText(filterValues[2]);
    }

    /**
     * The shade must be visible together with the list, since touches on it go to
     * ListTouchListener. Refreshing the labels here highlights the filter that was just opened.
     */
    private void showFilterPanel() {
        filterShadeView.setVisibility(View.VISIBLE);
        filterListView.setVisibility(View.VISIBLE);
        filterAdapter.notifyDataSetChanged();
        refreshFilterLabels();
    }

    /**
     * Package-private and final so other classes in this package can trigger it. It closes the
     * panel, hides the grid behind the loading view and requests page 1 with the current filters
     * and toggle state.
     */
    final void reloadFilteredList() {
        hideFilterPanel();
        recyclerView.setVisibility(View.INVISIBLE);
        getLoadView(CookbookListActivity.this).showLoading(0, 0);
        presenter.loadFilterCookbook(CookbookFilterModel.getFilterParams(filterValues[2], filterValues[0], filterValues[1]), 1, isReversedChecked());
    }

    /**
     * Resetting filterIndex before refreshFilterLabels makes every label show as unselected again.
     */
    private void hideFilterPanel() {
        filterShadeView.setVisibility(View.GONE);
        filterListView.setVisibility(View.GONE);
        filterIndex = -1;
        refreshFilterLabels();
    }

    /**
     * A hidden toggle counts as off even if its tag is "1", so requests from a page without model
     * and uuid never ask for reversed results.
     */
    private boolean isReversedChecked() {
        if (filter4Layout.getVisibility() == View.VISIBLE && filterCheckButton.getVisibility() == View.VISIBLE) {
            return "1".equals((String) filterCheckButton.getTag());
        }

        return false;
    }

    /**
     * Updates the toggle picture and the fourth label colour to match flag; any value other than
     * "0", "1" or "-1" leaves both as they are.
     */
    private void updateCheckButton(String flag) {
        if ("0".equals(flag)) {
            filterCheckButton.setBackgroundResource(R.drawable.cookbook_toggle_state0);
            filter4Text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
        } else if ("1".equals(flag)) {
            filterCheckButton.setBackgroundResource(R.drawable.cookbook_toggle_state1);
            filter4Text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
        } else if ("-1".equals(flag)) {
            // 禁用
            filterCheckButton.setBackgroundResource(R.drawable.cookbook_toggle_disabled);
            filter4Text.setTextColor(getResources().getColor(R.color.cookbook_filter_disabled_color));
        }
    }

    /**
     * Rows come straight from the shared filterOptions list, and the row equal to the open
     * filter's current value is marked as selected.
     */
    class FilterListAdapter extends BaseAdapter {
        private ArrayList<String> list = null;
        LayoutInflater inflater;

        public FilterListAdapter(Context context, ArrayList<String> optionList) {
            // The context must be an Activity, otherwise the cast throws ClassCastException.
            inflater = ((Activity) context).getLayoutInflater();
            this.list = optionList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as its id.
            return i;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused, and the background colour is set only when a row is first
            // inflated.
            if (view == null) {
                view = inflater.inflate(R.layout.item_cookbook_filter_option, viewGroup, false);
                view.setBackgroundColor(getResources().getColor(R.color.cookbook_filter_item_bg));
            }
            ImageView icon = (ImageView) view.findViewById(R.id.filter_option_icon);
            TextView text = (TextView) view.findViewById(R.id.filter_option_text);
            // The icon and colour are reset on every bind, since a recycled row may still carry
            // the selected look from another option.
            icon.setImageResource(R.drawable.cookbook_option_normal);
            text.setTextColor(getResources().getColor(R.color.cookbook_filter_normal_color));
            text.setText(list.get(i));
            // Only while a filter panel is open (filterIndex 0 to 2) is the option equal to that
            // filter's current value marked as selected.
            if (filterIndex >= 0 && filterIndex <= 2 && list.get(i).equals(filterValues[filterIndex])) {
                text.setTextColor(getResources().getColor(R.color.cookbook_filter_selected_color));
                icon.setImageResource(R.drawable.cookbook_option_selected);
            }
            return view;
        }
    }
}

/*
 * Runs the cookbook search screen. On start it shows a loading view and asks the presenter for
 * default data, which comes back through refreshDefaultList and fills a grouped list of runnable
 * recipes, other recipes and search history. Pressing the keyboard's search action or tapping a
 * history row calls performSearch, which hands the typed key to the presenter. Results return
 * through searchActionResult, and further pages return through searchNextPageResult; a further
 * page is requested when the list comes to rest with its last row in view. One ListView swaps
 * between multiAdapter for the default view and searchAdapter for results. Emptying the text box
 * returns to the default view and reloads the history.
 */
package com.aliyun.alink.page.cookbook.views.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.cookbook.iviews.ICookbookSearchActivity;
import com.aliyun.alink.page.cookbook.models.CookbookItemModel;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchClearClickListener;
import unnamed.SearchReloadClickListener;
import unnamed.CookbookSearchPresenter;
import unnamed.ResourceIds.color2;
import unnamed.ResourceIds.drawable2;
import unnamed.ResourceIds.layout;
import unnamed.ResourceIds.string;

/**
 * Search screen for cookbooks. An empty query shows the grouped default list through multiAdapter,
 * and a non-empty query shows the results through searchAdapter. The two adapters take turns on
 * the same ListView, so a click is routed by which adapter is currently attached.
 */
public class CookbookSearchActivity extends AActivity implements ICookbookSearchActivity{
    @InjectView(value = "edittext_cookbook_searchpage_search")
    public EditText searchEditText;
    @InjectView(value = "textview_cookbook_searchpage_cancel")
    TextView cancelText;
    @InjectView(value = "listview_cookbook_searchpage_list")
    ListView resultList;
    @InjectView(value = "aloadview_cookbook_searchpage_loading")
    public ALoadView loadingView;
    @InjectView(value = "textview_cookbook_searchpage_emptytips")
    TextView emptyTips;
    @InjectView(value = "button_cookbook_searchpage_pwd_clean")
    Button clearButton;

    // logic
    private CookbookSearchPresenter presenter;

    //adapter
    private CookbookSearchListMultiAdapter multiAdapter;
    private CookbookSearchListAdapter searchAdapter;

    //data
    private String model = null;
    /**
     * Together with model, read from the launching intent's extras in initViews and left null when
     * there are no extras; both are forwarded unchanged to the detail screen.
     */
    private String uuid = null;
    /**
     * These lists are only cleared and refilled, never reassigned, because the same list objects
     * were handed to the adapters in initViews; searchAdapter reads searchResults directly.
     */
    private List<CookbookItemModel> runnableItems = new ArrayList<CookbookItemModel>();
    private List<CookbookItemModel> otherItems = new ArrayList<CookbookItemModel>();
    private List<String> historyList = new ArrayList<String>();
    private List<CookbookItemModel> searchResults = new ArrayList<CookbookItemModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initViews runs only after it, when it reads
        // the @InjectView fields.
        setContentView(layout.activity_cookbook_searchpage);

        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Exposes the private presenter to code outside this class; the result is null until initViews
     * has run.
     */
    public static CookbookSearchPresenter getPresenter(CookbookSearchActivity activity) {
        return activity.presenter;
    }

    private void initViews() {
        presenter = new CookbookSearchPresenter(this);
        // getExtras() is null when the intent carries no extras, so model and uuid both stay null
        // in that case.
        model = getIntent().getExtras() != null ? getIntent().getExtras().getString("model") : null;
        uuid = getIntent().getExtras() != null ? getIntent().getExtras().getString("uuid") : null;

        loadingView.setOnRetryListener(new SearchReloadClickListener(this));

        clearButton.setOnClickListener(new SearchClearClickListener(this));

        // searchAdapter compares this model with each result's model to choose the normal or the
        // invalid run icon.
        presenter.setCurModel(model);
        multiAdapter = new CookbookSearchListMultiAdapter(this, runnableItems, otherItems, historyList, new SearchHistoryClickListener());
        searchAdapter = new CookbookSearchListAdapter(this, searchResults);
        searchAdapter.setCurModel(model);

        resultList.setOnScrollListener(new SearchListOnScrollListner());
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The branch is picked from the adapter attached to the list, so the position
                // is resolved against the rows that are actually shown.
                if (resultList.getAdapter() == multiAdapter) {// 多项列表
                    // Only TYPE_SEARCHED_ITEM rows are handled here, and their item is the history
                    // keyword string.
                    if (multiAdapter.getItemViewType(i) == CookbookSearchListMultiAdapter.TYPE_SEARCHED_ITEM) {
                        String select = (String) multiAdapter.getItem(i);// 历史记录列表

                        // setText fires SearchTextWatcher, but a non-empty keyword does not reset
                        // the list, so the search that follows runs on the new text.
                        searchEditText.setText(select);// 立即进行搜索
                        hideKeyboard();
                        performSearch();
                    }
                } else {// 搜索结果列表
                    // Header, empty-note and footer rows are skipped, so only recipe rows open the
                    // detail screen.
                    if (searchAdapter.getItemViewType(i) == CookbookSearchListAdapter.TYPE_ITEM) {
                        CookbookItemModel item = (CookbookItemModel) searchAdapter.getItem(i);
                        openDetail(item.model, item.app_id);
                    }
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchEditText.addTextChangedListener(new SearchTextWatcher());
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the search action is consumed; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    performSearch();

                    result = true;
                }
                return result;
            }
        });

        // The loading view stays up until refreshDefaultList hides it.
        loadingView.showLoading(0, 0);
        presenter.loadDefaultData();
    }

    @Override
    public void refreshDefaultList(boolean bSuccess, List<CookbookItemModel> runnables, List<CookbookItemModel> others, List<String> histories) {
        loadingView.hide();

        // A failed load and a load with neither runnable nor other recipes both hide the list and
        // show a retry error; history entries alone do not count as data.
        if (!bSuccess) {
            resultList.setVisibility(View.INVISIBLE);
            loadingView.showError(drawable2.ic_loading_1, string.cookbook_loadfail, true, string.cookbook_reload,
                    drawable2.view_normalbutton_background, getResources().getColor(color2.color_00c7b2));
        } else if ((runnables == null || runnables.size() == 0) && (others == null || others.size() == 0)) {
            resultList.setVisibility(View.INVISIBLE);
            loadingView.showError(drawable2.ic_loading_1, string.cookbook_emptydata, true, string.cookbook_reload,
                    drawable2.view_normalbutton_background, getResources().getColor(color2.color_00c7b2));
        } else {
            resultList.setVisibility(View.VISIBLE);

            runnableItems.clear();
            if (runnables != null) runnableItems.addAll(runnables);
            otherItems.clear();
            if (others != null) otherItems.addAll(others);
            historyList.clear();
            if (histories != null) historyList.addAll(histories);
            // Attaching multiAdapter here also moves the list back from any search results.
            resultList.setAdapter(multiAdapter);
            multiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void searchActionResult(boolean bSuccess, List<CookbookItemModel> results, int count){
        loadingView.hide();

        // 显示友好提示
        if (bSuccess && results.size() != 0) {
            emptyTips.setVisibility(View.INVISIBLE);
            resultList.setVisibility(View.VISIBLE);
        } else {
            // A failure or an empty result replaces the token "zoro" in the string resource with
            // the current query, shows that tip and hides the list.
            emptyTips.setText(getResources().getString(string.cookbook_search_empty).replace("zoro", searchEditText.getText().toString()));
            emptyTips.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.INVISIBLE);
        }

        // set adapter size and list data
        searchResults.clear();
        searchResults.addAll(results);
        // count tells the adapter how many leading results go under the first header; a first page
        // of exactly 15 results is taken to mean more may follow.
        searchAdapter.setTotal_runnable_size(count);
        searchAdapter.setHasMore(results.size() == 15);
        resultList.setAdapter(searchAdapter);

        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchNextPageResult(boolean bSuccess, List<CookbookItemModel> nextPageResults){
        // A failed page changes nothing, so hasMore stays as it was and the next time the list
        // stops at the bottom the page is requested again.
        if (bSuccess) {
            if (nextPageResults.size() == 0) {
                // An empty page stops further page requests from the scroll listener and hides the
                // footer image; it can also add the second section's empty note in the adapter.
                searchAdapter.setHasMore(false);
            } else {
                searchResults.addAll(nextPageResults);
            }

            searchAdapter.notifyDataSetChanged();
        }
    }

    private void performSearch() {
        String key = searchEditText.getText().toString();

        // An empty key sends no request and just shows the default list again.
        if (TextUtils.isEmpty(key)) {
            resultList.setVisibility(View.VISIBLE);
            resultList.setAdapter(multiAdapter);
        } else {
            loadingView.showLoading(0, 0);
            // The loading view stays up until searchActionResult hides it.
            presenter.searchAction(key);
        }
    }

    private void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token, so with no focused view
        // nothing happens.
        View keyboard = this.getCurrentFocus();
        if (keyboard != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keyboard.getWindowToken(), 0);
        }
    }

    /**
     * selectModel is the chosen recipe's own model, while model and uuid are this screen's values
     * passed through.
     */
    private void openDetail(String selectModel, int appId) {
        Intent intent = new Intent();

        intent.setClass(CookbookSearchActivity.this, CookbookDetailActivity.class);
        intent.putExtra("appId", appId);
        intent.putExtra("selectModel", selectModel);
        intent.putExtra("model", model);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence seq, int start, int before, int count) {
            // The clear button is visible only while the box holds text.
            if (seq.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only an empty box resets the view: it hides the last tip, reattaches multiAdapter
            // and asks the presenter to reload history.
            if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                // the last search's empty tip goes with its results
                emptyTips.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
                resultList.setAdapter(multiAdapter);
                // 刷新历史记录
                presenter.loadSearchHistory();
            }
        }
    }

    class SearchHistoryClickListener implements CookbookSearchListMultiAdapter.CookbookSearchListOnClickListner {
        @Override
        public void onClick(String keyword, int appId) {
            ALog.e("CookbookSearchActivity", "id = " + appId);
            // Negative app ids are only logged and open nothing.
            if (appId >= 0) {
                openDetail(keyword, appId);
            }
        }

        @Override
        public void cleanSearchHistory() {
            presenter.deleteSearchHistory();
        }
    }

    class SearchListOnScrollListner implements AbsListView.OnScrollListener {
        /**
         * Index one past the last visible row, updated on every scroll event.
         */
        private int lastItem = 0;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            if (i == SCROLL_STATE_IDLE) {
                if (searchAdapter.hasMore()) { // 判断是否可以继续加载
                    // lastItem equals getCount() only when the last row is on screen; for example,
                    // 8 visible rows starting at row 10 of 18 give 10 + 8 = 18, which triggers the
                    // next page.
                    if (lastItem == searchAdapter.getCount()) {
                        // 加载下一页 search
                        presenter.searchNextPage();
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            lastItem = firstVisibleItem + visibleItemCount;
        }
    }
}

/*
 * Runs the cookbook search screen by switching one ListView between two adapters. multiAdapter
 * shows default entries, default search entries and search history; adapter shows search results.
 * The presenter does the loading and calls back refreshDefaultList, searchActionResult and
 * searchNextPageResult, which refill the lists the adapters share, reattach the right adapter and
 * notify it. Typing plus the keyboard search action, or tapping a history row, runs doSearch. An
 * idle scroll at the bottom asks for the next page, and clearing the text returns to the default
 * view and reloads history. Tapping a result opens the detail screen with the launch model and
 * uuid passed on.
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

import unnamed.CookbookSearchPresenter;
import unnamed.ResourceIds2;
import unnamed.SearchBackClickListener;
import unnamed.SearchClearClickListener;
import unnamed.SearchReloadClickListener;

public class CookbookSearchActivity extends AActivity implements ICookbookSearchActivity {

    @InjectView("textview_cookbook_searchpage_cancel")
    TextView cancelText;
    @InjectView("listview_cookbook_searchpage_list")
    ListView resultList;
    @InjectView("aloadview_cookbook_searchpage_loading")
    public ALoadView loadView;
    @InjectView("edittext_cookbook_searchpage_search")
    public EditText searchEditText;
    @InjectView("textview_cookbook_searchpage_emptytips")
    TextView emptyTipsText;
    @InjectView("button_cookbook_searchpage_pwd_clean")
    Button clearButton;

    /**
     * Built in init with this activity; the static getPresenter gives the inner listeners access
     * to it.
     */
    private CookbookSearchPresenter presenter;

    private String curModel = null;
    private String uuid = null;

    /**
     * These lists are owned here and handed to the adapters by reference. The callbacks clear and
     * refill them rather than replace them, so the adapters keep seeing the same objects.
     */
    private List<CookbookItemModel> defaultItems = new ArrayList<>();
    private List<CookbookItemModel> defaultSearchItems = new ArrayList<>();
    private List<String> searchHistory = new ArrayList<>();
    private List<CookbookItemModel> searchResults = new ArrayList<>();
    CookbookSearchListAdapter adapter;
    CookbookSearchListMultiAdapter multiAdapter;

    public static CookbookSearchPresenter getPresenter(CookbookSearchActivity activity) {
        return activity.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init dereferences the injected views and the presenter, so it runs after the content
        // view is set and super.onCreate has returned.
        setContentView(ResourceIds2.layout.search_activity);
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        presenter = new CookbookSearchPresenter(this);
        curModel = null;
        // Without extras, curModel and uuid stay null, and null is passed on to the presenter, the
        // result adapter and the detail intent.
        if (getIntent().getExtras() != null) {
            curModel = getIntent().getExtras().getString("model");
        }
        if (getIntent().getExtras() != null) {
            uuid = getIntent().getExtras().getString("uuid");
        }
        loadView.setOnRetryListener(new SearchReloadClickListener(this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        presenter.setCurModel(curModel);

        multiAdapter = new CookbookSearchListMultiAdapter(this, defaultItems, defaultSearchItems, searchHistory, new SearchItemClickListener());
        adapter = new CookbookSearchListAdapter(this, searchResults);
        adapter.setCurModel(curModel);
        resultList.setOnScrollListener(new SearchListOnScrollListner());

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Which adapter handles the click follows the adapter attached to the list, so
                // the position is resolved against the rows that are shown.
                if(resultList.getAdapter() == multiAdapter) {
                    if(multiAdapter.getItemViewType(position) == CookbookSearchListMultiAdapter.TYPE_SEARCHED_ITEM) {
                        String content = (String)multiAdapter.getItem(position);
                        searchEditText.setText(content);
                        hideKeyboard();
                        doSearch();//最近搜过里的item，进行搜索
                    }
                } else if (adapter.getItemViewType(position) == CookbookSearchListAdapter.TYPE_ITEM){
                    CookbookItemModel item = (CookbookItemModel) adapter.getItem(position);
                    openDetail(item.model, item.app_id);
                }
            }
        });

        cancelText.setOnClickListener(new SearchBackClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only action id 3 starts a search; other actions return false, so the editor's
                // default handling still runs.
                if(actionId == 3) {
                    hideKeyboard();
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        // The loading view stays up until refreshDefaultList hides it.
        loadView.showLoading(0, 0);
        presenter.loadDefaultData();
    }

    @Override
    public void refreshDefaultList(boolean success, List<CookbookItemModel> defaultApps, List<CookbookItemModel> searchDefaultApps,
            List<String> historyItems) {
        loadView.hide();
        if (success) {
            // History alone is not enough to show the list: with both default lists null or empty,
            // the error view with a retry button is shown.
            if ((defaultApps == null || defaultApps.size() == 0) &&
                    (searchDefaultApps == null || searchDefaultApps.size() == 0)) {
                resultList.setVisibility(View.INVISIBLE);
                loadView.showError(ResourceIds2.drawable.load_error_icon, ResourceIds2.string.default_list_empty,
                        true, ResourceIds2.string.load_retry, ResourceIds2.drawable.load_error_action_bg,
                        getResources().getColor(ResourceIds2.color.load_error_action_text));
            } else {
                resultList.setVisibility(View.VISIBLE);
                defaultItems.clear();
                if(defaultApps != null) {
                    defaultItems.addAll(defaultApps);
                }
                defaultSearchItems.clear();
                if(searchDefaultApps != null) {
                    defaultSearchItems.addAll(searchDefaultApps);
                }
                searchHistory.clear();
                if(historyItems != null) {
                    searchHistory.addAll(historyItems);
                }

                // The adapter is set again because a search may have swapped in the result
                // adapter.
                resultList.setAdapter(multiAdapter);
                multiAdapter.notifyDataSetChanged();
            }
        } else {
            resultList.setVisibility(View.INVISIBLE);
            loadView.showError(ResourceIds2.drawable.load_error_icon, ResourceIds2.string.default_load_failed,
                    true, ResourceIds2.string.load_retry, ResourceIds2.drawable.load_error_action_bg,
                    getResources().getColor(ResourceIds2.color.load_error_action_text));
        }
    }

    @Override
    public void searchActionResult(boolean success, List<CookbookItemModel> items, int total_runnable_size) {
        loadView.hide();
        // On failure or no results, the search_empty_tips string has its "zoro" placeholder
        // replaced by the typed keyword. The results list is still cleared and refilled in every
        // case.
        if(!success || items.size() == 0) {
            emptyTipsText.setText(getResources().getString(ResourceIds2.string.search_empty_tips).replace("zoro", searchEditText.getText().toString()));
            emptyTipsText.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.INVISIBLE);
        } else {
            emptyTipsText.setVisibility(View.INVISIBLE);
            resultList.setVisibility(View.VISIBLE);
        }
        searchResults.clear();
        searchResults.addAll(items);
        adapter.setTotal_runnable_size(total_runnable_size);
        // A first page of exactly 15 entries is taken to mean more may exist. With 12 entries,
        // paging stops.
        adapter.setHasMore(items.size() == 15);
        resultList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void searchNextPageResult(boolean success, List<CookbookItemModel> items) {
        if(success) {
            // An empty page turns paging off. A failed page changes nothing, so the next idle
            // scroll at the bottom asks again.
            if(items.size() == 0) {
                adapter.setHasMore(false);
            } else {
                searchResults.addAll(items);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty keyword just shows the default view again without a request.
     */
    final void doSearch() {
        String keyword = searchEditText.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            resultList.setVisibility(View.VISIBLE);
            resultList.setAdapter(multiAdapter);
        } else {
            loadView.showLoading(0,0);
            presenter.searchAction(keyword);
        }
    }

    class SearchListOnScrollListner implements AbsListView.OnScrollListener {

        /**
         * Holds firstVisibleItem + visibleItemCount from the last scroll. For example, 10 + 6 = 16
         * matches a count of 16 when the last row is visible.
         */
        private int lastItem = 0;

        private SearchListOnScrollListner() {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && adapter.hasMore()
                    ) {
                if(lastItem == adapter.getCount()) { // 滑到了最后一个
                    getPresenter(CookbookSearchActivity.this).searchNextPage();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            lastItem = firstVisibleItem + visibleItemCount;
        }
    }

    class SearchItemClickListener implements CookbookSearchListMultiAdapter.CookbookSearchListOnClickListner {

        private SearchItemClickListener() {
        }

        @Override
        public void onClick(String model, int app_id) {
            ALog.e("CookbookSearchActivity", "id = " + app_id);
            // Entries with a negative app_id do not open the detail screen.
            if(app_id >= 0) {
                openDetail(model, app_id);
            }
        }

        @Override
        public void cleanSearchHistory() {
            getPresenter(CookbookSearchActivity.this).deleteSearchHistory();
        }
    }

    final void hideKeyboard() {
        View currentView = getCurrentFocus();
        // Hiding needs a window token, so nothing happens when no view has focus.
        if (currentView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    final void openDetail(String model, int app_id) {
        Intent intent = new Intent();
        intent.setClass(CookbookSearchActivity.this, CookbookDetailActivity.class);
        // appId and selectModel come from the tapped entry; model and uuid are the values this
        // screen was launched with.
        intent.putExtra("appId", app_id);
        intent.putExtra("selectModel", model);
        intent.putExtra("model", curModel); // 获取当前所在的具体某个产品的菜谱model
        intent.putExtra("uuid", uuid); // 获取当前所在的具体某个产品的菜谱uuid
        startActivity(intent);
    }

    class SearchTextWatcher implements TextWatcher {

        private SearchTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is shown only while there is text.
            if (s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying the field hides the no-results tip, switches back to the default adapter
            // and asks the presenter to reload history.
            if(TextUtils.isEmpty(searchEditText.getText().toString())) {
                emptyTipsText.setVisibility(View.INVISIBLE);
                resultList.setVisibility(View.VISIBLE);
                resultList.setAdapter(multiAdapter);
                getPresenter(CookbookSearchActivity.this).loadSearchHistory();
            }
        }
    }
}

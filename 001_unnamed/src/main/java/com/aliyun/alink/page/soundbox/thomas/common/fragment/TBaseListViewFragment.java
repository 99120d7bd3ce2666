/*
 * Builds a list screen entirely in code: a LoadMoreListView inside a SwipeRefreshLayout inside a
 * FrameLayout, with an ALoadView overlay that acts as the list's empty view. The fragment is the
 * listener of its ALinkBusiness. onSuccess parses result data with fastjson into targetClass: a
 * TModuleList type goes to onModulesLoaded as a paged object, and a TModule type is parsed as an
 * array and goes to onItemsLoaded. Both fill one TAdapter, whose rows come from the
 * ViewProviderManager that subclasses fill in prepareViewProviderManager. The hasMore and loading
 * flags are shared between the swipe/load-more listener, reload and these callbacks. Lifecycle
 * order matters: views are built in onCreateView, wired in onViewCreated, event listeners attach
 * in onActivityCreated, and everything is released in onDestroyView.
 */
package com.aliyun.alink.page.soundbox.thomas.common.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.TAdapter;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;
import com.aliyun.alink.page.soundbox.uikit.listview.LoadMoreListView;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.AppResources3;
import unnamed.RetryClickListener2;
import unnamed.ToastHelper3;
import unnamed.ViewProviderManager;

public abstract class TBaseListViewFragment extends AFragment implements ALinkBusiness.IListener{

    /**
     * Tag passed to ALog.i by log; subclasses may assign their own.
     */
    protected String logTag = "TBaseListViewFragment";

    /**
     * Type that response data is parsed into, set by setTargetClass; while it is null, onSuccess
     * ignores every result.
     */
    protected Class targetClass;
    /**
     * Created with this fragment as listener, so the responses arrive in onSuccess and onFailed
     * below.
     */
    protected ALinkBusiness business;

    /**
     * Holds the same object as loadMoreListView, typed as a plain ListView for the hooks and the
     * adapter.
     */
    protected ListView listView;
    protected LoadMoreListView loadMoreListView;
    protected FrameLayout container;
    protected SwipeRefreshLayout refreshLayout;
    protected ALoadView loadView;

    protected TAdapter adapter;
    protected ViewProviderManager viewProviderManager;

    /**
     * Read through canLoadMore; changed by onModulesLoaded, by onItemsLoaded on an empty list and
     * by onFailed on code "2014".
     */
    protected boolean hasMore = true;
    /**
     * Set by reload and cleared only by onLoadFinished; while it is true, onSuccess treats every
     * TModuleList as a first page.
     */
    protected boolean loading = false;

    public TBaseListViewFragment() {
    }

    /**
     * Subclasses assign targetClass here; it runs last in onViewCreated, after the adapter is
     * attached.
     */
    public abstract void setTargetClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        business = new ALinkBusiness(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    /**
     * Each handler is named by a string, so renaming one of the methods below also requires
     * changing its string here.
     */
    protected void registerListeners() {
        AlinkApplication.attachListener(this,
            this,
            "onBackMenuPressedEvent",
            PopFragmentEvent.class);

        AlinkApplication.attachListener(this,
            this,
            "onPushFragmentEvent",
            PushFragmentEvent.class);

        AlinkApplication.attachListener(this,
            this,
            "onRefreshEvent",
            RefreshEvent.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initLoadView needs listView and container from createContentView, and
        // initAdapter needs listView, so both must follow view creation.
        initLoadView(listView);
        onListViewReady(listView);
        onListViewBound(listView);
        initAdapter();
        setTargetClass();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        registerListeners();

        // Pull-to-refresh starts disabled, so the swipe gesture does nothing until a subclass
        // enables refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
    }

    protected void unregisterListeners() {
        AlinkApplication.detachBroadcastListener(this);
        AlinkApplication.detachListener(this, this);
        // The cast requires the host activity to implement IChannel.
        AlinkApplication.detachListener((IChannel) getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this point the view fields are null, which is why finishRefreshing and onFailed
        // check them before use.
        listView = null;
        loadMoreListView = null;
        container = null;
        refreshLayout = null;

        loadView.hide();
        loadView = null;

        if (viewProviderManager != null) {
            viewProviderManager.onDestroy();
            viewProviderManager = null;
        }

        unregisterListeners();
    }

    /**
     * One object serves both the swipe gesture and the list's load-more callback.
     */
    public class LoadMoreListener implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

        @Override
        public void onRefresh() {
            reload();
        }

        @Override
        public boolean onLoadMore(LoadMoreListView sender) {
            boolean handled = false;
            // Only when rows exist and canLoadMore is false is the request answered here: with 10
            // rows and hasMore false, onLoadFinished(9) runs and true is returned; otherwise false
            // leaves it unhandled.
            if (!adapter.isEmpty() && !canLoadMore()) {
                onLoadFinished(adapter.getCount() - 1);
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Subclasses register their view providers here; initAdapter calls it before handing the
     * manager to the adapter, which needs it for view type counts.
     */
    public abstract void prepareViewProviderManager(ViewProviderManager viewProviderManager);

    /**
     * The FrameLayout stored in container is the parent into which initLoadView later adds the
     * load view.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadMoreListView = new LoadMoreListView(getActivity());

        // Zero-height transparent dividers and a transparent selector remove the divider line and
        // the press highlight.
        loadMoreListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        loadMoreListView.setDividerHeight(0);
        loadMoreListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView = loadMoreListView;

        refreshLayout = new SwipeRefreshLayout(getActivity());
        refreshLayout.setBackgroundColor(Color.WHITE);
        refreshLayout.setColorSchemeResources(
            AppResources3.ResourceSetC.refreshColor
        );
        refreshLayout.addView(loadMoreListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout layout = new FrameLayout(getActivity());
        layout.addView(refreshLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.container = layout;

        LoadMoreListener loadMoreListener = new LoadMoreListener();
        loadMoreListView.setLoadMoreListener(loadMoreListener);
        refreshLayout.setOnRefreshListener(loadMoreListener);

        return this.container;
    }

    /**
     * The load view covers the list whenever the adapter is empty, since it is both added to
     * container and set as the empty view; retry clicks go to RetryClickListener2 built with this
     * fragment.
     */
    protected void initLoadView(ListView listView) {
        loadView = new ALoadView(getActivity());
        loadView.setClickable(true);
        loadView.setBackgroundColor(Color.WHITE);
        loadView.setOnRetryListener(new RetryClickListener2(this));
        loadView.showLoading(AppResources3.Drawable2.loadingIcon, AppResources3.Ids2.loadingText);

        // container stays null if an override of createContentView does not set it; the load view
        // is then only registered as the empty view.
        if (container != null) {
            container.addView(loadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        listView.setEmptyView(loadView);
    }

    protected void onListViewReady(ListView listView) {
    }

    protected void onListViewBound(ListView listView) {
    }

    protected void initAdapter() {
        adapter = new TAdapter(getActivity(), this);

        viewProviderManager = new ViewProviderManager();
        prepareViewProviderManager(viewProviderManager);

        adapter.setViewProviderManager(viewProviderManager);
        listView.setAdapter(adapter);
    }

    /**
     * Shows the swipe spinner before reloading, so a programmatic refresh looks the same as a user
     * swipe.
     */
    public void refresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        reload();
    }

    /**
     * Only resets state and UI; it does not send a request itself. Clearing the adapter makes the
     * load view visible again as the empty view.
     */
    protected void reload() {
        loading = true;

        loadView.showLoading(0, 0);
        adapter.clear();
        adapter.notifyDataSetChanged();

        // With no rows left, the load view switches to the refreshing text.
        if (adapter.isEmpty()) {
            loadView.showLoading(0, AppResources3.Ids2.refreshingText);
        }
    }

    protected boolean canLoadMore() {
        return hasMore;
    }

    protected void onLoadFinished(int position) {
        loading = false;
    }

    protected void showLoadingView() {
        loadView.showLoading(AppResources3.Drawable2.loadingIcon, AppResources3.Ids2.loadingText);
    }

    protected void finishRefreshing() {
        if (loadMoreListView != null) {
            loadMoreListView.onRefreshComplete();
        }

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * getFrom() equal to 0 marks a first page: the adapter is cleared, the new data appended and
     * the list scrolled to the top. For example, from=0 with 5 items gives exactly 5 rows, while
     * from=20 appends after the existing rows. hasMore becomes true when getDataSize() is 0 and
     * false otherwise.
     */
    protected void onModulesLoaded(TModuleList moduleList) {
        if (moduleList.getDataSize() == 0) {
            hasMore = true;
        }
        else {
            hasMore = false;
        }

        if (0 == moduleList.getFrom()) {
            adapter.clear();
        }

        if (moduleList.getData() != null && !moduleList.getData().isEmpty()) {
            adapter.append(moduleList.getData());
        }
        adapter.notifyDataSetChanged();

        if (0 == moduleList.getFrom()) {
            listView.setSelection(0);
        }

        // If nothing ended up in the adapter, the loading view is shown again over the empty list.
        if (adapter.isEmpty()) {
            showLoadingView();
        }

        finishRefreshing();
    }

    /**
     * A non-empty list replaces all rows, with no paging. A null or empty list keeps the existing
     * rows, sets hasMore and shows the load view only if the adapter is empty.
     */
    protected void onItemsLoaded(List<? extends TModule> items) {
        if (items != null && items.size() != 0) {
            adapter.clear();
            adapter.append(items);
            adapter.notifyDataSetChanged();

            finishRefreshing();
        }
        else {
            hasMore = true;
            if (adapter.isEmpty()) {
                showLoadingView();
            }
            finishRefreshing();
        }
    }

    /**
     * Forwards the event to the host activity's channel; if the activity is missing or not an
     * IChannel, the event is dropped.
     */
    public void onBackMenuPressedEvent(PopFragmentEvent event) {
        if (getActivity() != null && getActivity() instanceof IChannel) {
            AlinkApplication.postEvent((IChannel) getActivity(), event);
        }
    }

    public void onPushFragmentEvent(PushFragmentEvent event) {
        if (getActivity() != null && getActivity() instanceof IChannel) {
            AlinkApplication.postEvent((IChannel) getActivity(), event);
        }
    }

    /**
     * A forced event reloads everything; otherwise the existing rows are only redrawn. Nothing
     * happens while the fragment is not added.
     */
    public void onRefreshEvent(RefreshEvent event) {
        if (isAdded()) {
            if (event.isForce()) {
                refresh();
            }
            else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    /**
     * Results that arrive after the fragment is detached are ignored. The data is serialized back
     * to a JSON string so fastjson can bind it to targetClass. If targetClass is neither a
     * TModuleList nor a TModule type, nothing is updated. Any parse error shows the load view on
     * an empty list and stops the spinners.
     */
    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (!isAdded()) {
            return;
        }

        if (aLinkResponse.getResult() != null && targetClass != null) {
            log("onSuccess:" + aLinkResponse.getResult().data);
            try {
                String data = JSONObject.toJSONString(aLinkResponse.getResult().data);
                if (TModuleList.class.isAssignableFrom(targetClass)) {
                    final TModuleList moduleList = (TModuleList)JSON.parseObject(data, targetClass);

                    // While a reload is pending, the page is forced to count as the first one, so
                    // it replaces the rows instead of appending.
                    if (loading) {
                        moduleList.setFrom(0L);
                    }
                    onModulesLoaded(moduleList);
                }
                else if (TModule.class.isAssignableFrom(targetClass)) {
                    List<? extends TModule> items = JSON.parseArray(data, targetClass);
                    onItemsLoaded(items);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                if (adapter.isEmpty()) {
                    showLoadingView();
                }
                finishRefreshing();
            }
        }
    }

    /**
     * Stops both spinners, then branches on whether rows exist. With an empty adapter, the error
     * and description are shown on the load view, and the third argument is false for codes
     * "INVOKE_NET_ERROR" and "2014" and true otherwise. With rows, code "2014" sets hasMore and
     * completes load-more with true; any other code shows the description in a toast.
     */
    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (!isAdded()) {
            return;
        }
        log("onFailed:" + aLinkResponse.getResult().data);

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (loadMoreListView != null) {
            loadMoreListView.onRefreshComplete(false);
        }

        if (adapter.isEmpty()) {
            loadView.showError(AppResources3.Drawable2.loadingIcon,
                aLinkResponse.getResult().description,
                !TextUtils.equals(aLinkResponse.getResult().code, "INVOKE_NET_ERROR") &&
                    !TextUtils.equals(aLinkResponse.getResult().code, "2014"),
                AppResources3.Ids2.retryText,
                AppResources3.Drawable2.retryBackground,
                getResources().getColor(AppResources3.ResourceSetC.errorColor));
        }
        else {
            if ("2014".equals(aLinkResponse.getResult().code)) {
                hasMore = true;
                if (loadMoreListView != null) {
                    loadMoreListView.onRefreshComplete(true);
                }
            }
            else {
                ToastHelper3 helper = new ToastHelper3();
                helper.toast(getActivity(), aLinkResponse.getResult().description, 1);
            }
        }
    }

    protected void log(String message) {
        ALog.i(logTag, message);
    }

    public static void postPlayAnimatorEvent(int position, View v) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
    }
}

/*
 * Base for list pages that build a pull-to-refresh, load-more list in code and fill it through
 * TAdapter and a ViewProviderManager. ALinkBusiness results are turned back into JSON and parsed
 * into the subclass's targetClass. A TModuleList result is paged by its from offset, and a TModule
 * array replaces the whole list. The shared loading and reachedEnd flags tie together reload,
 * parsing and load-more. An ALoadView, set as the list's empty view, shows the loading, empty and
 * error states. Subclasses must register providers in prepareViewProviderManager and set
 * targetClass in setTargetClass.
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

import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.ViewProviderManager;

public abstract class TBaseListViewFragment extends AFragment implements ALinkBusiness.IListener {
    protected String logTag = TBaseListViewFragment.class.getSimpleName();

    protected ListView listView;
    protected LoadMoreListView loadMoreListView;
    // contentLayout
    // -- refreshLayout
    // ---- loadMoreListView
    // -- loadView
    protected FrameLayout contentLayout;
    protected SwipeRefreshLayout refreshLayout;
    protected ALoadView loadView;
    protected TAdapter adapter;
    protected ViewProviderManager viewProviderManager;
    protected ALinkBusiness business;
    /**
     * Left null, onSuccess ignores every result. A TModuleList subclass is parsed as one paged
     * object, and a TModule subclass is parsed as a JSON array.
     */
    protected Class targetClass;
    /**
     * Starts true, so onLoadMore declines until a page with data clears it.
     */
    protected boolean reachedEnd = true;
    /**
     * Set by reloadData and cleared only in finishLoading. While it is true, every parsed
     * TModuleList is treated as a first page.
     */
    protected boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is the listener, so request results arrive in onSuccess and onFailed.
        business = new ALinkBusiness(this);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An override of createContentView must still assign listView, because onViewCreated
        // passes it to initLoadView, which calls setEmptyView on it.
        return createContentView(inflater, container, savedInstanceState);
    }

    protected void registerListeners() {
        // Each string is the name of a public handler method defined below.
        AlinkApplication.attachListener(this, this, "onBackMenuPressedEvent", PopFragmentEvent.class);
        AlinkApplication.attachListener(this, this, "onPushFragmentEvent", PushFragmentEvent.class);
        AlinkApplication.attachListener(this, this, "onRefreshEvent", RefreshEvent.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This order matters. initLoadView needs the contentLayout built in onCreateView, the two
        // hooks run before the adapter exists, and setTargetClass runs last.
        initLoadView(listView);
        onListViewReady(listView);
        onListViewAttached(listView);

        initAdapter();

        setTargetClass();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration waits until the activity exists. Pull-to-refresh starts disabled, so a
        // subclass must re-enable refreshLayout to allow the gesture.
        registerListeners();
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
    }

    protected void unregisterListeners() {
        AlinkApplication.detachBroadcastListener(this);
        AlinkApplication.detachListener(this, this);
        // Detaches the fragment from the host activity's channel as well as from itself.
        AlinkApplication.detachListener((IChannel) getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
        loadMoreListView = null;
        contentLayout = null;
        refreshLayout = null;
        loadView.hide();
        loadView = null;

        if (viewProviderManager != null) {
            // Dropped with the view. initAdapter builds a fresh manager when the view is created
            // again.
            viewProviderManager.onDestroy();
            viewProviderManager = null;
        }

        unregisterListeners();
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadMoreListView = new LoadMoreListView(getActivity());

        // A color of 0 is fully transparent, so with a height of 0 neither dividers nor the
        // selector are drawn.
        loadMoreListView.setDivider(new ColorDrawable(0));
        loadMoreListView.setDividerHeight(0);
        loadMoreListView.setSelector(new ColorDrawable(0));

        // Both fields refer to one object. listView is the general handle that the hooks and
        // setAdapter use.
        listView = loadMoreListView;

        refreshLayout = new SwipeRefreshLayout(getActivity());
        refreshLayout.setBackgroundColor(Color.WHITE);
        refreshLayout.setColorSchemeResources(ResourceIds.Color2.color_00C7B2);
        refreshLayout.addView(loadMoreListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentLayout = new FrameLayout(getActivity());
        contentLayout.addView(refreshLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LoadMoreListener loadMoreListener = new LoadMoreListener();

        // 设置加载更多监听器
        loadMoreListView.setLoadMoreListener(loadMoreListener);
        // A single listener serves both the pull gesture and load-more.
        refreshLayout.setOnRefreshListener(loadMoreListener);

        return contentLayout;
    }

    protected void initLoadView(ListView listView) {

        loadView = new ALoadView(getActivity());
        loadView.setClickable(true);
        loadView.setBackgroundColor(Color.WHITE);
        loadView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

        // Begins in the same state that showEmptyLoading sets.
        loadView.showLoading(ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.text_soundbox_loading_empty);

        // If an override of createContentView leaves contentLayout null, the load view is not
        // added to the layout here and is only set as the empty view.
        if (contentLayout != null)
            contentLayout.addView(loadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A ListView shows its empty view while the adapter is empty and hides it otherwise.
        listView.setEmptyView(loadView);
    }

    protected void onListViewReady(ListView listView) {

    }

    protected void onListViewAttached(ListView listView) {

    }

    protected void initAdapter() {

        // The fragment itself is the channel handed to every view provider.
        adapter = new TAdapter(getActivity(), this);

        viewProviderManager = new ViewProviderManager();

        // Providers must be registered before setAdapter, because a ListView reads
        // getViewTypeCount when the adapter is set.
        prepareViewProviderManager(viewProviderManager);

        adapter.setViewProviderManager(viewProviderManager);

        listView.setAdapter(adapter);
    }

    /**
     * Used by the retry button and by forced refresh events. The pull gesture calls reloadData
     * directly, because the layout already shows its spinner.
     */
    protected void refreshData() {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(true);

        reloadData();

    }

    /**
     * Clears the rows and sets loading, so the next TModuleList result replaces the list from
     * offset 0.
     */
    protected void reloadData() {
        loading = true;

        loadView.showLoading(0, 0);

        adapter.clear();
        adapter.notifyDataSetChanged();

        if (adapter.isEmpty())
            loadView.showLoading(0, ResourceIds.StringIds.text_soundbox_loading_fetching);
    }

    protected boolean isReachedEnd() {
        return reachedEnd;
    }


    /**
     * The index is ignored here. onLoadMore passes the last row's index, for example 19 when there
     * are 20 rows.
     */
    protected void finishLoading(int index) {
        loading = false;
    }

    protected void showEmptyLoading() {
        loadView.showLoading(ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.text_soundbox_loading_empty);
    }

    protected void finishRefresh() {
        if (loadMoreListView != null)
            loadMoreListView.onRefreshComplete();

        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false /*refreshing*/);
        }
    }

    /**
     * Example: a first page with from 0 and 20 items clears the rows, appends 20 and scrolls to
     * the top. A later page with from 20 and no items sets reachedEnd and appends nothing.
     * reachedEnd follows getDataSize, while appending follows getData.
     */
    protected void onModuleListLoaded(TModuleList moduleList) {

        if (moduleList.getDataSize() == 0) {
            reachedEnd = true;
        } else {
            reachedEnd = false;
        }

        if (0 == moduleList.getFrom()) {
            adapter.clear();
        }

        if (moduleList.getData() != null && !moduleList.getData().isEmpty()) {
            adapter.append(moduleList.getData());
        }

        adapter.notifyDataSetChanged();

        // Selection is reset after notifyDataSetChanged, so a fresh first page opens at its top
        // row.
        if (0 == moduleList.getFrom()) {
            listView.setSelection(0);
        }

        if (adapter.isEmpty()) {
            showEmptyLoading();
        }

        finishRefresh();
    }

    /**
     * A TModule array replaces every row. A null or empty array keeps the current rows and marks
     * the end, and a non-empty one leaves reachedEnd unchanged.
     */
    protected void onModulesLoaded(List<? extends TModule> moduleList) {

        if (moduleList == null || moduleList.size() == 0) {
            reachedEnd = true;
            if (adapter.isEmpty()) {
                showEmptyLoading();
            }
            finishRefresh();
            return;
        }

        adapter.clear();
        adapter.append(moduleList);
        adapter.notifyDataSetChanged();

        finishRefresh();
    }

    public void onBackMenuPressedEvent(PopFragmentEvent popFragmentEvent) {
        // The event is forwarded only when the host activity is an IChannel; otherwise it is
        // dropped.
        if (getActivity() == null || !(getActivity() instanceof IChannel)) return;
        AlinkApplication.postEvent((IChannel) getActivity(), popFragmentEvent);
    }

    public void onPushFragmentEvent(PushFragmentEvent pushFragmentEvent) {
        if (getActivity() == null || !(getActivity() instanceof IChannel)) return;
        AlinkApplication.postEvent((IChannel) getActivity(), pushFragmentEvent);
    }

    public void onRefreshEvent(RefreshEvent event) {
        // Events that arrive while the fragment is detached are ignored.
        if (!isAdded()) return;

        if (event.isForce()) {
            refreshData();
        } else {
            // A non-forced refresh rebinds the current rows without clearing or reloading them.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {

        // Results that arrive after the fragment is detached are dropped before they touch views.
        if (!isAdded()) return;

        if (response.getResult() == null || targetClass == null) return;

        logInfo("onSuccess:" + response.getResult().data);

        try {
            // The result data is serialized back to JSON so it can be parsed into the typed
            // targetClass.
            String respString = JSONObject.toJSONString(response.getResult().data);
            if (TModuleList.class.isAssignableFrom(targetClass)) {
                TModuleList moduleList = (TModuleList) JSON.parseObject(respString, targetClass);
                // Forcing from to 0 makes onModuleListLoaded clear the rows and scroll to the top
                // instead of appending.
                if (loading) {
                    moduleList.setFrom(0L);
                }
                onModuleListLoaded(moduleList);
            } else if (TModule.class.isAssignableFrom(targetClass)) {
                List<? extends TModule> moduleList = JSON.parseArray(respString, targetClass);
                onModulesLoaded(moduleList);
            }
        } catch (Exception e) {
            // A parse failure stops the refresh spinner, and with no rows shows the empty view.
            e.printStackTrace();
            if (adapter.isEmpty()) {
                showEmptyLoading();
            }

            finishRefresh();
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        if (!isAdded()) return;

        logInfo("onFailed:" + response.getResult().data);

        if (refreshLayout != null)
            refreshLayout.setRefreshing(false /*refreshing*/);

        if (loadMoreListView !=null)
            loadMoreListView.onRefreshComplete(false /*success*/);

        // With no rows, the error appears in the load view, and the third argument is false for
        // the codes "INVOKE_NET_ERROR" and "2014".
        if (adapter.isEmpty())
            loadView.showError(ResourceIds.Drawable2.ic_loading_1, response.getResult().description, !TextUtils.equals(response.getResult().code, "INVOKE_NET_ERROR") && !TextUtils.equals(response.getResult().code, "2014"),
                    ResourceIds.StringIds.aloadview_retry, ResourceIds.Drawable2.soundbox_retry_button_bg, getResources().getColor(ResourceIds.Color2.color_00c7b2));
        else {
            // With rows present, code "2014" sets reachedEnd and completes load-more as a success,
            // and no toast is shown.
            if ("2014".equals(response.getResult().code)) {
                // 提示用户已经加载完所有数据, 不显示Toast
                reachedEnd = true;
                // 将加载更多排除
                if (loadMoreListView !=null)
                    loadMoreListView.onRefreshComplete(true /*success*/);
                return;
            }

            // Any other failure with rows present keeps the rows and shows the description as a
            // toast.
            new ToastHelper().toast(getActivity(), response.getResult().description, 1/*duration*/);
        }
    }

    protected void logInfo(String info) {
        // logTag is protected, so a subclass can replace it to tag its own logs.
        ALog.i(logTag, info);
    }

    /**
     * Called once for each initAdapter call, before the manager is given to the adapter.
     */
    public abstract void prepareViewProviderManager(ViewProviderManager viewProviderManager);

    /**
     * Must assign targetClass. Until it does, onSuccess discards results.
     */
    public abstract void setTargetClass();

    public static void postPlayAnimatorEvent(int drawableResId, View startImgView) {
        int[] startPosition = new int[2];
        startImgView.getLocationInWindow(startPosition);
    }

    public class LoadMoreListener implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

        @Override
        public void onRefresh() {
            // The pull gesture goes straight to reloadData, because the layout already shows its
            // spinner.
            reloadData();
        }

        @Override
        public boolean onLoadMore(LoadMoreListView listView) {

            // Declines with no rows or at the end, before finishLoading runs.
            if ((adapter.isEmpty()) || isReachedEnd())
                return false;

            // Passes the last row's index, for example 19 when there are 20 rows.
            finishLoading(adapter.getCount() - 1 /*loadIndex*/);

            return true;
        }}

}

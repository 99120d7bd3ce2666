/*
 * Base fragment showing a pull-to-refresh, load-more list of DougItem rows fed by one reusable
 * DRequest. The lifecycle builds it in steps: onCreate makes the dispatcher, onCreateView builds a
 * FrameLayout holding a SwipeRefreshLayout around a LoadMoreListView, onViewCreated adds the load
 * view and adapter, and onActivityCreated attaches event listeners and asks the subclass for its
 * request. Results come back through onSuccess, where the class stored as the request's context
 * decides whether the payload is merged as a page or replaces the whole list. On failure the load
 * view shows an error while the list is empty, and a toast appears otherwise. Subclasses customise
 * the fragment through createRequest, initViewTypeManager and the list hooks.
 */
package com.aliyun.alink.page.soundbox.base.fragment;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.DougActivity;
import com.aliyun.alink.page.soundbox.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.base.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.uikit.listview.LoadMoreListView;

import java.util.List;

import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.soundbox.douglas.base.adapters.BaseAdapter;
import com.aliyun.alink.page.soundbox.douglas.base.adapters.DAdapter;
import unnamed.ViewTypeRegistry;
import com.aliyun.alink.sdk.abus.IChannel;
import unnamed.SliderAnimations;
import unnamed.DougItem;
import unnamed.PageData;
import unnamed.ALinkDispatcher;
import unnamed.ViewType;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public abstract class BaseListViewFragment extends AFragment implements View.OnClickListener, ALinkBusiness.IListener {

    protected LoadMoreListView loadMoreListView;
    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected FrameLayout contentLayout;
    protected ALoadView loadView;
    protected ViewTypeRegistry viewTypeManager;

    protected BaseAdapter<DougItem> adapter;

    /**
     * Starts true and is recomputed from each paged response in onPageLoaded.
     */
    protected boolean hasMore = true;

    /**
     * Built once by createRequest and changed in place for each page; when null, nothing is
     * fetched and pull-to-refresh is turned off.
     */
    public DRequest request;

    /**
     * Created in onCreate with this fragment as its listener, so results arrive in onSuccess and
     * onFailed.
     */
    private ALinkDispatcher requestSender;

    /**
     * Returns null by default, which leaves the list without data; subclasses override it to
     * supply their request.
     */
    protected DRequest createRequest() {
        return null;
    }


    /**
     * Hook for registering view types; it runs on a fresh registry before the adapter receives it.
     */
    protected void initViewTypeManager(ViewTypeRegistry manager) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestSender = new ALinkDispatcher(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return SliderAnimations.onCreateAnimator(getActivity(), transit, enter, nextAnim);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The load view is attached first so it is already in place as the list's empty view;
        // setupAdapter runs last, after both subclass hooks.
        setupLoadView(listView);
        onListViewCreated(listView);
        onListViewBound(listView);
        setupAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attachEventListeners();
        // The request is created here, after the view and adapter exist, because loadFirstPage
        // reads both the adapter and the load view.
        request = createRequest();
        if (request != null) {
            refreshData();
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }

    /**
     * Handlers are named by string, so each name must match one of the public on...Event methods
     * below; the first three use the fragment's own channel.
     */
    protected void attachEventListeners() {
        AlinkApplication.attachListener(this, this, "onBackMenuPressedEvent", BackMenuPressedEvent.class);
        AlinkApplication.attachListener(this, this, "onPushFragmentEvent", PushFragmentEvent.class);
        AlinkApplication.attachListener(this, this, "onRefreshEvent", RefreshEvent.class);
        // The activity is cast without a check, so a host that is not an IChannel fails
        // here.
        AlinkApplication.attachListener((IChannel) getActivity(), this, "onDeviceStatusChangedEvent",
                DeviceStatusChangedEvent.class);
    }

    /**
     * Undoes attachEventListeners on both the fragment's channel and the activity's channel, and
     * also clears broadcast listeners.
     */
    protected void detachEventListeners() {
        AlinkApplication.detachBroadcastListener(this);
        AlinkApplication.detachListener(this, this);
        AlinkApplication.detachListener((IChannel) getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detachEventListeners();
    }

    /**
     * One RefreshLoadListener serves both the pull-down gesture and the scroll to the end of the
     * list.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadMoreListView = new LoadMoreListView(getActivity());
        loadMoreListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        loadMoreListView.setDividerHeight(0);
        loadMoreListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // listView refers to the same LoadMoreListView, so code written against a plain ListView
        // works on it.
        listView = loadMoreListView;

        swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
        swipeRefreshLayout.setBackgroundColor(0xffffffff);
        swipeRefreshLayout.addView(loadMoreListView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        FrameLayout wrapperLayout = new FrameLayout(getActivity());
        wrapperLayout.addView(swipeRefreshLayout, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // contentLayout is where setupLoadView stacks the load view over the list.
        contentLayout = wrapperLayout;

        RefreshLoadListener listener = new RefreshLoadListener();
        loadMoreListView.setLoadMoreListener(listener);
        swipeRefreshLayout.setOnRefreshListener(listener);
        return contentLayout;
    }

    /**
     * The load view also acts as the list's empty view, so the ListView shows it whenever the
     * adapter has no rows; its retry clicks reach onClick, which refreshes.
     */
    protected void setupLoadView(ListView listView) {

        loadView = new ALoadView(getActivity());
        loadView.setClickable(true);
        loadView.setBackgroundColor(0xffffffff);
        loadView.setOnRetryListener(this);
        loadView.showLoading(R.drawable.alink_business_ic_loading, R.string.alink_please_wait);
        // A subclass whose createContentView leaves contentLayout null gets only the empty-view
        // link, with no overlay added.
        if (null != contentLayout) {
            contentLayout.addView(loadView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        }
        listView.setEmptyView(loadView);
    }

    protected void onListViewCreated(ListView listView) {

    }

    protected void onListViewBound(ListView listView) {

    }


    protected void setupAdapter() {
        DAdapter viewTypeAdapter = new DAdapter(getActivity(), this);
        ViewTypeRegistry viewTypeManager = new ViewTypeRegistry();
        // The subclass fills the registry before the adapter receives it.
        initViewTypeManager(viewTypeManager);
        this.viewTypeManager = viewTypeManager;
        viewTypeAdapter.setDougViewTypeManager(this.viewTypeManager);
        this.adapter = viewTypeAdapter;
        listView.setAdapter(adapter);
    }

    public class RefreshLoadListener implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

        @Override
        public void onRefresh() {
            loadFirstPage();
        }

        @Override
        public boolean onLoadMore(LoadMoreListView listView) {

            boolean loadMore = false;
            // A load starts only when the adapter has rows and isLoadMoreAllowed() returns false;
            // the next page is keyed by the last row, and the returned flag tells the list whether
            // a load began.
            if (!adapter.isEmpty() && !isLoadMoreAllowed()) {
                loadMoreAfter(adapter.getDataItem(adapter.getCount() - 1));
                loadMore = true;
            }

            return loadMore;
        }
    }

    /**
     * Shared by the first load, the retry click and forced refresh events; it shows the spinner
     * before fetching.
     */
    protected void refreshData() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        loadFirstPage();
    }

    protected void loadFirstPage() {
        // Resets a paged request to from 0 in the next direction; the same request object is sent
        // every time.
        if (request != null) {
            if (request instanceof PagedRequest) {
                ((PagedRequest) request).firstPage();
            }
            requestSender.request(request);
            // The loading message appears only while nothing is shown, so a pull-to-refresh keeps
            // the current rows visible.
            if (adapter.isEmpty()) {
                loadView.showLoading(0, R.string.alink_loading);
            }
        }
    }

    protected boolean isLoadMoreAllowed() {
        return hasMore;
    }

    /**
     * The cursor is the item's id, not its position: if the last row has id 4711, the next request
     * is sent with from=4711.
     */
    protected void loadMoreAfter(DougItem listItem) {

        loadPage(listItem.getId());
    }

    /**
     * Unlike loadFirstPage, this shows no loading message.
     */
    protected void loadPage(long from) {

        if (request != null) {
            if (request instanceof PagedRequest) {
                ((PagedRequest) request).nextPage(from);
            }
            requestSender.request(request);
        }
    }

    /**
     * Shows the empty-list text rather than a progress message; onPageLoaded calls it when the
     * list ends up empty.
     */
    protected void showLoading() {

        loadView.showLoading(R.drawable.alink_business_ic_loading, R.string.text_soundbox_loading_empty);
    }

    protected void finishRefresh() {
        if (loadMoreListView != null) {
            loadMoreListView.onRefreshComplete();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void onPageLoaded(PageData page) {

        if (request != null && request instanceof PagedRequest) {
            // With a page size of 10, a page of 10 items sets hasMore to false and a page of 7
            // sets it to true.
            hasMore = page.getDataSize() < page.getSize();
        }
        // from equal to 0 marks a first page, so its rows replace the current ones instead of
        // being appended.
        if (0 == page.getFrom()) {
            adapter.clear();
        }
        if (page.getData() != null && !page.getData().isEmpty()) {
            adapter.append(page.getData());
        }

        adapter.notifyDataSetChanged();

        // The list scrolls to the top only on a first page, so appended pages do not move the
        // list.
        if (0 == page.getFrom()) {
            listView.setSelection(0);
        }

        // On an empty result the load view shows the empty message, which subclasses may
        // override.
        if (adapter.isEmpty()) {
            showLoading();
        }

        finishRefresh();
    }

    /**
     * Handles array responses that are not paged: all rows are replaced and hasMore goes back to
     * true.
     */
    public void onDataReplaced(List<? extends DougItem> result) {

        hasMore = true;
        adapter.clear();
        adapter.append(result);
        adapter.notifyDataSetChanged();
        finishRefresh();
    }

    /**
     * Forwards the event to the activity's channel; it is dropped when the fragment is detached or
     * the host is not an IChannel.
     */
    public void onBackMenuPressedEvent(BackMenuPressedEvent event) {

        if (getActivity() != null && getActivity() instanceof IChannel) {
            AlinkApplication.postEvent((IChannel) getActivity(), event);
        }
    }

    public void onPushFragmentEvent(PushFragmentEvent event) {

        if (getActivity() != null && getActivity() instanceof IChannel) {
            AlinkApplication.postEvent((IChannel) getActivity(), event);
        }

    }

    public void onRefreshEvent(RefreshEvent event) {

        // The isAdded check drops events that arrive after the fragment has left its activity.
        if (isAdded()) {
            if (event.isForce()) {
                refreshData();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onDeviceStatusChangedEvent(DeviceStatusChangedEvent event) {
        // Depends on viewTypeManager having been set by setupAdapter before any event arrives.
        for (ViewType lister : viewTypeManager.getAllViewType()) {
            lister.onDeviceStatusChanged(event.getDeviceStatus());
        }

    }

    @Override
    public void onSuccess(ALinkRequest alinkRequest, ALinkResponse aLinkResponse) {

        // The context is read as the target class that PagedRequest.setTargetModule stores; with a
        // null context the response is ignored and the refresh indicator is not stopped.
        Class targetModule = (Class) alinkRequest.getContext();
        if (targetModule != null) {
            String data;
            try {
                // The result data is turned back into JSON text so that fastjson can parse it into
                // the target class.
                data = JSON.toJSONString(aLinkResponse.getResult().data);
                // A PageData class is treated as one page to merge; a DougItem class is treated
                // as a full array that replaces the list.
                if (PageData.class.isAssignableFrom(targetModule)) {
                    onPageLoaded((PageData) JSON.parseObject(data, targetModule));
                } else if (DougItem.class.isAssignableFrom(targetModule)) {
                    onDataReplaced(JSON.parseArray(data, targetModule));
                }
            } catch (Exception e) {
                // When parsing fails, the spinner is stopped and an error is shown only if no rows
                // are on screen.
                e.printStackTrace();
                finishRefresh();
                if (adapter.isEmpty()) {
                    onFailed(alinkRequest, aLinkResponse);
                }
            }
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }


    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (loadMoreListView != null) {
            loadMoreListView.onRefreshComplete(false);
        }
        if (adapter.isEmpty()) {
            // The flag passed after the description is false when the result code is
            // INVOKE_NET_ERROR or 2014, and true for any other code.
            loadView.showError(R.drawable.alink_business_ic_loading, aLinkResponse.getResult().description,
                    !TextUtils.equals(aLinkResponse.getResult().code, "INVOKE_NET_ERROR")
                            && !TextUtils.equals(aLinkResponse.getResult().code, "2014"), R
                            .string.alink_retry,
                    R.drawable.shape_round_rectangle_green_solid, getResources()
                            .getColor(R.color.alink_text_white));
        } else {
            // When rows are already shown, they stay on screen and the error appears as a long
            // toast instead.
            DougActivity.getToast().toast(getActivity(), aLinkResponse.getResult().description, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onClick(View view) {
        refreshData();
    }
}

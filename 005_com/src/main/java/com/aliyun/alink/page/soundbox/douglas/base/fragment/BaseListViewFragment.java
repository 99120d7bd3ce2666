/*
 * Base for list screens fed by an ALink request: a LoadMoreListView inside a SwipeRefreshLayout
 * inside a FrameLayout, with an ALoadView as the empty view and a DAdapter whose ViewTypeRegistry
 * a subclass fills in prepareDViewTypeManager. Views are built in onCreateView and wired in
 * onViewCreated; onActivityCreated registers event handlers and, if getRequest returns a request,
 * starts doRefresh. Responses return through onSuccess, which parses them into a PageData or a
 * DougItem list for onLoadData, or through onFailed; both end the spinners. Pull-down reloads the
 * first page, reaching the end asks for the next one.
 */
package com.aliyun.alink.page.soundbox.douglas.base.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.adapters.BaseAdapter;
import com.aliyun.alink.page.soundbox.douglas.base.adapters.DAdapter;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.play.events.PlayAnimatorEvent;
import com.aliyun.alink.page.soundbox.douglas.uikit.listview.LoadMoreListView;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.IconTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.ALinkDispatcher;
import unnamed.DougItem;
import unnamed.DisplayUtils;
import unnamed.PageData;
import unnamed.ResourceIds;
import unnamed.SliderAnimations;
import unnamed.ViewType;
import unnamed.ViewTypeRegistry;

/**
 * Alink业务请求ListView基类
 */

public abstract class BaseListViewFragment extends AFragment implements View.OnClickListener, ALinkBusiness.IListener {

    private static final String TAG = "BaseListViewFragment";
    /**
     * Same object as loadMoreListView once createListView runs; kept as a plain ListView for the
     * add hooks.
     */
    protected ListView listView;
    protected LoadMoreListView loadMoreListView;
    protected FrameLayout listViewContainer;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ALoadView loadView;
    protected BaseAdapter<DougItem> adapter;
    /**
     * Starts true, so reaching the end requests nothing until a paged response sets it false in
     * onLoadData.
     */
    protected boolean isAllDataLoaded = true;
    /**
     * Same registry the adapter uses; kept to fan out device status changes and to destroy it with
     * the view.
     */
    protected ViewTypeRegistry viewTypeManager;
    /**
     * Set once per view from getRequest in onActivityCreated; a PagedRequest is moved between
     * pages in place before each send.
     */
    protected DRequest request;
    /**
     * Built in onCreate with this fragment, which implements ALinkBusiness.IListener through
     * onSuccess and onFailed.
     */
    private ALinkDispatcher aLinkBusiness;

    /**
     * 需要请求的ALink业务
     *
     * @return
     */
    protected DRequest getRequest() {
        // Null by default, which leaves the list without loading and disables pull-down in
        // onActivityCreated.
        return null;
    }

    /**
     * 准备注册所需的ViewType
     *
     * @param viewTypeRegistry
     */
    protected void prepareDViewTypeManager(ViewTypeRegistry viewTypeRegistry) {
    }

    public BaseListViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aLinkBusiness = new ALinkDispatcher(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createListView(inflater, container, savedInstanceState);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return SliderAnimations.onCreateAnimator(getActivity(), transit, enter, nextAnim);
    }

    /**
     * Handlers are bound by method name string, so each string must match a public method below.
     * The last two register on the activity's channel, so the activity must implement IChannel or
     * the cast throws ClassCastException.
     */
    protected void registerEvents() {
        AlinkApplication.attachListener(this, this, "onBackMenuPressedEvent", BackMenuPressedEvent.class);
        AlinkApplication.attachListener(this, this, "onPushFragmentEvent", PushFragmentEvent.class);
        AlinkApplication.attachListener(this, this, "onRefreshEvent", RefreshEvent.class);
        AlinkApplication.attachListener(this, this, "onAEventPlayAnimator", PlayAnimatorEvent.class);
        AlinkApplication.attachListener((IChannel) getActivity(), this, "onDeviceStatusChangedEvent", DeviceStatusChangedEvent.class);
        AlinkApplication.attachListener((IChannel) getActivity(), this, "onAEventLovedChanged", LovedChangedEvent.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view, headers and footers go in before prepareAdapter calls setAdapter;
        // ListView on older Android rejects headers and footers added after an adapter is set.
        addEmptyView(listView);
        addHeaders(listView);
        addFooters(listView);
        prepareAdapter();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEvents();
        // With no request there is nothing to reload, so pull-down is switched off.
        this.request = getRequest();
        if (this.request != null) {
            doRefresh();
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }

    protected void unregisterEvents() {
        AlinkApplication.detachBroadcastListener(this);
        AlinkApplication.detachListener(this, this);
        // 由于发送设备状态改变的widget为Activity, 所以关联维护的监听器应该提供给Activity
        AlinkApplication.detachListener((IChannel) getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.listView = null;
        this.loadMoreListView = null;
        this.listViewContainer = null;
        this.swipeRefreshLayout = null;
        this.loadView = null;
        // The registry is destroyed and dropped with the view; prepareAdapter builds a new one
        // when the view is recreated.
        if (viewTypeManager != null) {
            viewTypeManager.onDestroy();
            viewTypeManager = null;
        }
        unregisterEvents();
    }

    protected View createListView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nesting is list inside swipe layout inside frame container, and the container becomes
        // the fragment's root view.
        this.loadMoreListView = new LoadMoreListView(getActivity());
        ///去掉分割线
        loadMoreListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        loadMoreListView.setDividerHeight(0);
        // A transparent selector hides the row press highlight.
        loadMoreListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.listView = loadMoreListView;
        swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
        swipeRefreshLayout.setBackgroundColor(Color.WHITE);
        swipeRefreshLayout.setColorSchemeResources(ResourceIds.Color2.color_00C7B2);
        swipeRefreshLayout.addView(loadMoreListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout listViewContainer = new FrameLayout(getActivity());
        listViewContainer.addView(swipeRefreshLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Assigned before returning so addEmptyView, run later in onViewCreated, can stack
        // loadView over the swipe layout inside it.
        this.listViewContainer = listViewContainer;
        // One listener serves both gestures: pull-down calls onRefresh, reaching the end calls
        // onLoadMore.
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        loadMoreListView.setLoadMoreListener(loadMoreListener);
        swipeRefreshLayout.setOnRefreshListener(loadMoreListener);
        return this.listViewContainer;
    }

    protected void addEmptyView(ListView listView) {
        loadView = new ALoadView(getActivity());
        // Clickable so taps on the shown empty or error view do not fall through to the list drawn
        // beneath it.
        loadView.setClickable(true);
        loadView.setBackgroundColor(Color.WHITE);
        // Retry clicks come back to onClick, which calls doRefresh.
        loadView.setOnRetryListener(this);
        loadView.showLoading(ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.text_soundbox_loading_empty);
        if (listViewContainer != null) {
            listViewContainer.addView(loadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // setEmptyView makes the ListView show loadView and hide itself while the adapter is
        // empty, and swap back once rows arrive.
        listView.setEmptyView(loadView);
    }

    protected void addHeaders(ListView listView) {
    }

    protected void addFooters(ListView listView) {
    }

    protected void prepareAdapter() {
        DAdapter adapter = new DAdapter(getActivity(), this);
        ViewTypeRegistry viewTypeRegistry = new ViewTypeRegistry();
        // The subclass fills the registry before setDougViewTypeManager calls ready() on it.
        prepareDViewTypeManager(viewTypeRegistry);
        this.viewTypeManager = viewTypeRegistry;
        adapter.setDougViewTypeManager(viewTypeRegistry);
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /**
     * 刷新数据
     */
    protected void doRefresh() {
        if (swipeRefreshLayout != null) {
            // Shows the pull-down spinner even for refreshes not started by a gesture, such as
            // retry or a forced RefreshEvent.
            swipeRefreshLayout.setRefreshing(true);
        }
        loadFirstPage();
    }

    /**
     * 加载第一页
     */
    protected void loadFirstPage() {
        // Does nothing without a request. A PagedRequest is reset to its first page before
        // sending; the fetching message appears only when no rows are shown, so a refresh keeps
        // existing rows visible until onLoadData replaces them.
        if (this.request != null) {
            if (this.request instanceof PagedRequest) {
                PagedRequest pagedRequest = (PagedRequest) request;
                pagedRequest.firstPage();
            }
            aLinkBusiness.request(request);
            if (adapter.isEmpty()) {
                loadView.showLoading(0, ResourceIds.StringIds.text_soundbox_loading_fetching);
            }
        }
    }

    /**
     * 是否已加载全部数据
     *
     * @return true 没有更多数据，false 还有更多数据可加载
     */
    protected boolean isAllDataLoaded() {
        return isAllDataLoaded;
    }

    /**
     * 加载下一页
     *
     * @param item 作为加载的参考数据
     */
    protected void loadNextPage(DougItem item) {
        // Only the item's id is used as the reference for the next page.
        loadNextPage(item.getId());
    }

    /**
     * 加载下一页
     *
     * @param id 作为加载的参考数据
     */
    protected void loadNextPage(long id) {
        // A PagedRequest is advanced with the id before sending; any other request is sent again
        // unchanged.
        if (this.request != null) {
            if (this.request instanceof PagedRequest) {
                PagedRequest pagedRequest = (PagedRequest) request;
                pagedRequest.nextPage(id);
            }
            aLinkBusiness.request(request);
        }
    }

    protected void onLoadEmpty() {
        // Puts back the same empty message shown when the view was created.
        loadView.showLoading(ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.text_soundbox_loading_empty);
    }

    /**
     * 当绑定的请求loadNextPage/loadFirstPage完成时，应该调用这个方法
     *
     * @see {@link #loadFirstPage} {@link #loadNextPage}
     */
    protected void onLoadComplete() {
        // Both views are null-checked because onDestroyView drops them.
        if (loadMoreListView != null) {
            loadMoreListView.onRefreshComplete();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void onLoadData(PageData data) {
        if (request != null && request instanceof PagedRequest) {
            // Only a PagedRequest updates the flag; e.g. getDataSize() 13 with getSize() 20 gives
            // true and stops load-more, while 20 and 20 gives false and allows another page. Other
            // requests keep the previous value.
            isAllDataLoaded = data.getDataSize() < data.getSize();
        }
        // getFrom() 0 marks a first-page result: existing rows are cleared here and the list is
        // scrolled to the top below, while other pages are appended.
        if (0 == data.getFrom()) {
            adapter.clear();
        }
        // A null or empty page adds nothing but still goes on to notify, the empty check and
        // onLoadComplete.
        if (data.getData() != null && !data.getData().isEmpty()) {
            adapter.append(data.getData());
        }
        adapter.notifyDataSetChanged();
        if (0 == data.getFrom()) {
            listView.setSelection(0);
        }
        if (adapter.isEmpty()) {
            onLoadEmpty();
        }
        onLoadComplete();
    }

    protected void onLoadData(List<? extends DougItem> list) {
        // A plain list is treated as the whole data set: it replaces every row and turns load-more
        // off.
        isAllDataLoaded = true;
        adapter.clear();
        adapter.append(list);
        adapter.notifyDataSetChanged();
        if (adapter.isEmpty()) {
            onLoadEmpty();
        }
        onLoadComplete();
    }

    public void onBackMenuPressedEvent(BackMenuPressedEvent backMenuPressedEvent) {
        // Back presses and fragment pushes heard on this fragment are re-posted to the activity's
        // channel for it to handle.
        if (getActivity() != null && getActivity() instanceof IChannel) {
            IChannel channel = (IChannel) getActivity();
            AlinkApplication.postEvent(channel, backMenuPressedEvent);
        }
    }

    public void onPushFragmentEvent(PushFragmentEvent pushFragmentEvent) {
        if (getActivity() != null && getActivity() instanceof IChannel) {
            IChannel channel = (IChannel) getActivity();
            AlinkApplication.postEvent(channel, pushFragmentEvent);
        }
    }

    public void onRefreshEvent(RefreshEvent refreshEvent) {
        if (isAdded()) {
            // A forced refresh refetches the first page; otherwise the current rows are only
            // rebound.
            if (refreshEvent.isForce()) {
                doRefresh();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onAEventLovedChanged(LovedChangedEvent lovedChangedEvent) {
        // Ignores the event's itemId and loved values and reloads the whole first page.
        doRefresh();
    }

    public void onDeviceStatusChangedEvent(DeviceStatusChangedEvent deviceStatusChangedEvent) {
        // Every registered ViewType is told of the new status.
        List<ViewType> allViewTypes = viewTypeManager.getAllViewType();
        for (ViewType vt : allViewTypes) {
            vt.onDeviceStatusChanged(deviceStatusChangedEvent.getDeviceStatus());
        }
    }

    /**
     * ALink的监听器
     */
    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // Results arriving after the fragment is detached are dropped.
        if (isAdded()) {
            // The request context must hold the Class to parse into; a PageData subclass or a
            // DougItem list, anything else is ignored.
            Object o = request.getContext();
            Class clazz = (Class) o;
            if (clazz == null) {
                return;
            }

            try {
                // The result data is written back to a JSON string with fastjson and parsed into
                // clazz to get typed objects; PageData is checked first, then DougItem as the
                // element class of a list.
                String json = JSON.toJSONString(response.getResult().data);
                if (PageData.class.isAssignableFrom(clazz)) {
                    PageData pageData = (PageData) JSON.parseObject(json, clazz);
                    onLoadData(pageData);
                } else if (DougItem.class.isAssignableFrom(clazz)) {
                    List list = JSON.parseArray(json, clazz);
                    onLoadData(list);
                }
            } catch (Exception e) {
                // A parse failure still ends the spinners, and with no rows shows the error with
                // retry, so the UI does not stay in a loading state.
                e.printStackTrace();
                onLoadComplete();
                if (adapter.isEmpty()) {
                    onFailed(request, response);
                }
            }
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        if (isAdded()) {
            // Both spinners stop first; what follows depends on whether rows are already shown.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (loadMoreListView != null) {
                loadMoreListView.onRefreshComplete(false);
            }
            // With no rows the error fills loadView with the response description; the third
            // argument is false for codes INVOKE_NET_ERROR and 2014 and true for any other code.
            if (adapter.isEmpty()) {
                loadView.showError(ResourceIds.Drawable2.ic_loading_1, response.getResult().description,
                        TextUtils.equals(response.getResult().code, "INVOKE_NET_ERROR")
                                || TextUtils.equals(response.getResult().code, "2014")
                                ? false : true,
                        ResourceIds.StringIds.aloadview_retry, ResourceIds.Drawable2.soundbox_retry_button_bg,
                        getResources().getColor(ResourceIds.Color2.color_00c7b2));
            } else {
                // With rows already shown, code 2014 sets isAllDataLoaded so onLoadMore sends no
                // further page; any other code keeps the rows and shows the description as a long
                // toast.
                if ("2014".equals(response.getResult().code)) {
                    isAllDataLoaded = true;
                    if (loadMoreListView != null) {
                        loadMoreListView.onRefreshComplete(true);
                    }
                } else {
                    DougActivity.getToast().toast(getActivity(), response.getResult().description, Toast.LENGTH_LONG);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Acts as loadView's retry listener; a click reloads the first page.
        doRefresh();
    }

    /**
     * Static so list rows can start the fly animation from their own view. The centre is in window
     * coordinates: with left 100 and width 50, x = (100 + 100 + 50) / 2 = 125 by integer division.
     */
    public static void postPlayAnimatorEvent(int channelId, View item) {
        int location[] = new int[2];
        item.getLocationInWindow(location);
        int x = (location[0] + location[0] + item.getWidth()) / 2;
        int y = (location[1] + location[1] + item.getHeight()) / 2;
        PlayAnimatorEvent playAnimatorEvent = PlayAnimatorEvent.build(x, y);
        AlinkApplication.postEvent(channelId, playAnimatorEvent);
    }

    /**
     * Window coordinates are made local to listViewContainer by subtracting its top: with top 200
     * and event y 500 the icon starts at y 300. It ends 30dp from the left and 30dp above the
     * screen bottom, also minus top.
     */
    public void onAEventPlayAnimator(PlayAnimatorEvent playAnimatorEvent) {
        if (isAdded()) {
            int location[] = new int[2];
            listViewContainer.getLocationInWindow(location);
            int top = location[1];
            doAnimation(playAnimatorEvent.x, playAnimatorEvent.y - top,
                    (int) DisplayUtils.convertDp2Px(getActivity(), 30),
                    (int) (DisplayUtils.getScreenHeight(getActivity())
                            - DisplayUtils.convertDp2Px(getActivity(), 30)) - top);
        }
    }


    private void doAnimation(int startX, int startY, int endX, int endY) {
        IconTextView view = new IconTextView(getActivity());
        view.setText(ResourceIds.StringIds.icon_douglas_music_flag);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(ResourceIds.Color2.color_00C7B2));
        view.setBackgroundResource(ResourceIds.Drawable2.atopbar_btim_nav_back);
        view.setPadding(0, 0, 0, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // The icon sits at the container's top-left and moves only by translation, so translation
        // values are its position within the container.
        listViewContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Both translationY ends are lifted by 12dp.
        int offset = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        final AnimatorSet set = new AnimatorSet();
        final ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        moveX.setInterpolator(new DecelerateInterpolator());
        moveX.setDuration(1200);
        // Each animator is played separately with no ordering, so all three run together for 1200
        // ms; decelerating X with accelerating Y gives a curved path while the icon fades to 0.05
        // alpha.
        set.play(moveX);

        final ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "translationY", startY - offset, endY - offset);
        moveY.setDuration(1200);
        moveY.setInterpolator(new AccelerateInterpolator());
        set.play(moveY);

        final ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0.05f);
        alpha.setDuration(1200);
        alpha.setInterpolator(new AccelerateInterpolator());
        set.play(alpha);

        // The listener removes the icon from its parent when the set ends.
        final RemoveViewOnEndListener removeViewOnEndListener = new RemoveViewOnEndListener();
        removeViewOnEndListener.view = view;
        set.addListener(removeViewOnEndListener);
        set.start();
    }

    class RemoveViewOnEndListener implements Animator.AnimatorListener {

        View view;

        private RemoveViewOnEndListener() {
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // The parent check skips removal if the view is already detached.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    public class LoadMoreListener implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

        @Override
        public void onRefresh() {
            // The layout already shows its spinner for a pull, so the first page is loaded without
            // going through doRefresh.
            loadFirstPage();
        }

        @Override
        public boolean onLoadMore(LoadMoreListView listView) {
            // Returns true only when a next-page request was sent, which needs rows and
            // isAllDataLoaded() false; with 20 rows the item at index 19 supplies the reference
            // id.
            boolean ret = false;
            if (!adapter.isEmpty() && !isAllDataLoaded()) {
                DougItem lastItem = adapter.getDataItem(adapter.getCount() - 1);
                loadNextPage(lastItem);
                ret = true;
            }
            return ret;
        }
    }
}

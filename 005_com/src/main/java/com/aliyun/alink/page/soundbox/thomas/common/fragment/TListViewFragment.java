/*
 * Abstract list fragment that loads modules through a request router and shows them in a
 * pull-to-refresh list with a load-more footer. onCreate builds the router with this fragment as
 * its listener. onCreateView builds the view tree, and onViewCreated adds the empty view, the
 * header and footer hooks, and the adapter. onActivityCreated registers events and takes the
 * subclass request from generateRequest. Results come back in onSuccess or onFailed. onSuccess
 * parses the data by the class stored as the request context and passes it to one of the
 * onLoadData overloads. Those overloads update nextFrom and isAllDataLoaded, which
 * LoadMoreListener reads to decide whether to fetch another page.
 */
package com.aliyun.alink.page.soundbox.thomas.common.fragment;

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

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.BaseAdapter;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.TAdapter;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayAnimatorEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.uikit.listview.LoadMoreListView;
import com.aliyun.alink.page.soundbox.uikit.textview.IconTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.AlinkRequestRouter;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.ViewProviderManager;

public abstract class TListViewFragment extends AFragment implements
        View.OnClickListener,
        ALinkBusiness.IListener {
    private static final String TAG = "BaseListViewFragment";

    protected LoadMoreListView loadMoreListView;
    protected FrameLayout listViewContainer;
    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ALoadView loadView;
    protected ViewProviderManager viewProviderManager;
    protected BaseAdapter<TModule> adapter;
    protected TRequest request;
    protected AlinkRequestRouter aLinkBusiness;
    /**
     * Offset for the next page, set by the paged onLoadData to from + size; for example, a
     * response with from 20 and size 20 gives 40.
     */
    protected long nextFrom;
    /**
     * Starts true, so load-more does nothing until a paged response with data sets it false. It is
     * set true again by an empty paged page, by any plain-list load, or by a failure with code
     * "2014".
     */
    protected boolean isAllDataLoaded = true;

    /**
     * Subclasses return the request to send; returning null skips the first load and turns off
     * pull-to-refresh in onActivityCreated.
     */
    protected TRequest generateRequest(){
        return null;
    }

    /**
     * Hook that runs inside prepareAdapter before the manager is given to the adapter, so
     * subclasses can register providers here.
     */
    protected void prepareViewProviderManager(ViewProviderManager manager){
    }

    public TListViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The router receives this fragment as its listener, and onSuccess and onFailed handle the
        // results. It must exist before onActivityCreated calls doRefresh.
        aLinkBusiness = new AlinkRequestRouter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createListView(inflater, container, savedInstanceState);
    }

    protected void registerEvents() {
        // The first three events attach on this fragment's own channel. The last two cast the
        // hosting activity to IChannel, so the activity must implement it.
        AlinkApplication.attachListener(this, this, "onAEventBackMenuPressed", PopFragmentEvent.class);
        AlinkApplication.attachListener(this, this, "onAEventPushFragment", PushFragmentEvent.class);
        AlinkApplication.attachListener(this, this, "onAEventRefresh", RefreshEvent.class);
        AlinkApplication.attachListener((IChannel) getActivity(), this, "onAEventDeviceStatusChanged", DeviceStatusChangedEvent.class);
        AlinkApplication.attachListener((IChannel) getActivity(), this, "onAEventPlayingItemLoved", PlayingItemLovedEvent.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after createListView, so listViewContainer already exists for the load view. The
        // header and footer hooks run before prepareAdapter sets the adapter.
        addEmptyView(listView);
        addHeaders(listView);
        addFooters(listView);

        prepareAdapter();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEvents();

        // The request is taken after events are registered, so a refresh event cannot arrive
        // before the first load starts.
        request = generateRequest();
        if (request != null){
            doRefresh();
        }else{
            if (null!=swipeRefreshLayout){
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }

    protected void unregisterEvents() {
        AlinkApplication.detachListener(this, this, RefreshEvent.class);
        AlinkApplication.detachListener(this, this, PopFragmentEvent.class);
        AlinkApplication.detachListener(this, this, PushFragmentEvent.class);
        AlinkApplication.detachListener((IChannel) getActivity(), this, DeviceStatusChangedEvent.class);
        AlinkApplication.detachListener((IChannel) getActivity(), this, PlayingItemLovedEvent.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View fields are cleared so later callbacks see nulls; onLoadComplete and onFailed check
        // these fields before use.
        this.listView = null;
        this.loadMoreListView = null;
        this.listViewContainer = null;
        this.swipeRefreshLayout = null;
        this.loadView = null;
        if (null != viewProviderManager) {
            viewProviderManager.onDestroy();
            viewProviderManager = null;
        }
        // Detaches the same five event types that registerEvents attached, using the same
        // channels.
        unregisterEvents();
    }

    /**
     * Builds a FrameLayout that holds a SwipeRefreshLayout, which holds the LoadMoreListView. A
     * single LoadMoreListener serves both pull-to-refresh and scrolling to the end.
     */
    protected View createListView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadMoreListView = new LoadMoreListView(getActivity());
        loadMoreListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        loadMoreListView.setDividerHeight(0);
        loadMoreListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView = loadMoreListView;

        swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
        swipeRefreshLayout.setBackgroundColor(Color.WHITE);
        swipeRefreshLayout.setColorSchemeResources(ResourceIds.Color2.color_00C7B2);

        swipeRefreshLayout.addView(loadMoreListView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout layout = new FrameLayout(getActivity());
        layout.addView(swipeRefreshLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listViewContainer = layout;

        LoadMoreListener listener = new LoadMoreListener();
        loadMoreListView.setLoadMoreListener(listener);
        swipeRefreshLayout.setOnRefreshListener(listener);

        return listViewContainer;
    }

    protected void addEmptyView(ListView listView) {
        loadView = new ALoadView(getActivity());
        loadView.setClickable(true);
        loadView.setBackgroundColor(Color.WHITE);
        loadView.setOnRetryListener(this);
        loadView.showLoading(
                ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.text_soundbox_loading_empty);
        // If a subclass builds a view without setting listViewContainer, the load view is not
        // placed in the layout but is still set as the empty view.
        if (null != listViewContainer)
            listViewContainer.addView(loadView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        // The ListView shows loadView in place of the rows whenever the adapter has no items.
        listView.setEmptyView(loadView);
    }

    protected void addHeaders(ListView listView) {
    }

    protected void addFooters(ListView listView) {
    }


    /**
     * Called from onViewCreated after the list exists, and it must run before any load because
     * loadFirstPage and the callbacks call adapter.isEmpty().
     */
    protected void prepareAdapter() {
        TAdapter adapter = new TAdapter(getActivity(), this);
        ViewProviderManager viewProviderManager = new ViewProviderManager();
        prepareViewProviderManager(viewProviderManager);
        this.viewProviderManager = viewProviderManager;
        adapter.setViewProviderManager(viewProviderManager);
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /**
     * Called from the first load, from the retry click (onClick) and from a forced RefreshEvent.
     * It shows the swipe spinner and then loads page one.
     */
    protected void doRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        loadFirstPage();
    }

    protected void loadFirstPage(){
        if(null != request) {
            // Paged requests are reset to their first page; other requests are sent unchanged.
            if(request instanceof TPagedRequest){
                ((TPagedRequest) request).firstPage();
            }
            aLinkBusiness.request(request);
            // The fetching text appears only when no rows are shown, so existing rows stay visible
            // during a pull refresh.
            if (adapter.isEmpty()) {
                loadView.showLoading(0, ResourceIds.StringIds.text_soundbox_loading_fetching);
            }
        }
    }

    protected boolean isAllDataLoaded(){
        return isAllDataLoaded;
    }

    protected void loadNextPage(TModule prevModule) {
        // The previous module is ignored; paging relies only on the stored nextFrom.
        loadNextPage(nextFrom);
    }

    protected void loadNextPage(long nextFrom) {
        if(null != request) {
            if(request instanceof TPagedRequest){
                ((TPagedRequest) request).nextPage(nextFrom);
            }
            aLinkBusiness.request(request);
        }
    }

    /**
     * Puts the load view back to its empty-state text, which the ListView shows while the adapter
     * is empty.
     */
    protected void onLoadEmpty() {
        loadView.showLoading(
                ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.text_soundbox_loading_empty);
    }

    /**
     * Ends both the load-more footer and the swipe spinner after a page is handled.
     */
    protected void onLoadComplete() {
        if(null != loadMoreListView) {
            loadMoreListView.onRefreshComplete();
        }
        if(null != swipeRefreshLayout){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void onLoadData(TModuleList datum) {
        if(null != request && request instanceof TPagedRequest) {
            // Only paged requests change this flag; a page with zero items marks the end of the
            // data.
            this.isAllDataLoaded = datum.getDataSize() == 0;
        }

        // A from value of 0 means a first page, so old rows are dropped and, further down, the
        // list scrolls back to the top.
        if (0L == datum.getFrom()) {
            adapter.clear();
        }
        this.nextFrom = datum.getFrom() + datum.getSize();

        if (null != datum.getData() && !datum.getData().isEmpty()) {
            adapter.append(datum.getData());
        }
        adapter.notifyDataSetChanged();

        if (0L == datum.getFrom()) {
            listView.setSelection(0);
        }

        // An empty result leaves the adapter empty, so the empty-state text is shown in the load
        // view.
        if (adapter.isEmpty()) {
            onLoadEmpty();
        }

        onLoadComplete();
    }

    /**
     * A plain list replaces every row and turns load-more off, since there are no further pages.
     */
    protected void onLoadData(List<? extends TModule> data) {
        this.isAllDataLoaded = true;
        adapter.clear();
        adapter.append(data);
        adapter.notifyDataSetChanged();

        if (adapter.isEmpty()) {
            onLoadEmpty();
        }

        onLoadComplete();
    }

    /**
     * Forwards the event from the fragment's channel to the activity's channel; nothing happens if
     * the activity is missing or is not an IChannel.
     */
    public void onAEventBackMenuPressed(PopFragmentEvent event) {
        if (getActivity() != null && getActivity() instanceof IChannel) {
            AlinkApplication.postEvent((IChannel) getActivity(), event);
        }
    }

    public void onAEventPushFragment(PushFragmentEvent event) {
        if (getActivity() != null && getActivity() instanceof IChannel) {
            AlinkApplication.postEvent((IChannel) getActivity(), event);
        }
    }

    /**
     * A forced event reloads from page one; otherwise only the current rows are redrawn.
     */
    public void onAEventRefresh(RefreshEvent event) {
        if (isAdded()) {
            if (event.isForce()) {
                doRefresh();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Empty hooks that subclasses override to react to device status and loved-item events.
     */
    public void onAEventPlayingItemLoved(PlayingItemLovedEvent event){}
    public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event){}

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (isAdded()) {
            // The request context carries the target class; with no context the response is
            // ignored.
            Class clazz = (Class) aLinkRequest.getContext();
            if (clazz != null) {
                try {
                    // The result data is written back to JSON and parsed into the context class. A
                    // TModuleList subtype becomes a paged object and a TModule subtype becomes an
                    // array. Any other class matches neither branch.
                    String json = JSON.toJSONString(aLinkResponse.getResult().data);
                    if (TModuleList.class.isAssignableFrom(clazz)) {
                        TModuleList data = (TModuleList) JSON.parseObject(json, clazz);
                        onLoadData(data);
                    } else if (TModule.class.isAssignableFrom(clazz)) {
                        List<? extends TModule> data = JSON.parseArray(json, clazz);
                        onLoadData(data);
                    }
                } catch (Exception e) {
                    // On a parse failure the empty state is shown only if no rows exist, and the
                    // spinners are stopped.
                    e.printStackTrace();
                    if (adapter.isEmpty()) {
                        onLoadEmpty();
                    }
                    onLoadComplete();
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
        if (isAdded()) {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
            }

            if (null != loadMoreListView) {
                loadMoreListView.onRefreshComplete(false);
            }

            // With no rows, the error goes to the load view. isDetailError is false only for the
            // codes "INVOKE_NET_ERROR" and "2014". The load view's retry listener is this
            // fragment, so retry calls onClick.
            if (adapter.isEmpty()) {
                boolean isDetailError = !(TextUtils.equals(aLinkResponse.getResult().code, "INVOKE_NET_ERROR") || TextUtils.equals(
                        aLinkResponse.getResult().code, "2014"));
                loadView.showError(
                        ResourceIds.Drawable2.ic_loading_1,
                        aLinkResponse.getResult().description,
                        isDetailError,
                        ResourceIds.StringIds.aloadview_retry, ResourceIds.Drawable2.soundbox_retry_button_bg, getResources().getColor(ResourceIds.Color2.color_00c7b2));
            } else {
                // When rows exist, code "2014" marks the list as fully loaded and closes the
                // footer with true; any other code shows its description as a toast.
                if ("2014".equals(aLinkResponse.getResult().code)) {
                    isAllDataLoaded=true;
                    if (loadMoreListView != null) {
                        loadMoreListView.onRefreshComplete(true);
                    }
                } else {
                    new ToastHelper().toast(AlinkApplication.getInstance(), aLinkResponse.getResult().description);
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Acts as the retry handler for loadView, which was given this fragment in addEmptyView.
        doRefresh();
    }

    /**
     * Handles both the swipe gesture (first page) and reaching the list end (next page).
     */
    public class LoadMoreListener implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

        public LoadMoreListener() {
        }

        @Override
        public void onRefresh() {
            loadFirstPage();
        }

        @Override
        public boolean onLoadMore(LoadMoreListView lv) {
            // Requests a page only if rows exist and more data is expected, and returns whether a
            // request was sent.
            if (!adapter.isEmpty() && !isAllDataLoaded()) {
                TModule lastData = adapter.getDataItem(adapter.getCount() - 1);
                loadNextPage(lastData);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Posts the centre of the view in window coordinates to the given channel; for example, x 100
     * and width 40 give (100 + 100 + 40) / 2 = 120.
     */
    public static void postPlayAnimatorEvent(int targetChannelId, View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);

        int centerX = (xy[0] + xy[0] + view.getWidth()) / 2;
        int centerY = (xy[1] + xy[1] + view.getHeight()) / 2;

        PlayAnimatorEvent event = PlayAnimatorEvent.build(centerX, centerY);
        AlinkApplication.postEvent(targetChannelId, event);
    }

    public void onAEventPlayAnimator(PlayAnimatorEvent event) {
        if(isAdded()){
            int[] xy = new int[2];
            listViewContainer.getLocationInWindow(xy);
            // The container's window top is subtracted so the start and end points are relative to
            // the container. The end point is 30dp from the left and 30dp above the screen bottom.
            int y = xy[1];

            doAnimation(event.x, event.y - y,
                    (int) DisplayUtils.convertDp2Px(getActivity(), 30.0F),
                    (int) (DisplayUtils.getScreenHeight(getActivity()) - DisplayUtils.convertDp2Px(getActivity(), 30.0F)) - y
            );
        }
    }

    /**
     * Adds a temporary icon to the container and moves it for 1200 ms. X slows down while Y speeds
     * up, which bends the path, and the icon fades from 1 to 0.05. Both Y values are raised by
     * 12dp, and all three animators start together.
     */
    private void doAnimation(int startX, int startY, int endX, int endY) {
        IconTextView view = new IconTextView(getActivity());
        view.setText(ResourceIds.StringIds.icon_douglas_music_flag);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(ResourceIds.Color2.color_00C7B2));
        view.setBackgroundResource(ResourceIds.Drawable2.atopbar_btim_nav_back);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        listViewContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int offset = (int) DisplayUtils.convertDp2Px(getActivity(), 12.0F);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "translationX", new float[]{startX, endX});
        objectAnimatorX.setInterpolator(new DecelerateInterpolator());
        objectAnimatorX.setDuration(1200);
        set.play(objectAnimatorX);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "translationY", new float[]{startY - offset, endY - offset});
        objectAnimatorY.setDuration(1200);
        objectAnimatorY.setInterpolator(new AccelerateInterpolator());
        set.play(objectAnimatorY);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.05f});
        objectAnimatorAlpha.setDuration(1200);
        objectAnimatorAlpha.setInterpolator(new AccelerateInterpolator());
        set.play(objectAnimatorAlpha);

        AnimatorEndRemover animatorEndRemover = new AnimatorEndRemover();
        animatorEndRemover.targetView = view;
        // The listener removes the icon from the container when the set ends.
        set.addListener(animatorEndRemover);
        set.start();

    }

    /**
     * Holds the view to drop once its animation set finishes.
     */
    class AnimatorEndRemover implements Animator.AnimatorListener {
        View targetView;

        private AnimatorEndRemover() {
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ViewGroup vp = (ViewGroup) targetView.getParent();
            // The parent check skips removal if the view is already detached.
            if (null != vp) {
                vp.removeView(targetView);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}

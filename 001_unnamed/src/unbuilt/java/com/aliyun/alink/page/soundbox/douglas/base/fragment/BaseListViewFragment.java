/*
 * Shows a pull-to-refresh, load-more list backed by DAdapter, fetches rows through
 * ActionRequester, and shows loading, empty and error states in an ALoadView over the list.
 * createListView builds the views. onViewCreated then adds the empty view, headers, footers and
 * adapter. onActivityCreated registers event handlers and loads the first page when getRequest
 * returns a request. Replies reach onSuccess, which parses the payload into the class held as the
 * request's context and passes it to onLoadData. Failures reach onFailed, which chooses an error
 * screen, end of data or a toast.
 */
package com.aliyun.alink.page.soundbox.douglas.base.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

import unnamed.ActionRequester;
import unnamed.AppResources3;
import unnamed.BaseItemRenderer;
import unnamed.DataList;
import unnamed.DisplayUtils;
import unnamed.FragmentAnimations;
import unnamed.ListItem;
import unnamed.ViewTypeManager;

/**
 * 封装了对列表内容的获取.
 * 需要子类实现的有:
 * 1. getRequest (可不实现)
 * 2. prepareDViewTypeManager
 * 3. addHeaders(ListView listView)
 */
public abstract class BaseListViewFragment extends AFragment implements View.OnClickListener, ALinkBusiness.IListener {

    private static final String TAG = "BaseListViewFragment";
    /**
     * One request object serves every page: a PagedRequest is moved with firstPage or nextPage
     * before each send. Null means the subclass supplies rows itself through onLoadData(List).
     */
    public DRequest request;
    protected ListView listView;
    protected FrameLayout listViewContainer;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LoadMoreListView loadMoreListView;
    protected ALoadView loadView;
    protected BaseAdapter<ListItem> adapter;
    /**
     * Kept so device-status events can reach every renderer and so onDestroyView can destroy it;
     * prepareAdapter builds a new one for each new view.
     */
    protected ViewTypeManager viewTypeManager;

    /**
     * Starts true and is set false only by onLoadData(DataList) for a PagedRequest, so load-more
     * stays off until a paged reply shows that more data may follow.
     */
    protected boolean isAllDataLoaded = true;

    private ActionRequester aLinkBusiness;

    /**
     * Subclass hook for registering renderers. It runs inside prepareAdapter, before the manager
     * reaches the adapter, whose setter calls ready().
     */
    public void prepareDViewTypeManager(ViewTypeManager viewTypeManager) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        aLinkBusiness = new ActionRequester(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createListView(inflater, container, savedInstanceState);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return FragmentAnimations.onCreateAnimator(this.getActivity(),transit,enter,nextAnim);
    }

    /**
     * 注册通用事件监听器
     */
    public void registerEvents() {
        // The first four handlers listen on this fragment's own channel and the last two on the
        // activity's. Each handler is named by a string that must match a public method below.
        AlinkApplication.attachListener(this, this, "onBackMenuPressedEvent",
            BackMenuPressedEvent.class);
        AlinkApplication.attachListener(this, this, "onPushFragmentEvent",
            PushFragmentEvent.class);
        AlinkApplication.attachListener(this, this, "onRefreshEvent",
            RefreshEvent.class);
        AlinkApplication.attachListener(this, this, "onAEventPlayAnimator",
            PlayAnimatorEvent.class);
        // The activity is cast to IChannel, so hosting this fragment in an activity that does not
        // implement it throws ClassCastException.
        AlinkApplication.attachListener((IChannel) this.getActivity(), this, "onDeviceStatusChangedEvent",
            DeviceStatusChangedEvent.class);
        AlinkApplication.attachListener((IChannel) this.getActivity(), this, "onAEventLovedChanged",
            LovedChangedEvent.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on createListView having set listView. Headers and footers are added before
        // prepareAdapter calls setAdapter, which older Android releases require.
        addEmptyView(listView);
        addHeaders(listView);
        addFooters(listView);
        prepareAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        registerEvents();

        request = getRequest();

        // With a request, doRefresh shows the swipe spinner and sends the first page. Without one,
        // pull-to-refresh is disabled because there is nothing to fetch again.
        if (request != null) {
            this.doRefresh();
        } else {
            if (this.swipeRefreshLayout != null) {
                this.swipeRefreshLayout.setEnabled(false);
            }
        }
    }

    protected void unregisterEvents(){
        AlinkApplication.detachBroadcastListener(this);
        AlinkApplication.detachListener(this, this);
        AlinkApplication.detachListener((IChannel) getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
        loadMoreListView = null;
        listViewContainer = null;
        swipeRefreshLayout = null;
        loadView = null;

        if (viewTypeManager != null) {
            viewTypeManager.onDestroy();
            viewTypeManager = null;
        }

        unregisterEvents();
    }

    /**
     * 创建列表页面, 用户可以重载该方法, 自己生成列表.
     */
    protected View createListView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadMoreListView = new LoadMoreListView(this.getActivity());
        // A transparent, zero-height divider and a transparent selector, so no separator line or
        // default press highlight is drawn between rows.
        loadMoreListView.setDivider(new ColorDrawable(0x00000000));
        loadMoreListView.setDividerHeight(0);
        loadMoreListView.setSelector(new ColorDrawable(0));
        listView = loadMoreListView;

        swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
        swipeRefreshLayout.setBackgroundColor(0xFFFFFFFF);
        swipeRefreshLayout.setColorSchemeResources(AppResources3.ResourceSetC.primaryColor);
        swipeRefreshLayout.addView(loadMoreListView, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        listViewContainer = new FrameLayout(getActivity());
        listViewContainer.addView(swipeRefreshLayout,
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LoadMoreListener listener = new LoadMoreListener();
        loadMoreListView.setLoadMoreListener(listener);
        swipeRefreshLayout.setOnRefreshListener(listener);

        return listViewContainer;
    }

    /**
     * loadView is added to the container after the swipe layout, so it sits on top in the
     * FrameLayout; setEmptyView lets ListView show it only while the adapter is empty. Being
     * clickable, it takes touches while shown, and retry goes to this fragment, whose onClick
     * calls doRefresh.
     */
    protected void addEmptyView(ListView listView) {
        loadView = new ALoadView(this.getActivity());
        loadView.setClickable(true);
        loadView.setBackgroundColor(0xFFFFFFFF);
        loadView.setOnRetryListener(this);
        loadView.showLoading(AppResources3.Drawable2.drawableId939655182, AppResources3.Ids2.emptyText);

        // If a subclass's createListView leaves listViewContainer null, loadView is still set as
        // the empty view but is not added to any layout here.
        if (listViewContainer != null) {
            listViewContainer.addView(loadView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        listView.setEmptyView(loadView);
    }

    /**
     * The default null means no network loading. Subclasses return a DRequest whose context is the
     * response class that onSuccess expects.
     */
    protected DRequest getRequest() {
        return null;
    }

    /**
     * 给子类提供一个添加头部视图的方法
     *
     * @param listView {@link ListView}
     */
    public void addHeaders(ListView listView) {

    }

    /**
     * 给子类提供一个添加尾部视图的机会
     *
     * @param listView {@link ListView}
     */
    protected void addFooters(ListView listView) {

    }

    /**
     * 初始化Adapter构建的对象和Listview. 构造好了Adapter以后, 给子类一个机会自定义ViewTypeManager
     */
    protected void prepareAdapter() {
        DAdapter adapter = new DAdapter(this.getActivity(), this);

        ViewTypeManager dougViewTypeManager = new ViewTypeManager();

        prepareDViewTypeManager(dougViewTypeManager);

        viewTypeManager = dougViewTypeManager;
        adapter.setDougViewTypeManager(dougViewTypeManager);

        this.adapter = adapter;

        listView.setAdapter(adapter);
    }

    /**
     * Shows the swipe spinner first because loadFirstPage does not. The pull-to-refresh path calls
     * loadFirstPage directly, since the spinner is already showing there.
     */
    protected void doRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        loadFirstPage();
    }

    protected void loadFirstPage() {
        if (request != null) {
            if (request instanceof PagedRequest) {
                ((PagedRequest) request).firstPage();
            }
            aLinkBusiness.request(request);

            // The full-screen loading view appears only when no rows are shown, so refreshing a
            // filled list keeps it visible under the swipe spinner.
            if (adapter.isEmpty()) {
                loadView.showLoading(0, AppResources3.Ids2.loadingText);
            }
        }
    }

    protected boolean isAllDataLoaded() {
        return isAllDataLoaded;
    }

    public void loadNextPage(ListItem item) {
        loadNextPage(item.getId());
    }

    /**
     * The id, which onLoadMore takes from the last loaded row, is passed to nextPage; a non-paged
     * request is simply sent again unchanged.
     */
    protected void loadNextPage(long id) {
        if (request != null) {
            if (request instanceof PagedRequest) {
                ((PagedRequest) request).nextPage(id);
            }
            aLinkBusiness.request(request);
        }
    }

    public void onLoadEmpty() {
        loadView.showLoading(AppResources3.Drawable2.drawableId939655182, AppResources3.Ids2.emptyText);
    }

    protected void onLoadComplete() {
        if (loadMoreListView != null) {
            loadMoreListView.onRefreshComplete();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Handles paged replies. For example, getDataSize() 7 against getSize() 20 marks all data
     * loaded, while 20 against 20 keeps load-more on. For a non-paged request the flag is left as
     * it is.
     */
    public void onLoadData(DataList dataList) {
        if (request != null && request instanceof PagedRequest) {
            isAllDataLoaded = dataList.getDataSize() < dataList.getSize();
        }

        // A getFrom() of 0 marks a first page, so the rows are replaced instead of appended, and
        // the list scrolls back to the top after the notify.
        if (0 == dataList.getFrom()) {
            adapter.clear();
        }

        // Null or empty data adds nothing; on a first page the adapter was just cleared, so the
        // empty view appears.
        if (null != dataList.getData() && !dataList.getData().isEmpty()) {
            adapter.append(dataList.getData());
        }
        adapter.notifyDataSetChanged();

        if (0 == dataList.getFrom()) {
            listView.setSelection(0);
        }

        if (adapter.isEmpty()) {
            onLoadEmpty();
        }
        onLoadComplete();
    }

    /**
     * Handles a whole, non-paged list: it always replaces the rows and turns load-more off.
     */
    public void onLoadData(List<? extends ListItem> items) {
        isAllDataLoaded = true;
        adapter.clear();
        adapter.append(items);
        adapter.notifyDataSetChanged();
        if (adapter.isEmpty()) {
            onLoadEmpty();
        }
        onLoadComplete();
    }

    public void onBackMenuPressedEvent(BackMenuPressedEvent event) {
        if (getActivity() != null && getActivity() instanceof IChannel){
            AlinkApplication.postEvent((IChannel) getActivity(), event);
        }
    }

    public void onPushFragmentEvent(PushFragmentEvent event) {
        if (getActivity() != null && getActivity() instanceof IChannel){
            AlinkApplication.postEvent((IChannel) getActivity(), event);
        }
    }

    /**
     * Ignored once detached. A forced refresh reloads the first page; otherwise rows are only
     * redrawn from the current data.
     */
    public void onRefreshEvent(RefreshEvent event) {
        if (this.isAdded()) {
            if (event.isForce()) {
                doRefresh();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Any loved change reloads from the first page, regardless of itemId or loved.
     */
    public void onAEventLovedChanged(LovedChangedEvent event) {
        doRefresh();
    }

    public void onDeviceStatusChangedEvent(DeviceStatusChangedEvent event) {
        for (BaseItemRenderer baseItemRenderer : viewTypeManager.getAllViewType()) {
            baseItemRenderer.onDeviceStatusChanged(event.getDeviceStatus());
        }
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        if (this.isAdded()) {
            // The request's context holds the class to parse into; with a null context the
            // response is left unused.
            Class<?> responseClazz = (Class<?>) request.getContext();

            if (responseClazz != null) {
                try {
                    String result = JSON.toJSONString(response.getResult().data);

                    // A DataList subclass is parsed as one paged object, and a ListItem subclass
                    // as an array of items. Any other class matches neither branch, and the
                    // response is dropped.
                    if (DataList.class.isAssignableFrom(responseClazz)) {
                        DataList dataList = (DataList) JSON.parseObject(result,
                            responseClazz);

                        onLoadData(dataList);
                    } else if (ListItem.class.isAssignableFrom(responseClazz)) {
                        List<?> listResult = (List<?>) JSON.parseArray(result,
                            responseClazz);

                        onLoadData((List<? extends ListItem>) listResult);
                    }
                } catch (Exception e) {
                    // On a parse or handling error, the empty view is shown only if no rows are
                    // displayed, and the loading indicators are stopped.
                    e.printStackTrace();
                    if (adapter.isEmpty()) {
                        onLoadEmpty();
                    }
                    onLoadComplete();
                }
            }
        }
    }

    public class LoadMoreListener implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

        @Override
        public void onRefresh() {
            loadFirstPage();
        }

        @Override
        public boolean onLoadMore(LoadMoreListView loadMoreListView) {
            boolean result;
            // Returns true only when a next-page request was sent. That needs rows, whose last
            // item supplies the id, and isAllDataLoaded must be false.
            if (!adapter.isEmpty() && !isAllDataLoaded()) {
                loadNextPage(adapter.getDataItem(adapter.getCount() - 1));

                result = true;
            } else {
                result = false;
            }
            return result;
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    /**
     * Ignored once detached. Both indicators stop first; onRefreshComplete(false) is later
     * followed by true when code "2014" arrives while rows are shown.
     */
    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        if (this.isAdded()) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }

            if (loadMoreListView != null) {
                loadMoreListView.onRefreshComplete(false);
            }

            // With no rows, a full-screen error shows the response description; the retry button
            // is disabled for the codes "INVOKE_NET_ERROR" and "2014".
            if (adapter.isEmpty()) {
                boolean canRetry = !TextUtils.equals(response.getResult().code, "INVOKE_NET_ERROR")
                    && !TextUtils.equals(response.getResult().code, "2014");

                loadView.showError(AppResources3.Drawable2.drawableId939655182, response.getResult().description,
                    canRetry, AppResources3.Ids2.retryText, AppResources3.Drawable2.retryButtonBackground,
                    getResources().getColor(AppResources3.ResourceSetC.retryButtonTextColor));
            } else {
                // With rows shown, code "2014" is treated as the end of data and stops further
                // load-more; any other code only shows a long toast.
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
    public void onClick(View v) {
        doRefresh();
    }

    /**
     * Posts the view's centre in window coordinates. With left 100 and width 50, x = (100 + 100 +
     * 50) / 2 = 125; y is computed the same way from top and height.
     */
    public static void postPlayAnimatorEvent(int channel, View view) {
        int[] ints = new int[2];
        view.getLocationInWindow(ints);
        int x = (ints[0] + ints[0] + view.getWidth()) / 2;
        int y = (ints[1] + ints[1] + view.getHeight()) / 2;

        AlinkApplication.postEvent(channel, PlayAnimatorEvent.build(x, y));
    }

    public void onAEventPlayAnimator(PlayAnimatorEvent event) {
        if (this.isAdded()) {
            int[] ints = new int[2];
            listViewContainer.getLocationInWindow(ints);
            // The event point is in window coordinates. Subtracting the container's top turns y
            // into container-local coordinates, while x is used as it is.
            int listY = ints[1];

            int startX = event.x;
            int startY = event.y - listY;

            int endX = (int) DisplayUtils.convertDp2Px(getActivity(), 30);

            // The end point is 30dp from the left and 30dp above the screen bottom. With a 1920px
            // screen, 90px for 30dp and listY 200, endY = 1920 - 90 - 200 = 1630.
            int endY = (int) (DisplayUtils.getScreenHeight(getActivity()) - DisplayUtils.convertDp2Px(getActivity(), 30)) - listY;

            doAnimation(startX, startY, endX, endY);
        }
    }

    /**
     * Adds a heart icon at the container's top-left and moves it with translations. Each animator
     * is passed to play() with no ordering, so all three run together for 1200 ms. x decelerates
     * while y accelerates, which gives a curved path, and alpha fades to 0.05. dy lifts both y
     * ends by 12dp.
     */
    private void doAnimation(int startX, int startY, int endX, int endY) {
        IconTextView loveView = new IconTextView(getActivity());
        loveView.setText(AppResources3.Ids2.loveIconText);
        loveView.setGravity(Gravity.CENTER);
        loveView.setTextColor(getResources().getColor(AppResources3.ResourceSetC.primaryColor));
        loveView.setBackgroundResource(AppResources3.Drawable2.drawableId2130837987);
        loveView.setPadding(0, 0, 0, 0);
        loveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        listViewContainer.addView(loveView, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int dy = (int) DisplayUtils.convertDp2Px(getActivity(), 12);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(loveView, "translationX", startX, endX);
        translationAnimator.setInterpolator(new DecelerateInterpolator());

        translationAnimator.setDuration(1200);
        animatorSet.play(translationAnimator);

        translationAnimator = ObjectAnimator.ofFloat(loveView, "translationY", startY - dy, endY - dy);
        translationAnimator.setDuration(1200);
        translationAnimator.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(translationAnimator);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(loveView, "alpha", 1f, 0.05f);
        alphaAnimator.setDuration(1200);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(alphaAnimator);

        ViewRemovingListener viewRemovingListener = new ViewRemovingListener();
        viewRemovingListener.view = loveView;

        animatorSet.addListener(viewRemovingListener);
        animatorSet.start();
    }

    /**
     * Holds the animated view and removes it from its parent when the set ends. AnimatorSet also
     * calls onAnimationEnd after a cancel, so the view is removed then too.
     */
    class ViewRemovingListener implements Animator.AnimatorListener {
        View view;

        private ViewRemovingListener() {
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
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

/*
 * Shows the rooms of the current home group in a RecyclerView, with pull-to-refresh, a blurred
 * background image and a bottom bar. refreshRoomList picks the path: prompt login once, finish if
 * the user is still logged out, or else request the home list (reqContext 1) when no group id is
 * stored and the room list (reqContext 0) otherwise. The home-list answer then triggers the room
 * request. Downstream roomInfoChange commands update single rooms in the adapter, and item clicks
 * open a room page with id and name lists. The background comes from a disk cache, or from a
 * network fetch blurred off the UI thread and posted back through a static handler.
 */
package com.aliyun.alink.page.home3.roomlist;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.downstream.IDownstreamCommandListener;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.home3.common.Home3BottomBarHelper;
import com.aliyun.alink.page.home3.common.HomeBeanList;
import com.aliyun.alink.page.room.component.RecycleViewDivider;
import android.support.v7.widget.DefaultItemAnimator;
import com.aliyun.alink.page.home3.roomlist.model.RoomAttributeModel;
import com.aliyun.alink.page.home3.roomlist.model.RoomInfoModel;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.DownstreamListenerRegistry;
import unnamed.HomeGroupStore;
import unnamed.HomeBarClickListener;
import unnamed.ImageBlurHelper;
import unnamed.DeviceGuidanceChecker;
import unnamed.BaseMTopListener2;
import unnamed.RoomMtopBusiness;
import unnamed.DiskLruCacheManager;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;
import unnamed.ImageLoader3;
import com.taobao.phenix.intf.PhenixCreator;
import unnamed.ResultEvent;
import unnamed.ImageSuccessEvent;

/**
 * The InjectAEvent listener names onItemClickEvent as a string, so that method's name must stay in
 * step with this annotation.
 */
@InjectTBS(pageKey = "page-roomList", pageName = "page-roomList")
@InjectAEvent(@InjectAEvent.Listener(
        channel = InjectAEvent.Channel.Self,
        eventClass = ItemClickEvent.class,
        method = "onItemClickEvent"
))
public class RoomListActivity extends AActivity implements View.OnClickListener {

    private RoomMtopBusiness roomRequester = null;
    private ArrayList<RoomInfoModel> roomList;
    private RoomListViewAdapter adapter;
    private Home3BottomBarHelper bottomBar;
    /**
     * True while a pull-to-refresh is in flight. It blocks a second pull, and it makes the
     * home-list answer load rooms without the loading view.
     */
    private boolean refreshing = false;
    /**
     * Records that the login page has been shown once. If the user comes back still logged out,
     * refreshRoomList finishes the activity instead of prompting again.
     */
    private boolean loginPrompted = false;
    /**
     * Static so the static BlurTask can reach it. It is replaced in each onCreate and nulled in
     * onDestroy, so readers copy it to a local and null-check it.
     */
    private static DiskLruCacheManager bitmapCache = null;
    private DeviceGuidanceChecker guidanceHelper;
    /**
     * Static for the same reason. BlurTask reads it to post results, and onDestroy drops pending
     * 2001 messages before clearing it.
     */
    private static BlurResultHandler blurHandler = null;

    /**
     * One callback serves both requests, told apart by response.reqContext: 1 for the home list
     * and 0 for the room list, matching the values passed in loadHomeList and loadRoomList.
     */
    private BaseMTopListener2 requestCallback = new BaseMTopListener2(0) {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            super.onSuccess(request, response);
            if (success) {
                // Unboxing reqContext relies on every request having been sent with an int
                // context, as both load methods do.
                switch ((Integer) response.reqContext) {
                    case 1: {
                        HomeBeanList bean = (HomeBeanList) RoomMtopBusiness.parseJson(response, HomeBeanList.class);
                        if (bean != null) {
                            // update homegroup beans
                            HomeGroupStore.updateGroupInfo(bean.houseList);
                            //默认分组则直接关闭当前页面
                            if (!TextUtils.isEmpty(HomeGroupStore.groupId) && "other_group".equalsIgnoreCase(HomeGroupStore.groupId)) {
                                finish();
                                return;
                            }
                            // A pull-to-refresh already shows its own spinner, so the room request
                            // skips the loading view; otherwise the loading view is shown.
                            if (refreshing == true) {
                                loadRoomList(HomeGroupStore.groupId, false);
                            } else {
                                loadRoomList(HomeGroupStore.groupId, true);
                            }
                            guidanceHelper.checkDeviceGuidance();
                            // With a group id, the room request just sent will finish the work, so
                            // the method returns. loadRoomList ignores an empty id, so nothing is
                            // left pending in that case.
                            if (!TextUtils.isEmpty(HomeGroupStore.groupId)) {
                                return;
                            }
                        }
                        break;
                    }
                    case 0: {
                        // The spinner and the refreshing flag are cleared before parsing, so a new
                        // pull can start even when the answer is empty.
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        refreshing = false;
                        hideLoading();
                        // The parsed list replaces roomList as a whole. refreshAdapterData also
                        // reloads the background from HomeGroupStore.locationImage before handing
                        // the list to the adapter.
                        roomList = (ArrayList<RoomInfoModel>) RoomMtopBusiness.parseJson(response, RoomInfoModel.class);
                        refreshAdapterData();
                        return;
                    }
                }
            }
            // Reached when success is false, the reqContext is neither 0 nor 1, or the home list
            // gives no group id, and it is handled the same as onFailed.
            hideLoading();
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            refreshing = false;
            // 显示 toast
            if ((response != null && response.isNetworkError())) {
                new ToastHelper().toast(RoomListActivity.this, ResourceIds.StringIds.home3_device_error_badnetwork, Toast.LENGTH_SHORT);
            } else {
                new ToastHelper().toast(RoomListActivity.this, ResourceIds.StringIds.room_list_request_failed, Toast.LENGTH_SHORT);
            }
            //显示错误页面
            if (roomList == null || roomList.size() <= 0) {
                showErrorView();
            }
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            super.onFailed(request, response);
            hideLoading();
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            refreshing = false;
            // 显示 toast
            if ((response != null && response.isNetworkError())) {
                new ToastHelper().toast(RoomListActivity.this, ResourceIds.StringIds.home3_device_error_badnetwork, Toast.LENGTH_SHORT);
            } else {
                new ToastHelper().toast(RoomListActivity.this, ResourceIds.StringIds.room_list_request_failed, Toast.LENGTH_SHORT);
            }
            //显示错误页面
            if (roomList == null || roomList.size() <= 0) {
                showErrorView();
            }
        }

        @Override
        public boolean needUISafety() {
            // The answers change the views, so they are delivered on the UI thread.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.room_list_activity);
        super.onCreate(savedInstanceState);
        // initHelpers must come before initViews, because initViews calls loadBackgroundImage,
        // which reads the bitmapCache created in initHelpers.
        initHelpers();
        initViews();
    }

    /**
     * There are three cases. Logged out and not yet prompted: show login and set the flag. Logged
     * out after a prompt: finish. Logged in: request the home list when no group id is stored,
     * otherwise the rooms of the stored group, then reset the flag.
     */
    public void refreshRoomList(boolean isShowLoadingView) {
        if (!LoginBusiness.isLogin() && (loginPrompted == false)) {
            loginPrompted = true;
            LoginBusiness.showLogin();
        } else if (!LoginBusiness.isLogin() && (loginPrompted == true)) {
            finish();
        } else {
            if (LoginBusiness.isLogin()) {
                if (TextUtils.isEmpty(HomeGroupStore.groupId)) {
                    loadHomeList(isShowLoadingView);
                } else {
                    loadRoomList(HomeGroupStore.groupId, isShowLoadingView);
                }
            }
            loginPrompted = false;
        }

    }

    @Override
    public void onClick(View v) {
        // Room management opens only when a group id is known; with none, the tap does nothing.
        if (ResourceIds.ViewIds.room_list_imageview_room_manage == v.getId()) {
            if (!TextUtils.isEmpty(HomeGroupStore.groupId)) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_GROUP_ID", HomeGroupStore.groupId);
                ARouter.putExtras(bundle).navigate(getApplicationContext(), "alink://room/roomManage");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //默认分组时直接关闭当前页面
        if (!TextUtils.isEmpty(HomeGroupStore.groupId) && HomeGroupStore.groupId.equals("other_group")) {
            finish();
            return;
        }
        bottomBar.onResume();
        // The full loading view is shown only when the list is empty; with rooms on screen, the
        // reload runs without it.
        if (roomList == null || roomList.size() <= 0) {
            refreshRoomList(true);
        } else {
            refreshRoomList(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes cached blurred bitmaps out whenever the page leaves the foreground.
        if (null != bitmapCache)
            bitmapCache.onFlush();
    }

    @Override
    public void onDestroy() {
        // Teardown detaches the listeners of any pending background fetch, unregisters the
        // downstream listener and destroys the requester. It then clears the static cache and
        // handler, so a later blur result has nowhere to go.
        bottomBar.onDestory();
        bottomBar = null;
        if (bgImageRequest != null) {
            bgImageRequest.succListener(null);
            bgImageRequest.failListener(null);
            bgImageRequest = null;
        }
        DownstreamListenerRegistry.getInstance().unregisterDownstreamCommandListener(commandListener);
        commandListener = null;
        if (this.roomRequester != null) {
            roomRequester.destory();
            roomRequester = null;
            requestCallback = null;
        }
        roomRecycler.removeOnScrollListener(scrollListener);
        scrollListener = null;
        if (bitmapCache != null) {
            bitmapCache.onDestroy();
            bitmapCache = null;
        }
        // Pending 2001 messages are dropped first. BlurTask reads the static field and posts
        // nothing once it is null.
        if (blurHandler != null) {
            if (blurHandler.hasMessages(2001)) {
                blurHandler.removeMessages(2001);
            }
            blurHandler = null;
        }
        super.onDestroy();
    }

    private void initHelpers() {

        // commandListener and requestCallback are field initializers, so they already exist when
        // onCreate reaches this point.
        DownstreamListenerRegistry.getInstance().registerDownstreamCommandListener(commandListener, true);

        roomRequester = new RoomMtopBusiness(requestCallback);

        blurHandler = new BlurResultHandler(this);

        bitmapCache = new DiskLruCacheManager(getApplicationContext(), "blurbitmap");

        guidanceHelper = new DeviceGuidanceChecker(this);
    }

    /**
     * Request context 1 marks the home-list answer in requestCallback.
     */
    private void loadHomeList(boolean isShowLoadingView) {
        if (isShowLoadingView) {
            showLoading();
        }
        this.roomRequester.requestHomeList(1);
    }

    /**
     * An empty group id returns before any request and leaves the loading view and refresh state
     * untouched.
     */
    private void loadRoomList(String groupId, boolean isShowLoadingView) {
        if (TextUtils.isEmpty(groupId)) // empty group
            return;

        if (isShowLoadingView) {
            showLoading();
        }
        // Request context 0 marks the room-list answer in requestCallback.
        this.roomRequester.requestRoomList(0, groupId);
    }

    @InjectView("room_list_imageview_room_manage")
    private ImageView roomManageImage;
    @InjectView("room_list_imageview_bg")
    private ImageView bgImage;
    @InjectView("room_list_view_mask_line")
    private View maskLine;
    @InjectView("room_list_swiperefreshlayout")
    private SwipeRefreshLayout swipeRefresh;
    @InjectView("room_list_recyclerview_room_list")
    private RecyclerView roomRecycler;
    @InjectView("room_list_loadview")
    private ALoadView2 loadView;

    private void initViews() {

        loadBackgroundImage();
        roomManageImage.setOnClickListener(this);

        // Moves the spinner's end position 24dp down, converted to pixels for the screen density,
        // for example 72px at density 3.
        swipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefresh.setColorSchemeColors(0xFF00C7B2);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // A pull is ignored while one refresh is still in flight. The request callbacks
                // clear the flag when the room answer or a failure arrives.
                if (refreshing == false) {
                    refreshing = true;
                    refreshRoomList(false);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        roomRecycler.setLayoutManager(linearLayoutManager);
        roomRecycler.addItemDecoration(new RecycleViewDivider(getApplicationContext(), linearLayoutManager, 10, 0));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        roomRecycler.setItemAnimator(itemAnimator);
        roomRecycler.getItemAnimator().setAddDuration(400);
        roomRecycler.getItemAnimator().setRemoveDuration(400);
        // A change duration of 0 makes changed items redraw without a cross-fade, while adds and
        // removes animate over 400ms.
        roomRecycler.getItemAnimator().setChangeDuration(0);
        adapter = new RoomListViewAdapter(getApplicationContext(), getChannelID());
        // roomList is still null here; real data reaches the adapter later through
        // refreshAdapterData.
        adapter.setData(roomList);
        roomRecycler.setAdapter(adapter);
        // scrollListener is a field initializer, so it is already set even though it is declared
        // below this method.
        roomRecycler.addOnScrollListener(scrollListener);

        bottomBar = new Home3BottomBarHelper();
        bottomBar.init(this, ResourceIds.ViewIds.home3_bottombar_layout, ResourceIds.ViewIds.home3_homebaritem_room_list,
                new HomeBarClickListener(this));
    }

    //滚动停止时加载可见项背景，并切换顶部分隔线
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // While dragging or settling, the adapter is flagged as scrolling. On idle the flag is
        // cleared and startVisibleBgLoad starts the rows now on screen.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RoomListViewAdapter adapter2 = null;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter instanceof RoomListViewAdapter) {
                adapter2 = (RoomListViewAdapter) adapter;
            }
            if (adapter2 != null) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        adapter2.setScroll(false);
                        startVisibleBgLoad();
                    }
                    break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        adapter2.setScroll(true);
                    }
                    break;
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        adapter2.setScroll(true);
                    }
                    break;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(-1) is false only at the very top, so the divider is hidden
            // there and shown once the list is scrolled down. Visibility is compared first to
            // avoid redundant updates.
            if (!recyclerView.canScrollVertically(-1)) {
                if (View.GONE != maskLine.getVisibility()) {
                    maskLine.setVisibility(View.GONE);
                }
            } else {
                if (maskLine.getVisibility() != View.VISIBLE) {
                    maskLine.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Only holders that are currently laid out are touched. A position without a bound holder
     * gives null and is skipped.
     */
    private void startVisibleBgLoad() {
        RecyclerView.LayoutManager layoutManager = roomRecycler.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            for (int idx = first; idx <= last; idx++) {
                RecyclerView.ViewHolder item = roomRecycler.findViewHolderForLayoutPosition(idx);
                if (null != item && item instanceof RoomViewHolder) {
                    RoomViewHolder holder = (RoomViewHolder) item;
                    holder.startLoadBg();
                }
            }
        }
    }


    /**
     * Submitted through ThreadUtils.submitTask, this task blurs the fetched bitmap, stores it in
     * the disk cache under the image url and posts it as message 2001 to the static handler. It
     * holds the activity only weakly and copies the static fields to locals, so after onDestroy
     * nulls them there is no cache write and no message.
     */
    static class BlurTask implements Runnable {

        WeakReference<RoomListActivity> activityRef = null;
        BitmapDrawable drawable = null;

        /**
         * The outer class sets both fields after construction, and run needs activityRef to be
         * non-null.
         */
        private BlurTask() {
        }

        @Override
        public void run() {

            RoomListActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                final Bitmap blurBitmap = ImageBlurHelper.backgroundBlurShadeRect_70(activity, drawable.getBitmap());
                BitmapDrawable bmpDrawable = null;
                if (blurBitmap != null) {
                    bmpDrawable = new BitmapDrawable(blurBitmap);
                    DiskLruCacheManager cache = bitmapCache;
                    if (cache != null)
                        cache.cacheBitmap(HomeGroupStore.locationImage, blurBitmap);
                }
                BlurResultHandler handler = blurHandler;
                if (bmpDrawable != null && handler != null) {
                    final Message message = handler.obtainMessage(2001);
                    message.what = 2001;
                    message.obj = bmpDrawable;
                    handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Created in onCreate, so its messages are handled on the UI thread's looper and can touch
     * views.
     */
    static class BlurResultHandler extends Handler {

        WeakReference<RoomListActivity> activityRef = null;

        public BlurResultHandler(RoomListActivity activity) {
            activityRef = new WeakReference<RoomListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips this result when a newer one is still queued, so only the newest is applied.
            if (hasMessages(2001)) {
                return;
            }
            if (null != activityRef) {
                RoomListActivity activity = activityRef.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // A Drawable payload is shown. Any other non-null payload falls back to the
                // default blurred background resource.
                if (msg.obj != null && activity.bgImage != null) {
                    if (msg.obj instanceof Drawable) {
                        activity.bgImage.setImageDrawable((Drawable) msg.obj);
                    } else {
                        activity.bgImage.setImageResource(ResourceIds.Drawable2.homepage_blur_bg);
                    }
                }
            }
        }
    }

    /**
     * filter trims the command and compares it case-insensitively. onCommand then parses the
     * payload as JSON and checks the method field again, so only a roomInfoChange with a params
     * object reaches the adapter.
     */
    private IDownstreamCommandListener commandListener = new IDownstreamCommandListener() {

        @Override
        public boolean filter(String cmd) {
            String tmpCmd = cmd != null ? cmd.trim() : null;
            return "app.callback.case.roomInfoChange".equalsIgnoreCase(tmpCmd);
        }

        @Override
        public void onCommand(String cmd) {
            if (TextUtils.isEmpty(cmd) || isFinishing()) {
                return;
            }
            JSONObject obj = JSON.parseObject(cmd);
            String method = null;
            if (obj != null && obj.containsKey("method")) {
                method = obj.getString("method");
            }
            if (!TextUtils.isEmpty(method) && "app.callback.case.roomInfoChange".equalsIgnoreCase(method)) {
                JSONObject params = null;
                if (obj.containsKey("params")) {
                    params = obj.getJSONObject("params");
                }
                if (params != null) {
                    String model = params.toJSONString();
                    // The params are re-serialized and parsed into a RoomAttributeModel, which is
                    // handed to the adapter with this activity as context.
                    RoomAttributeModel roomAttributeModel = (RoomAttributeModel) RoomMtopBusiness.parseJsonString(model, RoomAttributeModel.class);
                    adapter.updateRoomAttr(RoomListActivity.this, roomAttributeModel);
                }
            }
        }
    };

    /**
     * Kept so that a newer fetch or onDestroy can detach its listeners before dropping it.
     */
    private PhenixCreator bgImageRequest = null;
    private IPhenixListener<ImageSuccessEvent> bgLoadListener = new IPhenixListener<ImageSuccessEvent>() {
        // The decoded drawable is passed to a BlurTask, so blurring happens off the UI thread.
        public boolean onHappen(final ImageSuccessEvent event) {
            BitmapDrawable drawable = event.getDrawable();
            // blur image
            BlurTask task = new BlurTask();
            task.drawable = drawable;
            task.activityRef = new WeakReference<RoomListActivity>(RoomListActivity.this);
            ThreadUtils.submitTask(task, false);
            return false;
        }
    };

    private IPhenixListener<ResultEvent> bgFailListener = new IPhenixListener<ResultEvent>() {
        @Override
        public boolean onHappen(ResultEvent resultEvent) {
            // A failed fetch shows the default blurred background resource instead.
            bgImage.setImageResource(ResourceIds.Drawable2.homepage_blur_bg);
            return false;
        }
    };

    /**
     * Nothing happens when no location image is set. A cached blurred bitmap is used directly;
     * otherwise the image is fetched at half the screen width (for example, 540 from a 1080px
     * screen, passed through getValidImageSize) and blurred by BlurTask.
     */
    private void loadBackgroundImage() {
        if (!TextUtils.isEmpty(HomeGroupStore.locationImage)) {
            Bitmap bitmap = bitmapCache.getBitmap(HomeGroupStore.locationImage);
            if (null != bitmap) {
                bgImage.setImageBitmap(bitmap);
            } else {
                int w2 = (int) DisplayUtils.getScreenWidth(RoomListActivity.this) / 2;
                int validImageWidth = ImageUrlUtils.getValidImageSize(w2, true);
                final String queryURL = ImageUrlUtils.picUrlProcessWithQX(HomeGroupStore.locationImage, validImageWidth, "100");
                // An earlier request has its listeners removed, so only the newest fetch can start
                // a blur.
                if (null != bgImageRequest) {
                    bgImageRequest.succListener(null);
                    bgImageRequest.failListener(null);
                    bgImageRequest = null;
                }
                bgImageRequest = ImageLoader3.instance().with(getApplicationContext()).load(queryURL);
                bgImageRequest.succListener(bgLoadListener).failListener(bgFailListener).fetch();
            }
        }
    }

    private void refreshAdapterData() {
        loadBackgroundImage();
        adapter.setData(roomList);
    }

    private void showLoading() {
        if (null != loadView)
            loadView.showLoading();
    }

    private void showErrorView() {
        if (null != loadView) {
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshRoomList(true);
                }
            });
        }
    }

    private void hideLoading() {
        if (null != loadView) {
            loadView.hide();
        }
    }

    public void onItemClickEvent(ItemClickEvent event) {
        // The click is tracked before the null checks, so an event without data is still counted.
        TBS.Adv.ctrlClicked(CT.Button, "click-room");
        if (event != null && event.data != null) {
            int position = 0;
            // For example, rooms A (id a), B (null id) and C (id c) with C clicked give ids [a,
            // c], names [A, C] and index 1. If no room id matches, the index stays 0.
            RoomInfoModel model = (RoomInfoModel) event.data;
            ArrayList<String> roomIdList = new ArrayList<String>();
            ArrayList<String> roomNameList = new ArrayList<String>();
            // Rooms with a null id are skipped, so position is the index in the lists sent on.
            for (int i = 0; i < roomList.size(); i++) {
                RoomInfoModel temp = roomList.get(i);
                if (temp.roomId != null) {
                    roomIdList.add(temp.roomId);
                    roomNameList.add(temp.roomName);
                    if (temp.roomId.equals(model.roomId)) {
                        position = roomIdList.size() - 1;
                    }
                }
            }

            // The room page opens only when at least one room has an id.
            if (roomIdList.size() > 0 && roomIdList.size() == roomNameList.size()) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_GROUP_ID", HomeGroupStore.groupId);
                bundle.putSerializable("KEY_ROOM_ID_LIST", roomIdList);
                bundle.putSerializable("KEY_ROOM_NAME_LIST", roomNameList);
                bundle.putInt("KEY_ROOM_INDEX", position);
                ARouter.putExtras(bundle).navigate(getApplicationContext(), "alink://room/roomHome");
            }

        }
    }
}

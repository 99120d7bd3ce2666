/*
 * Shows one room of a home group: a background wallpaper, plus a grid with a status header, the
 * room's attributes and its devices loaded page by page, and it routes device taps to device pages
 * or command actions. The fragment reads the group and room ids from its arguments, then on each
 * resume asks roomRequester for the room attributes. roomAttrsCallback receives every response,
 * tagged 0 for attributes, 1 for a device page and 3 for a wallpaper update, and a successful
 * attributes reply chains into the first device page when needLoadDevices is set. Pushed
 * downstream commands patch device state or room attributes in place through commandListener. The
 * flags loading, loadingMore, noMore, needLoadDevices and showLoadingFlag are shared by the
 * refresh gesture, the scroll listener and the callback, and RoomInfoAdapter rebuilds its rows
 * from roomAttrs and deviceList on each notify.
 */
package com.aliyun.alink.page.room.room;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.downstream.IDownstreamCommandListener;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.room.component.RecycleViewDivider;
import com.aliyun.alink.page.room.room.event.DeviceCmdViewClickedEvent;
import com.aliyun.alink.page.room.room.event.DeviceViewClickedEvent;
import com.aliyun.alink.page.room.room.event.DeviceViewLongClickedEvent;
import com.aliyun.alink.page.room.room.model.DeviceInfoModel;
import com.aliyun.alink.page.room.room.model.IViewData;
import com.aliyun.alink.page.room.room.model.RoomAttributeModel;
import com.aliyun.alink.page.room.room.model.RoomAttrsModel;
import com.aliyun.alink.page.room.room.viewholder.DeviceStatusViewHolder;
import com.aliyun.alink.page.room.room.viewholder.LoadMoreViewHolder;
import com.aliyun.alink.page.room.room.viewholder.RoomAttrsViewHolder;
import com.aliyun.alink.page.room.room.viewholder.RoomDeviceListTitleViewHolder;
import com.aliyun.alink.page.room.room.viewholder.RoomDeviceViewHolder;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ButtonDialog;
import unnamed.DateUtils2;
import unnamed.DisplayUtils;
import unnamed.DownstreamListenerRegistry;
import unnamed.HomeGroupStore;
import unnamed.ImageLoader3;
import unnamed.ImageSuccessEvent;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;
import unnamed.ResultEvent;
import unnamed.BaseMTopListener3;
import unnamed.RoomMtopBusiness;
import unnamed.ToastHelper;
import com.taobao.phenix.intf.PhenixCreator;

/**
 * Routes the three device events posted on this fragment's own channel to the public handler
 * methods named here by string, so those method names must stay in step with these strings.
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = DeviceViewClickedEvent.class, method = "onClickDeviceEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = DeviceViewLongClickedEvent.class, method = "onLongClickDeviceEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = DeviceCmdViewClickedEvent.class, method = "onDeviceCmdViewClickedEvent")
})
@InjectTBS(pageKey = "page-roomHome", pageName = "page-roomHome")
public class RoomFragment extends AFragment implements View.OnClickListener {

    // Full-screen background that shows either the room's wallpaper bitmap or the default room
    // drawable, and each swap plays the room_bg_anim animation.
    @InjectView("room_imageview_bg")
    private ImageView bgImageView;
    // Divider that is visible only while the list is scrolled away from its top; the scroll
    // listener toggles it.
    @InjectView("room_view_mask_line")
    private View maskLine;
    // Pull-to-refresh container; it is disabled while a load-more page is in flight and re-enabled
    // when that page ends.
    @InjectView("room_swiperefreshlayout")
    private SwipeRefreshLayout refreshLayout;
    @InjectView("room_recyclerview_room_info")
    private RecyclerView recyclerView;
    // Empty-room prompt: shown after a device page arrives with no devices, and hidden again on
    // each resume.
    @InjectView("room_linearlayout_add_device")
    private LinearLayout addDeviceLayout;
    @InjectView("room_imageview_add_device")
    private ImageView addDeviceIcon;
    /**
     * loadview
     */
    @InjectView("room_loadview")
    private ALoadView2 loadView;
    // Last parsed attributes reply; null until the first successful tag-0 response. Whether it
    // holds a non-empty attrs list decides whether the adapter inserts an attributes row, which
    // shifts every later row by one.
    private RoomAttrsModel roomAttrs = null;
    // Devices loaded so far, in page order. A fresh first page clears the list first, and a
    // load-more page appends to it.
    private List<DeviceInfoModel> deviceList = new ArrayList<DeviceInfoModel>();
    // Used as the limit of every device request and in the end-of-list test: a loaded count that
    // is not a multiple of it means the last page came back short.
    private int pageSize = 10;
    /**
     * 加载状态
     */
    private boolean loading = false;
    // True while a next-page request started by reaching the bottom is in flight; it tells the
    // device-page callback to append rather than replace.
    private boolean loadingMore = false;
    // Recomputed after every device page. When set, it stops the scroll listener from requesting
    // further pages.
    private boolean noMore = false;
    // When set, a successful attributes reply goes on to request the first device page; otherwise
    // the reply only hides the loading view. Every reload path in this class sets it to true
    // first.
    private boolean needLoadDevices = true;
    // Whether that chained first-page request shows the loading view: true for resume and error
    // retry, false for pull-to-refresh and pushed room changes.
    private boolean showLoadingFlag = true;
    private GridLayoutManager layoutManager = null;
    private RoomInfoAdapter adapter = null;
    private RoomMtopBusiness roomRequester = null;
    // Filled from the KEY_GROUP_ID argument; an empty value makes both load methods return without
    // sending a request.
    private String groupId = "";
    // Parsed from the KEY_ROOM_ID argument. It stays -1 when the argument is missing or not a
    // long, which makes the load and wallpaper methods return early.
    private long roomId = -1;
    // The host activity when it implements OnRoomFragmentListener; set in onAttach, cleared in
    // onDetach and null otherwise, so every use is null-checked.
    private OnRoomFragmentListener roomFragmentListener = null;
    // Receives the responses of all requests made by this fragment, told apart by the integer in
    // reqContext: 0 for room attributes, 1 for a device page, 3 for a wallpaper update. Success
    // and failure share the same cleanup of the refresh and load-more state.
    private BaseMTopListener3 roomAttrsCallback = new BaseMTopListener3() {
        @Override
        public boolean needUISafety() {
            return super.needUISafety();
        }

        @Override
        public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            super.onSuccess(iMTopRequest, mTopResponse);
            // Responses can arrive after the fragment has left its activity; they are dropped
            // then, because touching views or resources would act on a detached fragment.
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                return;
            }
            // Only a succeeded response is handled by this switch. A failed one, or a success with
            // any other tag, falls through to the failure path below.
            if (this.succeeded) {
                switch ((Integer) mTopResponse.reqContext) {
                    case 0:
                        // The attributes reply updates the header, the attributes row, the
                        // wallpaper and the host title, and only after that requests the first
                        // device page.
                        roomAttrs = (RoomAttrsModel) RoomMtopBusiness.parseJson(mTopResponse, RoomAttrsModel.class);
                        updateViews(false);
                        if (needLoadDevices) {
                            loadDeviceList(0, pageSize, showLoadingFlag);
                        } else {
                            hideLoading();
                        }
                        return;
                    case 1:
                        // Device page: this ends both the pull-to-refresh spinner and the loading
                        // view.
                        hideLoading();
                        // 加载完成
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        loading = false;
                        // A load-more page keeps the existing devices. A first page (refresh,
                        // resume, retry or pushed change) replaces them by clearing first.
                        if (loadingMore) {
                            adapter.setLoadMoreStatus(RoomInfoAdapter.HIDE_LOADING_MORE);
                            refreshLayout.setEnabled(true);
                            loadingMore = false;
                        } else {
                            deviceList.clear();
                        }
                        List<DeviceInfoModel> modelList = (List<DeviceInfoModel>) RoomMtopBusiness.parseJson(mTopResponse, DeviceInfoModel.class);
                        if (null != modelList && modelList.size() > 0) {
                            deviceList.addAll(modelList);
                            // is noMore or not
                            noMore = (deviceList.size() % pageSize != 0) ? true : false;
                        } else {
                            noMore = true;
                        }
                        // 更新UI
                        updateViews(true);
                        return;
                    case 3:
                        // Tag 3 only shows the success prompt in the centred custom toast.
                        showToast(ResourceIds.StringIds.room_detail_edit_room_wallpaper_prompt1);
                        return;
                    default:
                        break;
                }
            }
            // other request types fall through to the failure handling
            hideLoading();
            // 加载完成
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            loading = false;
            if (loadingMore) {
                adapter.setLoadMoreStatus(RoomInfoAdapter.HIDE_LOADING_MORE);
                refreshLayout.setEnabled(true);
                loadingMore = false;
            }
            // For tags 0 and 1 the error view replaces the list only when no devices are loaded,
            // so devices already on screen stay visible; a failed attributes request also resets
            // the background to the default drawable.
            if (null != mTopResponse) {
                switch ((Integer) mTopResponse.reqContext) {
                    case 0:
                        if (isNetworkError(mTopResponse)) {
                            new ToastHelper().toast(getActivity(), ResourceIds.StringIds.room_error_badnetwork, 0);
                        } else {
                            new ToastHelper().toast(getActivity(), ResourceIds.StringIds.room_request_failed, 0);
                        }
                        setBackgroundRes(ResourceIds.Drawable2.room_bg);
                        if (deviceList == null || deviceList.size() <= 0) {
                            showErrorView();
                        }
                        return;
                    case 1:
                        if (isNetworkError(mTopResponse)) {
                            new ToastHelper().toast(getActivity(), ResourceIds.StringIds.room_error_badnetwork, 0);
                        } else {
                            new ToastHelper().toast(getActivity(), ResourceIds.StringIds.room_request_failed, 0);
                        }
                        if (deviceList == null || deviceList.size() <= 0) {
                            showErrorView();
                        }
                        return;
                    case 3:
                        showToast(ResourceIds.StringIds.room_detail_edit_room_wallpaper_prompt2);
                        return;
                    default:
                        break;
                }
            }
            // Reached for unknown tags or a null response; only a network error gets a toast here.
            if (isNetworkError(mTopResponse)) {
                new ToastHelper().toast(getActivity(), ResourceIds.StringIds.room_error_badnetwork, 0);
            }
        }

        @Override
        public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            // Mirrors the failure half of onSuccess: the same cleanup, the same per-tag toasts and
            // the same error view.
            super.onFailed(iMTopRequest, mTopResponse);
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                return;
            }
            hideLoading();
            // 加载完成
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            loading = false;
            if (loadingMore) {
                adapter.setLoadMoreStatus(RoomInfoAdapter.HIDE_LOADING_MORE);
                refreshLayout.setEnabled(true);
                loadingMore = false;
            }
            if (null != mTopResponse) {
                switch ((Integer) mTopResponse.reqContext) {
                    case 0:
                        if (isNetworkError(mTopResponse)) {
                            new ToastHelper().toast(getActivity(), ResourceIds.StringIds.room_error_badnetwork, 0);
                        } else {
                            new ToastHelper().toast(getActivity(), ResourceIds.StringIds.room_request_failed, 0);
                        }
                        setBackgroundRes(ResourceIds.Drawable2.room_bg);
                        if (deviceList == null || deviceList.size() <= 0) {
                            showErrorView();
                        }
                        return;
                    case 1:
                        if (isNetworkError(mTopResponse)) {
                            new ToastHelper().toast(getActivity(), ResourceIds.StringIds.room_error_badnetwork, 0);
                        } else {
                            new ToastHelper().toast(getActivity(), ResourceIds.StringIds.room_request_failed, 0);
                        }
                        if (deviceList == null || deviceList.size() <= 0) {
                            showErrorView();
                        }
                        return;
                    case 3:
                        showToast(ResourceIds.StringIds.room_detail_edit_room_wallpaper_prompt2);
                        return;
                    default:
                        break;
                }
            }
            if (isNetworkError(mTopResponse)) {
                new ToastHelper().toast(getActivity(), ResourceIds.StringIds.room_error_badnetwork, 0);
            }
        }
    };
    // Handles pushed commands from the downstream registry; filter decides which commands are
    // passed to onCommand.
    private IDownstreamCommandListener commandListener = new IDownstreamCommandListener() {
        @Override
        public boolean filter(String command) {
            boolean result = false;
            // Compares the whole trimmed command, ignoring case, against the two method names that
            // onCommand handles; a null command gives false.
            command = command == null ? null : command.trim();
            if ("app.callback.home.deviceStatusChange_17".equalsIgnoreCase(command)
                    || "app.callback.case.roomInfoChange".equalsIgnoreCase(command)) {
                result = true;
            }
            return result;
        }

        @Override
        public void onCommand(String command) {
            ALog.d("RoomFragment", "onCommand(): cmd: " + command);
            if (TextUtils.isEmpty(command) || getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                return;
            }
            // The command is parsed as a JSON object: its method field picks the handler and its
            // params carry the payload.
            JSONObject json = JSON.parseObject(command);
            String method = null;
            if (null != json && json.containsKey("method")) {
                method = json.getString("method");
            }
            if (TextUtils.isEmpty(method)) {
                return;
            }
            if ("app.callback.home.deviceStatusChange_17".equalsIgnoreCase(method)) {
                JSONObject params = null;
                if (json.containsKey("params")) {
                    params = json.getJSONObject("params");
                }
                if (null == params || !params.containsKey("data")) {
                    return;
                }
                // The whole params object is parsed as a device. When that leaves onlineState
                // null, onlineState and netType are read from the nested data object instead.
                DeviceInfoModel changedInfo = (DeviceInfoModel) RoomMtopBusiness.parseJsonString(params.toJSONString(), DeviceInfoModel.class);
                if (changedInfo != null && changedInfo.onlineState == null) {
                    JSONObject data = params.getJSONObject("data");
                    if (data != null) {
                        if (data.containsKey("onlineState")) {
                            changedInfo.onlineState = JSONObject.parseObject(data.getString("onlineState"), DeviceInfoModel.OnlineState.class);
                        }
                        changedInfo.netType = data.getString("netType");
                    }
                }
                if (changedInfo != null) {
                    // find the changed device
                    int deviceSize = deviceList.size();
                    if (deviceSize > 0) {
                        // Only the first device with the same non-empty uuid is patched: its
                        // onlineState and data are replaced, its other fields stay, and the whole
                        // list is redrawn. A push for a device that is not loaded here is ignored.
                        for (int i = 0; i < deviceSize; i++) {
                            DeviceInfoModel d = deviceList.get(i);
                            if (d != null) {
                                if (!TextUtils.isEmpty(changedInfo.uuid) && changedInfo.uuid.equals(d.uuid)) {
                                    d.onlineState = changedInfo.onlineState;
                                    d.data = changedInfo.data;
                                    // update ui
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if ("app.callback.case.roomInfoChange".equalsIgnoreCase(method)) {
                JSONObject params = null;
                if (json.containsKey("params")) {
                    params = json.getJSONObject("params");
                }
                if (null == params) {
                    return;
                }
                // Attribute pushes go to handleRoomAttrChange, which either patches roomAttrs in
                // place or starts a silent reload.
                RoomAttributeModel attrChanged = (RoomAttributeModel) RoomMtopBusiness.parseJsonString(params.toJSONString(), RoomAttributeModel.class);
                if (attrChanged != null) {
                    handleRoomAttrChange(attrChanged);
                    // update ui
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    private PhenixCreator wallpaperRequest = null;
    // Image loader success callback: a missing drawable or bitmap falls back to the default room
    // background.
    private IPhenixListener<ImageSuccessEvent> wallpaperSuccessListener = new IPhenixListener<ImageSuccessEvent>() {
        @Override
        public boolean onHappen(ImageSuccessEvent imageSuccessEvent) {
            BitmapDrawable o = null;
            if (imageSuccessEvent != null && imageSuccessEvent.getDrawable() != null) {
                o = imageSuccessEvent.getDrawable();
            }

            if (o == null || o.getBitmap() == null) {
                setBackgroundRes(ResourceIds.Drawable2.room_bg);
            } else {
                setBackgroundBitmap(o.getBitmap());
            }
            return false;
        }
    };
    // Any wallpaper load failure falls back to the default room background.
    private IPhenixListener<ResultEvent> wallpaperFailListener = new IPhenixListener<ResultEvent>() {
        @Override
        public boolean onHappen(ResultEvent resultEvent) {
            setBackgroundRes(ResourceIds.Drawable2.room_bg);
            return false;
        }
    };

    // Returns without a change when the push names no attribute. create and remove change which
    // attributes exist, so the attributes and the first device page are reloaded without the
    // loading view. update copies icon, value, value name and description into the attribute with
    // the same key, and is dropped when no attributes are loaded yet.
    private void handleRoomAttrChange(RoomAttributeModel model) {
        if (TextUtils.isEmpty(model.attr)) {
            return;
        }
        if ("create".equals(model.action) || "remove".equals(model.action)) {
            needLoadDevices = true;
            showLoadingFlag = false;
            // load room attrs and device list
            loadRoomAttrs(false);
        } else if ("update".equals(model.action)) {
            if (roomAttrs == null || roomAttrs.attrs == null || roomAttrs.attrs.size() <= 0) {
                return;
            }
            int size = roomAttrs.attrs.size();
            for (int i = 0; i < size; i ++) {
                RoomAttrsModel.RoomAttribute attr = roomAttrs.attrs.get(i);
                if (attr != null) {
                    if (!TextUtils.isEmpty(attr.attr) && attr.attr.equals(model.attr)) {
                        // update
                        attr.iconFont = model.iconFont;
                        attr.value = model.value;
                        attr.valueName = model.valueName;
                        attr.des = model.des;
                        break;
                    }
                }
            }
        }
    }

    // The arguments carry both ids as strings; initData parses the room id to a long, so a
    // non-numeric value leaves the fragment unable to load.
    public static RoomFragment getInstance(String groupId, String roomId) {
        RoomFragment fragment = new RoomFragment();
        Bundle args = new Bundle();
        args.putString("KEY_GROUP_ID", groupId);
        args.putString("KEY_ROOM_ID", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    // Tag 0 routes the reply to the attributes branch of roomAttrsCallback, which may chain
    // loadDeviceList.
    private void loadRoomAttrs(boolean showLoading) {
        if (TextUtils.isEmpty(groupId) || roomId < 0) {
            return;
        }
        if (showLoading) {
            showLoading();
        }
        roomRequester.requestRoomAttrs(0, groupId, roomId);
    }

    // offset and limit page through the room's devices, and tag 1 routes the reply to the
    // device-page branch. The room id is sent as a string here but as a long in the other
    // requests.
    private void loadDeviceList(long offset, long limit, boolean showLoading) {
        if (TextUtils.isEmpty(groupId) || roomId < 0) {
            return;
        }
        if (showLoading) {
            showLoading();
        }
        roomRequester.requestRoomDeviceList(1, groupId, String.valueOf(roomId), offset, limit);
    }

    // Unlike the two load methods, this needs no groupId; tag 3 routes the reply to the wallpaper
    // prompt branch.
    public void requestUpdateWallpaper(String wallpaperImgUlr) {
        if (TextUtils.isEmpty(wallpaperImgUlr) || roomId < 0) {
            return;
        }
        showLoading();
        roomRequester.requestUpdateRoomWallpaper(3, roomId, wallpaperImgUlr);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.room_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initData creates roomRequester, which onResume uses right after this, so both must run
        // here before the first resume.
        super.onViewCreated(view, savedInstanceState);
        // initData
        initData();
        // setupViews
        setupViews();
    }

    /**
     * 初始化控件
     */
    private void setupViews() {
        addDeviceIcon.setOnClickListener(this);
        // Moves the refresh spinner 24 dp below the top, converted to pixels for the current
        // screen density.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setColorSchemeColors(0xFF00C7B2);
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setProgressBackgroundColorSchemeColor(0XFFFFFFFF);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // A refresh during any load is ignored. An accepted refresh reloads the attributes
                // and then the first device page without the full loading view; loading stays true
                // until the device page or a failure clears it.
                if (loading || loadingMore) {
                    return;
                }
                loading = true;
                needLoadDevices = true;
                showLoadingFlag = false;
                // load room attrs and device list
                loadRoomAttrs(false);
            }
        });
        // Two columns: each device takes one cell, so devices pair up per row.
        layoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                // device list title => full line
                // attrs => full line
                // device list item => 1 grid
                int spanSize = 1;
                // Span rules follow the row order of getItemData. Example with attributes and 4
                // devices: position 0 header, 1 attributes and 2 title span both columns, and 3 to
                // 6 take one cell each; with load-more shown the last position spans both too.
                // Without attributes, only 0, 1 and the load-more row span two.
                if (position == 0 || (adapter.getLoadMoreStatus() == RoomInfoAdapter.SHOW_LOADING_MORE
                        && position == adapter.getItemCount() - 1)) {
                    // header and loadmore => full line
                    spanSize = 2;
                } else {
                    if (roomAttrs != null && roomAttrs.attrs != null && roomAttrs.attrs.size() > 0) {
                        if (position == 1 || position == 2) {
                            // room attrs and device list title => full line
                            spanSize = 2;
                        }
                        // device list item => 1 grid
                    } else if (position == 1) {
                        // device list title => full line
                        spanSize = 2;
                    }
                }
                return spanSize;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Ignored while any request is in flight, so reaching the bottom cannot start a
                // second page request.
                if (loading || loadingMore) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // At the bottom with noMore set, the load-more row is hidden and refresh is
                    // re-enabled. Otherwise the load-more row is shown, refresh is disabled until
                    // the page callback re-enables it, and the next page is requested. Example: 10
                    // devices loaded gives offset 10 and limit 10.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (noMore) {
                            if (RoomInfoAdapter.HIDE_LOADING_MORE != adapter.getLoadMoreStatus()) {
                                adapter.setLoadMoreStatus(RoomInfoAdapter.HIDE_LOADING_MORE);
                                refreshLayout.setEnabled(true);
                            }
                        } else {
                            adapter.setLoadMoreStatus(RoomInfoAdapter.SHOW_LOADING_MORE);
                            refreshLayout.setEnabled(false);
                            loadingMore = true;
                            // load more
                            if (null == deviceList) {
                                loadDeviceList(0, pageSize, false);
                            } else {
                                loadDeviceList(deviceList.size(), pageSize, false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) returning false means the list is at its top.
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
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), layoutManager, 10, 0));
        adapter = new RoomInfoAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // Each resume hides the empty-room prompt and reloads the attributes and the first device
        // page with the loading view, so returning from another screen shows fresh data.
        addDeviceLayout.setVisibility(View.GONE);
        needLoadDevices = true;
        showLoadingFlag = true;
        loadRoomAttrs(true);
    }

    /**
     * 更新视图
     */
    private void updateViews(boolean isDeviceList) {
        // True after a device page: the empty prompt is shown or hidden by whether any device is
        // loaded. False after an attributes reply: the room name goes to the host, the wallpaper
        // loads or the default is used, and the rows that depend on roomAttrs are redrawn.
        if (isDeviceList) {
            if (deviceList != null && deviceList.size() > 0) {
                addDeviceLayout.setVisibility(View.GONE);
            } else {
                addDeviceLayout.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (roomAttrs != null && roomFragmentListener != null) {
                roomFragmentListener.updateRoomInfo(String.valueOf(roomId), roomAttrs.roomName);
            }
            if (roomAttrs != null && !TextUtils.isEmpty(roomAttrs.bgImgUrl)) {
                updateWallpaper(roomAttrs.bgImgUrl);
            } else {
                setBackgroundRes(ResourceIds.Drawable2.room_bg);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void setBackgroundBitmap(Bitmap bitmap) {
        // A null bitmap leaves the current background in place; fill-after keeps the animation's
        // end state once it finishes.
        if (bitmap != null) {
            bgImageView.setImageBitmap(bitmap);
            // 执行动画
            Animation anim = AnimationUtils.loadAnimation(getActivity(), ResourceIds.Anim.room_bg_anim);
            anim.setFillAfter(true);
            bgImageView.startAnimation(anim);
        }
    }

    private void setBackgroundRes(int resId) {
        // Only positive resource ids are applied.
        if (resId > 0) {
            bgImageView.setImageResource(resId);
            // 执行动画
            Animation anim = AnimationUtils.loadAnimation(getActivity(), ResourceIds.Anim.room_bg_anim);
            anim.setFillAfter(true);
            bgImageView.startAnimation(anim);
        }
    }

    public void updateWallpaper(String url) {
        // Asks for the wallpaper at a valid image width derived from the screen width. Any earlier
        // request loses its listeners first, so an earlier image that finishes later cannot
        // overwrite the newer one.
        int width_pixels = (int) DisplayUtils.getScreenWidth(AApplication.getInstance());
        int widthHint = ImageUrlUtils.getValidImageSize(width_pixels, true);
        if (wallpaperRequest != null) {
            wallpaperRequest.succListener(null);
            wallpaperRequest.failListener(null);
            wallpaperRequest = null;
        }
        wallpaperRequest = ImageLoader3.instance().with(getActivity().getApplicationContext()).load(ImageUrlUtils.picUrlProcessWithQX(url, widthHint, "100"));
        wallpaperRequest.succListener(wallpaperSuccessListener).failListener(wallpaperFailListener).fetch();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Registered here and unregistered in onDestroyView, so pushes are handled only while the
        // view exists.
        DownstreamListenerRegistry.getInstance().registerDownstreamCommandListener(commandListener, true);
        // Every request this fragment makes reports to roomAttrsCallback.
        roomRequester = new RoomMtopBusiness(roomAttrsCallback);
        Bundle args = getArguments();
        if (args != null) {
            groupId = args.getString("KEY_GROUP_ID");
            String roomIdStr = args.getString("KEY_ROOM_ID");
            try {
                // A failed parse leaves roomId at -1.
                roomId = Long.parseLong(roomIdStr);
            } catch (Exception e) {
                ALog.d("RoomFragment", "RoomFragment roomId 不是long类型");
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface gets no loading or title callbacks.
        if (activity instanceof OnRoomFragmentListener) {
            roomFragmentListener = (OnRoomFragmentListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        roomFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, so pushes and image results stop reaching views that
        // are about to be released.
        DownstreamListenerRegistry.getInstance().unregisterDownstreamCommandListener(commandListener);
        if (roomRequester != null) {
            roomRequester.destory();
            roomRequester = null;
        }
        if (wallpaperRequest != null) {
            wallpaperRequest.succListener(null);
            wallpaperRequest.failListener(null);
            wallpaperRequest = null;
        }
        super.onDestroyView();
    }

    private void showLoading() {
        // Shows the host's load view when there is a host listener, and also this fragment's own
        // load view.
        if (roomFragmentListener != null) {
            roomFragmentListener.showLoadView();
        }
        if (loadView != null) {
            loadView.showLoading();
        }
    }

    private void showErrorView() {
        if (loadView != null) {
            // The retry click restarts the full reload with the loading view, the same as a
            // resume.
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    needLoadDevices = true;
                    showLoadingFlag = true;
                    loadRoomAttrs(true);
                }
            });
        }
    }

    private void hideLoading() {
        // Hides this fragment's loadView and the host's load view; both steps are skipped when
        // loadView was not injected.
        if (loadView != null) {
            if (roomFragmentListener != null) {
                roomFragmentListener.hideLoadView();
            }
            loadView.hide();
        }
    }

    private void showToast(int resourceId) {
        // Builds a centred custom toast, 180 by 90 dp, with white 16 dp text on the room toast
        // background, using the application context.
        Toast toast = new Toast(AApplication.getInstance());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        TextView toastVew = new TextView(AApplication.getInstance());
        toastVew.setBackgroundResource(ResourceIds.Drawable2.room_toast_bg);
        toastVew.setTextColor(0xFFFFFFFF);
        toastVew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        toastVew.setText(resourceId);
        toastVew.setWidth((int) DisplayUtils.convertDp2Px(AApplication.getInstance(), 180f));
        toastVew.setHeight((int) DisplayUtils.convertDp2Px(AApplication.getInstance(), 90f));
        toastVew.setGravity(Gravity.CENTER);
        toast.setView(toastVew);
        toast.show();
    }

    public boolean isOtherRoom() {
        // A room whose attributes have not loaded yet is treated the same as one flagged
        // otherRoom.
        return roomAttrs == null || roomAttrs.otherRoom == true;
    }

    @Override
    public void onClick(View v) {
        // Only the add-device icon is registered with this listener, in setupViews.
        if (v.getId() == ResourceIds.ViewIds.room_imageview_add_device) {
            enterAddDevicePage();
        }
    }

    public void enterAddDevicePage() {
        ARouter.navigate(getActivity(), "https://h5.shop.example/app/devicecenter/adddevice/app.html");
    }

    // Returns true only when it shows the location dialog and records the time; onClickDeviceEvent
    // then skips navigation. The dialog is skipped when a location flag is stored for the current
    // user and group, when DateUtils2.isToday reports the stored show time, or when the model is
    // not in the cached needAddressDevice list. Showing it stores the current time under the user,
    // group and date key.
    public boolean needShowLocationTips(String deviceModel) {

        String userId = LoginBusiness.getUserId();
        SharedPreferences sp = AlinkApplication.getInstance().getSharedPreferences("has_lacation", Context.MODE_PRIVATE);
        if (sp != null && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(HomeGroupStore.groupId)) {
            boolean hasLocation = sp.getBoolean(userId + HomeGroupStore.groupId, false);
            if (hasLocation) {
                return false;
            }
        }
        long lastShowTime = sp.getLong(userId + HomeGroupStore.groupId + "date", 0);
        try {
            if (DateUtils2.isToday(lastShowTime)) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        SharedPreferences deviceListPrefences = AlinkApplication.getInstance().getSharedPreferences("deviceModelList", Context.MODE_PRIVATE);
        if (deviceListPrefences == null) {
            return false;
        }
        String localDeviceModels = deviceListPrefences.getString("deviceModelList", null);
        // The cached value is a JSON object whose needAddressDevice field holds a JSON array of
        // model strings; a parse failure is only logged and leads to false.
        if (!TextUtils.isEmpty(localDeviceModels)) {
            List<String> modelList = null;
            try {
                JSONObject json = JSON.parseObject(localDeviceModels);
                String models = json.getString("needAddressDevice");
                if (TextUtils.isEmpty(models)) {
                    return false;
                }
                modelList = JSONObject.parseArray(models, String.class);
            } catch (Exception e) {
                ALog.d("RoomFragment", "modelList, parse error, e=" + e.toString());
            }
            if (modelList != null && modelList.size() > 0) {
                boolean needShow = false;
                for (int i = 0; i < modelList.size(); i++) {
                    if (modelList.get(i).equals(deviceModel)) {
                        needShow = true;
                    }
                }

                if (needShow) {
                    showLocationDialog();
                    SharedPreferences.Editor edit = null;
                    if (sp != null) {
                        edit = sp.edit();
                    }
                    if (edit != null) {
                        edit.putLong(userId + HomeGroupStore.groupId + "date", System.currentTimeMillis());
                        edit.commit();
                        return true;
                    }

                }
            }
        }
        return false;
    }

    public void showLocationDialog() {
        // Neither back nor an outside touch dismisses the dialog. Its only button opens the map
        // page for a result with request code 1001 and then closes the dialog.
        final ButtonDialog dialog = new ButtonDialog(getActivity());
        dialog.setMessage(ResourceIds.StringIds.room_location_setting_tips);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(ResourceIds.StringIds.room_location_go_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {

                Bundle bundle = new Bundle();
                bundle.putString("from", "H5");
                ARouter.putExtras(bundle).navigateForResult(getActivity(), "https://act.cloud.example/guide/full_screenmap.php", 1001);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void onClickDeviceEvent(final DeviceViewClickedEvent event) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (event == null || event.data == null) {
            return;
        }
        String nvExtData = null;
        String layout = null;
        String layoutVersion = null;
        // Starts from the generic router URL and switches to the page chosen by the device's
        // layout and layout version when a layout is set. Device identity fields and the H5
        // environment are always added as query parameters, and the layout, extData and channelId
        // only when present.
        String url = "https://api.router.example/common/router";
        if (event.data.data != null) {
            if (event.data.data.layout != null) {
                layout = event.data.data.layout;
                layoutVersion = event.data.data.layoutVersion;
                url = ARouterUtil.getDevicePageUrlByLayout(layout, layoutVersion);
            }
            nvExtData = event.data.data.nvExtData;
        }
        URL mURL = new URL(url);
        mURL.addParameter("model", event.data.model);
        mURL.addParameter("uuid", event.data.uuid);
        mURL.addParameter("mac", event.data.mac);
        mURL.addParameter("version", event.data.version);
        mURL.addParameter("sn", event.data.sn);
        mURL.addParameter("name", event.data.name);
        mURL.addParameter("nickname", event.data.nickName);
        mURL.addParameter("category", event.data.category);
        mURL.addParameter("displayName", event.data.displayName);
        mURL.addParameter("env", AConfigure.getH5Env());
        if (!TextUtils.isEmpty(layout)) {
            mURL.addParameter("homeJsLayoutID", layout);
        }
        if (nvExtData != null) {
            mURL.addParameter("extData", nvExtData);
        }
        if (!TextUtils.isEmpty(event.data.devChannel)) {
            mURL.addParameter("channelId", event.data.devChannel);
        }
        ALog.d("RoomFragment", "onDeviceViewClickedEvent(): layout: " + layout);
        ALog.d("RoomFragment", "onDeviceViewClickedEvent(): layoutVersion: " + layoutVersion);
        ALog.d("RoomFragment", "onDeviceViewClickedEvent(): url: " + url);

        // A shown location dialog replaces navigation for this tap; a later tap on which no dialog
        // is shown navigates normally.
        if (needShowLocationTips(event.data.model))
            return;

        // In a switchable build set to the jssdk H5 environment, device H5 URLs open through an
        // explicit web-navigation intent instead of the router.
        if (AConfigure.envSwitchable() && !TextUtils.isEmpty(AConfigure.getH5Env())
                && AConfigure.getH5Env().toLowerCase().equalsIgnoreCase("jssdk")
                && ARouterUtil.isALinkH5DeviceUrl(url)) {
            Uri uri = Uri.parse(mURL.toString());
            Intent intent = new Intent("com.aliyun.alink.action.navigation.web", uri);
            ARouterUtil.prepareIntentArguments(intent, mURL.toString());
            startActivity(intent);
        } else {
            ARouter.navigate(getActivity(), mURL.toString());
        }
    }

    public void onLongClickDeviceEvent(final DeviceViewLongClickedEvent event) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // Only devices that carry a non-empty command list open the command panel, which gets the
        // whole device serialized as JSON under deviceData.
        if (event == null || event.data == null || event.data.data == null || event.data.data.cmd == null || event.data.data.cmd.isEmpty()) {

            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("deviceData", JSON.toJSONString(event.data));
        ARouter.putExtras(bundle).navigate(getActivity(), "alink://local/home4/cmd_panel");
    }

    public void onDeviceCmdViewClickedEvent(final DeviceCmdViewClickedEvent event) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // Commands without vCmd are ignored; the rest are logged with title, content, command and
        // parameters, then sent through roomRequester.
        if (event == null || event.data == null || event.data.vCmd == null) {
            return;
        }
        DeviceInfoModel.CmdData cmdData = event.data;
        ALog.d("RoomFragment", "onDeviceCmdViewClickedEvent(): vTitle: " + cmdData.vTitle);
        ALog.d("RoomFragment", "onDeviceCmdViewClickedEvent(): vContent: " + cmdData.vContent);
        ALog.d("RoomFragment", "onDeviceCmdViewClickedEvent(): vCmd: " + cmdData.vCmd);
        ALog.d("RoomFragment", "onDeviceCmdViewClickedEvent(): vCmdParams: " + JSONObject.toJSONString(cmdData.vCmdParams));

        roomRequester.requestExecuteDeviceCmd(event.data);
    }

    // Implemented by the host activity to mirror this fragment's loading state and to receive the
    // room id and name after each attributes reply.
    public interface OnRoomFragmentListener {
        void showLoadView();

        void hideLoadView();

        void updateRoomInfo(String id, String name);
    }

    /**
     * 房间内的设备列表 适配器
     */
    class RoomInfoAdapter extends RecyclerView.Adapter {

        /**
         * Load-more states: SHOW adds a full-width loading row at the end of the list, HIDE
         * removes it.
         */
        public static final int SHOW_LOADING_MORE = 0;
        public static final int HIDE_LOADING_MORE = 1;

        private int loadMoreStatus = HIDE_LOADING_MORE;

        private RoomInfoAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // View types come from the IViewData.Type values that getItemViewType returns; any
            // type without a case here throws.
            IViewData.Type type = IViewData.Type.valueOf(viewType);
            switch (type) {
                case HEADER:
                    viewHolder = new DeviceStatusViewHolder(inflater.inflate(ResourceIds.Layout.room_device_status_item, parent, false));
                    break;
                case ROOM_ATTR:
                    viewHolder = new RoomAttrsViewHolder(inflater.inflate(ResourceIds.Layout.room_attrs_item, parent, false));
                    break;
                case ROOM_DEVICE_LIST_TITLE:
                    viewHolder = new RoomDeviceListTitleViewHolder(inflater.inflate(ResourceIds.Layout.room_device_list_title_item, parent, false));
                    break;
                case ROOM_DEVICE:
                    viewHolder = new RoomDeviceViewHolder(inflater.inflate(ResourceIds.Layout.room_device_item, parent, false), getChannelID());
                    break;
                case LOADING:
                    viewHolder = new LoadMoreViewHolder(inflater.inflate(ResourceIds.Layout.page_room_load_more_item, parent, false));
                    break;
                default:
                    throw new IllegalArgumentException("view type unknown");
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DeviceStatusViewHolder) {
                String deviceStatusStr = "";
                if (roomAttrs != null) {
                    // The header text is built only when deviceCount parses to a positive number,
                    // and stays empty otherwise, including for a non-numeric count. Example: count
                    // 5 and online 3 give a summary of 5 devices with 3 online.
                    int deviceCount = 0;
                    try {
                        deviceCount = Integer.parseInt(roomAttrs.deviceCount);
                    } catch (Exception e) {
                    }
                    if (deviceCount > 0) {
                        deviceStatusStr = "共" + roomAttrs.deviceCount + "台设备，" + roomAttrs.online + "台在线";
                    }
                }
                ((DeviceStatusViewHolder) holder).update(deviceStatusStr);
            } else if (holder instanceof RoomAttrsViewHolder) {
                ((RoomAttrsViewHolder) holder).update(roomAttrs);
            } else if (holder instanceof RoomDeviceListTitleViewHolder) {

            } else if (holder instanceof RoomDeviceViewHolder) {
                // Device rows go through getItemData, which removes the offset of the header,
                // attributes and title rows.
                IViewData itemData = getItemData(position);
                ((RoomDeviceViewHolder) holder).update((DeviceInfoModel) itemData);
            }
        }

        @Override
        public int getItemCount() {
            // Counts rows in the order getItemData uses: the header always, an attributes row when
            // any attribute exists, a loading row when shown, and the title plus one row per
            // device only when devices exist. Example: attributes, 4 devices and loading shown
            // give 1 + 1 + 1 + 5 = 8.
            int size = 1;
            if (roomAttrs != null && roomAttrs.attrs != null && roomAttrs.attrs.size() > 0) {
                size = 2;
            }
            if (loadMoreStatus == SHOW_LOADING_MORE) {
                size += 1;
            }
            if (deviceList.size() > 0) {
                size += deviceList.size() + 1;
            }
            return size;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions with no data report UNKNOWN.
            int viewType = IViewData.Type.UNKNOWN.getValue();
            IViewData viewData = getItemData(position);
            if (viewData != null) {
                viewType = viewData.getDataType().getValue();
            }
            return viewType;
        }

        private IViewData getItemData(int position) {
            IViewData ret = null;
            // Position 0 is always the header, and while loading more the last position is the
            // loading row. The remaining positions start with the attributes row when attributes
            // exist, then the title, then devices offset by 3, or by 2 without attributes. Example
            // without attributes and with 3 devices: positions 2 to 4 map to devices 0 to 2.
            if (position == 0) {
                ret = new IViewData() {
                    @Override
                    public Type getDataType() {
                        return Type.HEADER;
                    }
                };
            } else if (loadMoreStatus == SHOW_LOADING_MORE && position == getItemCount() - 1) {
                ret = new IViewData() {
                    @Override
                    public Type getDataType() {
                        return Type.LOADING;
                    }
                };
            } else {
                if (roomAttrs != null && roomAttrs.attrs != null && roomAttrs.attrs.size() > 0) {
                    if (position == 1) {
                        ret = roomAttrs;
                    } else if (position == 2) {
                        ret = new IViewData() {
                            @Override
                            public Type getDataType() {
                                return Type.ROOM_DEVICE_LIST_TITLE;
                            }
                        };
                    } else if (position >= 3 && position < getItemCount()) {
                        ret = deviceList.get(position - 3);
                    }
                } else {
                    if (1 == position) {
                        ret = new IViewData() {
                            @Override
                            public Type getDataType() {
                                return Type.ROOM_DEVICE_LIST_TITLE;
                            }
                        };
                    } else if (position >= 2 && position < getItemCount()) {
                        ret = deviceList.get(position - 2);
                    }
                }
            }
            return ret;
        }

        public void setLoadMoreStatus(int loadMoreStatus) {
            // Ignores values other than the two states, and redraws only on an actual change,
            // since the loading row changes the item count.
            if (loadMoreStatus == SHOW_LOADING_MORE || HIDE_LOADING_MORE == loadMoreStatus) {
                if (loadMoreStatus != this.loadMoreStatus) {
                    this.loadMoreStatus = loadMoreStatus;
                    notifyDataSetChanged();
                }
            }
        }

        public int getLoadMoreStatus() {
            return loadMoreStatus;
        }
    }
}

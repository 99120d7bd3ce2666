/*
 * Shows a device's video recordings in a four-column grid, with one section per calendar day, a
 * loading and error overlay, an empty-state view and a multi-select delete bar. Subclasses supply
 * the fetch, the order within a day, the paging status and the click listeners. onCreateView
 * builds the grid and starts the first load through loadVideos, which calls fetchVideos. Once a
 * subclass has filled videos, groupVideosByDate rebuilds sections, and onLoadSuccess or
 * onLoadError push those sections into the adapter through refreshAdapter. Deleting goes through
 * confirmDelete, then a remote delete of the ids in selectedVideos, then removeDeletedVideos,
 * which regroups and refreshes the same shared lists.
 */
package com.aliyun.alink.page.ipc.video;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.album.IPCFooterViewHolder;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import unnamed.VideoListClickListener;
import unnamed.VideoListLoadMoreListener;
import unnamed.VideoListMessageHandler;
import unnamed.VideoListRefreshListener;
import unnamed.ButtonDialog;
import unnamed.IpcDeviceCommands;
import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.VideoItem;

public abstract class BaseVideoListFragment extends Fragment {

    /** The recordings list that shows this fragment: page.ipc's or page.livePlayer's. */
    public interface Host {
        /**
         * Takes a View visibility constant; updateEmptyView hides the button when no day section
         * exists and shows it otherwise.
         */
        void setRightButtonVisibility(int visibility);
    }

    /**
     * Device id read from the "uuid" argument in onCreateView and sent with the remote delete
     * request; it stays unchanged when there are no arguments.
     */
    public String uuid;
    public VideoSectionAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Flat list of every loaded recording across all pages; groupVideosByDate derives sections
     * from it, and removeDeletedVideos removes entries from it.
     */
    public ArrayList<VideoItem> videos = new ArrayList<VideoItem>();

    /**
     * Set true when a load starts; CloudVideoListFragment sets it back to false on every fetch
     * outcome.
     */
    public boolean isLoading = false;

    /**
     * Written only through handleVideoChooseEvent.
     */
    public boolean editMode = false;

    private IPCFooterViewHolder.LoadMoreClickListener loadMoreListener = new VideoListLoadMoreListener(this);

    // 加载 view
    private ALoadView loadView;
    // 空记录提示
    private View emptyView;
    // 重新加载监听
    private View.OnClickListener retryListener = new VideoListRefreshListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each creation starts from a new empty list rather than the instance's earlier one.
        if (videos != null) {
            videos = new ArrayList<VideoItem>();
            videos.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.ipc_history_videolist_fragment, container, false);

        if (getArguments() != null) {
            uuid = getArguments().getString("uuid");
        }

        isLoading = true;

        loadView = (ALoadView) view.findViewById(ResourceIds.ViewIds.aloadview_ipc_picture_loading);
        loadView.setOnRetryListener(retryListener);

        // RecyclerView related.
        recyclerView = (RecyclerView) view.findViewById(ResourceIds.ViewIds.ipc_video_recycler);
        recyclerView.setHasFixedSize(true);

        final int numColumns = 4;

        recyclerView.setItemViewCacheSize(10);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setScrollingTouchSlop(0);
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        // Keeps up to 50 scrapped video-item views per pool, so fewer holders are created while
        // scrolling long lists.
        final int recycleElementCount = 50;
        // -3 is the view type of the video items
        recycledViewPool.setMaxRecycledViews(-3, recycleElementCount);
        recyclerView.setRecycledViewPool(recycledViewPool);

        adapter = new VideoSectionAdapter(getActivity());
        adapter.setVideoItemClickListener(createItemClickListener());
        adapter.setVideoHeaderClickListener(createHeaderClickListener());
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreClickListener(loadMoreListener);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), numColumns);
        // The sectioned lookup sizes spans from the adapter's section layout, so header and footer
        // rows can be laid out differently from the four-column video cells.
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, manager));
        recyclerView.setLayoutManager(manager);

        // sections and selectedVideos must exist before loadVideos, because fetched results are
        // grouped into sections and deletion reads selectedVideos.
        sections = new ArrayList<ArrayList<VideoItem>>();
        selectedVideos = new HashSet<VideoItem>();
        loadVideos(true);

        emptyView = view.findViewById(ResourceIds.ViewIds.ipc_video_record_empty);

        bottomContainer = view.findViewById(ResourceIds.ViewIds.ipc_video_bottomContainer);
        deleteButton = view.findViewById(ResourceIds.ViewIds.ipc_video_delete);
        deleteButton.setOnClickListener(new VideoListClickListener(this));
        selectedNumView = (TextView) view.findViewById(ResourceIds.ViewIds.ipc_video_selectedNum);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // An error stays visible with its retry action across a pause; otherwise any spinner that
        // is showing is dismissed.
        if (!showingError) {
            hideLoading();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * True from showError until hideLoading; onPause reads it.
     */
    boolean showingError = false;

    // 显示加载对话中
    void showLoading() {
        if (loadView != null) {
            loadView.showLoading(ResourceIds.Drawable2.alink_loading_colorful, 0);
        }
    }

    // 隐藏加载对话框
    public void hideLoading() {
        showingError = false;
        if (loadView != null) {
            loadView.hide();
        }
    }

    // 显示加载对话框错误提示信息
    void showError(String errorInfo) {
        showingError = true;
        if (loadView != null && getActivity() != null) {
            // A null message falls back to the generic network-error text; nothing is shown while
            // the fragment is detached from an activity.
            loadView.showError(ResourceIds.Drawable2.ic_loading_1, errorInfo == null ? getActivity().getString(ResourceIds.StringIds.ipc_network_error) : errorInfo, true);
        }
    }

    /**
     * With showLoadingDialog false the overlay is skipped, but the adapter is still marked as
     * loading.
     */
    private void loadVideos(boolean showLoadingDialog) {
        if (showLoadingDialog) {
            isLoading = true;
            showLoading();
        }

        if (adapter != null) {
            adapter.setIsInLoading(true);
        }

        fetchVideos();
    }

    protected abstract void fetchVideos();

    /**
     * The handler is created when the fragment is constructed; CloudVideoListFragment posts
     * message 1 to it on success and 2 on failure.
     */
    public final Handler handler = new Handler(new VideoListMessageHandler(this));

    /**
     * The adapter is refreshed even on error, so its loading state ends and recordings already
     * loaded stay shown.
     */
    public void onLoadError(String errorInfo) {
        showError(errorInfo);
        refreshAdapter();
    }

    public void onLoadSuccess() {
        updateEmptyView();
        refreshAdapter();
    }

    protected void updateEmptyView() {
        // With no days to show, this hides the selection bar and the host activity's right button.
        // It assumes the host is a Host (a recordings list).
        if (sections.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            updateSelectionBar(View.INVISIBLE, 0);

            if (getActivity() != null) {
                ((Host) getActivity()).setRightButtonVisibility(View.INVISIBLE);
            }
        } else {
            emptyView.setVisibility(View.INVISIBLE);

            if (getActivity() != null) {
                ((Host) getActivity()).setRightButtonVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets load-more availability from hasMore and clears the loading flag before handing over
     * sections, so the adapter sees the final paging state.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.setNeedLoadMore(hasMore());
            adapter.setIsInLoading(false);
            adapter.updateVideos(sections);
        }
    }

    /**
     * 把视频列表按照天区分开，返回List中每一项都是同一天的视频记录
     */
    public ArrayList<ArrayList<VideoItem>> sections;

    /**
     * Rebuilds sections from scratch out of all of videos each time, so it has to run after every
     * change to videos.
     */
    public void groupVideosByDate() {
        sections.clear();
        HashMap<String, ArrayList<VideoItem>> groupMap = new HashMap<String, ArrayList<VideoItem>>();

        for (VideoItem videoItem : videos) {
            // Calendar.getInstance uses the default time zone, so day boundaries follow the
            // device's local time.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis((Long) videoItem.getValue("create_time"));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence the +1; with a four-digit year the key always
            // has eight digits, so string order matches date order.
            String date = Integer.toString(10000 * year + 100 * (month + 1) + day);
            ArrayList<VideoItem> sectionList = groupMap.get(date);

            if (sectionList == null) {
                sectionList = new ArrayList<>();
            }

            sectionList.add(videoItem);
            groupMap.put(date, sectionList);
        }

        Set<String> dates = groupMap.keySet();
        // The reversed comparison puts the newest day first.
        TreeSet<String> sortedDates = new TreeSet<String>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return rhs.compareTo(lhs);
            }
        });

        for (String date : dates) {
            sortedDates.add(date);
        }

        for (String date : sortedDates) {
            ArrayList<VideoItem> sectionList = groupMap.get(date);
            // The subclass decides the order of recordings within a day.
            sectionList = sortVideos(sectionList);
            sections.add(sectionList);
        }
    }

    /**
     * 按指定方式对天视频进行排序
     */
    protected abstract ArrayList<VideoItem> sortVideos(ArrayList<VideoItem> sectionList);

    /**
     * 判断当前是否有后续的记录可以加载
     */
    protected abstract boolean hasMore();

    public void handleVideoChooseEvent(boolean editMode) {
        this.editMode = editMode;
    }

    // 管理删除的 view
    View bottomContainer;
    View deleteButton;
    TextView selectedNumView;

    public HashSet<VideoItem> selectedVideos;

    /**
     * display is a View visibility constant; the count text is rebuilt even when the bar is
     * hidden.
     */
    public void updateSelectionBar(int display, int numSelected) {
        bottomContainer.setVisibility(display);
        String num = new String("共选择" + numSelected + "项");
        selectedNumView.setText(num);
    }

    /**
     * With nothing selected only a toast appears; otherwise a non-cancelable dialog waits for a
     * button press.
     */
    public void confirmDelete() {
        if (selectedVideos == null || selectedVideos.isEmpty()) {
            if (toaster == null) {
                // Created lazily on the first delete attempt with an empty selection.
                toaster = new ToastHelper();
            }
            toaster.toast(getActivity(), ResourceIds.StringIds.ipc_video_delete_no_choice, Toast.LENGTH_SHORT);
        } else {
            ButtonDialog dialog = new ButtonDialog(getActivity());
            dialog.setMessage(ResourceIds.StringIds.ipc_confirm_delete_video);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.StringIds.ipc_confirm), new DeleteConfirmListener());
            // Both buttons share one listener, which acts only on the positive button; the
            // negative button just closes the dialog.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.StringIds.ipc_cancel), new DeleteConfirmListener());
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    class DeleteConfirmListener implements DialogInterface.OnClickListener {
        private DeleteConfirmListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                ArrayList<String> uuids = new ArrayList<>();

                for (VideoItem videoItem : selectedVideos) {
                    uuids.add((String) videoItem.getValue("videoId"));
                }

                // Sends the videoId of every selected item under the device uuid; deleteListener
                // receives the outcome.
                IpcDeviceCommands.deleteWarningVideos(uuid, uuids, deleteListener);
            }
        }
    }

    private MTopBusiness.IListener deleteListener = new MTopBusiness.IListener() {
        @Override
        public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            Toast.makeText(getActivity(), ResourceIds.StringIds.ipc_picture_delete_success, Toast.LENGTH_SHORT).show();
            // The local list is trimmed only after the server confirms; on failure both the
            // selection and the list stay as they were.
            removeDeletedVideos();
        }

        @Override
        public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            Toast.makeText(getActivity(), ResourceIds.StringIds.ipc_picture_delete_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    };

    /**
     * Each selected item removes at most one entry from videos: the first one that is equal to it
     * or has the same non-null videoId. The id match lets a stub that carries only a videoId, like
     * the one built in CloudVideoListFragment.onActivityResult, remove a loaded item. An empty
     * selection does nothing.
     */
    public void removeDeletedVideos() {
        if (selectedVideos != null && !selectedVideos.isEmpty()) {
            for (VideoItem delVideo : selectedVideos) {
                for (Iterator<VideoItem> it = videos.iterator(); it.hasNext();) {
                    VideoItem videoItem = it.next();
                    if (videoItem.equals(delVideo)) {
                        it.remove();
                        break;
                    } else {
                        String id1 = (String) videoItem.getValue("videoId");
                        String id2 = (String) delVideo.getValue("videoId");
                        if (id1 != null && id2 != null && id1.equals(id2)) {
                            it.remove();
                            break;
                        } else {
                            continue;
                        }
                    }
                }
            }

            // Then the selection is cleared, sections are rebuilt, and the grid, selection bar and
            // empty state are refreshed in that order.
            selectedVideos.clear();
            groupVideosByDate();
            refreshAdapter();
            updateSelectionBar(View.INVISIBLE, 0);
            updateEmptyView();
        }
    }

    ToastHelper toaster;

    /**
     * 当点击列表里面的视频条目时需要做的事情
     */
    protected abstract VideoItemViewHolder.VideoItemClickListener createItemClickListener();

    /**
     * 当点击列表里面的分组条目时需要做的事情
     */
    protected abstract VideoHeaderViewHolder.VideoHeaderClickListener createHeaderClickListener();

    /**
     * Static entry point that lets other classes start the private loadVideos.
     */
    public static void setLoading(BaseVideoListFragment fragment, boolean showLoadingDialog) {
        fragment.loadVideos(showLoadingDialog);
    }
}

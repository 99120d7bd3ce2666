/*
 * Base fragment for a date-sectioned, four-column grid of video items, with loading, error, empty
 * and multi-select delete states. onCreateView reads the uuid argument, wires the load view,
 * RecyclerView and VideoSectionAdapter, creates the section and selection containers, and calls
 * reload, which marks the adapter as loading and hands off to the subclass's loadVideos.
 * Subclasses fill videos; groupVideosByDate then rebuilds sectionedVideos by calendar day, and
 * refreshView or onLoadError push it to the adapter. Deletion asks for confirmation and sends the
 * selected ids to the server, and removeSelectedVideos drops selected items locally and rebuilds
 * the sections.
 */
package com.aliyun.alink.page.ipc.video;

import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.page.ipc.album.IPCFooterViewHolder;
import com.aliyun.alink.page.ipc.view.VideoListActivity;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import unnamed.IpcCameraRequests;
import unnamed.ConfirmDialog;
import unnamed.ResourceIds2;
import unnamed.VideoListLoadMoreListener;
import unnamed.VideoListRefreshListener;
import unnamed.VideoListClickListener;
import unnamed.VideoListMessageHandler;
import unnamed.ReverseStringComparator;
import unnamed.BaseVideoDeleteListener;
import unnamed.ToastHelper3;
import unnamed.VideoItem;

public abstract class BaseVideoListFragment extends Fragment {
    /**
     * Public static route to the private reload, so code outside the class can restart loading
     * with or without the loading view.
     */
    public static void setLoading(BaseVideoListFragment fragment, boolean showRefreshing) {
        fragment.reload(showRefreshing);
    }

    /**
     * Flat list of every loaded item; sectionedVideos is derived from it by groupVideosByDate and
     * must be rebuilt after it changes.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public boolean loadingEnabled = false;
    public boolean inEditMode = false;
    public String uuid;
    public VideoSectionAdapter adapter;
    /**
     * One inner list per calendar day, in the comparator's key order; it is created in
     * onCreateView, so it is null before the view exists.
     */
    public ArrayList<ArrayList<VideoItem>> sectionedVideos;
    public HashSet<VideoItem> selectedVideos;
    protected View emptyStateView;
    protected View chooseButton;
    protected TextView selectedCountText;
    private RecyclerView recyclerView;
    private View emptyView;
    private IPCFooterViewHolder.LoadMoreClickListener loadMoreListener = new VideoListLoadMoreListener(this);
    private ALoadView loadView;
    private View.OnClickListener retryListener = new VideoListRefreshListener(this);
    /**
     * Set by showError and cleared by hideLoading; while it is set, onPause leaves the error view
     * showing.
     */
    boolean hasError = false;
    private ToastHelper3 toastHelper;
    /**
     * Bound to the looper of the thread that constructs the fragment; VideoListMessageHandler
     * handles its messages.
     */
    public Handler uiHandler = new Handler(new VideoListMessageHandler(this));
    private ALinkBusiness.IListener deleteListener = new BaseVideoDeleteListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the list made by the field initializer with a fresh empty one each time the
        // fragment is created.
        if (videos != null) {
            videos = new ArrayList<>();
            videos.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds2.layout.videoListLayout, container, false);
        // Without arguments, uuid stays null and is passed that way to the subclass requests.
        if (getArguments() != null) {
            uuid = getArguments().getString("uuid");
        }
        loadingEnabled = true;

        loadView = (ALoadView) view.findViewById(ResourceIds2.id.loadViewId);
        loadView.setOnRetryListener(retryListener);

        recyclerView = (RecyclerView) view.findViewById(ResourceIds2.id.recyclerViewId);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT);

        RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
        // Lets the pool keep up to 50 recycled holders of view type -3 instead of the default
        // limit.
        pool.setMaxRecycledViews(-3, 50);
        recyclerView.setRecycledViewPool(pool);

        adapter = new VideoSectionAdapter(getActivity());
        adapter.setVideoItemClickListener(createItemClickListener());
        adapter.setVideoHeaderClickListener(createHeaderClickListener());
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(defaultItemAnimator);
        recyclerView.setAdapter(adapter);

        //set loadmore listener
        adapter.setLoadMoreClickListener(loadMoreListener);

        // Four columns per row; the sectioned lookup decides for each position how many columns it
        // takes, so section headers and footers can fill a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        recyclerView.setLayoutManager(layoutManager);

        //init data array
        sectionedVideos = new ArrayList<>();
        // Both containers must exist before reload runs, because loaded results are grouped into
        // sectionedVideos and selection handling reads selectedVideos.
        selectedVideos = new HashSet<>();

        //reload data
        reload(true);

        emptyView = view.findViewById(ResourceIds2.id.emptyViewId);
        emptyStateView = view.findViewById(ResourceIds2.id.emptyStateViewId);
        chooseButton = view.findViewById(ResourceIds2.id.chooseButtonId);
        chooseButton.setOnClickListener(new VideoListClickListener(this));
        selectedCountText = (TextView) view.findViewById(ResourceIds2.id.selectedCountTextId);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadingEnabled is set in onCreateView and by reload(true), so returning to the fragment
        // shows the loading view again.
        if (loadingEnabled) {
            showLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An error view survives a pause; any other loading view is hidden.
        if (!hasError) {
            hideLoading();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    void showLoading() {
        if (loadView != null) {
            loadView.showLoading(ResourceIds2.drawable.loadingDrawable, 0);
        }
    }

    public void hideLoading() {
        // Clearing the flag here means any hide, not only a successful load, ends the error state.
        hasError = false;
        if (loadView != null) {
            loadView.hide();
        }
    }

    void showError(String error) {
        // The flag is set even when the load view or activity is missing, so onPause still keeps
        // the state; a null message falls back to the default error string.
        hasError = true;
        if (loadView != null) {
            if (getActivity() != null) {
                if (error == null) {
                    error = getActivity().getString(ResourceIds2.string.defaultErrorText);
                }
                loadView.showError(ResourceIds2.drawable.errorDrawable, error, true);
            }
        }
    }

    /**
     * With showRefreshing false, only the adapter's loading flag is set before loadVideos runs,
     * leaving the current screen in place.
     */
    private void reload(boolean showRefreshing) {
        if (showRefreshing) {
            loadingEnabled = true;
            showLoading();
        }

        if (adapter != null) {
            adapter.setIsInLoading(true);
        }

        loadVideos();
    }

    public void onLoadError(String error) {
        showError(error);
        // updateAdapter still runs so the adapter leaves its loading state and shows whatever
        // sections are already grouped.
        updateAdapter();
    }

    public void refreshView() {
        updateEmptyState();
        updateAdapter();
    }

    /**
     * Relies on emptyView, emptyStateView and sectionedVideos from onCreateView, and casts the
     * activity to VideoListActivity, so the host must be that class.
     */
    protected void updateEmptyState() {
        if (sectionedVideos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            setSelectionInfo(View.INVISIBLE, 0);
            if (getActivity() != null) {
                ((VideoListActivity) getActivity()).setRightButtonVisibility(View.INVISIBLE);
            }
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            if (getActivity() != null) {
                ((VideoListActivity) getActivity()).setRightButtonVisibility(View.VISIBLE);
            }
        }
    }

    private void updateAdapter() {
        if (adapter != null) {
            // hasMore decides whether the adapter offers load more; the loading flag set by reload
            // is cleared before the new sections are handed over.
            adapter.setNeedLoadMore(hasMore());
            adapter.setIsInLoading(false);
            adapter.updateVideos(sectionedVideos);
        }
    }

    public void groupVideosByDate() {
        // The sections are rebuilt from scratch on every call, so this can run after any change to
        // videos.
        sectionedVideos.clear();

        HashMap<String, ArrayList<VideoItem>> groups = new HashMap<>();
        for (VideoItem video : videos) {
            Calendar c = Calendar.getInstance();
            // create_time must hold a boxed Long; another type fails this cast with
            // ClassCastException, and null fails on unboxing.
            long time = (long) video.getValue("create_time");
            c.setTimeInMillis(time);
            // The key is the date as yyyymmdd in the default time zone; Calendar months count from
            // zero, so 3 November 2015 gives 10000*2015 + 100*(10+1) + 3 = 20151103.
            String key = Integer.toString(10000 * c.get(Calendar.YEAR) + 100 * (c.get(Calendar.MONTH) + 1) + c.get(Calendar
                    .DAY_OF_MONTH));
            ArrayList<VideoItem> value = groups.get(key);
            if (value == null) {
                value = new ArrayList<>();
            }
            value.add(video);
            groups.put(key, value);
        }

        Set<String> keySet = groups.keySet();
        // Day keys are ordered by ReverseStringComparator; with four-digit years every key has
        // eight digits, so string order follows date order.
        TreeSet<String> sortedKeys = new TreeSet<>(new ReverseStringComparator(this));
        for (String key : keySet) {
            sortedKeys.add(key);
        }

        for (String key : sortedKeys) {
            ArrayList<VideoItem> value = groups.get(key);
            // The subclass's sortVideos orders each day's list before it becomes a section.
            sectionedVideos.add(sortVideos(value));
        }
    }

    /**
     * Orders one day's items; it may sort in place and return the same list.
     */
    protected abstract ArrayList<VideoItem> sortVideos(ArrayList<VideoItem> videos);

    protected abstract VideoItemViewHolder.VideoItemClickListener createItemClickListener();

    protected abstract VideoHeaderViewHolder.VideoHeaderClickListener createHeaderClickListener();

    /**
     * Starts fetching into videos; reload calls it after marking the adapter as loading.
     */
    protected abstract void loadVideos();

    /**
     * updateAdapter reads this to decide whether the adapter shows load more.
     */
    protected abstract boolean hasMore();

    /**
     * Only records the mode here; overrides add selection and adapter changes.
     */
    public void handleVideoChooseEvent(boolean choose) {
        inEditMode = choose;
    }

    public void setSelectionInfo(int visibility, int selectionCount) {
        emptyStateView.setVisibility(visibility);
        // The label puts the count between two fixed text pieces, so a count of 3 gives 共选择3项.
        String selectedCountTemplate = "共选择" + selectionCount + "项";
        String selectedCount = new String(selectedCountTemplate);
        selectedCountText.setText(selectedCount);
    }

    public void showDeleteConfirm() {
        // With nothing selected, a short toast hint replaces the dialog; the toast helper is
        // created on first use.
        if (selectedVideos == null || selectedVideos.isEmpty()) {
            if (toastHelper == null) {
                toastHelper = new ToastHelper3();
            }
            toastHelper.toast(getActivity(), ResourceIds2.string.selectVideosHint, Toast.LENGTH_SHORT);
            return;
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage(ResourceIds2.string.deleteConfirmMessage);
        // Both buttons share DeleteConfirmListener, which acts only on the positive button, and
        // setCancelable(false) stops back presses or outside touches from cancelling the dialog.
        confirmDialog.setButton(Dialog.BUTTON_POSITIVE, getString(ResourceIds2.string.confirmButtonText), new DeleteConfirmListener());
        confirmDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(ResourceIds2.string.cancelButtonText), new DeleteConfirmListener());
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    public void removeSelectedVideos() {
        // Remove selected videos.
        if (selectedVideos == null || selectedVideos.isEmpty()) {
            return;
        }

        // For each selected item, removes at most one entry from videos: the first that either
        // equals it or has the same non-null videoId.
        for (VideoItem selected : selectedVideos) {
            Iterator<VideoItem> iterator = videos.iterator();
            while (iterator.hasNext()) {
                VideoItem video = iterator.next();
                if (video.equals(selected)) {
                    iterator.remove();
                    break;
                } else {
                    String selectedVideoId = (String) video.getValue("videoId");
                    String currentVideoId = (String) selected.getValue("videoId");
                    if (selectedVideoId != null && currentVideoId != null) {
                        if (selectedVideoId.equals(currentVideoId)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
        }
        // Sections are regrouped before updateEmptyState because that method reads the rebuilt
        // sectionedVideos and may hide the selection bar again.
        selectedVideos.clear();

        groupVideosByDate();
        updateAdapter();
        setSelectionInfo(View.INVISIBLE, 0);
        updateEmptyState();
    }

    class DeleteConfirmListener implements DialogInterface.OnClickListener {
        private DeleteConfirmListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                // Only the ids are sent; the local list is not changed here.
                ArrayList<String> args = new ArrayList<>();
                for (VideoItem video : selectedVideos) {
                    args.add((String) video.getValue("videoId"));
                }
                // The uuid from the fragment arguments goes with the ids, and the reply is
                // delivered to deleteListener.
                IpcCameraRequests.deleteWarningVideos(uuid, args, deleteListener);
            }
        }
    }
}

/*
 * Shows a device's remote warning pictures in a six-column grid grouped by day, newest first, and
 * lets the user select, download or delete them. Pages are fetched through IpcDeviceCommands using
 * a time stamp and a next-marker cursor. Each successful page is appended to allPictures,
 * regrouped into pictureGroups, and then signalled to the handler with a message code. The
 * selection lives in selectedPictures and is read by the edit bar, the delete dialog and the
 * download step. The static methods at the end give callers outside this class access to private
 * state and steps.
 */
package com.aliyun.alink.page.ipc.album;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.view.PictureActivity;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import unnamed.AlbumButtonClickListener;
import unnamed.AlbumDownloadListener;
import unnamed.AlbumMessageHandler;
import unnamed.AlbumPictureClickListener;
import unnamed.AlbumSectionClickListener;
import unnamed.LoadMoreListener;
import unnamed.RefreshClickListener2;
import unnamed.ButtonDialog;
import unnamed.EncryptInfoCache;
import unnamed.IpcDeviceCommands;
import unnamed.PictureRepository;
import unnamed.ResourceIds;
import unnamed.ToastHelper;

public class RemoteAlbumFragment extends Fragment {
    /** The page that holds the album: page.ipc's picture panel, or page.livePlayer's. */
    public interface Host {
        String getUuid();

        void updateRightButtonState(int visibility);
    }
    private RecyclerView recyclerView;
    private IPCPictureSectionAdapter adapter;

    /**
     * Pictures picked in edit mode; handlePictureChooseEvent and downloadSelected clear each
     * member's selected flag.
     */
    private HashSet<PictureHolder> selectedPictures;
    private boolean inEditMode;

    private String uuid;
    /**
     * The hosting activity, captured in onCreate; updateEmptyState casts it to Host.
     */
    private Context activity;
    private View emptyView;
    private ToastHelper toaster;
    private View bottomContainer;
    private Button downloadButton;
    private Button deleteButton;
    private TextView selectedNumText;
    private ALoadView loadView;

    /**
     * Message codes for the handler: the fetch listener sends fourthCode when a page fails and
     * fifthCode when one arrives.
     */
    private final int firstCode = 1;
    private final int secondCode = 2;
    private final int thirdCode = 3;
    private final int fourthCode = 4;
    private final int fifthCode = 5;

    /**
     * Day groups rebuilt from allPictures by groupPicturesByDate; the same outer list object is
     * passed to the adapter and the repository on each refresh.
     */
    private ArrayList<ArrayList<PictureHolder>> pictureGroups;
    /**
     * Every picture fetched so far across pages, in arrival order; deletions remove from here and
     * regrouping always starts from here.
     */
    private ArrayList<PictureHolder> allPictures = new ArrayList<PictureHolder>();
    /**
     * True from the first load request until the fetch answers, so onResume can bring back the
     * spinner that onPause hid.
     */
    private boolean loading = false;
    final String pageSize = "60";
    /**
     * Cursor time for the next fetch: the current time on the first request, then the create_time
     * of the last item in each received page.
     */
    private String lastTimeStamp;
    /**
     * Cursor from the last response; an empty value turns the load-more footer off.
     */
    private String nextMarker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        inEditMode = false;
        pictureGroups = new ArrayList<ArrayList<PictureHolder>>();
        selectedPictures = new HashSet<PictureHolder>();
        // The hosting activity must be a Host (a picture panel), or this cast throws.
        uuid = ((Host) getActivity()).getUuid();
        // The view doesn't exist yet, so adapter and loadView are null and only the request goes
        // out; the spinner appears in onResume because loading is now true.
        loadPictures(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        if(container == null) return null;

        View root = inflater.inflate(ResourceIds.layout.ipc_picture_remotealbum_fragment, container, false);
        loadView = (ALoadView) root.findViewById(ResourceIds.id.aloadview_ipc_picture_loading);
        loadView.setOnRetryListener(retryListener);
        recyclerView = (RecyclerView)root.findViewById(ResourceIds.id.ipc_remoteAlbum_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setScrollingTouchSlop(1);
        RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
        pool.setMaxRecycledViews(-3, 50);
        recyclerView.setRecycledViewPool(pool);

        // Listeners are set before setAdapter so the first holders receive them.
        adapter = new IPCPictureSectionAdapter(this.getActivity());
        adapter.setPictureSectionClickListener(sectionClickListener);
        adapter.setLoadMoreClickListener(loadMoreListener);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        adapter.setPictureItemClickListener(pictureItemListener);
        recyclerView.setAdapter(adapter);
        // Six spans per row, with span sizes taken from the adapter's section layout.
        GridLayoutManager glm = new GridLayoutManager(this.getActivity(), 6);
        glm.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, glm));
        recyclerView.setLayoutManager(glm);

        bottomContainer = root.findViewById(ResourceIds.id.ipc_remoteAlbum_bottomContainer);
        downloadButton = (Button)root.findViewById(ResourceIds.id.ipc_remoteAlbum_download);
        downloadButton.setOnClickListener(actionClickListener);
        deleteButton = (Button)root.findViewById(ResourceIds.id.ipc_remoteAlbum_delete);
        deleteButton.setOnClickListener(actionClickListener);
        selectedNumText = (TextView)root.findViewById(ResourceIds.id.ipc_remoteAlbum_selectedNum);
        emptyView = root.findViewById(ResourceIds.id.ipc_remoteAlbum_state);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume(){
        super.onResume();
        // A load started in onCreate, before the view existed, gets its spinner here.
        if(loading){
            showLoading();
        }
    }

    private void showLoading() {
        if(loadView != null){
            loadView.showLoading(ResourceIds.drawable.alink_loading_colorful, 0);
        }
    }

    private void hideLoading(){
        if(loadView != null){
            loadView.hide();
        }
    }

    private void showLoadError(){
        if(loadView != null){
            loadView.showError(ResourceIds.drawable.ic_loading_1, ResourceIds.string.ipc_network_error, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
    }

    @Override
    public void onDestroy(){
        // Empties the shared PictureRepository that refreshAdapter fills.
        PictureRepository.getInstance().clearAll();
        super.onDestroy();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    private void loadPictures(boolean isFirstTime){
        // Only the first load covers the screen with the loading view; later pages only flag the
        // adapter footer as loading.
        if(isFirstTime){
            loading = true;
            showLoading();
        }
        if(adapter != null){
            adapter.setIsInLoading(true);
        }
        // An empty stamp means no page has arrived yet, so the current time starts the paging.
        if(TextUtils.isEmpty(lastTimeStamp)){
            lastTimeStamp = String.valueOf(System.currentTimeMillis());
        }
        // nextMarker is null on the first request; the answer arrives in fetchListener.
        IpcDeviceCommands.fetchWarningPictures(uuid, lastTimeStamp, pageSize, nextMarker, fetchListener);
    }

    /**
     * Entering and leaving edit mode both drop the earlier selection and reset the count to 0,
     * showing the edit bar only in edit mode. The adapter must exist, so this needs onCreateView
     * to have run.
     */
    public void handlePictureChooseEvent(boolean isEditMode) {
        this.inEditMode = isEditMode;

        for(PictureHolder holder : selectedPictures){
            holder.selected = false;
        }
        selectedPictures.clear();

        if(isEditMode) {
            updateSelectionCount(View.VISIBLE, 0);
        }else{
            updateSelectionCount(View.GONE, 0);
        }
        adapter.setInEditMode(isEditMode);
    }

    /**
     * Removes at most one picture whose id equals pictureId, which must not be null, then rebuilds
     * groups, adapter and empty state. Breaking right after the removal keeps the for-each loop
     * from reading the list after it changed.
     */
    public void handlePictureDeleteEvent(String pictureId) {

        for(PictureHolder holder : allPictures){
            if(pictureId.equals(holder.id)){
                allPictures.remove(holder);
                break;
            }
        }
        groupPicturesByDate();
        refreshAdapter();
        updateEmptyState();
    }

    //刷新列表
    private void refreshAdapter() {
        // Does nothing before onCreateView; the load-more footer stays only while the server
        // returned a non-empty next marker.
        if(adapter != null){
            adapter.setNeedLoadMore(!TextUtils.isEmpty(nextMarker));
            adapter.setIsInLoading(false);
            adapter.updatePictures(pictureGroups);
            PictureRepository.getInstance().updateData(pictureGroups);
        }
    }

    //没有数据的空状态
    private void updateEmptyState() {
        // An empty list shows the empty view and hides the host's right button; emptyView must
        // exist, so this needs onCreateView to have run.
        if(pictureGroups.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            ((Host) activity).updateRightButtonState(View.INVISIBLE);
        }else{
            emptyView.setVisibility(View.INVISIBLE);
            ((Host) activity).updateRightButtonState(View.VISIBLE);
        }
    }

    /**
     * Both dialog buttons use this listener, but only the positive one sends the delete request
     * for the ids of every selected picture, with the result going to deleteListener. The negative
     * button leaves the selection as it is.
     */
    class DeleteConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which){
            if (DialogInterface.BUTTON_POSITIVE == which) {
                ArrayList<String> pictureIds = new ArrayList<String>();
                for(PictureHolder holder : selectedPictures){
                    pictureIds.add(holder.id);
                }
                IpcDeviceCommands.deleteWarningPictures(uuid, pictureIds, deleteListener);
            }
        }
    }

    /**
     * With no selection a toast is shown instead of the dialog; the dialog can't be cancelled, so
     * only its two buttons close it.
     */
    private void confirmDelete(){
        if(selectedPictures != null && !selectedPictures.isEmpty()) {
            ButtonDialog dialog = new ButtonDialog(activity);
            dialog.setMessage(ResourceIds.string.ipc_confirm_delete_picture);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.string.ipc_confirm), new DeleteConfirmListener());
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.string.ipc_cancel), new DeleteConfirmListener());
            dialog.setCancelable(false);
            dialog.show();
        }else{
            // The toast helper is made on first use.
            if(toaster == null){
                toaster = new ToastHelper();
            }
            toaster.toast(getActivity(), ResourceIds.string.ipc_pic_delete_no_choice, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Copies the selection into a list for the download task, clearing each picture's selected
     * flag on the way; the set itself stays filled. The result comes back through
     * downloadListener.
     */
    private void downloadSelected() {
        if(selectedPictures == null || selectedPictures.isEmpty()) return;

        ArrayList<PictureHolder> list =  new ArrayList<PictureHolder>();
        for(PictureHolder holder : selectedPictures){
            holder.selected = false;
            list.add(holder);
        }
        showLoading();
        DownloadTask task = new DownloadTask(activity, downloadListener);
        task.execute(list);
    }

    /**
     * Built when the fragment is constructed, each with this fragment.
     */
    View.OnClickListener actionClickListener = new AlbumButtonClickListener(this);

    IPCFooterViewHolder.LoadMoreClickListener loadMoreListener = new LoadMoreListener(this);

    View.OnClickListener retryListener = new RefreshClickListener2(this);

    IPCPictureItemViewHolder.IPCPictureItemClickListener pictureItemListener = new AlbumPictureClickListener(this);

    /**
     * Empties the selection, rebinds every holder and keeps the edit bar visible with a count of
     * 0.
     */
    private void clearSelection(){
        selectedPictures.clear();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        updateSelectionCount(View.VISIBLE, 0);
    }

    private void showToast(String msg){
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private void updateSelectionCount(int bottomVisible, int selectedNum){
        bottomContainer.setVisibility(bottomVisible);
        // The label shows the count in Chinese; a count of 3 gives 共选择3项.
        String countDesc = new String("共选择" + selectedNum + "项");
        selectedNumText.setText(countDesc);
    }

    IPCPictureHeaderViewHolder.IPCPictureSectionClickListener sectionClickListener = new AlbumSectionClickListener(this);

    DownloadTask.DownloadListener downloadListener = new AlbumDownloadListener(this);

    /**
     * Receives the message codes the fetch listener sends; its callback object is built with this
     * fragment.
     */
    private Handler handler = new Handler(new AlbumMessageHandler(this));

    /**
     * On success the toast comes first, then the selected pictures are taken out of the local
     * lists; on failure the selection is kept.
     */
    MTopBusiness.IListener deleteListener = new MTopBusiness.IListener() {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            Toast.makeText(activity, ResourceIds.string.ipc_picture_delete_success, Toast.LENGTH_SHORT).show();
            removeDeletedPictures();
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            Toast.makeText(activity, ResourceIds.string.ipc_picture_delete_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    };

    MTopBusiness.IListener fetchListener = new MTopBusiness.IListener() {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            // The load is over whatever the outcome, so onResume won't show the spinner again.
            loading = false;
            try {
                // Only code "1000" counts as success. Any other code is handled like a failed
                // request.
                if("1000".equals(response.data.code)) {
                    JSONObject data = (JSONObject) response.data.data;
                    JSONArray picsList = data.getJSONArray("pic_list");
                    // Stored before the items are read, so even an empty page updates the cursor.
                    nextMarker = data.getString("next_marker");

                    // An empty page adds nothing and skips regrouping, but still sends the success
                    // code.
                    if (picsList.size() != 0) {
                        for(int i = 0; i < picsList.size(); i++) {
                            JSONObject item = picsList.getJSONObject(i);
                            long timeStamp = item.getLong("create_time");
                            // Overwritten per item, so after the loop it holds the last item's
                            // create_time, which the next fetch starts from.
                            lastTimeStamp = String.valueOf(timeStamp);
                            String id = item.getString("id");
                            String url  = item.getString("url");
                            String thumbnailUrl = item.getString("thumbnail_url");

                            PictureHolder pictureHolder = new PictureHolder(id, url, thumbnailUrl, timeStamp);

                            // Encryption details are stored on the picture and cached by its url
                            // only when all four fields are non-empty; a partial set is ignored.
                            JSONObject encryptInfo = item.getJSONObject("imageEncryptInfo");
                            if(encryptInfo != null){
                                String encryptVersion = encryptInfo.getString("encryptVersion");
                                String encryptKey = encryptInfo.getString("encryptKey");
                                String encryptIv = encryptInfo.getString("encryptIv");
                                String encryptBytes = encryptInfo.getString("encryptBytes");
                                if(!TextUtils.isEmpty(encryptVersion) && !TextUtils.isEmpty(encryptKey) && !TextUtils.isEmpty(encryptIv) && !TextUtils.isEmpty(encryptBytes)){
                                    pictureHolder.encryptVersion = encryptVersion;
                                    pictureHolder.encryptKey = encryptKey;
                                    pictureHolder.encryptIv = encryptIv;
                                    pictureHolder.encryptBytes = encryptBytes;
                                    HashMap<String, String> infoMap = new HashMap<String, String>();
                                    infoMap.put("encryptVersion", encryptVersion);
                                    infoMap.put("encryptKey", encryptKey);
                                    infoMap.put("encryptIv", encryptIv);
                                    infoMap.put("encryptBytes", encryptBytes);
                                    EncryptInfoCache.getInstance().addEncryptInfo(url, infoMap);
                                }

                            }

                            // Appended in page order; the display order comes from
                            // groupPicturesByDate.
                            allPictures.add(pictureHolder);
                        }
                        groupPicturesByDate();
                    }
                    Message msg = Message.obtain();
                    msg.what = fifthCode;
                    handler.sendMessage(msg);
                    // Hiding the loading view and choosing the empty state wait 3000 ms after the
                    // success message.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            updateEmptyState();
                        }
                    }, 3000);
                } else {
                    Message msg = Message.obtain();
                    msg.what = fourthCode;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                Message msg = Message.obtain();
                msg.what = fourthCode;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            // Same signal as a bad response code: fourthCode.
            loading = false;
            Message msg = Message.obtain();
            msg.what = fourthCode;
            handler.sendMessage(msg);
        }

        @Override
        public boolean needUISafety() {
            return false;
        }
    };

    /**
     * For each selected picture, the first equal entry in allPictures is removed through the
     * iterator, which keeps the removal legal during the scan. The selection is then emptied, and
     * groups, adapter, edit bar and empty state are rebuilt in that order, since refreshAdapter
     * and updateEmptyState read the new groups.
     */
    private void removeDeletedPictures(){
        for(PictureHolder selectedPic : selectedPictures){
            for(Iterator<PictureHolder> it = allPictures.iterator(); it.hasNext();) {
                PictureHolder item = it.next();
                if (item.equals(selectedPic)) {
                    it.remove();
                    break;
                }
            }
        }
        selectedPictures.clear();
        groupPicturesByDate();
        refreshAdapter();
        // INVISIBLE keeps the edit bar's space, while handlePictureChooseEvent uses GONE when
        // leaving edit mode.
        updateSelectionCount(View.INVISIBLE, 0);
        updateEmptyState();
    }

    private void onDownloadError(){
        // Shows the error state of the loading view.
        showLoadError();
    }

    private void onRefreshRequested(){
        // Rebinds from the current groups without regrouping.
        refreshAdapter();
    }

    //把allPictures按天分组
    private void groupPicturesByDate(){
        pictureGroups.clear();
        Map<String, ArrayList<PictureHolder>> groupMap = new HashMap<String, ArrayList<PictureHolder>>();
        //把相同日期的照片放入同一集合
        for(PictureHolder photo : allPictures){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(photo.timeStamp);
            // The key packs the day as year*10000 + month*100 + day, with Calendar.MONTH shifted
            // up from zero-based: zero-based month 2 and day 9 of year Y give Y*10000 + 309. With
            // four-digit years every key has eight digits, so comparing the strings orders them
            // like the numbers.
            String key = Integer.toString(calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                    + calendar.get(Calendar.DAY_OF_MONTH));
            ArrayList<PictureHolder> list = groupMap.get(key);
            if(list == null){
                list = new ArrayList<PictureHolder>();
            }
            list.add(photo);
            groupMap.put(key, list);
        }

        //日期按降序排列
        Set<String> allKeys = groupMap.keySet();
        // Reversed string order puts the latest day first.
        TreeSet<String> sortedKeys = new TreeSet<String>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o2.compareTo(o1);
            }
        });
        for(String key : allKeys){
            sortedKeys.add(key);
        }

        //添加到pictureGroups
        for(String key : sortedKeys){
            ArrayList<PictureHolder> list = groupMap.get(key);
            pictureGroups.add(sortByTimeDesc(list));
         }
    }

    //同一天的按时间降序排列
    private ArrayList<PictureHolder> sortByTimeDesc(ArrayList<PictureHolder> pictures){
        Collections.sort(pictures, new Comparator<PictureHolder>() {
            @Override
            public int compare(PictureHolder lhs, PictureHolder rhs) {
                return (int)(rhs.timeStamp - lhs.timeStamp);
            }
        });
        return pictures;
    }

    /**
     * Static access to private state and private steps for callers outside this class.
     */
    public static HashSet<PictureHolder> getSelectedPictures(RemoteAlbumFragment activity) {
        return activity.selectedPictures;
    }

    public static IPCPictureSectionAdapter getAdapter(RemoteAlbumFragment activity) {
        return activity.adapter;
    }

    public static boolean isEditMode(RemoteAlbumFragment activity) {
        return activity.inEditMode;
    }

    public static String getUuid4(RemoteAlbumFragment activity) {
        return activity.uuid;
    }

    public static Handler getHandler(RemoteAlbumFragment activity) {
        return activity.handler;
    }

    public static Context contextOf(RemoteAlbumFragment activity) {
        return activity.activity;
    }

    public static void setLoadPending(RemoteAlbumFragment activity, boolean value) {
        activity.loading = value;
    }

    public static void setNextCursor(RemoteAlbumFragment activity, String value) {
        activity.nextMarker = value;
    }

    public static void setLastTime(RemoteAlbumFragment activity, String value) {
        activity.lastTimeStamp = value;
    }

    public static ArrayList<PictureHolder> getPictureList(RemoteAlbumFragment activity) {
        return activity.allPictures;
    }

    public static void invokeDownloadSelected(RemoteAlbumFragment fragment) {
        fragment.downloadSelected();
    }

    public static void invokeConfirmDelete(RemoteAlbumFragment fragment) {
        fragment.confirmDelete();
    }

    public static void invokeHideLoading(RemoteAlbumFragment fragment) {
        fragment.hideLoading();
    }

    public static void invokeUpdateEmptyState(RemoteAlbumFragment fragment) {
        fragment.updateEmptyState();
    }

    public static void invokeRefreshAdapter(RemoteAlbumFragment fragment) {
        // Runs clearSelection, which empties the selection, rebinds, and shows the edit bar with a
        // count of 0.
        fragment.clearSelection();
    }

    public static void invokeClearSelection(RemoteAlbumFragment fragment) {
        // Runs onDownloadError, which shows the error state of the loading view.
        fragment.onDownloadError();
    }

    public static void invokeRefreshList(RemoteAlbumFragment fragment) {
        fragment.onRefreshRequested();
    }

    public static void invokeGroupPictures(RemoteAlbumFragment fragment) {
        fragment.groupPicturesByDate();
    }

    public static void invokeDeleteSelected(RemoteAlbumFragment fragment) {
        fragment.removeDeletedPictures();
    }

    /**
     * Passing false fetches the next page without covering the screen.
     */
    public static void fetchPictures(RemoteAlbumFragment fragment, boolean isFirstTime) {
        fragment.loadPictures(isFirstTime);
    }

    public static void invokeUpdateEditBar(RemoteAlbumFragment fragment, int bottomVisible, int selectedNum) {
        fragment.updateSelectionCount(bottomVisible, selectedNum);
    }

    public static void invokeShowToast(RemoteAlbumFragment fragment, String msg) {
        fragment.showToast(msg);
    }
}

/*
 * Loads pictures for the device whose uuid comes from the host activity, one page at a time
 * through IpcCameraRequests, groups them into per-day sections and shows them in a six-column
 * sectioned grid. Fetch results, deletion results, downloads and clicks arrive through listener
 * objects built in the constructor, which reach this fragment's private state through the static
 * accessors. The flat pictures list is the source of truth: groupPicturesByDate rebuilds sections
 * from it, and refreshAdapter pushes sections to the adapter and to the shared PictureDataStore.
 * In edit mode the user fills selectedPictures and then downloads the selection or, after a
 * confirmation dialog, deletes it on the device.
 */
package com.aliyun.alink.page.ipc.album;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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

import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.page.ipc.view.PicturePanelActivity;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import unnamed.ToastHelper3;
import unnamed.ConfirmDialog;
import unnamed.ResourceIds2;
import unnamed.PictureDataStore;
import unnamed.LoadMoreListener;
import unnamed.UrlReverseComparator;
import unnamed.PictureTimeComparator;
import unnamed.RefreshClickListener2;
import unnamed.AlbumButtonClickListener;
import unnamed.AlbumPictureClickListener;
import unnamed.AlbumSectionClickListener;
import unnamed.AlbumMessageHandler;
import unnamed.AlbumDownloadListener;
import unnamed.AlbumActionCallback;
import unnamed.AlbumListCallback;
import unnamed.IpcCameraRequests;

public class RemoteAlbumFragment extends Fragment {
  /**
   * One list per calendar day, rebuilt from pictures on every regroup, so it must never be edited
   * directly or the next regroup will discard the change.
   */
  private ArrayList<ArrayList<PictureHolder>> sections;
  private boolean editMode;
  private View editBar;
  private ToastHelper3 toaster;
  private ALoadView loadView;
  private Context context;
  private RecyclerView recyclerView;
  private View emptyView;
  private TextView selectionCountText;
  private final int modeOne;
  private final int modeTwo;
  private final int modeThree;
  private final int modeFour;
  /**
   * Pictures picked in edit mode; emptied whenever edit mode toggles or a deletion is applied
   * locally.
   */
  private HashSet<PictureHolder> selectedPictures;
  private Button downloadButton;
  private Button deleteButton;
  private IPCPictureSectionAdapter adapter;
  private String uuid;
  /**
   * Time anchor sent with every page request; set to the current time on the first fetch and kept
   * afterwards, so later pages use the same anchor unless a callback replaces it.
   */
  private String lastTime;
  /**
   * Paging cursor from the last response; null on the first request, and an empty value tells
   * refreshAdapter to hide the load-more footer.
   */
  private String nextCursor;
  private ArrayList<PictureHolder> pictures;
  /**
   * True while a fetch that asked for the spinner is in flight, so onResume can show the spinner
   * again after onPause hid it.
   */
  private boolean loadPending;
  final String pageSize;

  private Handler handler;
  private IPCFooterViewHolder.LoadMoreClickListener loadMoreListener;
  private View.OnClickListener retryListener;
  private View.OnClickListener buttonListener;
  private IPCPictureItemViewHolder.IPCPictureItemClickListener itemClickListener;
  private IPCPictureHeaderViewHolder.IPCPictureSectionClickListener sectionClickListener;
  private DownloadTask.DownloadListener downloadListener;
  private ALinkBusiness.IListener fetchListener;
  private final int modeFive;

  private ALinkBusiness.IListener deleteListener;

  // Accessors used by the listener and callback classes.
  public static void invokeDownloadSelected(RemoteAlbumFragment instance) {
    instance.downloadSelected();
  }

  public static Context contextOf(RemoteAlbumFragment instance) {
    return instance.context;
  }

  public static void invokeHideLoading(RemoteAlbumFragment instance) {
    instance.hideLoadingView();
  }

  public static HashSet getSelectedPictures(RemoteAlbumFragment instance) {
    return instance.selectedPictures;
  }

  public static String getUuid4(RemoteAlbumFragment instance) {
    return instance.uuid;
  }

  public static void invokeShowLoadError(RemoteAlbumFragment instance) {
    instance.showLoadError();
  }

  public static IPCPictureSectionAdapter getAdapter(RemoteAlbumFragment instance) {
    return instance.adapter;
  }

  public static void invokeRefreshList(RemoteAlbumFragment instance) {
    instance.refreshList();
  }

  /**
   * Returns the assigned cursor so a caller can store it and use it in the same expression.
   */
  public static String setNextCursor(RemoteAlbumFragment instance, String cursor) {
    instance.nextCursor = cursor;
    return cursor;
  }

  public static void invokeUpdateEmptyState(RemoteAlbumFragment instance) {
    instance.updateEmptyState();
  }

  public static void invokeShowToast(RemoteAlbumFragment instance, String content) {
    instance.showToast(content);
  }

  public static boolean setLoadPending(RemoteAlbumFragment instance, boolean pending) {
    instance.loadPending = pending;
    return pending;
  }

  public static void invokeFetchPictures(RemoteAlbumFragment instance, boolean needLoading) {
    instance.fetchPictures(needLoading);
  }

  public static void invokeGroupPictures(RemoteAlbumFragment instance) {
    instance.groupPicturesByDate();
  }

  public static boolean isEditMode(RemoteAlbumFragment instance) {
    return instance.editMode;
  }

  public static ArrayList getPictureList(RemoteAlbumFragment instance) {
    return instance.pictures;
  }

  public static void invokeUpdateEditBar(RemoteAlbumFragment instance, int visibility, int selectedCount) {
    instance.updateEditBar(visibility, selectedCount);
  }

  public static Handler getHandler(RemoteAlbumFragment instance) {
    return instance.handler;
  }

  public static void invokeDeleteSelected(RemoteAlbumFragment instance) {
    instance.deleteSelected();
  }

  public static void invokeConfirmDelete(RemoteAlbumFragment instance) {
    instance.confirmDelete();
  }

  public static void invokeClearSelection(RemoteAlbumFragment instance) {
    instance.clearSelection();
  }

  public static String setLastTime(RemoteAlbumFragment instance, String time) {
    instance.lastTime = time;
    return time;
  }

  /**
   * The listeners and handler keep a reference to this fragment, so every callback they deliver
   * acts on this instance's state. The Handler is created without a Looper and binds to the thread
   * that constructs the fragment.
   */
  public RemoteAlbumFragment() {
    modeOne = 1;
    modeTwo = 2;
    modeThree = 3;
    modeFour = 4;
    modeFive = 5;
    pictures = new ArrayList<PictureHolder>();
    loadPending = false;
    pageSize = "60";
    loadMoreListener = new LoadMoreListener(this);
    retryListener = new RefreshClickListener2(this);
    buttonListener = new AlbumButtonClickListener(this);
    itemClickListener = new AlbumPictureClickListener(this);
    sectionClickListener = new AlbumSectionClickListener(this);
    handler = new Handler(new AlbumMessageHandler(this));
    downloadListener = new AlbumDownloadListener(this);
    deleteListener = new AlbumActionCallback(this);
    fetchListener = new AlbumListCallback(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host must be a PicturePanelActivity, because the uuid lookup below and updateEmptyState
    // both cast to it.
    context = this.getActivity();
    editMode = false;
    sections = new ArrayList<ArrayList<PictureHolder>>();
    selectedPictures = new HashSet<PictureHolder>();
    uuid = ((PicturePanelActivity) this.getActivity()).getUuid();
    // The first fetch starts before any view exists, so loadView and adapter are still null and
    // their steps in fetchPictures are skipped. Because loadPending is set, onResume shows the
    // spinner once the view is built.
    fetchPictures(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = null;
    // With no container, nothing is inflated, null is returned, and every view field stays null.
    if(container != null) {
      v = inflater.inflate(ResourceIds2.ResourceValues.fragmentRemoteAlbum, ((ViewGroup)container), false);
      this.loadView = (ALoadView) v.findViewById(ResourceIds2.Id.loadView);
      this.loadView.setOnRetryListener(this.retryListener);
      this.recyclerView = (RecyclerView) v.findViewById(ResourceIds2.Id.pictureList);
      this.recyclerView.setHasFixedSize(true);
      this.recyclerView.setItemViewCacheSize(10);
      this.recyclerView.setNestedScrollingEnabled(true);
      this.recyclerView.setScrollingTouchSlop(1);
      RecyclerView.RecycledViewPool viewPool = this.recyclerView.getRecycledViewPool();
      // Raises the recycled-view pool cap for view type -3 to 50 so scrolling a long grid reuses
      // views instead of inflating new ones.
      viewPool.setMaxRecycledViews(-3, 50);
      this.recyclerView.setRecycledViewPool(((RecyclerView.RecycledViewPool)viewPool));
      this.adapter = new IPCPictureSectionAdapter(this.getActivity());
      this.adapter.setPictureSectionClickListener(this.sectionClickListener);
      this.adapter.setLoadMoreClickListener(this.loadMoreListener);
      DefaultItemAnimator animator = new DefaultItemAnimator();
      this.recyclerView.setItemAnimator(((RecyclerView.ItemAnimator)animator));
      this.adapter.setPictureItemClickListener(this.itemClickListener);
      this.recyclerView.setAdapter(this.adapter);
      // Six spans per row; SectionedSpanSizeLookup computes each position's span from the
      // sectioned adapter instead of giving every item one cell.
      GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 6);
      layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(this.adapter, ((GridLayoutManager)layoutManager)));
      this.recyclerView.setLayoutManager(((RecyclerView.LayoutManager)layoutManager));
      this.editBar = v.findViewById(ResourceIds2.Id.editBar);
      this.downloadButton = (Button) v.findViewById(ResourceIds2.Id.downloadButton);
      this.downloadButton.setOnClickListener(this.buttonListener);
      this.deleteButton = (Button) v.findViewById(ResourceIds2.Id.deleteButton);
      this.deleteButton.setOnClickListener(this.buttonListener);
      this.selectionCountText = (TextView) v.findViewById(ResourceIds2.Id.selectionCount);
      this.emptyView = v.findViewById(ResourceIds2.Id.emptyView);
    }
    return v;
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
  public void onResume() {
    super.onResume();
    // Only a fetch still in flight needs its spinner restored; otherwise the list is left as it
    // is.
    if(!this.loadPending) {
      return;
    }

    this.showLoadingView();
  }

  private void showLoadingView() {
    if(this.loadView != null) {
      // The 0 is passed straight to ALoadView together with the loading drawable.
      this.loadView.showLoading(ResourceIds2.DrawableConstants.loadingImage, 0);
    }
  }

  private void hideLoadingView() {
    if(this.loadView != null) {
      this.loadView.hide();
    }
  }

  private void showErrorView() {
    if(this.loadView != null) {
      this.loadView.showError(ResourceIds2.DrawableConstants.errorImage, ResourceIds2.ResourceIds.loadErrorText, true);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The spinner is always hidden when the page leaves the foreground; onResume brings it back
    // while loadPending is still true.
    this.hideLoadingView();
  }

  @Override
  public void onDestroy() {
    // Drops the sections that refreshAdapter stored in the shared singleton so they do not outlive
    // this page.
    PictureDataStore.getInstance().clearAll();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  private void fetchPictures(boolean needLoading) {
    // A load-more fetch passes false, which keeps the grid visible and shows only the adapter's
    // loading state.
    if(needLoading) {
      this.loadPending = true;
      this.showLoadingView();
    }

    if(this.adapter != null) {
      this.adapter.setIsInLoading(true);
    }

    // Initialized only once; an empty or null anchor is replaced by the current time in
    // milliseconds.
    if(TextUtils.isEmpty(this.lastTime)) {
      this.lastTime = String.valueOf(System.currentTimeMillis());
    }

    String requestUuid = this.uuid;
    String requestTime = this.lastTime;
    String cursor = this.nextCursor;
    // The page size of 60 matches pageSize; fetchListener receives the result asynchronously.
    IpcCameraRequests.fetchWarningPictures(requestUuid, requestTime, "60", cursor, this.fetchListener);
  }

  /**
   * true enters edit mode and false leaves it; in both cases every selected holder's flag is reset
   * and the set is emptied first, so no selection carries across a mode change. adapter must
   * already exist.
   */
  public void handlePictureChooseEvent(boolean mode) {
    this.editMode = mode;
    Iterator<PictureHolder> iterator = this.selectedPictures.iterator();
    while(iterator.hasNext()) {
      iterator.next().selected = false;
    }

    this.selectedPictures.clear();
    if(mode) {
      // 0 is View.VISIBLE, so the bar appears with a count of zero; 8 below is View.GONE.
      this.updateEditBar(0, 0);
    }
    else {
      this.updateEditBar(8, 0);
    }

    this.adapter.setInEditMode(mode);
  }

  /**
   * Removes only the first picture whose id equals the given id, then regroups and redraws. id
   * must not be null, because equals is called on it.
   */
  public void handlePictureDeleteEvent(String id) {
    Iterator<PictureHolder> iterator = this.pictures.iterator();
    while(true) {
      if(!iterator.hasNext()) {
        break;
      }

      PictureHolder holder = iterator.next();
      if(!id.equals(holder.id)) {
        continue;
      }
      else {
        iterator.remove();
      }
      break;
    }

    this.groupPicturesByDate();
    this.refreshAdapter();
    this.updateEmptyState();
  }

  /**
   * Does nothing before the view is created. Otherwise it turns the footer on only while another
   * page exists, clears the loading state and hands the same sections list to both the adapter and
   * PictureDataStore.
   */
  private void refreshAdapter() {
    if(this.adapter != null) {
      boolean needLoadMore = !TextUtils.isEmpty(this.nextCursor);
      this.adapter.setNeedLoadMore(needLoadMore);
      this.adapter.setIsInLoading(false);
      this.adapter.updatePictures(this.sections);
      PictureDataStore.getInstance().updateData(this.sections);
    }
  }

  private void updateEmptyState() {
    // An empty sections list shows the placeholder and passes 4 to the activity's right button;
    // any content hides the placeholder (4 is View.INVISIBLE) and passes 0.
    if(this.sections.size() == 0) {
      this.emptyView.setVisibility(0);
      ((PicturePanelActivity)this.context).updateRightButtonState(4);
    }
    else {
      this.emptyView.setVisibility(4);
      ((PicturePanelActivity)this.context).updateRightButtonState(0);
    }
  }

  private void confirmDelete() {
    // With a non-empty selection a dialog that cannot be dismissed by back or outside touch asks
    // for confirmation; otherwise a short toast reports that nothing is selected.
    if(this.selectedPictures != null && !this.selectedPictures.isEmpty()) {
      ConfirmDialog dialog = new ConfirmDialog(this.context);
      dialog.setMessage(ResourceIds2.ResourceIds.deleteConfirmMessage);
      // -1 and -2 are the positive and negative dialog buttons; both share DeleteConfirmListener,
      // which acts only on the positive one.
      dialog.setButton(-1, this.getString(ResourceIds2.ResourceIds.deleteConfirmOk), new DeleteConfirmListener());
      dialog.setButton(-2, this.getString(ResourceIds2.ResourceIds.deleteConfirmCancel), new DeleteConfirmListener());
      dialog.setCancelable(false);
      dialog.show();
      return;
    }

    if(this.toaster == null) {
      // The toast helper is created lazily on the first empty-selection attempt and reused
      // afterwards.
      this.toaster = new ToastHelper3();
    }

    this.toaster.toast(this.getActivity(), ResourceIds2.ResourceIds.noPictureSelected, 0);
  }

  private void downloadSelected() {
    if(this.selectedPictures == null || this.selectedPictures.isEmpty()) {
      return;
    }

    // Each holder's selected flag is cleared as it is copied, but the holders stay in
    // selectedPictures; the copy is handed to DownloadTask, and downloadListener receives its
    // outcome.
    ArrayList list = new ArrayList();
    Iterator<PictureHolder> iterator = this.selectedPictures.iterator();
    while(iterator.hasNext()) {
      PictureHolder holder = iterator.next();
      holder.selected = false;
      list.add(holder);
    }

    this.showLoadingView();
    new DownloadTask(this.context, this.downloadListener).execute(new ArrayList[]{list});
  }

  /**
   * Empties the set and redraws every item, then shows the edit bar with a count of zero. The
   * holders' own selected flags are not reset here.
   */
  private void clearSelection() {
    this.selectedPictures.clear();
    if(this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }

    this.updateEditBar(0, 0);
  }

  private void showToast(String content) {
    // Duration 0 is Toast.LENGTH_SHORT.
    Toast.makeText(this.getActivity(), content, 0).show();
  }

  private void updateEditBar(int visibility, int selectedCount) {
    this.editBar.setVisibility(visibility);
    // Builds the label from the count passed in, so callers must pass the current selection size.
    String countText = new String("\u5171\u9009\u62E9" + selectedCount + "\u9879");
    this.selectionCountText.setText(((CharSequence)countText));
  }

  /**
   * Applies a confirmed deletion locally. Each selected holder removes at most one equal entry
   * from pictures, then the set is emptied, the days are regrouped, and the edit bar is hidden (4
   * is INVISIBLE) with a zero count.
   */
  private void deleteSelected() {
    Iterator<PictureHolder> selectedIterator = this.selectedPictures.iterator();
    while(selectedIterator.hasNext()) {
      PictureHolder selected = selectedIterator.next();
      Iterator<PictureHolder> pictureIterator = this.pictures.iterator();
      while(pictureIterator.hasNext()) {
        PictureHolder picture = pictureIterator.next();
        if(!picture.equals(selected)) {
          continue;
        }

        pictureIterator.remove();
        break;
      }
    }

    this.selectedPictures.clear();
    this.groupPicturesByDate();
    this.refreshAdapter();
    this.updateEditBar(4, 0);
    this.updateEmptyState();
  }

  private void showLoadError() {
    this.showErrorView();
  }

  private void refreshList() {
    this.refreshAdapter();
  }

  /**
   * Buckets pictures by local calendar day, orders the day keys with UrlReverseComparator and
   * sorts each day with PictureTimeComparator. Because the keys sit in a TreeSet, two keys the
   * comparator reports as equal keep only one section.
   */
  private void groupPicturesByDate() {
    this.sections.clear();
    HashMap<String, ArrayList<PictureHolder>> groups = new HashMap<String, ArrayList<PictureHolder>>();
    Iterator<PictureHolder> pictureIterator = this.pictures.iterator();
    while(pictureIterator.hasNext()) {
      PictureHolder holder = pictureIterator.next();
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(holder.timeStamp);
      // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH.
      int year = calendar.get(1);
      int month = calendar.get(2);
      // Day key in the form yyyyMMdd
      String dayKey = Integer.toString(calendar.get(5) + (month + 1) * 100 + year * 10000);
      ArrayList<PictureHolder> group = groups.get(dayKey);
      // A day seen for the first time gets a fresh list; put then stores it, and it simply
      // overwrites the same list on later hits.
      if(group == null) {
        group = new ArrayList<PictureHolder>();
      }

      group.add(holder);
      groups.put(dayKey, group);
    }

    Set<String> keys = groups.keySet();
    TreeSet<String> sortedKeys = new TreeSet<String>(new UrlReverseComparator(this));
    Iterator<String> keyIterator = keys.iterator();
    while(keyIterator.hasNext()) {
      sortedKeys.add(keyIterator.next());
    }

    Iterator<String> sortedIterator = sortedKeys.iterator();
    while(sortedIterator.hasNext()) {
      // Each day's list is sorted in place and reused as the section, so sections and the map
      // share the same lists.
      this.sections.add(this.sortByTime(groups.get(sortedIterator.next())));
    }
  }

  private ArrayList<PictureHolder> sortByTime(ArrayList<PictureHolder> list) {
    Collections.sort(list, new PictureTimeComparator(this));
    return list;
  }

  // Deletes the selected pictures on the device when the positive button is pressed.
  class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Only the enclosing fragment creates it, and it reads that fragment's selection and uuid.
     */
    private DeleteConfirmListener() {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Pressing the negative button closes the dialog without a request. On confirmation, the ids
      // of every selected picture go to the device, and deleteListener handles the reply; no local
      // list changes here.
      if(-1 == which) {
        ArrayList<String> ids = new ArrayList<String>();
        for(PictureHolder holder : selectedPictures) {
          ids.add(holder.id);
        }
        IpcCameraRequests.deleteWarningPictures(uuid, ids, deleteListener);
      }
    }
  }
}
